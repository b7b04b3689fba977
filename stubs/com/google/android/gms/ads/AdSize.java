// Stand-in for the ad SDK's ad size, which can't be had here.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
