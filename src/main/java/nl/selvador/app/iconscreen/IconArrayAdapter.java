/*
 * Adapts a list of drawable ids to a grid or list, one image view per id, reusing a recycled view
 * when it is an image view.
 */
package nl.selvador.app.iconscreen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows each icon drawable id of the list as an image; getItem gives the id.
 */
public class IconArrayAdapter extends ArrayAdapter<Integer> {

    /**
     * The one caller passes true and gives the flag no meaning, so it changes nothing here.
     */
    public IconArrayAdapter(Context context, List<Integer> iconIds, boolean flag) {
        // The layout resource 0 is never inflated, because getView below builds its own views.
        super(context, 0, iconIds);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iconView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        iconView.setImageResource(getItem(position));
        return iconView;
    }
}
