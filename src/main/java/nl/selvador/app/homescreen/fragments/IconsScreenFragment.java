/*
 * Builds a vertical column of group views: the first shows icons tapped while the fragment is
 * resumed, and the rest show each fixed group from Icons in order. Taps arrive as
 * AddIconToRecentlyUsedEvent over the default EventBus. The fragment is subscribed only between
 * onResume and onPause, so events posted while it is paused are not recorded. Each event reorders
 * the shared list and rebinds the first view.
 */
package nl.selvador.app.homescreen.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import nl.selvador.app.events.AddIconToRecentlyUsedEvent;
import nl.selvador.app.iconscreen.Icons;
import nl.selvador.app.iconscreen.customview.FragmentGroupIconView;
import nl.ikea.emoticons.R;

/**
 * Shows the recently used icons, then each group of Icons, one FragmentGroupIconView a group.
 */
public class IconsScreenFragment extends Fragment {

    /**
     * Newest first, each icon once.
     */
    private final ArrayList<Integer> recentlyUsedIcons = new ArrayList<Integer>();
    /**
     * Kept so each event can rebind this first view; it is set in onCreateView, so it is null
     * before that.
     */
    private FragmentGroupIconView recentlyUsedGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout groups = new LinearLayout(getActivity());
        groups.setOrientation(LinearLayout.VERTICAL);
        recentlyUsedGroup = addGroup(inflater, groups);
        bindRecentlyUsed();
        for (Icons.Group group : Icons.getGroups()) {
            addGroup(inflater, groups).bind(getString(group.titleId), group.iconId, group.iconIds, getActivity());
        }
        return groups;
    }

    private FragmentGroupIconView addGroup(LayoutInflater inflater, ViewGroup groups) {
        FragmentGroupIconView groupView = (FragmentGroupIconView) inflater.inflate(R.layout.fragment_group_icon_view, groups, false);
        groups.addView(groupView);
        return groupView;
    }

    private void bindRecentlyUsed() {
        recentlyUsedGroup.bind(getString(R.string.group_recently_used), R.drawable.recently_used, recentlyUsedIcons, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    public void onEvent(AddIconToRecentlyUsedEvent event) {
        Integer iconId = event.getIconId();
        // The id is boxed on purpose: remove(Object) drops the earlier entry of this id, where
        // remove(int) would treat it as an index. Tapping A, B, then A gives [A, B].
        recentlyUsedIcons.remove(iconId);
        recentlyUsedIcons.add(0, iconId);
        bindRecentlyUsed();
    }
}
