/*
 * Declares an activity subclass that adds nothing to Activity.
 */
package telraVan.JustCurious;

import android.app.Activity;

public class GotoBookmark extends Activity {}
