/*
 * Lists the rows of the content table in a local SQLite database as pages of tappable buttons,
 * fifty per page, with previous and next arrows, a jump-to-page box and links to search,
 * favourites and settings. onCreate opens the database, counts the rows, reads the font
 * preferences and builds the first page. Each later page change moves the range [startIndex,
 * endIndex) and then either redraws from the existing cursor or queries again first. The cursor,
 * the page indices and the font fields are shared state that every render reads, so they must be
 * set before any render runs. Tapping a row starts ShlokaDetail with the row's first column as
 * ShlokaNumber.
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
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.main.MainMenuActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class KahaniList extends MainMenuActivity implements OnClickListener {

	private AdView adView ;
	
    /**
     * Set by the load callback on success and cleared on failure; showInterstitial checks it for
     * null.
     */
    private InterstitialAd interstitialAd;
	/**
	 * Kept for every loadInterstitial call, so onCreate must build it before the first load.
	 */
	AdRequest adRequest;

	
	SQLiteDatabase database;
	/**
	 * Replaced on every countRows call; the render loops advance it with moveToNext, so its
	 * position is part of the paging state.
	 */
	Cursor cursor;
	
	TextView headingView;
	LinearLayout buttonContainer;
	ScrollView scrollView;
	ImageButton prevButton, settingsButton, nextButton, searchButton, favButton, searchIconButton;
	EditText pageInput;
	Typeface headingTypeface, mangalTypeface;
	/**
	 * currentPage is one-based; startIndex and endIndex are zero-based row positions, with the end
	 * excluded and never past rowCount.
	 */
	int currentPage = 1;
	int pageSize = 50;
	int startIndex = 0;
	int endIndex;
	int rowCount;
	int totalItems;
	/**
	 * Rows divided by pageSize, rounded up, and set once in initViews; 123 rows give 3 pages.
	 */
	int pageCount;
	Intent detailIntent;
	Bundle detailExtras;
	Bundle intentExtras;
	int categoryNumber;
	int categoryType;
	int tickState;
	
	/**
	 * Counts arrow taps; on reaching adInterval it triggers showInterstitial and restarts at 0, so
	 * with 7 the seventh, fourteenth and later taps show it.
	 */
	int adCounter = 0;
	int adInterval = 7;
	
	//for Font and its size
		float fontSize;
		String fontColor;
		SharedPreferences prefs;

	
	private void loadTextPrefs() {
		 prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			// The size is stored as a string, hence parseFloat; the defaults apply when a key is
			// absent. fontColor must be a string Color.parseColor accepts, because every render
			// parses it.
			fontSize = Float.parseFloat(prefs.getString("shlokafontsizelist", "22"));
			fontColor = prefs.getString("shlokafontcolorlist", "#003956");
	}
   
	private void countRows(){
		
		// Each call closes the old cursor and swaps in a fresh one, so callers must position it
		// again afterwards, as reloadPage does.
		if (cursor != null)
			cursor.close();
		cursor = database.rawQuery("SELECT * FROM content ORDER BY _id", null);
		rowCount = cursor.getCount();
	}
	
	
	private void nextPage() {
		
		// Already on the last page: nothing is redrawn.
		if (currentPage >= pageCount) {
			currentPage = pageCount;
		}
		else {
			++currentPage;
			// The old end becomes the new start; going from page 2 to 3 turns [50,100) into
			// [100,150), which is then trimmed to rowCount.
			startIndex=endIndex;
			endIndex = startIndex + pageSize;
			if(endIndex > rowCount) endIndex = rowCount;
			
			// reloadPage queries again and places the cursor just before startIndex.
			reloadPage();
			
		}
		
		
	}
	
	private void previousPage() {
		
		if (currentPage < 1) {
			currentPage = 1;
		}else{
			--currentPage;
			// The old start becomes the new end; [100,150) turns into [50,100). From a short last
			// page this still works, because its startIndex is a multiple of pageSize.
			endIndex = startIndex;
			startIndex = endIndex - pageSize;
			if(startIndex < 0) {
				startIndex = 1;}
			
			// renderPage positions the cursor from currentPage, so no new query is needed.
			renderPage();
		}
	
	}
	
	private void goToPageFromInput(){
		
		String pageNumberText = pageInput.getText().toString().trim();
		
		if (!(pageNumberText.matches(""))) {
			
			// Only digits pass; anything else gets a toast and puts focus back in the box.
			if (pageNumberText.matches("^[0-9]*$")) {

				// With 3 pages, any number from 4 up is rejected here, as is one too long for an int.
				if (pageNumberText.length() > 9 || Integer.parseInt(pageNumberText) >= pageCount + 1) {
					Toast.makeText(this,"Page Number can't be greater than "+pageCount,
							Toast.LENGTH_LONG).show();
				} else if (Integer.parseInt(pageNumberText) < 1) {
					Toast.makeText(this,
							"Page Number can't be less than 1.",
							Toast.LENGTH_LONG).show();
				}else {

					if(Integer.parseInt(pageNumberText)<pageCount+1 & Integer.parseInt(pageNumberText)>0)
					{
					// Step back one page so that nextPage() lands on the requested one
					currentPage = Integer.parseInt(pageNumberText)-1;
					// Requesting page 3 sets currentPage to 2 and endIndex to 100, so nextPage
					// advances to page 3 and shows [100,150).
					endIndex = currentPage * pageSize;
					nextPage();
					}
				}
			} else {
				Toast.makeText(this, "Please enter correct page number.",
						Toast.LENGTH_SHORT).show();
				pageInput.requestFocus();
			}
		} else {
			Toast.makeText(this, "Please enter page number.", Toast.LENGTH_SHORT)
					.show();
			pageInput.requestFocus();
		}
	}
	
	
	private void initViews() {
		
		mangalTypeface = Typeface.createFromAsset(
                getAssets(), "MANGAL.TTF");
		
		headingTypeface = Typeface.createFromAsset(getAssets(),
				"MANGAL.TTF");
		
		
		totalItems = rowCount;
		
		headingView = (TextView) findViewById(R.id.tvHeadingtxt);
		headingView.setTypeface(headingTypeface);
		
		// Dividing as double keeps the partial last page; integer division would round 123/50 down
		// to 2.
		pageCount = (int) Math.ceil((double) totalItems / pageSize);

		buttonContainer = (LinearLayout) findViewById(R.id.ll_smslistcontianer);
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

		// One intent and one bundle are shared by all row buttons; each tap overwrites
		// ShlokaNumber before starting it. CLEAR_TOP brings back an existing ShlokaDetail in the
		// task and closes the activities above it.
		detailIntent = new Intent(this, ShlokaDetail.class);
		detailExtras = new Bundle();
		detailIntent.putExtra("clearCache", true);
		detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		detailExtras.putInt("CategoryID", 1);
		detailExtras.putInt("FromFav", 0);
		detailExtras.putInt("ChapterNumber", 1);
		
		// Holds the row count as it stood when the views were built.
		detailExtras.putInt("TotalShlokas", rowCount);
		startIndex = 0;
		endIndex = startIndex + pageSize;
		
		if(endIndex > rowCount) endIndex = rowCount;
		
		// Rendering scrolls scrollView, so onCreate must assign it before calling initViews.
		reloadPage();
	}
	
	
	private void loadInterstitial() {
        // Stores the loaded ad and nulls the field when the load fails, so showInterstitial only
        // uses a load that succeeded.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    KahaniList.this.interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    KahaniList.this.interstitialAd = interstitialAd;
                }
});
}

	
	private void openDatabase() {
		// Opens, or creates if absent, the private database file "lifehacks.avi".
		database = openOrCreateDatabase("lifehacks.avi", MODE_PRIVATE, null);
	}
	
	private void renderPage() {
		
		
		if (buttonContainer.getChildCount() > 0) {
			buttonContainer.removeAllViews();
		}

		headingView.setText(Html.fromHtml("Just Curious!"+"<br>" + "<small>"+ "Page  " + currentPage
				+ " / " + pageCount + "</small>"));
		headingView.setTypeface(mangalTypeface);
		// Puts the cursor one row before the page's first row, so the first moveToNext reads that
		// row; page 2 gives position 49, then 50. The position comes from currentPage, not
		// startIndex.
		cursor.moveToPosition((currentPage*pageSize)-pageSize-1);
		

		for (int i = startIndex; i < endIndex; i++) {
			Button button = new Button(this);
			cursor.moveToNext();
			
			// The label shows the one-based position followed by column 1.
			button.setText((i+1) + ". " + cursor.getString(1));
			button.setGravity(Gravity.CENTER_VERTICAL);
			button.setTextAppearance(this, R.style.btnChapt); 
			// The first column must parse as an integer; it becomes the view id that the click
			// handler sends as ShlokaNumber.
			button.setId(Integer.parseInt(cursor.getString(0)));
			button.setTypeface(mangalTypeface);
			button.setBackgroundResource(R.drawable.stylebtnchapter);
			// A 1 in column 2 shows the tick; any other number shows the transparent drawable.
			tickState=Integer.parseInt(cursor.getString(2));
			 if (tickState == 1)
				 button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tickcircle, 0) ;
			 else  button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.transparent, 0) ;
			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int id = v.getId();

					detailExtras.putInt("ShlokaNumber",id);

					detailIntent.putExtras(detailExtras);

					startActivity(detailIntent);

				}
			});
			LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 2, 0, 0);
			button.setPadding(10, 8, 5, 8);
			button.setLayoutParams(params);
			button.setTextSize(fontSize);
			button.setTextColor(Color.parseColor(fontColor));
			buttonContainer.addView(button);
		}

		// Each new page starts at the top of the list.
		scrollView.scrollTo(0, 0);

		updateNavButtons();
	}
	
	private void renderPageInStoredCase() {
		
		
		if (buttonContainer.getChildCount() > 0) {
			buttonContainer.removeAllViews();
		}

		headingView.setText(Html.fromHtml("Just Curious!"+"<br>" + "<small>"+ "Page  " + currentPage
				+ " / " + pageCount + "</small>"));
		headingView.setTypeface(mangalTypeface);
	
		// Unlike renderPage, the cursor is not positioned here; the caller must leave it at
		// startIndex - 1.
		for (int i = startIndex; i < endIndex; i++) {
			Button button = new Button(this);
			cursor.moveToNext();
			
			button.setText((i+1) + ". " + cursor.getString(1));
			button.setGravity(Gravity.CENTER_VERTICAL);
			button.setTextAppearance(this, R.style.btnChapt); 
			button.setId(Integer.parseInt(cursor.getString(0)));
			button.setTypeface(mangalTypeface);
			button.setBackgroundResource(R.drawable.stylebtnchapter);
			tickState=Integer.parseInt(cursor.getString(2));
			 if (tickState == 1)
				 button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tickcircle, 0) ;
			 else  button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.transparent, 0) ;
			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int id = v.getId();

					detailExtras.putInt("ShlokaNumber",id);

					detailIntent.putExtras(detailExtras);

					startActivity(detailIntent);

				}
			});
			LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 2, 0, 0);
			button.setPadding(10, 8, 5, 8);
			button.setLayoutParams(params);
			button.setTextSize(fontSize);
			
			// Turns off the capitalised default that Button text can have, so titles keep their
			// stored case.
			button.setAllCaps(false);
			button.setTextColor(Color.parseColor(fontColor));
			buttonContainer.addView(button);
		}

		scrollView.scrollTo(0, 0);

		updateNavButtons();
	}
	
	private void reloadPage() {
		
		// Querying again lets each redraw show the current column values, such as the tick flags.
		countRows();
		// Place the cursor just before the first row of the page
        cursor.moveToPosition(startIndex - 1);
		
		renderPageInStoredCase();
	}

	private void updateNavButtons() {

		/**
		 * If we're on the first page, then only show the next button and hide
		 * the prev button
		 * 
		 * or, if we're on the last page, the show the prev and hide the next
		 * (else they would both be showing prev and next).
		 */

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

		/**
		 * If only one page to show, then hide the buttons completely.
		 */
		if (currentPage == 1 && currentPage == pageCount) {

			prevButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
		}

	}

	   public void showInterstitial() {
		    // Show the ad if it has been loaded successfully
		    if (interstitialAd != null) {

	    	 interstitialAd.show(KahaniList.this);
		    } else {
		        Log.d("TAG", "The interstitial ad wasn't ready yet.");
		    }
		}
	    
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btnnext:
			adCounter++;
     		 if(adCounter >= adInterval)
     		 {
     			 showInterstitial();
				adCounter = 0;
     		 }
			// Reading the preferences again before each page lets font changes from settings take
			// effect.
			loadTextPrefs();
			nextPage();
			break;
		case R.id.btnprev:
			adCounter++;
     		 if(adCounter >= adInterval)
     		 {
     			 showInterstitial();
				adCounter = 0;
     		 }
			loadTextPrefs();
			previousPage();
			break;
		case R.id.btnsettings:
			openOptionsMenu();
			break;
		case R.id.btnsearch:
			intent = new Intent(this, SearchActivity.class);
			startActivity(intent);
			break;
		case R.id.btnmyfav:
			intent = new Intent(this, FavList.class);
			
			

			Bundle extras = new Bundle();
			intent.putExtra("clearCache", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			extras.putInt("ChapterNumber", 1);
		    intent.putExtras(extras);
			startActivity(intent);
			break;

		case R.id.ibSearchBtn:
			goToPageFromInput();
			// This runs on every jump attempt, valid or not, apart from adCounter.
			showInterstitial();
			break;

		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, because every findViewById below depends on it.
		setContentView(R.layout.kahanilist);
		// Create a new ad view.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        // Add the ad view to its container.
        LinearLayout layoutAd = (LinearLayout) findViewById(R.id.layoutAd);
        layoutAd.addView(adView);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        // A separate request is kept for interstitial loads; it must exist before loadInterstitial
        // runs on the next line.
        this.adRequest = new AdRequest.Builder().build();
        
        loadInterstitial();
		
		// getExtras() returns null when the launching intent carries no extras, so callers must
		// supply CategoryNumber and CategoryType.
		intentExtras = getIntent().getExtras();
		categoryNumber = intentExtras.getInt("CategoryNumber");
		categoryType = intentExtras.getInt("CategoryType");
		
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		pageInput = (EditText) findViewById(R.id.etQuery);
		searchIconButton = (ImageButton) findViewById(R.id.ibSearchBtn);
		searchIconButton.setOnClickListener(this);
		// The order matters: the database, then rowCount, then the font fields, and only then
		// initViews, which needs all three to work out pageCount and draw page one.
		openDatabase();
		
		countRows();
		
		loadTextPrefs();
		initViews();
		
		adjustContainerHeight();
		
	}
	
	
	@Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        cursor.close();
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
        // onResume also runs right after onCreate, so the first page is drawn twice. Here the
        // current range is redrawn with fresh rows and fonts.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        loadInterstitial();
        loadTextPrefs();
	    	reloadPage();
	}
    
    /**
     * Sets mainContainer to the screen height minus the status bar; a 2340 px screen with a 63 px
     * bar gives 2277.
     */
    public void adjustContainerHeight() {
   	 
    	// Get the screen dimensions (full height of the device)
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels; // Screen height
 
        // Get the status bar height
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, and then the full screen height is
        // used.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
 
        // Adjust the height of the main container (exclude status bar)
        LinearLayout mainContainer = findViewById(R.id.mainContainer);
        ViewGroup.LayoutParams params = mainContainer.getLayoutParams();
        params.height = screenHeight - statusBarHeight ;
        mainContainer.setLayoutParams(params);
    }
}
