/*
 * Splash screen that puts the icons fragment in its container, then opens the home screen after
 * two seconds and closes itself.
 */
package nl.selvador.app.splashscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import nl.selvador.app.homescreen.HomescreenActivity;
import nl.selvador.app.homescreen.fragments.IconsScreenFragment;
import nl.ikea.emoticons.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class IkeaSplashActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ikea_splash);

        // Adding the fragment only on first creation avoids a second copy when the system restores
        // the fragment after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.splash_activity_fragment_container, Fragment.instantiate(this, IconsScreenFragment.class.getName()))
                    .commit();
        }
        redirectHomeScreen();
    }

    /**
     * The generated subclass runs this on the UI thread after 2000 ms.
     */
    @UiThread(delay = 2000)
    public void redirectHomeScreen() {
        startActivity(new Intent(this, HomescreenActivity.class));
        // Finishing takes the splash off the back stack, so Back from the home screen does not
        // return here.
        finish();
    }



}
