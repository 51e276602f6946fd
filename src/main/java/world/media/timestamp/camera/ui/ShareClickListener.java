/*
 * Turns the file at the viewer's imagePath into a content URI, builds a send intent typed by that
 * URI, and lets the user pick the target app from a chooser.
 */
package world.media.timestamp.camera.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

/**
 * Offers the shown image to other apps through GenericFileProvider, with a read grant.
 */
class ShareClickListener implements View.OnClickListener {

    final MyCreationView creationView;

    ShareClickListener(MyCreationView creationView) {
        this.creationView = creationView;
    }

    @Override
    public void onClick(View v) {
        // The authority, package name plus ".provider", must match the declared FileProvider, and
        // the file must lie in a path it exposes, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(creationView, creationView.getPackageName() + ".provider",
                new File(creationView.imagePath));
        Intent share = new Intent(Intent.ACTION_SEND);
        // The MIME type is asked of the provider for this URI rather than fixed.
        share.setType(creationView.getContentResolver().getType(uri));
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the URI without holding storage permission itself.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        creationView.startActivity(Intent.createChooser(share, "Share via"));
    }
}
