/*
 * Checks the options menu on the question list. The settings button opens it, and it holds nine
 * items. Share wraps its text in a chooser. Rate tries the store link, then the web page, then
 * shows a toast. Both About screens show their text in MANGAL.TTF. The font size and colour
 * preferences are saved and reach the list's rows after a resume. Exit finishes the screen. Menu
 * items are clicked through Robolectric's shadow, and the screens they open are followed with the
 * `Screens` helpers.
 */
package telraVan.JustCurious;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telraVan.JustCurious.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void settingsButtonOpensTheMenuWithEachItemOnce() throws Exception {
		KahaniList list = start();
		// No options menu exists until the settings button opens it.
		assertNull(shadowOf(list).getOptionsMenu());

		list.findViewById(R.id.btnsettings).performClick();
		Menu menu = shadowOf(list).getOptionsMenu();
		assertEquals(9, menu.size());
		assertNotNull(menu.findItem(R.id.exit));
	}

	@Test
	public void shareOffersAChooserWithTheShareText() throws Exception {
		KahaniList list = start();
		shadowOf(list).clickMenuItem(R.id.ShareApp);

		Intent chooser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent itself travels inside the chooser as EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hundreds of Interesting Questions"));
	}

	@Test
	public void rateTriesTheStoreThenTheWebPageThenToasts() throws Exception {
		KahaniList list = start();
		// With activity checking on, an intent that no activity resolves fails as it would on a
		// device instead of being recorded as started.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		shadowOf(list).clickMenuItem(R.id.rateGame);
		// Neither link resolves yet, so nothing is started and only the toast shows.
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals("Could not open Android market, please install the market app.",
				ShadowToast.getTextOfLatestToast());

		handle("https://play.google.com/store/apps/details?id=telraVan.JustCurious");
		shadowOf(list).clickMenuItem(R.id.rateGame);
		// With only the web page resolvable, the https link is the one started.
		assertEquals("https", shadowOf(list).getNextStartedActivity().getData().getScheme());

		handle("market://details?id=telraVan.JustCurious");
		shadowOf(list).clickMenuItem(R.id.rateGame);
		// Once both links resolve, the market link wins because it is tried first.
		assertEquals("market", shadowOf(list).getNextStartedActivity().getData().getScheme());
	}

	/**
	 * Registers a fake viewer activity for a VIEW intent of exactly this URI.
	 */
	private static void handle(String uri) {
		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new ActivityInfo();
		viewer.activityInfo.packageName = "viewer";
		viewer.activityInfo.name = "viewer.View";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), viewer);
	}

	@Test
	public void aboutScreensShowTheirTextInMangal() throws Exception {
		KahaniList list = start();
		shadowOf(list).clickMenuItem(R.id.aboutGita);
		Activity aboutApp = follow(list).get();
		// AboutUs is built directly because no menu click in this test opens it.
		Activity aboutUs = Robolectric.buildActivity(AboutUs.class).setup().get();

		for (Activity about : new Activity[] { aboutApp, aboutUs }) {
			TextView text = about.findViewById(R.id.textView1);
			assertTrue(text.getText().toString().contains("Just Curious"));
			// Robolectric records the asset path passed to createFromAsset as the family name.
			assertEquals("MANGAL.TTF", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
		}
		assertTrue(aboutApp instanceof AboutApp);
	}

	@Test
	public void preferencesStoreFontSizeAndColourAndTheListUsesThem() throws Exception {
		ActivityController<? extends Activity> listScreen = follow(launch());
		KahaniList list = (KahaniList) listScreen.get();

		choose(list, R.id.prefrences, "shlokafontsizelist", "30");
		choose(list, R.id.prefrencescolour, "shlokafontcolorlist", "#800000");
		// The list reads the new preferences only when it resumes.
		listScreen.pause().resume();

		TextView row = row(list, R.id.ll_smslistcontianer, 0);
		// getTextSize returns pixels. Dividing by scaledDensity turns them back into sp, so the
		// check gives 30 on any screen density.
		assertEquals(30f, row.getTextSize() / list.getResources().getDisplayMetrics().scaledDensity, 0.01);
		assertEquals(Color.parseColor("#800000"), row.getCurrentTextColor());
	}

	/** Opens a preference screen from the menu, chooses a value and presses Save. */
	private static void choose(Activity from, int item, String key, String value) throws Exception {
		shadowOf(from).clickMenuItem(item);
		PreferenceActivity prefs = (PreferenceActivity) follow(from).get();
		((ListPreference) prefs.findPreference(key)).setValue(value);
		prefs.findViewById(1).performClick();
		// Pressing Save finishes the preference screen.
		assertTrue(prefs.isFinishing());
	}

	@Test
	public void exitFinishesTheMainMenuScreen() throws Exception {
		KahaniList list = start();
		assertFalse(list.isFinishing());
		shadowOf(list).clickMenuItem(R.id.exit);
		// Exit finishes the list screen that shows the menu.
		assertTrue(list.isFinishing());
	}
}
