/*
 * Carries the drawable id of a tapped icon from the tap to the fragment that keeps the recently
 * used list.
 */
package nl.selvador.app.events;

/**
 * Posted on EventBus when an icon is tapped; the icons screen records the icon as recently used.
 */
public class AddIconToRecentlyUsedEvent {

    private final int iconId;

    public AddIconToRecentlyUsedEvent(int iconId) {
        this.iconId = iconId;
    }

    public int getIconId() {
        return iconId;
    }
}
