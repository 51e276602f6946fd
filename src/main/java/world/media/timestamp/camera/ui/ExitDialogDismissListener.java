/*
 * Dialog button handler that dismisses the AlertDialog captured at construction, not the dialog
 * passed to onClick, so the two may differ.
 */
package world.media.timestamp.camera.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ExitDialogDismissListener implements DialogInterface.OnClickListener {
    
    final Activity_Exit activity;
    private final AlertDialog dialog;

    ExitDialogDismissListener(Activity_Exit activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
