// Stand-in for the ad SDK's interstitial ad, which can't be had here: every load hands the
// callback an ad that shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

	public static void load(Context context, String adUnitId, AdRequest request,
			InterstitialAdLoadCallback callback) {
		callback.onAdLoaded(new InterstitialAd());
	}

	/** The stand-in has no ad to show. */
	public void show(Activity activity) {
	}
}
