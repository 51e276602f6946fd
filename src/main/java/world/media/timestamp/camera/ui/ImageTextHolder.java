/*
 * Groups a title view and an image view for one row.
 */
package world.media.timestamp.camera.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
    TextView title;
    ImageView image;


}
