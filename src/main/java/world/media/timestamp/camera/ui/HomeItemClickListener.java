/*
 * Item click handler for the home screen's app list: it shows a themed support dialog, titled with
 * the tapped app's name, that asks whether to open that app in Google Play Store.
 */
package world.media.timestamp.camera.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import world.media.timestamp.camera.R;
import world.media.timestamp.camera.utility.AppInfo;

class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final HomeActivity activity;
    private final ArrayList<AppInfo> items;

    HomeItemClickListener(HomeActivity activity, ArrayList<AppInfo> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position indexes items, so this must be the list behind the adapter. Yes passes items
        // and position on to HomePlayStoreListener, and No only dismisses.
        new AlertDialog.Builder(activity, R.style.CustomDialogTheme)
                .setTitle(items.get(position).getAppName())
                .setMessage("Do you want to open " + items.get(position).getAppName()
                        + " in Google Play Store?")

                // Set the action buttons
                .setPositiveButton("Yes", new HomePlayStoreListener(this, items, position))

                .setNegativeButton("No", new HomeItemDismissListener(this))

                .show();

    }
}
