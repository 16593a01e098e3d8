/*
 * Delays the launcher's move to the home screen: each call to redirectHomeScreen runs the parent's
 * version on the UI thread 2000 ms later.
 */
package nl.selvador.app.splashscreen;

import org.androidannotations.api.UiThreadExecutor;

/**
 * The subclass that the annotation processor would generate for IkeaSplashActivity, kept as
 * source. It is the launcher activity.
 */
public final class IkeaSplashActivity_
        extends IkeaSplashActivity {

    @Override
    public void redirectHomeScreen() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // The qualified super is needed because a plain super inside the Runnable would
                // refer to the Runnable's own parent.
                IkeaSplashActivity_.super.redirectHomeScreen();
            }
        }, 2000L);
    }
}
