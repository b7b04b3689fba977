package app.main;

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
 * Main menu screen. It handles the menu like BaseMenuActivity, but its menu has an exit item, and
 * it keeps its own last-read fields and private helpers.
 */
public class MainMenuActivity extends BaseMenuActivity {

	String lastReadValue2;
	int lastReadQuestion2;

	String lastReadFileName2 = "chapternumber";
	FileInputStream inputStream2 = null;
	StringBuffer readBuffer2;
	byte[] readBytes2;

	Intent shlokaIntent2;
	Bundle shlokaExtras2 ;

	/**
	 * onCreate - called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Repeats the base class request. Both calls happen before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The base class has inflated the menu without exit; this one replaces it.
		menu.clear();
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.cool_menu, menu);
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
			// The store app is tried first, then the web page. The toast appears only when both
			// fail.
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

		// Exit finishes only this activity.
		case R.id.exit:
			// Exit
			finish();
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
			// Unlike the base class, this screen stays on the back stack when the bookmark list
			// opens.
			startActivity(i);
			break;

		case R.id.search:
			// Search
			startActivity(new Intent(this,telraVan.JustCurious.SearchActivity.class));
			break;
		}

		return false;
	}

	// click on Last Read option - open last read file and parse for last value and launch shloka detail page.
	private void openLastRead()
	{

		try {
			// The file holds the last-read number as text. If it was never written, the user only
			// sees a toast.
			inputStream2 = openFileInput(lastReadFileName2);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, "Last read Question not found." , Toast.LENGTH_SHORT).show();
			return;
		}

		//Temporary variables
		readBuffer2 = new StringBuffer("");
		readBytes2 = new byte[1024];

		/*
		 * Read from the stream
		 */
		try {
			// trim later removes the NUL padding left in the 1024-byte buffer, so "42" plus zero
			// bytes parses to 42.
			while(inputStream2.read(readBytes2) != -1)
				readBuffer2.append(new String(readBytes2));
			inputStream2.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		lastReadValue2 = readBuffer2.toString().trim();
		// Empty or non-numeric content throws NumberFormatException, because nothing catches it.
		lastReadQuestion2 = Integer.parseInt(lastReadValue2);

		// Zero or a negative number counts as no last read. Otherwise category 1 and chapter 1 are
		// always used.
		if(lastReadQuestion2 > 0)
		{
			shlokaIntent2 = new Intent(this, ShlokaDetail.class);
			shlokaExtras2 = new Bundle();

			shlokaIntent2.putExtra("clearCache", true);
			shlokaIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			shlokaExtras2.putInt("CategoryID", 1);
			shlokaExtras2.putInt("FromFav", 0);

			shlokaExtras2.putInt("ChapterNumber", 1);
			shlokaExtras2.putInt("ShlokaNumber", lastReadQuestion2);
			shlokaIntent2.putExtras(shlokaExtras2);
			startActivity(shlokaIntent2);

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
