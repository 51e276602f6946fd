/*
 * Caches one app row's icon and name views so list adapters can reuse them.
 */
package world.media.timestamp.camera.ui;

import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder {
    
    ImageView icon;
    TextView name;
}
