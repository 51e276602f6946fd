/*
 * A dialog button handler built for one row: on click it reads the app at position from the list
 * it was given and opens that package's store page, using the activity of the
 * HomeItemClickListener that built it.
 */
package world.media.timestamp.camera.ui;

import android.content.DialogInterface;

import java.util.ArrayList;

import world.media.timestamp.camera.utility.AppInfo;

/**
 * Opens the store page of the promoted app at position.
 */
class HomePlayStoreListener implements DialogInterface.OnClickListener {

    final HomeItemClickListener parent;
    private final ArrayList<AppInfo> items;
    private final int position;

    HomePlayStoreListener(HomeItemClickListener parent, ArrayList<AppInfo> items, int position) {
        this.parent = parent;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list is read at click time, so it must still hold an entry at position; the pressed
        // button index is ignored.
        RateClickListener.openStorePage(parent.activity, items.get(position).getPackageName());
    }
}
