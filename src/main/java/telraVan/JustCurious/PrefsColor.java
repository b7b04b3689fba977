/*
 * Shows the preference screen inflated from R.xml.prefscolor, with a Save button added as a list
 * footer. The button only finishes the activity, because preference screens store each change as
 * it is made.
 */
package telraVan.JustCurious;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;

public class PrefsColor extends PreferenceActivity {
@SuppressWarnings("deprecation")
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
addPreferencesFromResource(R.xml.prefscolor);
ListView lv = getListView();
Button btn = new Button(this);
btn.setText("Save");
btn.setGravity(Gravity.CENTER_HORIZONTAL);
btn.setTextAppearance(this, R.style.btnChapt); 
btn.setId(1);
btn.setOnClickListener(new OnClickListener() {

@Override
public void onClick(View v) {
	PrefsColor.this.finish();
}
});
lv.addFooterView(btn);
}

/**
 * Finishing on pause keeps this screen from staying in the back stack.
 */
protected void onPause(){
super.onPause();
this.finish();
}
}
