/*
 * An activity on the main-menu base whose click handler does nothing.
 */
package telraVan.JustCurious;

import android.view.View;
import android.view.View.OnClickListener;

import app.main.MainMenuActivity;

public class MainActivity extends MainMenuActivity implements OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
