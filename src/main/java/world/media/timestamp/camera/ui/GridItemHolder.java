/*
 * Caches one grid row's views; CreationAdapter stores it as the row's tag.
 */
package world.media.timestamp.camera.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GridItemHolder {
    RelativeLayout layout;
    ImageView image;
    TextView title;

}
