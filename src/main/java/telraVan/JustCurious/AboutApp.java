/*
 * Shows the about-app layout and sets its textView1 to a typeface loaded from the MANGAL.TTF
 * asset, after setContentView so findViewById can find the view.
 */
package telraVan.JustCurious;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class AboutApp extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutapp);
        
        Typeface myFont = Typeface.createFromAsset(getAssets(),"MANGAL.TTF");
		
        TextView aboutText = (TextView) findViewById(R.id.textView1);
        aboutText.setTypeface(myFont);
    }
}
