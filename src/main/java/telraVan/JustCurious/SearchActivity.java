/*
 * Looks the typed text up in the questions and answers of the content table and lists the matches
 * as buttons in the lists' style. Tapping one opens ShlokaDetail for that row, as the list does.
 */
package telraVan.JustCurious;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import app.main.BaseMenuActivity;

/**
 * Reuses one detail Intent and Bundle, both built in onCreate, for every result tap. Each button's
 * view id holds its row's _id, so the tap handler needs neither the cursor nor the position of the
 * row.
 */
public class SearchActivity extends BaseMenuActivity implements OnClickListener {

	SQLiteDatabase database;
	EditText searchInput;
	LinearLayout resultContainer;
	Typeface mangalTypeface;
	/**
	 * Built once. FLAG_ACTIVITY_CLEAR_TOP is set on it, so if a ShlokaDetail is already in the
	 * task, the screens above it are closed instead of stacking a new copy on top.
	 */
	Intent detailIntent;
	/**
	 * Holds the fixed keys set in onCreate. Each tap overwrites only ShlokaNumber and puts the
	 * whole bundle into detailIntent again.
	 */
	Bundle detailExtras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		searchInput = (EditText) findViewById(R.id.etSearch);
		resultContainer = (LinearLayout) findViewById(R.id.ll_searchresults);
		findViewById(R.id.btnSearchGo).setOnClickListener(this);

		// Same file name that ShlokaDetail opens, so both screens read the same content table.
		database = openOrCreateDatabase("lifehacks.avi", MODE_PRIVATE, null);
		mangalTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");

		detailIntent = new Intent(this, ShlokaDetail.class);
		detailExtras = new Bundle();
		detailIntent.putExtra("clearCache", true);
		detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// ShlokaDetail as shown reads only ShlokaNumber from these extras.
		detailExtras.putInt("CategoryID", 1);
		detailExtras.putInt("FromFav", 0);
		detailExtras.putInt("ChapterNumber", 1);
	}

	@Override
	protected void onDestroy() {
		// Closed here because onClick queries this connection for as long as the screen lives.
		database.close();
		super.onDestroy();
	}

	// The search button.
	@Override
	public void onClick(View v) {
		// Trimming makes a query of spaces count as empty.
		String searchText = searchInput.getText().toString().trim();
		// Cleared before the empty check, so a refused search also leaves no stale results on
		// screen.
		resultContainer.removeAllViews();
		if (searchText.length() == 0) {
			Toast.makeText(this, "Please enter text to search.", Toast.LENGTH_SHORT).show();
			searchInput.requestFocus();
			return;
		}

		// For "why is" the pattern becomes "%why is%", which matches the text anywhere in question
		// or answer. SQLite's LIKE ignores ASCII case, so "Why is the sky blue?" matches. A % or _
		// that the user types is not escaped and acts as a wildcard.
		String pattern = "%" + searchText + "%";
		Cursor cursor = database.rawQuery(
				"SELECT * FROM content WHERE question LIKE ? OR answer LIKE ? ORDER BY _id",
				new String[] { pattern, pattern });
		// Only a message: the loop below then adds nothing, and the cursor is still closed.
		if (cursor.getCount() == 0) {
			Toast.makeText(this, "No question found.", Toast.LENGTH_SHORT).show();
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Stored as a string, so a value that is not a number throws NumberFormatException here;
		// when unset it defaults to 22.
		float fontSize = Float.parseFloat(prefs.getString("shlokafontsizelist", "22"));
		String fontColor = prefs.getString("shlokafontcolorlist", "#003956");

		// Columns are read by position: 0 is _id and 1 is the question text.
		while (cursor.moveToNext()) {
			Button button = new Button(this);
			button.setText(cursor.getString(1));
			button.setGravity(Gravity.CENTER_VERTICAL);
			button.setTextAppearance(this, R.style.btnChapt);
			button.setId(cursor.getInt(0));
			button.setTypeface(mangalTypeface);
			button.setBackgroundResource(R.drawable.stylebtnchapter);
			button.setAllCaps(false);
			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View row) {
					// The row's view id is the _id set when its button was built.
					detailExtras.putInt("ShlokaNumber", row.getId());
					detailIntent.putExtras(detailExtras);
					startActivity(detailIntent);
				}
			});
			LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// setMargins and setPadding take pixels, while setTextSize(float) takes sp.
			params.setMargins(0, 2, 0, 0);
			button.setPadding(10, 8, 5, 8);
			button.setLayoutParams(params);
			button.setTextSize(fontSize);
			button.setTextColor(Color.parseColor(fontColor));
			resultContainer.addView(button);
		}
		// Closed only after every row has become a button, because the click handlers keep no
		// reference to it.
		cursor.close();
	}
}
