package telraVan.JustCurious;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a user does and follows the screens it opens. */
class Screens {

	/** Starts the launcher activity that the manifest names. */
	static MainActivity launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("telraVan.JustCurious");
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** Starts the launcher with questions 11 to 70 added, as favourites or not. */
	static MainActivity launchWithSeventyRows(int isFav) {
		MainActivity main = launch();
		SQLiteDatabase db = main.openOrCreateDatabase("lifehacks.avi", 0, null);
		for (int i = 11; i <= 70; i++) {
			db.execSQL("INSERT INTO content (question, isFav, answer) VALUES (?, ?, 'A')",
					new Object[] { "Question " + i, isFav });
		}
		return main;
	}

	/** Starts the screen that {@code from} asked for last, as the manifest resolves it. */
	static ActivityController<? extends Activity> follow(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		ResolveInfo target = from.getPackageManager().resolveActivity(next, 0);
		assertNotNull(next.toString(), target);
		Class<? extends Activity> screen =
				Class.forName(target.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, next).setup();
	}

	static KahaniList start() throws Exception {
		return (KahaniList) follow(launch()).get();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static TextView row(Activity screen, int containerId, int index) {
		return (TextView) ((ViewGroup) screen.findViewById(containerId)).getChildAt(index);
	}

	static int rowCount(Activity screen, int containerId) {
		return ((ViewGroup) screen.findViewById(containerId)).getChildCount();
	}
}
