/*
 * Dialog button handler that closes the dialog whose button was pressed; the exit screen's app
 * prompt uses it for its No button.
 */
package world.media.timestamp.camera.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    
    final ExitItemClickListener parent;

    DismissDialogListener(ExitItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
