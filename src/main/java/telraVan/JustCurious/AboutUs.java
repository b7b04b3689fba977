/*
 * Shows the about layout and applies a typeface created from the MANGAL.TTF asset to its
 * textView1, which findViewById can return only after setContentView.
 */
package telraVan.JustCurious;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class AboutUs extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        
        Typeface myFont = Typeface.createFromAsset(getAssets(),"MANGAL.TTF");
        
        TextView aboutText = (TextView) findViewById(R.id.textView1);
        aboutText.setTypeface(myFont);
    }
}
