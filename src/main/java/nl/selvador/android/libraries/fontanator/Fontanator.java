/*
 * Applies a typeface from the app's assets to text views, based on font, directory and extension
 * attributes in their XML. initTypeface builds an asset path from those attributes and loads it
 * through getTypeface, which caches each loaded Typeface by path for the life of the process.
 */
package nl.selvador.android.libraries.fontanator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;
import java.util.Hashtable;

public class Fontanator {

    public static final String FONT_ASSETS_DIRECTORY = "fonts";
    public static final String FONT_EXTENSION = "otf";

    private static final Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

    public static Typeface getTypeface(Context context, String path) {
        // A failed load is not cached and returns null, so the next call for the same path tries
        // again.
        if (!fontCache.containsKey(path)) {
            try {
                Typeface t = Typeface.createFromAsset(context.getAssets(), path);
                fontCache.put(path, t);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return fontCache.get(path);
    }

    public static void initTypeface(AttributeSet attrs, TextView tv) {
        // Skipped when no XML attributes were given and in the layout editor preview.
        if (attrs == null || tv.isInEditMode()) {
            return;
        }
        TypedArray a = tv.getContext().obtainStyledAttributes(attrs, R.styleable.Fontanator);
        String fontName = a.getString(R.styleable.Fontanator_ftFont);
        String directory = a.getString(R.styleable.Fontanator_ftDirectory);
        String extension = a.getString(R.styleable.Fontanator_ftExtension);

        // Unset attributes fall back to the defaults, so ftFont "Bold" alone resolves to
        // fonts/Bold.otf.
        if (directory == null) {
            directory = FONT_ASSETS_DIRECTORY;
        }
        if (extension == null) {
            extension = FONT_EXTENSION;
        }

        if(!TextUtils.isEmpty(fontName)) {
            try {
                tv.setTypeface(getTypeface(tv.getContext(), getPath(fontName, directory, extension)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached whether or not a font was set, because a failure in setTypeface is caught above.
        a.recycle();
    }

    private static String getPath(String fontName, String directory, String extension) {
        return directory + File.separator + fontName + "." + extension;
    }
}
