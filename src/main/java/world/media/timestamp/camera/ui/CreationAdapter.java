/*
 * Fills a grid of saved creations, where each CreationItem becomes a row showing its name and its
 * image. The image is loaded from the item's file path by the shared Universal Image Loader. Rows
 * are recycled through a GridItemHolder kept as the view tag, and every row is sized to a third of
 * the screen height.
 */
package world.media.timestamp.camera.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import world.media.timestamp.camera.R;

public class CreationAdapter extends ArrayAdapter {
    ImageLoader loader;

    private Context context;
    private int layoutId;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private ArrayList creations= new ArrayList<>();



    /**
     * The context must be an Activity, because getView casts it to inflate rows. The list passed
     * in is kept by reference, and getView reads it.
     */
    public CreationAdapter(Context c, int resId, ArrayList creation) {
        super(c, resId, creation);
        layoutId = resId;
        context = c;
        creations = creation;
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder().showStubImage(
                android.R.drawable.ic_menu_gallery)
                .showImageForEmptyUri(
                        android.R.drawable.ic_menu_gallery).build();
        // Initializes the shared ImageLoader with the default configuration each time an adapter
        // is built.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        GridItemHolder holder = null;

        View row = convertView;

        // A new row is inflated and its views are looked up once; a recycled row reuses the holder
        // from its tag.
        if (row == null) {

            LayoutInflater inflater = ((Activity) context)
                    .getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);

            holder = new GridItemHolder();
            holder.title = (TextView) row.findViewById(R.id.text);
            holder.image = (ImageView) row
                    .findViewById(R.id.mywork_grid_image);
            holder.layout = (RelativeLayout) row
                    .findViewById(R.id.layout_grid_item);

            row.setTag(holder);
        } else {
            holder = (GridItemHolder) row.getTag();
        }

        // Every element of the list must be a CreationItem, or this cast fails.
        CreationItem creation = (CreationItem) creations.get(pos);

        holder.title.setText(creation.getName());
        try {
            String imgPath = "file://" + creation.getPath();

            imageLoader.displayImage(imgPath, holder.image);
            // Height is a third of the display height, for example 1920 px gives 640 px rows.
            LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, context.getResources().getDisplayMetrics().heightPixels / 3);
            row.setLayoutParams(params);

        } catch (Exception e) {
            // The same height is applied when loading throws, so every row keeps a uniform size.
            LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, context.getResources().getDisplayMetrics().heightPixels / 3);
            row.setLayoutParams(params);
        }

        return row;

    }
}
