package app.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import telraVan.JustCurious.FavList;
import telraVan.JustCurious.R;
import telraVan.JustCurious.ShlokaDetail;

/**
 * Base screen for the shared options menu: share, rate, about, preferences, last read, bookmarks
 * and search.
 */
public class BaseMenuActivity extends Activity {

	String lastReadValue;
	int lastReadQuestion;

	String lastReadFileName = "chapternumber";
	FileInputStream inputStream = null;
	StringBuffer readBuffer;
	byte[] readBytes;

	Intent shlokaIntent;
	Bundle shlokaExtras ;

	/**
	 * onCreate - called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before any content view is set, because requesting a window feature after that
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		// This menu has no exit item, and the switch below has no exit case.
		inflater.inflate(R.menu.cool_menunoexit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.ShareApp:
			String shareBody = "Hundreds of Interesting Questions to educate you and your children. Download Now Free!!!" +
					" https://play.google.com/store/apps/details?id=telraVan.JustCurious" ;
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "I'm Feeling Curious");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody );    
			Intent startmyActivity = Intent.createChooser(sharingIntent, "Share via");
			startActivity(startmyActivity);
			break;

		case R.id.rateGame:
			// Launching in Android Market
			Intent mIntent = new Intent(Intent.ACTION_VIEW);
			// The store app is tried first, then the web page. The toast appears only when neither
			// intent can be handled.
			mIntent.setData(Uri.parse("market://details?id=telraVan.JustCurious"));

			// was ActivityNotFoundException thrown?
			boolean threwEx = !startActivitySafely(mIntent);
			if (threwEx) {// Launch Website in case if market fails.
				// If Android Market not found than launch the website    
				Intent viewIntent = new Intent(Intent.ACTION_VIEW);
				viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=telraVan.JustCurious"));
				threwEx = !startActivitySafely(viewIntent);
				if (threwEx) {
					Toast.makeText(this, "Could not open Android market, please install the market app.",
							Toast.LENGTH_SHORT).show();
				}
			}

			break;

		case R.id.aboutGita:
			// About - go to About activity
			startActivity(new Intent("telraVan.JustCurious.ABOUTAPP"));
			break;

		case R.id.prefrencescolour:
			// Preference - go to Prefrence activity
			startActivity(new Intent("telraVan.JustCurious.PREFSCOLOUR"));
			break;

		case R.id.prefrences:
			// Preference - go to Prefrence activity
			startActivity(new Intent("telraVan.JustCurious.PREFS"));
			break;

		case R.id.gotolastread: 
			openLastRead();
			break;

		case R.id.gotobookmark:
			// Goto bookmark activity
			Intent i;
			i = new Intent(this, FavList.class);
			Bundle b = new Bundle();
			i.putExtra("clearCache", true);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			b.putInt("ChapterNumber", 1 ); 
			i.putExtras(b);
			// This screen finishes before the bookmark list starts, so back does not return here.
			finish();

			startActivity(i);
			break;

		case R.id.search:
			// Search
			startActivity(new Intent(this,telraVan.JustCurious.SearchActivity.class));
			break;
		}

		return false;
	}

	/**
	 * Called when the activity is becoming visible to the user.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Called when the activity is no longer visible to the user.
	 */
	@Override
	protected void onStop() {
		super.onStop();    
	}

	// click on Last Read option - open last read file and parse for last value and launch shloka detail page.
	private void openLastRead()
	{

		try {
			// The file holds the last-read question number as text. If it was never written, the
			// user only sees a toast.
			inputStream = openFileInput(lastReadFileName);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, "Last read Question not found." , Toast.LENGTH_SHORT).show();
			return;
		}

		//Temporary variables
		readBuffer = new StringBuffer("");
		readBytes = new byte[1024];

		/*
		 * Read from the stream
		 */
		try {
			// trim drops whitespace and NUL padding from the 1024-byte buffer. For example, "42"
			// followed by zero bytes parses to 42.
			while(inputStream.read(readBytes) != -1)
				readBuffer.append(new String(readBytes));
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		lastReadValue = readBuffer.toString().trim();
		// Empty or non-numeric content throws NumberFormatException here, because nothing catches
		// it.
		lastReadQuestion = Integer.parseInt(lastReadValue);

		// Zero or a negative number counts as no last read.
		if(lastReadQuestion > 0)
		{
			shlokaIntent = new Intent(this, ShlokaDetail.class);
			shlokaExtras = new Bundle();

			shlokaIntent.putExtra("clearCache", true);
			shlokaIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Last read always opens category 1, chapter 1, not from favourites. Only ShlokaNumber
			// carries the stored value.
			shlokaExtras.putInt("CategoryID", 1);
			shlokaExtras.putInt("FromFav", 0);

			shlokaExtras.putInt("ChapterNumber", 1);
			shlokaExtras.putInt("ShlokaNumber", lastReadQuestion);
			shlokaIntent.putExtras(shlokaExtras);
			startActivity(shlokaIntent);

		}
		else
			Toast.makeText(this, "Last read Question not found." , Toast.LENGTH_SHORT).show();
	}

	// Starts the intent; returns false if no activity can handle it
	private boolean startActivitySafely(Intent intent) {
		try {
			startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
