/*
 * Tests what tapping an icon on the home screen does. With an app that takes PNGs, it starts a
 * chooser around a send intent whose stream is the icon's content URI; with none, it shows a
 * dialog. Either way the icon moves to the front of the recently used group. The URI is read back
 * through IconContentProvider to prove the bytes are the drawable's own.
 */
package nl.selvador.app;

import static nl.selvador.app.AppTest.app;
import static nl.selvador.app.AppTest.gridIcons;
import static nl.selvador.app.AppTest.groupViews;
import static nl.selvador.app.AppTest.startHomeScreen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.GridView;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import nl.ikea.emoticons.R;
import nl.selvador.android.libraries.utils.FileUtil;
import nl.selvador.app.iconscreen.customview.FragmentGroupIconView;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    static void tap(FragmentGroupIconView group, int position) {
        GridView grid = group.findViewById(R.id.group_gridview);
        // Goes through the grid's item click path, as a real tap does; position 0 is the first
        // icon of the group.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
    }

    static void installPngReceiver() throws Exception {
        // A made-up activity registered only in the test's package manager, so that exactly one
        // app can take image/png.
        ComponentName receiver = new ComponentName("org.example.viewer", "org.example.viewer.ShareActivity");
        ShadowPackageManager packageManager = shadowOf(app().getPackageManager());
        packageManager.addActivityIfNotPresent(receiver);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/png");
        // Without the default category, the filter would not match the implicit send intent.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(receiver, filter);
    }

    @Test
    public void tapSharesTheIconPngThroughAChooser() throws Exception {
        installPngReceiver();
        List<FragmentGroupIconView> groups = groupViews(startHomeScreen().getWindow().getDecorView());
        // Index 2 is the second fixed group, whose first icon is emoticon_heart.
        tap(groups.get(2), 0);

        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The path ends in the drawable's name plus .png, which IconContentProvider strips to find
        // the drawable again.
        assertEquals("content://nl.ikea.emoticons/invoice/emoticon_heart.png", stream.toString());
        assertEquals("image/png", app().getContentResolver().getType(stream));
        try (InputStream png = FileUtil.getInputStream(app(), stream)) {
            assertArrayEquals(app().getResources().openRawResource(R.drawable.emoticon_heart).readAllBytes(), png.readAllBytes());
        }
    }

    @Test
    public void withNoAppForThePngTheNoOtherAppDialogShows() throws Exception {
        // No receiver is installed here; index 1, position 1 is emoticon_sad.
        tap(groupViews(startHomeScreen().getWindow().getDecorView()).get(1), 1);

        assertNull(shadowOf(app()).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("There is no other app that can handle the image/png mimetype", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void tappedIconsShowAsRecentlyUsedNewestFirstEachOnce() throws Exception {
        List<FragmentGroupIconView> groups = groupViews(startHomeScreen().getWindow().getDecorView());
        tap(groups.get(2), 0);
        tap(groups.get(1), 1);
        tap(groups.get(2), 0);

        // Tapping heart, sad, heart gives [heart], then [sad, heart], then [heart, sad]: the
        // repeat moves heart to the front without a second copy.
        assertEquals(Arrays.asList(R.drawable.emoticon_heart, R.drawable.emoticon_sad), gridIcons(groups.get(0)));
    }
}
