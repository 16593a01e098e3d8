/*
 * Opens streams for content and file Uris. It also copies a stream, or a bitmap encoded as JPEG,
 * into a new file in the default temporary directory.
 */
package nl.selvador.android.libraries.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    @Nullable
    public static InputStream getInputStream(Context context, Uri uri) throws FileNotFoundException {
        // Scheme matching ignores case; any other scheme, or a Uri with none, gives null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return context.getContentResolver().openInputStream(uri);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        } else {
            return null;
        }
    }

    public static File getTempFile(InputStream inputStream, String extension) throws IOException {

        // The extension is used as the file name suffix exactly as given, so it needs its own dot;
        // null gives .tmp.
        File tempFile = File.createTempFile("temp", extension);

        if (!tempFile.exists()) {
            throw new IOException("Temp file does not exist");
        }

        FileOutputStream tempOutputStream = new FileOutputStream(tempFile);

        int read;
        byte[] bytes = new byte[1024];

        try {
            // Copies in 1024-byte chunks until read returns -1, so a 2500-byte source is written
            // as 1024, 1024 and 452 bytes; the input stream is left open for the caller.
            while ((read = inputStream.read(bytes)) != -1) {
                tempOutputStream.write(bytes, 0, read);
            }
        } finally {
            tempOutputStream.close();
        }

        return tempFile;
    }

    public static File getTempFileForBitmap(Bitmap bitmap, int compressQuality, String extension) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The bitmap is always encoded as JPEG at the given quality, 0 to 100, whatever the
        // extension.
        bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bos);
        byte[] data = bos.toByteArray();

        InputStream inputStream = new ByteArrayInputStream(data);
        File tempFile = getTempFile(inputStream, extension);

        if (tempFile == null) {
            throw new Exception("Could not create temp file");
        }
        return tempFile;
    }
}
