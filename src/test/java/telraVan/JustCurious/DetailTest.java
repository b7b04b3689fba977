/*
 * Drives the app with Robolectric from the launcher, through the question list, to the detail
 * screens. Each `follow` starts whichever activity the previous screen last asked for. The tests
 * check that a tapped row shows its question and answer, and that the star adds and removes a
 * favourite. The list tick and the favourites screen show that change once their screen is paused
 * and resumed. The tests also cover how favourites page at 50 rows, and what the Last read menu
 * item opens.
 */
package telraVan.JustCurious;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telraVan.JustCurious.Screens.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	/**
	 * The row container id, shared by the question list and the favourites screen.
	 */
	static final int LIST = R.id.ll_smslistcontianer;

	@Test
	public void tappedRowOpensItsQuestionAndAnswer() throws Exception {
		KahaniList list = start();
		row(list, LIST, 1).performClick();
		Activity detail = follow(list).get();

		// This is an instanceof check, so an isFavDetail would also pass it.
		assertTrue(detail instanceof ShlokaDetail);
		assertEquals("Why do onions make us cry?", text(detail, R.id.tvQuestion));
		assertTrue(text(detail, R.id.tvAnswer).startsWith("Cutting an onion"));
	}

	@Test
	public void starPutsTheQuestionIntoFavouritesAndTakesItOut() throws Exception {
		// Launched by hand instead of through `start()` so the list's controller is kept and the
		// list can be paused and resumed.
		ActivityController<? extends Activity> listScreen = follow(launch());
		KahaniList list = (KahaniList) listScreen.get();
		row(list, LIST, 1).performClick();
		follow(list).get().findViewById(R.id.btnFav).performClick();
		// The list only shows the new isFav after it has been paused and resumed.
		listScreen.pause().resume();
		// The tick is the right-hand compound drawable, at index 2 in left, top, right, bottom
		// order. It is set only on the starred row.
		assertEquals(R.drawable.tickcircle, tick(row(list, LIST, 1)));
		assertEquals(R.drawable.transparent, tick(row(list, LIST, 0)));

		list.findViewById(R.id.btnmyfav).performClick();
		ActivityController<? extends Activity> favScreen = follow(list);
		Activity favs = favScreen.get();
		assertEquals(1, rowCount(favs, LIST));
		// The number is the row's position in the favourites list. The starred question is the
		// list's second row but shows as "1.".
		assertEquals("1. Why do onions make us cry?", row(favs, LIST, 0).getText().toString());

		row(favs, LIST, 0).performClick();
		Activity favDetail = follow(favs).get();
		assertTrue(favDetail instanceof isFavDetail);
		favDetail.findViewById(R.id.btnFav).performClick();
		// After the star is cleared, resuming leaves no rows and raises the empty-list dialog
		// checked below.
		favScreen.pause().resume();
		assertEquals(0, rowCount(favs, LIST));
		AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Favourite List Empty", shadowOf(empty).getTitle().toString());
	}

	private static int tick(TextView row) {
		return shadowOf(row.getCompoundDrawables()[2]).getCreatedFromResId();
	}

	@Test
	public void favouritesPageOnePageAtATime() throws Exception {
		// Sixty favourites: questions 11 to 70 with isFav 1. At 50 rows a page that gives two
		// pages, the second with 10 rows.
		MainActivity main = launchWithSeventyRows(1);
		KahaniList list = (KahaniList) follow(main).get();
		shadowOf(list).clickMenuItem(R.id.gotobookmark);
		ActivityController<? extends Activity> favScreen = follow(list);
		Activity favs = favScreen.get();
		assertTrue(text(favs, R.id.tvHeadingtxt).endsWith("Page 1 / 2"));

		favs.findViewById(R.id.btnnext).performClick();
		assertTrue(text(favs, R.id.tvHeadingtxt).endsWith("Page 2 / 2"));
		assertEquals(10, rowCount(favs, LIST));
		// Position 51 holds Question 61, the 51st favourite counting from Question 11.
		assertEquals("51. Question 61", row(favs, LIST, 0).getText().toString());

		favs.findViewById(R.id.btnprev).performClick();
		assertTrue(text(favs, R.id.tvHeadingtxt).endsWith("Page 1 / 2"));
		assertEquals("1. Question 11", row(favs, LIST, 0).getText().toString());

		// Back from a favourite opened on page 2, the list is rebuilt from page 1.
		favs.findViewById(R.id.btnnext).performClick();
		row(favs, LIST, 0).performClick();
		follow(favs).get();
		favScreen.pause().resume();
		// Resuming after the detail screen rebuilds the list from page 1, not from page 2.
		assertTrue(text(favs, R.id.tvHeadingtxt).endsWith("Page 1 / 2"));
		assertEquals("1. Question 11", row(favs, LIST, 0).getText().toString());
		favs.findViewById(R.id.btnnext).performClick();
		assertEquals("51. Question 61", row(favs, LIST, 0).getText().toString());
	}

	@Test
	public void lastReadOpensTheQuestionReadLastOrToasts() throws Exception {
		KahaniList list = start();
		shadowOf(list).clickMenuItem(R.id.gotolastread);
		// Nothing in this test has opened a detail screen yet, so there is no number saved to
		// open.
		assertEquals("Last read Question not found.", ShadowToast.getTextOfLatestToast());

		// Opening the third row's detail screen saves that row's _id as the last read number.
		row(list, LIST, 2).performClick();
		follow(list).get();
		shadowOf(list).clickMenuItem(R.id.gotolastread);
		Activity detail = follow(list).get();
		assertEquals("How do bees make honey?", text(detail, R.id.tvQuestion));
	}
}
