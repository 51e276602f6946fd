/*
 * Item click handler for the exit screen's app list: it shows a themed dialog, titled with the
 * tapped app's name, that asks whether to open that app in Google Play Store.
 */
package world.media.timestamp.camera.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import world.media.timestamp.camera.R;
import world.media.timestamp.camera.utility.AppInfo;

class ExitItemClickListener implements AdapterView.OnItemClickListener {

    final Activity_Exit activity;
    private final ArrayList<AppInfo> items;

    ExitItemClickListener(Activity_Exit activity, ArrayList<AppInfo> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position indexes items, so this must be the list behind the adapter. Yes passes items
        // and position on to ExitPlayStoreListener, and No only dismisses.
        new AlertDialog.Builder(activity, R.style.CustomDialogTheme)
                .setTitle(items.get(position).getAppName())
                .setMessage("Do you want to open " + items.get(position).getAppName()
                        + " in Google Play Store?")

                // Set the action buttons
                .setPositiveButton("Yes", new ExitPlayStoreListener(this, items, position))

                .setNegativeButton("No", new DismissDialogListener(this))

                .show();

    }
}
