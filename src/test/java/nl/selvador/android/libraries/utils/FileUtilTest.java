/*
 * Checks FileUtil's temporary files and stream opening. Bytes written from a stream or a bitmap
 * come back unchanged through a file URI, and schemes that FileUtil does not handle give null.
 */
package nl.selvador.android.libraries.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The content:// scheme is read through the app's own provider in ShareTest. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tempFileHoldsTheStreamAndFileUrisReadItBack() throws Exception {
        byte[] data = "icon bytes".getBytes(StandardCharsets.UTF_8);
        // The suffix argument becomes the end of the file name.
        File file = FileUtil.getTempFile(new ByteArrayInputStream(data), ".png");
        assertTrue(file.getName().endsWith(".png"));

        try (InputStream in = FileUtil.getInputStream(context, Uri.fromFile(file))) {
            assertArrayEquals(data, in.readAllBytes());
        }
        // An https URI is neither a file nor a content URI, so getInputStream returns null.
        assertNull(FileUtil.getInputStream(context, Uri.parse("https://example.org/icon.png")));
    }

    @Test
    public void bitmapTempFileHoldsItsJpegEncoding() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);

        // The suffix does not pick the format: the file holds JPEG bytes at quality 80, matching
        // the encoding made above.
        File file = FileUtil.getTempFileForBitmap(bitmap, 80, ".png");
        assertArrayEquals(jpeg.toByteArray(), Files.readAllBytes(file.toPath()));
    }
}
