/*
 * Stand-in for the maker's library class src.app.weblib.LibWelcomeActivity, which is not served by
 * any registry: when created it starts the activity the app names and finishes.
 */
package src.app.weblib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class LibWelcomeActivity extends Activity {

    protected abstract Class setStartActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, setStartActivity()));
        finish();
    }
}
