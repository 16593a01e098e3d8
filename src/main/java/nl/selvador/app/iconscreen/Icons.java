/*
 * Fixed catalogue of icon groups, plus a map from each drawable id to its resource name, the name
 * that IconContentProvider resolves back into the same drawable.
 */
package nl.selvador.app.iconscreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ikea.emoticons.R;

/**
 * The icon groups and the PNG name of each icon, which is its drawable's name.
 */
public final class Icons {

    public static class Group {

        public final int titleId;
        public final int iconId;
        public final ArrayList<Integer> iconIds = new ArrayList<Integer>();

        /**
         * The group's own icon is its first icon.
         */
        Group(int titleId, Integer... iconIds) {
            this.titleId = titleId;
            // Needs at least one icon; an empty argument list throws
            // ArrayIndexOutOfBoundsException.
            this.iconId = iconIds[0];
            this.iconIds.addAll(Arrays.asList(iconIds));
        }
    }

    /**
     * Builds new Group objects on every call, so changes a caller makes to one group's iconIds do
     * not reach later calls; the outer list is fixed in size.
     */
    public static List<Group> getGroups() {
        return Arrays.asList(
                new Group(R.string.group_faces, R.drawable.emoticon_happy, R.drawable.emoticon_sad),
                new Group(R.string.group_symbols, R.drawable.emoticon_heart, R.drawable.emoticon_star));
    }

    public static Map<Integer, String> getNamesForIcons() {
        Map<Integer, String> namesByIds = new HashMap<Integer, String>();
        namesByIds.put(R.drawable.emoticon_happy, "emoticon_happy");
        namesByIds.put(R.drawable.emoticon_sad, "emoticon_sad");
        namesByIds.put(R.drawable.emoticon_heart, "emoticon_heart");
        namesByIds.put(R.drawable.emoticon_star, "emoticon_star");
        return namesByIds;
    }
}
