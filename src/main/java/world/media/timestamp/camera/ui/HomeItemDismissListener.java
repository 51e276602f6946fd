/*
 * Dialog button handler that closes the dialog whose button was pressed; the home screen's app
 * prompt uses it for its No button.
 */
package world.media.timestamp.camera.ui;

import android.content.DialogInterface;

class HomeItemDismissListener implements DialogInterface.OnClickListener {

    final HomeItemClickListener parent;

    HomeItemDismissListener(HomeItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
