/*
 * Lists the rows flagged as favourites in the content table as pages of up to 50 buttons, each
 * opening a detail screen for that row's id. One shared cursor from loadFavCount feeds paging:
 * startIndex and endIndex bound the current page's rows, and rendering expects the cursor one row
 * before startIndex, since each button first calls moveToNext. setupViews, run from onCreate and
 * onResume, re-queries, recomputes the page count and returns to page 1, so the database and
 * preferences must be loaded first. Next and previous taps also count toward showing an
 * interstitial ad on every tenth tap.
 */
package telraVan.JustCurious;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.main.BaseMenuActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class FavList extends BaseMenuActivity implements View.OnClickListener {

        /**
         * Banner ad created in onCreate, then paused, resumed and destroyed along with the
         * activity lifecycle.
         */
        private AdView adView;
	private int currentPage = 1;
	private int pageSize = 50;
	private int favCount;
	private int totalCount;
	private int pageCount;
	Bundle extras;

	private int favFlag; 

	private Typeface buttonTypeface;
	private Typeface headingTypeface;
	TextView headingView;

	/**
	 * Declare the member variables for the buttons used in the activity
	 */
	private ImageButton prevButton;
	private ImageButton nextButton;
	private ImageButton settingsButton;
	private ImageButton favButton;
	private ImageButton searchButton;
	private int categoryNumber;
	private int categoryType;

	private LinearLayout listContainer;
	private ScrollView scrollView;

	// database
	SQLiteDatabase database;
	Cursor cursor;

	Intent detailIntent;
	Bundle detailExtras ;
	/**
	 * Half-open range [startIndex, endIndex) of cursor rows on the current page, also used for the
	 * 1-based button labels.
	 */
	private int startIndex = 0;
	private int endIndex = 0;

	/**
	 * Re-runs the favourites query ordered by _id so row positions stay stable between pages;
	 * openDatabase must have run first.
	 */
	private void loadFavCount()
	{
		// The cursor stays open for the render methods. They read column 0 as an integer id,
		// column 1 as text and column 2 as the flag. The one it replaces is closed.
		if (cursor != null)
			cursor.close();
		cursor = database.rawQuery("SELECT * FROM content where isFav='1' ORDER BY _id ", null);

		favCount = cursor.getCount();
	}

	/**
	 * Advances one page: the new range starts where the old one ended and is clamped to favCount.
	 * Example: with 120 favourites, moving from page 2 to 3 gives startIndex 100 and endIndex 150,
	 * clamped to 120. On the last page it only pins currentPage to pageCount and renders nothing.
	 */
	private void goNextPage() {

		if(currentPage >= pageCount) {
			currentPage = pageCount;

		} else {
			currentPage++;
			startIndex = endIndex;
			endIndex = startIndex + pageSize; 
			if(endIndex > favCount)
				endIndex = favCount;

			reloadPage();
		}

	}

	/**
	 * Steps back one page: the old start becomes the new end and the start drops by pageSize,
	 * floored at 0, so leaving page 3 of 120 favourites gives rows 50 to 100. It keeps the current
	 * cursor and lets renderPageFromCursor reposition it.
	 */
	private void goPrevPage() {
		if(currentPage < 1) {
			currentPage = 1;
		} else {
			currentPage--;
			endIndex = startIndex;
			startIndex = startIndex - pageSize;
			if(startIndex < 0)
				startIndex = 0;

			renderPageFromCursor();
		}
	}

	/**
	 * Caches views and typefaces, derives pageCount, prepares the shared detail intent and renders
	 * page 1; fontSize and fontColor must already be loaded because rendering applies them.
	 */
	private void setupViews()
	{
		buttonTypeface = Typeface.createFromAsset(getAssets(),"MANGAL.TTF");
		headingTypeface = Typeface.createFromAsset(getAssets(),"MANGAL.TTF") ;

		totalCount = favCount;

		headingView = (TextView)findViewById(R.id.tvHeadingtxt);
		headingView.setTypeface(headingTypeface);

		double totalShlokas = totalCount;
		double shlokaPageSize = pageSize;

		// Doubles avoid integer division so a partial page counts: 120 favourites gives ceil(2.4)
		// = 3 pages, 100 gives 2, and an empty list gives 0.
		pageCount = (int) Math.ceil( totalShlokas / shlokaPageSize);

		listContainer = (LinearLayout)findViewById(R.id.ll_smslistcontianer);
		prevButton = (ImageButton) findViewById(R.id.btnprev);
		settingsButton = (ImageButton) findViewById(R.id.btnsettings); 
		nextButton = (ImageButton) findViewById(R.id.btnnext);
		searchButton = (ImageButton) findViewById(R.id.btnsearch);
		favButton = (ImageButton) findViewById(R.id.btnmyfav);
		prevButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		favButton.setOnClickListener(this);

		// Detail Intent
		detailIntent = new Intent(this, isFavDetail.class);
		detailExtras = new Bundle();
		detailIntent.putExtra("clearCache", true);
		detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		detailExtras.putInt("CategoryID", 1); 
		detailExtras.putInt("FromFav", 1);
		detailExtras.putInt("ChapterNumber", 1);
		detailExtras.putInt("TotalShlokas", favCount);

		currentPage = 1;
		startIndex = 0;
		endIndex = pageSize;
		if(endIndex > favCount)
			endIndex = favCount;

		reloadPage();
	}

        /**
         * Latest loaded interstitial, or null while a load is pending or after one failed.
         */
        private InterstitialAd interstitialAd;
        AdRequest adRequest;

        private void loadInterstitialAd() {
	    // Loads asynchronously with the request built in onCreate, so adRequest must be set before
	    // the first call; the result arrives later through one of these callbacks.
	    InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                  @Override
                  public void onAdFailedToLoad(LoadAdError loadAdError) {
                    interstitialAd = null;
                  }

                  @Override
                  public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                  }
                });
        }

        /**
         * Counts taps on next or previous toward an interstitial; on reaching adClickLimit the
         * count resets to 0.
         */
        int adClickCount = 0, adClickLimit = 10;



	@Override
	public void onClick(View v) {

	Intent i;

	switch(v.getId())
	{

	case R.id.btnnext :
        if((++adClickCount) >= adClickLimit) {
           showInterstitialAd();
           adClickCount = 0;
        }
        // Re-reads font size and colour so settings changed since the last render apply to the new
        // page.
        loadPreferences();
	goNextPage(); 
	break;

	case R.id.btnprev :
        if((++adClickCount) >= adClickLimit) {
           showInterstitialAd();
           adClickCount = 0;
        }
        loadPreferences();
	goPrevPage(); 
	break;

    	case R.id.btnsettings :
    		openOptionsMenu();
    		break;

        case R.id.btnmyfav :
                // Relaunches this list with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above
                // an existing instance in the task.
                i = new Intent(this, FavList.class);
                Bundle b = new Bundle();
                i.putExtra("clearCache", true);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                b.putInt("ChapterNumber", 1 ); 
                i.putExtras(b);
               
                startActivity(i);
		
		break;

	case R.id.btnsearch:
	    startActivity(new Intent(this,SearchActivity.class));
	    break;
	}
	}

	/**
	 * onCreate - called when the activity is first created.
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bookmarklist);

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAd);
        layout.addView(adView);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);


        adRequest = new AdRequest.Builder().build();
        loadInterstitialAd();


        extras = getIntent().getExtras();

		categoryNumber = extras.getInt("CategoryNumber");
		categoryType = extras.getInt("CategoryType");
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		// Order matters: the query needs the open database, and setupViews needs favCount plus the
		// font preferences that rendering applies.
		openDatabase();
		loadFavCount();
		loadPreferences();
		setupViews();

		fitContainerToScreen();
	
	}

        @Override
        public void onDestroy() {
               if (adView != null) {
                    adView.destroy();
               }
               database.close();
               super.onDestroy();
        }

        @Override
        public void onPause() {
                 if (adView != null) {
                     adView.pause();
                 }
                  super.onPause();
        }

        @Override
        public void onResume() {
              super.onResume();
              if (adView != null) {
                   adView.resume();
              }
              // Requests a fresh interstitial on every resume, replacing the stored one once it
              // loads.
              loadInterstitialAd();

	      // Re-queries and rebuilds from page 1 so changes to the isFav flags made elsewhere
	      // appear on return.
	      loadFavCount();
              loadPreferences();
		setupViews();
		
		// With no favourites pageCount is 0, so the page heading is replaced and a dialog explains
		// how to add one.
		if (favCount == 0)
		{
			headingView.setText(Html.fromHtml("Just Curious!" + "<br>" +  "<small>Favourite List Empty</small>"));
			showMessage("Favourite List Empty", "Press \"Star\" icon at the bottom of Question/Answer Page to add Question in favourite list. ");	
		}
        }

	private void openDatabase() {

	    // Opens, or creates if absent, the private database file by this name; the favourites
	    // query expects a content table with _id and isFav columns.
	    database = this.openOrCreateDatabase("lifehacks.avi", MODE_PRIVATE, null);
	}

	/**
	 * Renders the page buttons based on the current page and page size, positioning the cursor first. */  
	private void renderPageFromCursor() {

		if(listContainer.getChildCount() > 0)
			listContainer.removeAllViews();

		headingView.setText(Html.fromHtml("My Favourite List" + "<br>" +  "<small>Page  "  + currentPage + " / " + pageCount + "</small>"));
		headingView.setTypeface(buttonTypeface);

		// Places the cursor one row before the page's first row, because the loop calls moveToNext
		// before reading; page 2 gives position 49, so the first button shows row 50 labelled 51.
		// This equals startIndex - 1 because paging moves in whole pages.
		cursor.moveToPosition((currentPage * pageSize) - pageSize - 1);
		for (int i = startIndex; i < endIndex; i++)
		{

			Button b = new Button(this); 

			cursor.moveToNext();
			b.setText((i+1)+ ". " +  cursor.getString(1));
			
                        b.setGravity(Gravity.CENTER_VERTICAL);
                        b.setTextAppearance(this, R.style.btnChapt);
			// The button id carries the row's column 0 value, which the click handler sends as
			// ShlokaNumber; Integer.parseInt throws if that column is not numeric.
			b.setId(Integer.parseInt(cursor.getString(0)));
			b.setTypeface(buttonTypeface);
			b.setSingleLine(true);
                        b.setEllipsize(TextUtils.TruncateAt.END);
			b.setBackgroundResource(R.drawable.stylebtnchapter);

			favFlag = Integer.parseInt(cursor.getString(2));
	                b.setCompoundDrawablesWithIntrinsicBounds(0,0, favFlag==1 ? R.drawable.tickcircle : R.drawable.transparent,0);

			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int shlokaNumber = v.getId() ;

				   	// The shared extras and intent are changed on each click, so the detail screen
				   	// receives the id of the button clicked last.
				   	detailExtras.putInt("ShlokaNumber", shlokaNumber);
				  	detailIntent.putExtras(detailExtras);
				  	startActivity(detailIntent);
				 
				}
		}); 

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) ;
			params.setMargins(0, 2, 0, 0);
			b.setPadding(10, 8, 5, 8);
			b.setLayoutParams(params);
		     	b.setTextSize(fontSize); 
		     	b.setTextColor(Color.parseColor(fontColor));

			listContainer.addView(b);
		}

		  scrollView.scrollTo(0,0);
		  updateNavButtons();

    }//renderPageFromCursor
    	
	/**
	 * Renders like renderPageFromCursor but does not reposition the cursor; the caller must leave
	 * it one row before startIndex, as reloadPage does.
	 */
	private void renderPageButtons() {

		if(listContainer.getChildCount() > 0)
			listContainer.removeAllViews();

		headingView.setText(Html.fromHtml("My Favourite List" + "<br>" +  "<small>Page  "  + currentPage + " / " + pageCount + "</small>"));
		headingView.setTypeface(buttonTypeface);

		for (int i = startIndex; i < endIndex; i++)
		{

			Button b = new Button(this); 

			cursor.moveToNext();
                        b.setText((i+1)+ ". " +  cursor.getString(1));

                        b.setGravity(Gravity.CENTER_VERTICAL);
                        b.setTextAppearance(this, R.style.btnChapt);
                        b.setId(Integer.parseInt(cursor.getString(0)));
                        b.setTypeface(buttonTypeface);
                        b.setSingleLine(true);
                        b.setEllipsize(TextUtils.TruncateAt.END);
                        b.setBackgroundResource(R.drawable.stylebtnchapter);

			favFlag = Integer.parseInt(cursor.getString(2));
	                b.setCompoundDrawablesWithIntrinsicBounds(0,0, favFlag==1 ? R.drawable.tickcircle : R.drawable.transparent,0);

			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					  int shlokaNumber = v.getId() ;

					   detailExtras.putInt("ShlokaNumber", shlokaNumber);
					  detailIntent.putExtras(detailExtras);
					  startActivity(detailIntent);
					 
				}
			}); 

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) ;
			params.setMargins(0, 2, 0, 0);
			b.setPadding(10, 8, 5, 8);
			b.setLayoutParams(params);
		     	b.setTextSize(fontSize); 
		     	b.setTextColor(Color.parseColor(fontColor));

			listContainer.addView(b);
		}

		  scrollView.scrollTo(0,0);
		  updateNavButtons();

    }//renderPageButtons

	//reload current page
	private void reloadPage() {
		// The fresh query replaces and closes the old cursor, so the position is set again:
		// startIndex - 1, which is -1 on page 1, before the first row.
		loadFavCount();
		cursor.moveToPosition(startIndex - 1);
		renderPageButtons();
	}/**
	 * Update the state of the buttons based on the following:
	 * - If the current page is 1, do not enable the back button.
	 * - If the current page equal to the total pages, do not enable the 
	 *   next button.
	 * - In other scenarios, enable both the buttons.
	 */
	private void updateNavButtons() {

		// Page 1 hides previous, the last page hides next, and a single page (pageCount 1) hides
		// both through the final check; with pageCount 0 only previous is hidden.
		if (currentPage == 1) {
			prevButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.VISIBLE);

		} else if (currentPage == pageCount) {
			nextButton.setVisibility(View.INVISIBLE);
			prevButton.setVisibility(View.VISIBLE);

		} else {
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		}
		if(currentPage == 1 && currentPage == pageCount ) {
			prevButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
		}
	}

	// font size and font color
	private float fontSize ;
	private String fontColor;
	SharedPreferences prefs;

	private void loadPreferences() {

		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		// The size is stored as a string; parseFloat throws NumberFormatException on a non-numeric
		// value, and 22 applies when the key is absent.
		fontSize = Float.parseFloat(prefs.getString("shlokafontsizelist", "22"));

		fontColor = prefs.getString("shlokafontcolorlist", "#003956");
	}

	public void showMessage(String title,String message) {
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.show();
	}

	public void showInterstitialAd() {
		// Shows only an ad that has finished loading; otherwise it just logs and the paging tap
		// carries on.
		if (interstitialAd != null) {
			interstitialAd.show(this);
		} else {
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
        }

	/**
	 * Sets mainContainer's height to the screen height minus the status bar, for example 1920 px
	 * minus 72 px gives 1848 px; if the platform dimen is not found its id is 0 and nothing is
	 * subtracted.
	 */
	public void fitContainerToScreen() {
		
		// Get Device dimension
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int heightPixels = metrics.heightPixels;

		// Account for Status Bar 
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        	int statusBar = 0;
        	if (resourceId > 0)
           		statusBar = getResources().getDimensionPixelSize(resourceId);
		
		LinearLayout container = (LinearLayout) findViewById(R.id.mainContainer) ;

		ViewGroup.LayoutParams params = container.getLayoutParams();
		params.height = heightPixels - statusBar;
		container.setLayoutParams(params);
	}

}
