/*
 * Spinner adapter that draws each font name in its own typeface. The typeface is loaded from the
 * assets fonts folder using the name at the same position in the activity's fonts list.
 */
package world.media.timestamp.camera.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class FontSpinnerAdapter extends ArrayAdapter {
    
    final SettingActivity activity;

    FontSpinnerAdapter(SettingActivity activity, Context context, int textViewResourceId,
            List fonts) {
        super(context, textViewResourceId, fonts);
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        final View v = super.getDropDownView(position, convertView, parent);
        // The typeface is loaded from assets again on every call. The name at position must be a
        // file under fonts/, or creating the typeface fails.
        Typeface myTypeface = Typeface.createFromAsset(activity.getResources().getAssets(),
                "fonts/" + activity.fonts.get(position));
        ((TextView) v).setTypeface(myTypeface);
        return v;
    }

    @Override
    @android.support.annotation.NonNull
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the row layout to be a single TextView, which this ArrayAdapter
        // constructor also expects.
        final View v = super.getView(position, convertView, parent);
        Typeface myTypeface = Typeface.createFromAsset(activity.getApplicationContext()
                .getResources().getAssets(), "fonts/" + activity.fonts.get(position));
        ((TextView) v).setTypeface(myTypeface);

        return v;
    }
}
