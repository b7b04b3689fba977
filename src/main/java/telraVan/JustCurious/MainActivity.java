/*
 * The launcher: copies the bundled database on first start, then opens the question list and
 * finishes. It sits on the main-menu base, and its click handler does nothing.
 */
package telraVan.JustCurious;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import app.main.DatabaseCopyHelper;
import app.main.MainMenuActivity;

public class MainActivity extends MainMenuActivity implements OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new DatabaseCopyHelper(this, "lifehacks.avi").copyDatabaseIfMissing();

        Intent intent = new Intent(this, KahaniList.class);
        intent.putExtra("CategoryNumber", 1);
        intent.putExtra("CategoryType", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {

    }
}
