package telraVan.JustCurious;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example that the README's start command runs: it starts the launcher activity of the
 * manifest, follows it to the first screen and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("telraVan.JustCurious");
		Intent next = shadowOf(Robolectric.buildActivity(MainActivity.class, launch).setup().get())
				.getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(KahaniList.class, next).setup().get();

		System.out.println(((TextView) screen.findViewById(R.id.tvHeadingtxt)).getText());
		ViewGroup rows = screen.findViewById(R.id.ll_smslistcontianer);
		for (int i = 0; i < rows.getChildCount(); i++) {
			System.out.println(((TextView) rows.getChildAt(i)).getText());
		}
	}
}
