// Stand-in for the ad SDK's ad request, which can't be had here: it carries nothing.
package j0;

public class f_2 {

	/** Stand-in for the request builder. */
	public static class a_2 {
		public f_2 c() {
			return new f_2();
		}
	}
}
