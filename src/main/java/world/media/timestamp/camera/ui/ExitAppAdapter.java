/*
 * Binds each AppInfo in a list to a row on the exit screen. Each row shows the app name at 18sp
 * and an icon that the activity's imageLoader loads from the entry's icon URL. A pulsing scale
 * animation runs on the icon. Row views are cached through AppViewHolder tags, and the holder
 * being bound is also kept in the activity's shared viewHolder field.
 */
package world.media.timestamp.camera.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import world.media.timestamp.camera.R;
import world.media.timestamp.camera.utility.AppInfo;

class ExitAppAdapter extends ArrayAdapter<AppInfo> {
    
    final Activity_Exit activity;
    Context context;
    int layoutId;
    ArrayList<AppInfo> items = new ArrayList<>();

    public ExitAppAdapter(Activity_Exit activity, Context context, int resource,
            ArrayList<AppInfo> items) {
        super(context, resource, items);
        this.activity = activity;
        layoutId = resource;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A new row gets a holder stored as its tag, and a recycled row reuses it.
        // activity.viewHolder always points at the holder of the row being bound.
        if (row == null) {
            // context must be an Activity for this cast; a plain application Context would throw
            // ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Inflating with attachToRoot false leaves adding the row to the ListView, as getView
            // requires.
            row = inflater.inflate(layoutId, parent, false);
            activity.viewHolder = new AppViewHolder();
            activity.viewHolder.icon = (ImageView) row.findViewById(R.id.exit_page_appicon);
            activity.viewHolder.name = (TextView) row.findViewById(R.id.exit_page_appname);
            row.setTag(activity.viewHolder);
        } else {
            activity.viewHolder = (AppViewHolder) row.getTag();
        }

        // Scales the icon between 100% and 90% about its centre; with a 600 ms linear pass that
        // reverses and repeats forever, the icon pulses in and out.
        final Animation anim = new ScaleAnimation(1f, .90f, 1f, .90f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        activity.viewHolder.icon.startAnimation(anim);
        anim.setDuration(600);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);

        // position indexes the same list handed to the super constructor, so items and the
        // adapter's count agree.
        final AppInfo page = items.get(position);
        activity.imageLoader.displayImage(page.getIconUrl(), activity.viewHolder.icon);
        activity.viewHolder.name.setText(page.getAppName());
        // Resize the font
        activity.viewHolder.name.setTextSize(18f);
        return row;
    }
}
