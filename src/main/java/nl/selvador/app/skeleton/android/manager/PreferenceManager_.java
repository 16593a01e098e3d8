/*
 * Reads and writes one long value, lastUpdated, in a private shared-preferences file named
 * "PreferenceManager". Reads go through lastUpdated(). Writes go through the editor returned by
 * edit(), which exposes the same key.
 */
package nl.selvador.app.skeleton.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class PreferenceManager_
        extends SharedPreferencesHelper {

    public PreferenceManager_(Context context) {
        // Existing stored values are found only while this file name stays the same.
        super(context.getSharedPreferences("PreferenceManager", Context.MODE_PRIVATE));
    }

    public PreferenceManagerEditor_ edit() {
        return new PreferenceManagerEditor_(getSharedPreferences());
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    public LongPrefField lastUpdated() {
        return longField("lastUpdated", 0L);
    }

    public final static class PreferenceManagerEditor_
            extends EditorHelper<PreferenceManagerEditor_> {

        PreferenceManagerEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        /**
         * This key string must match the reader's key, or written values are never read back.
         */
        public LongPrefEditorField<PreferenceManagerEditor_> lastUpdated() {
            return longField("lastUpdated");
        }
    }
}
