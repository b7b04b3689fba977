// Stand-in for the ad SDK's interstitial load callback, which can't be had here.
package t0;

import j0.m_2;

public abstract class b_2 {

	/** The load failed. */
	public void a(m_2 error) {
	}

	/** The load gave an ad. */
	public void b(a_2 ad) {
	}
}
