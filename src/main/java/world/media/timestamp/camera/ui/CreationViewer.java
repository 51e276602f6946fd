package world.media.timestamp.camera.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks before the shown creation is deleted: yes hands on to DeleteClickListener, no only closes
 * the dialog.
 */
class CreationViewer implements View.OnClickListener {

    final MyCreationView creationView;

    CreationViewer(MyCreationView creationView) {
        this.creationView = creationView;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(creationView)
                .setMessage("Do you want to delete this creation?")
                .setPositiveButton("Yes", new DeleteClickListener(this))
                .setNegativeButton("No", null)
                .show();
    }
}
