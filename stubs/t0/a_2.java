// Stand-in for the ad SDK's interstitial ad, which can't be had here: every load hands the
// callback an ad that shows nothing.
package t0;

import android.app.Activity;
import android.content.Context;

import j0.f_2;

public class a_2 {

	public static void b(Context context, String adUnitId, f_2 request, b_2 callback) {
		callback.b(new a_2());
	}

	/** Shows the ad: the stand-in has none to show. */
	public void e(Activity activity) {
	}
}
