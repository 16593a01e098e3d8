/*
 * Splash activity built on BaseActivity, with an empty init step.
 */
package nl.selvador.app.skeleton.android.ui.activity;

import android.widget.TextView;

public class SplashActivity extends BaseActivity {

    TextView dummyPreference;

    TextView title;

    @Override
    public void init() {
    }

}
