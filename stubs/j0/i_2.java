// Stand-in for the ad SDK's banner view, which can't be had here: an empty view that loads nothing.
package j0;

import android.content.Context;
import android.view.View;

public class i_2 extends View {

	public i_2(Context context) {
		super(context);
	}

	public void setAdSize(g_2 size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** Loads a banner: the stand-in has none to show. */
	public void b(f_2 request) {
	}

	/** Destroy. */
	public void a() {
	}

	/** Pause. */
	public void c() {
	}

	/** Resume. */
	public void d() {
	}
}
