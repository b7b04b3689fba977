// Stand-in for the ad SDK's ad size, which can't be had here.
package j0;

public class g_2 {
	public static final g_2 o = new g_2();
}
