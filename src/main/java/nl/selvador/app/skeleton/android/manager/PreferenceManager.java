/*
 * Declares a single long preference, lastUpdated, for generated shared-preference accessors.
 */
package nl.selvador.app.skeleton.android.manager;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface PreferenceManager {

    long lastUpdated();
}
