/*
 * Makes every subclass do its setup in init(), which is called right after the platform's onCreate
 * on each creation, including recreation.
 */
package nl.selvador.app.skeleton.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Calls init() once the activity is created.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public abstract void init();
}
