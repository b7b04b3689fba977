/*
 * Tests the question list's paging. Rows are shown 50 to a page, and the heading ends in "Page n /
 * total". The previous and next arrows are hidden at the ends. The jump-to-page box accepts only a
 * whole number between 1 and the page count. Tests that need two pages first add questions 11 to
 * 70 to the database, which already holds ten rows.
 */
package telraVan.JustCurious;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static telraVan.JustCurious.Screens.*;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestionListTest {

	static final int LIST = R.id.ll_smslistcontianer;

	/** Starts the app with 70 questions: two pages. */
	static KahaniList startWithSeventyRows() throws Exception {
		// With isFav 0 the sixty added rows join the ten already there, 70 in all.
		return (KahaniList) follow(launchWithSeventyRows(0)).get();
	}

	@Test
	public void startCopiesTheDatabaseAndListsItsRows() throws Exception {
		KahaniList list = start();

		assertTrue(list.getDatabasePath("lifehacks.avi").exists());
		assertTrue(text(list, R.id.tvHeadingtxt).endsWith("Page 1 / 1"));
		// Ten rows fit on one page, so both arrows are hidden.
		assertEquals(10, rowCount(list, LIST));
		assertEquals("1. Why is the sky blue?", row(list, LIST, 0).getText().toString());
		assertEquals(View.INVISIBLE, list.findViewById(R.id.btnprev).getVisibility());
		assertEquals(View.INVISIBLE, list.findViewById(R.id.btnnext).getVisibility());
	}

	@Test
	public void nextAndPreviousMoveOnePageAndHideTheArrowsAtTheEnds() throws Exception {
		KahaniList list = startWithSeventyRows();
		View prev = list.findViewById(R.id.btnprev), next = list.findViewById(R.id.btnnext);
		// 70 rows split into pages of 50 and 20.
		assertEquals(50, rowCount(list, LIST));
		assertEquals(View.INVISIBLE, prev.getVisibility());

		next.performClick();
		assertTrue(text(list, R.id.tvHeadingtxt).endsWith("Page 2 / 2"));
		assertEquals(20, rowCount(list, LIST));
		// Numbering goes on across pages: the first row of page 2 is number 51.
		assertEquals("51. Question 51", row(list, LIST, 0).getText().toString());
		assertEquals(View.INVISIBLE, next.getVisibility());
		assertEquals(View.VISIBLE, prev.getVisibility());

		prev.performClick();
		assertTrue(text(list, R.id.tvHeadingtxt).endsWith("Page 1 / 2"));
		assertEquals("1. Why is the sky blue?", row(list, LIST, 0).getText().toString());

		// The seventh press asks the interstitial stand-in, and the list goes on.
		for (int i = 0; i < 5; i++) {
			(i % 2 == 0 ? next : prev).performClick();
		}
		// Next, previous, next, previous, next ends on page 2.
		assertTrue(text(list, R.id.tvHeadingtxt).endsWith("Page 2 / 2"));
		assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());
	}

	@Test
	public void jumpToPageShowsAValidPageAndRefusesTheRest() throws Exception {
		KahaniList list = startWithSeventyRows();
		EditText pageInput = list.findViewById(R.id.etQuery);
		View go = list.findViewById(R.id.ibSearchBtn);

		// Each refused input shows its toast and leaves the list on page 1. A number too large for
		// an int still reads as too great, not as a malformed number.
		String[][] refused = { { "", "Please enter page number." },
				{ "  ", "Please enter page number." },
				{ "two", "Please enter correct page number." },
				{ "0", "Page Number can't be less than 1." },
				{ "3", "Page Number can't be greater than 2" },
				{ "99999999999", "Page Number can't be greater than 2" } };
		for (String[] input : refused) {
			pageInput.setText(input[0]);
			go.performClick();
			assertEquals(input[1], ShadowToast.getTextOfLatestToast());
			assertTrue(text(list, R.id.tvHeadingtxt).endsWith("Page 1 / 2"));
		}

		// The trailing space is trimmed, so "2 " is accepted.
		pageInput.setText("2 ");
		go.performClick();
		assertTrue(text(list, R.id.tvHeadingtxt).endsWith("Page 2 / 2"));
		assertEquals("51. Question 51", row(list, LIST, 0).getText().toString());
	}
}
