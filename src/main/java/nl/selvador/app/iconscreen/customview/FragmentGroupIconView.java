/*
 * Shows one group of icons as a header (title and icon) above a grid, and shares a tapped icon as
 * a PNG through Android's send chooser. The child views are looked up in onFinishInflate, so bind
 * must only be called after inflation has finished. bind fills the header, gives the grid an
 * IconArrayAdapter over the ids, and sets a click listener. The listener maps the tapped id to a
 * file name through Icons.getNamesForIcons and hands both to sendStreamIntent. sendStreamIntent
 * builds an ACTION_SEND intent for a content URI and posts an AddIconToRecentlyUsedEvent on the
 * default EventBus. It then opens a chooser, or shows a dialog when no activity matches.
 */
package nl.selvador.app.iconscreen.customview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.selvador.app.events.AddIconToRecentlyUsedEvent;
import nl.selvador.app.iconscreen.IconArrayAdapter;
import nl.selvador.app.iconscreen.Icons;
import nl.ikea.emoticons.R;

public class FragmentGroupIconView extends LinearLayout {

    /**
     * These three views stay null until onFinishInflate finds them by id in the inflated layout.
     */
    private GridView gridview;
    private TextView title;
    private ImageView iconIv;

    public FragmentGroupIconView(Context context) {
        this(context, null);
    }

    public FragmentGroupIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FragmentGroupIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FragmentGroupIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * groupIconId must be a drawable resource id. The listener keeps activity and uses it to start
     * the chooser.
     */
    public void bind(String groupTitle, Integer groupIconId, ArrayList<Integer> iconList, final Activity activity) {
        this.title.setText(groupTitle);
        this.iconIv.setImageDrawable(getResources().getDrawable(groupIconId));


        gridview.setAdapter(new IconArrayAdapter(getContext(), iconList, true));

        // The map is fetched once per bind and captured by the listener, which looks up each
        // tapped id in it.
        final Map<Integer, String> iconNamesByIds = Icons.getNamesForIcons();


        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                IconArrayAdapter itemAdapter = (IconArrayAdapter) parent.getAdapter();
                // The grid's own adapter supplies the id, so it is the entry of iconList at the
                // tapped position.
                final int iconId = itemAdapter.getItem(position);
                Log.d("huerta", "position: " + position + " iconId: " + iconId);
                if(!iconNamesByIds.containsKey(iconId)){

                }

                String fileName = iconNamesByIds.get(iconId);
                sendStreamIntent(activity, fileName, iconId);
            }
        });

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain all three ids, or the fields stay null and bind fails.
        this.gridview = findViewById(R.id.group_gridview);
        this.title = findViewById(R.id.group_header_title);
        this.iconIv = findViewById(R.id.group_header_icon);

    }

    /**
     * The URI path is the file name plus ".png", so a file name of "smile" gives a path ending in
     * "/smile.png".
     */
    private void sendStreamIntent(Activity activity, String fileName, Integer iconId) {

        Uri uriToSend = Uri
                .parse("content://nl.ikea.emoticons/invoice/"+fileName+".png");


        Log.d("huerta", "id before sending event: " + iconId);
        Intent sharingIntent;

        sharingIntent = new Intent(android.content.Intent.ACTION_SEND);

        sharingIntent.putExtra(Intent.EXTRA_STREAM, uriToSend).setData(uriToSend).setType("image/png");

        // The receiving app gets read access to the content URI.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // These flags go on the chooser intent built below, not on sharingIntent itself.
        int flag = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                | Intent.FLAG_GRANT_READ_URI_PERMISSION;

        // Only activities that accept the default category are counted.
        List<ResolveInfo> resInfoList = getContext().getPackageManager()
                .queryIntentActivities(sharingIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // The event is posted before the check, so the icon is reported as used even when the
        // no-app dialog is shown.
        AddIconToRecentlyUsedEvent event = new AddIconToRecentlyUsedEvent(iconId);
        EventBus.getDefault().post(event);

        if (resInfoList.size() > 0) {//is there an app on the device that can handle our intent
            activity.startActivity(Intent.createChooser(sharingIntent, "Choose an app").addFlags(flag));
        } else {
            showNoOneCanProcessIntentDialog();
        }


    }

    /**
     * The dialog is built on the view's context, and its OK button only dismisses it.
     */
    private void showNoOneCanProcessIntentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).setMessage("There is no other app that can handle the image/png mimetype").show();
    }



}
