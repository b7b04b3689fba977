/*
 * Shows one question of the content table with its answer, in MANGAL.TTF with the font size and
 * colour preferences that the lists use. The star at the bottom sets or clears the row's isFav,
 * and the shown number is written to the private file chapternumber, which the Last read menu item
 * reads.
 */
package telraVan.JustCurious;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

import app.main.BaseMenuActivity;

public class ShlokaDetail extends BaseMenuActivity implements View.OnClickListener {

	SQLiteDatabase database;
	int shlokaNumber;
	int favFlag;

	TextView questionView;
	TextView answerView;
	ImageButton starButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shlokadetail);

		shlokaNumber = getIntent().getExtras().getInt("ShlokaNumber");

		questionView = (TextView) findViewById(R.id.tvQuestion);
		answerView = (TextView) findViewById(R.id.tvAnswer);
		starButton = (ImageButton) findViewById(R.id.btnFav);
		starButton.setOnClickListener(this);

		Typeface mangalTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
		questionView.setTypeface(mangalTypeface, Typeface.BOLD);
		answerView.setTypeface(mangalTypeface);

		database = openOrCreateDatabase("lifehacks.avi", MODE_PRIVATE, null);
		Cursor cursor = database.rawQuery("SELECT * FROM content WHERE _id = ?",
				new String[] { String.valueOf(shlokaNumber) });
		cursor.moveToFirst();
		questionView.setText(cursor.getString(1));
		favFlag = cursor.getInt(2);
		answerView.setText(cursor.getString(3));
		cursor.close();

		showStar();
		saveLastRead();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every return, so a change made from this screen's menu shows at once.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		float fontSize = Float.parseFloat(prefs.getString("shlokafontsizelist", "22"));
		int fontColor = Color.parseColor(prefs.getString("shlokafontcolorlist", "#003956"));
		questionView.setTextSize(fontSize);
		questionView.setTextColor(fontColor);
		answerView.setTextSize(fontSize);
		answerView.setTextColor(fontColor);
	}

	@Override
	protected void onDestroy() {
		database.close();
		super.onDestroy();
	}

	// The star: sets or clears isFav for the shown row.
	@Override
	public void onClick(View v) {
		favFlag = favFlag == 1 ? 0 : 1;
		database.execSQL("UPDATE content SET isFav = ? WHERE _id = ?",
				new Object[] { favFlag, shlokaNumber });
		showStar();
	}

	private void showStar() {
		starButton.setImageResource(favFlag == 1 ? R.drawable.star_on : R.drawable.star_off);
	}

	private void saveLastRead() {
		try {
			FileOutputStream outputStream = openFileOutput("chapternumber", MODE_PRIVATE);
			outputStream.write(String.valueOf(shlokaNumber).getBytes());
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
