/*
 * Dialog button handler that cancels the dialog; unlike dismiss, cancel also runs any cancel
 * listener set on the dialog.
 */
package world.media.timestamp.camera.ui;

import android.content.DialogInterface;

class HomeCancelListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    HomeCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
    }
}
