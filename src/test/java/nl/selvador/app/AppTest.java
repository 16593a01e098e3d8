/*
 * Drives the app end to end on Robolectric. start resolves an intent to its activity as the system
 * would, startHomeScreen follows the launcher through its timed redirect, and groupViews and
 * gridIcons read back what the icon screen shows. The tests check the splash timing to the
 * millisecond, and that the home screen shows the recently used view first and then each group
 * from Icons in order. They also check that the skeleton splash opens and that the lastUpdated
 * preference defaults to 0.
 */
package nl.selvador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.ikea.emoticons.R;
import nl.selvador.app.homescreen.HomescreenActivity;
import nl.selvador.app.homescreen.fragments.IconsScreenFragment;
import nl.selvador.app.iconscreen.Icons;
import nl.selvador.app.iconscreen.customview.FragmentGroupIconView;
import nl.selvador.app.skeleton.android.manager.PreferenceManager_;
import nl.selvador.app.skeleton.android.ui.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the intent names, as the system would. */
    static Activity start(Intent intent) throws Exception {
        // resolveActivity matches the intent against the manifest, and the matched class name is
        // loaded, so the manifest rather than the test decides which activity runs.
        Class<?> activityClass = Class.forName(app().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(activityClass.asSubclass(Activity.class), intent).setup().get();
    }

    /** The app as its users start it: the launcher, then the home screen 2000 ms later. */
    static HomescreenActivity startHomeScreen() throws Exception {
        Activity splash = start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        // Runs the main looper 2000 ms ahead so the delayed redirect posts its intent; the next
        // started activity is then the home screen.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return (HomescreenActivity) start(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Collects group views depth first in child order, so index 0 is the recently used view and
     * group i of Icons is at i + 1; it does not look inside a group view.
     */
    static List<FragmentGroupIconView> groupViews(View view) {
        List<FragmentGroupIconView> groups = new ArrayList<FragmentGroupIconView>();
        if (view instanceof FragmentGroupIconView) {
            groups.add((FragmentGroupIconView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                groups.addAll(groupViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return groups;
    }

    static List<Integer> gridIcons(FragmentGroupIconView group) {
        GridView grid = group.findViewById(R.id.group_gridview);
        List<Integer> icons = new ArrayList<Integer>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The adapter items are drawable ids, in the order they are shown.
            icons.add((Integer) grid.getAdapter().getItem(i));
        }
        return icons;
    }

    @Test
    public void launcherShowsIconsThenOpensHomeScreenAfter2000Ms() throws Exception {
        long launched = SystemClock.uptimeMillis();
        FragmentActivity splash = (FragmentActivity) start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        // The launcher screen already shows the icon screen fragment before any redirect.
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.splash_activity_fragment_container) instanceof IconsScreenFragment);

        // Showing the activity moves the clock on, so the wait is counted from the launch.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(launched + 1999 - SystemClock.uptimeMillis()));
        // At 1999 ms after launch nothing has started and the splash is still open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The last millisecond reaches 2000: the home screen starts and the splash finishes.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(HomescreenActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeScreenShowsEachGroupWithTitleIconAndIcons() throws Exception {
        HomescreenActivity home = startHomeScreen();
        List<FragmentGroupIconView> groups = groupViews(home.getWindow().getDecorView());
        List<Icons.Group> expected = Icons.getGroups();
        // There is one extra view: the recently used group comes before the fixed groups.
        assertEquals(expected.size() + 1, groups.size());
        for (int i = 0; i < expected.size(); i++) {
            FragmentGroupIconView group = groups.get(i + 1);
            assertEquals(home.getString(expected.get(i).titleId), ((TextView) group.findViewById(R.id.group_header_title)).getText().toString());
            ImageView icon = group.findViewById(R.id.group_header_icon);
            // The header image must come from the group's first icon.
            assertEquals(expected.get(i).iconId, shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(expected.get(i).iconIds, gridIcons(group));
        }
    }

    @Test
    public void skeletonSplashActivityOpens() throws Exception {
        Activity splash = start(new Intent(app(), SplashActivity.class));
        assertTrue(splash instanceof SplashActivity);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void lastUpdatedIsZeroUntilWrittenThenWhatWasWritten() {
        // Each PreferenceManager_ reads the same stored preferences, so a fresh instance sees what
        // an earlier one applied; before any write the value is 0.
        assertEquals(0L, (long) new PreferenceManager_(app()).lastUpdated().get());
        new PreferenceManager_(app()).edit().lastUpdated().put(1234L).apply();
        assertEquals(1234L, (long) new PreferenceManager_(app()).lastUpdated().get());
    }
}
