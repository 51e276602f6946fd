/*
 * Handles the delete dialog's button by deleting the viewed image file and closing its screen.
 */
package world.media.timestamp.camera.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteClickListener implements DialogInterface.OnClickListener {
    final CreationViewer host;

    DeleteClickListener(CreationViewer c) {
        this.host = c;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The toast appears only when the file was removed; the screen finishes either way.
        if (new File(host.creationView.imagePath).delete()) {
            Toast.makeText(host.creationView, "Creation deleted.", Toast.LENGTH_SHORT).show();
        }
        host.creationView.finish();

    }
}
