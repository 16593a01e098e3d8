/*
 * Shows the home screen: on a fresh start it adds one IconsScreenFragment filling the window's
 * content area, and that fragment builds every icon group.
 */
package nl.selvador.app.homescreen;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import nl.selvador.app.homescreen.fragments.IconsScreenFragment;

public class HomescreenActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment manager restores the fragment after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new IconsScreenFragment())
                    .commit();
        }
    }
}
