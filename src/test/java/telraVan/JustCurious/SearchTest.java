/*
 * Opens the search screen from the list's search button and types a query. It checks that matches
 * appear as rows, ordered by _id, and that tapping one opens ShlokaDetail for that row. It also
 * checks the toasts for an empty query and for a query with no match.
 */
package telraVan.JustCurious;

import static org.junit.Assert.assertEquals;
import static telraVan.JustCurious.Screens.*;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	static final int RESULTS = R.id.ll_searchresults;

	/**
	 * Each call starts the app fresh before opening search.
	 */
	static Activity search(String text) throws Exception {
		KahaniList list = start();
		list.findViewById(R.id.btnsearch).performClick();
		Activity search = follow(list).get();
		((EditText) search.findViewById(R.id.etSearch)).setText(text);
		search.findViewById(R.id.btnSearchGo).performClick();
		return search;
	}

	@Test
	public void findsQuestionsByTextAndOpensTheTappedOne() throws Exception {
		Activity search = search("why is");
		// "why is" matches two questions whatever their case, listed in _id order.
		assertEquals(2, rowCount(search, RESULTS));
		assertEquals("Why is the sky blue?", row(search, RESULTS, 0).getText().toString());

		row(search, RESULTS, 1).performClick();
		Activity detail = follow(search).get();
		// An exact class check, so an isFavDetail would fail it.
		assertEquals(ShlokaDetail.class, detail.getClass());
		assertEquals("Why is the sea salty?", text(detail, R.id.tvQuestion));
	}

	@Test
	public void emptyQueryIsRefusedAndNoMatchIsSaid() throws Exception {
		Activity search = search("  ");
		assertEquals("Please enter text to search.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rowCount(search, RESULTS));

		((EditText) search.findViewById(R.id.etSearch)).setText("zebra");
		search.findViewById(R.id.btnSearchGo).performClick();
		assertEquals("No question found.", ShadowToast.getTextOfLatestToast());
	}
}
