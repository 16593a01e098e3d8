/*
 * Turns a content URI into a readable PNG. The last path segment, minus a trailing .png, is looked
 * up as a drawable of this package, its raw bytes are copied into a temporary file through
 * FileUtil, and that file is handed back as a read-only descriptor. Only openFile and getType do
 * real work; the query and change methods answer null or 0.
 */
package nl.selvador.app.iconscreen;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import nl.selvador.android.libraries.utils.FileUtil;

/**
 * Serves content://nl.ikea.emoticons/invoice/NAME.png: the PNG of the drawable named NAME.
 */
public class IconContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // emoticon_heart.png gives emoticon_heart; only a final .png is removed, so a name without
        // it is used as is.
        String name = uri.getLastPathSegment().replaceFirst("\\.png$", "");
        Resources resources = getContext().getResources();
        int iconId = resources.getIdentifier(name, "drawable", getContext().getPackageName());
        // getIdentifier answers 0 for an unknown name, which is reported as FileNotFoundException
        // so callers see a missing file.
        if (iconId == 0) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            InputStream png = resources.openRawResource(iconId);
            File file;
            try {
                file = FileUtil.getTempFile(png, ".png");
            } finally {
                png.close();
            }
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            // The open descriptor keeps the data readable after the name is gone.
            file.delete();
            return descriptor;
        } catch (IOException e) {
            // Copy or open failures are rethrown as FileNotFoundException, the only checked
            // exception openFile may declare.
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
