package world.media.timestamp.camera.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The home screen's strip of promoted apps: a horizontal, scrolling AdapterView.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
