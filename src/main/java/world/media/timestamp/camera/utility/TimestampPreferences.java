/*
 * Stores the timestamp overlay settings in one private SharedPreferences file, reached through a
 * lazily created shared instance. Each setter writes one key through an editor and calls apply(),
 * which updates the in-memory values at once and writes to disk in the background, so a getter
 * called right afterwards sees the new value. Each getter reads the same key and returns a default
 * when that key was never written. Every accessor is synchronized on the instance and needs a
 * Context to open the file.
 */
package world.media.timestamp.camera.utility;

import android.content.Context;
import android.content.SharedPreferences;

import world.media.timestamp.camera.R;
import world.media.timestamp.camera.stamp.CornerPosition;
import world.media.timestamp.camera.stamp.FontCatalog;
import world.media.timestamp.camera.stamp.LocationFormat;

public class TimestampPreferences {

    /**
     * Created on the first getInstance call and then reused for the rest of the process.
     */
    private static TimestampPreferences instance;

    public static TimestampPreferences getInstance() {
        if (instance == null) {
            instance = new TimestampPreferences();
        }
        return instance;
    }

    /**
     * Every call opens the file by the same name, and MODE_PRIVATE limits it to this app; changing
     * the name would leave all saved settings behind.
     */
    private synchronized SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(
                "SHARED_PREF", Context.MODE_PRIVATE);
    }

    public synchronized void setTextSize(Context context, float textSize) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putFloat("TEXT_SIZE", textSize);
        // apply() returns without waiting for the disk write and reports no failure to the caller.
        editor.apply();
    }

    public synchronized void setTextColor(Context context, int color) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt("TEXT_COLOR", color);
        editor.apply();
    }

    public synchronized void setDateFormat(Context context, String format) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("DATE_FORMAT", format);
        editor.apply();
    }

    public synchronized void setShowTimestamp(Context context, boolean show) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean("SHOW_TIMESTAMP", show);
        editor.apply();
    }

    public synchronized boolean getShowTimestamp(Context context) {
        // Each getter's key string must match its setter's exactly, or the getter only ever
        // returns the default.
        return getPrefs(context).getBoolean("SHOW_TIMESTAMP", false);
    }

    public synchronized void setLocationType(Context context, int locationType) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt("LOCATION_TYPE", locationType);
        editor.apply();
    }

    public synchronized void setFont(Context context, String font) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("FONT", font);
        editor.apply();
    }

    public synchronized void setShowNotification(Context context, boolean show) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean("SHOW_NOTIFICATION", show);
        editor.apply();
    }

    public synchronized boolean getShowNotification(Context context) {
        // Unlike the other switches, notifications are on when the key was never set.
        return getPrefs(context).getBoolean("SHOW_NOTIFICATION", true);
    }

    public synchronized void setTextAlignment(Context context, int alignment) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt("TEXT_ALIGNMENT", alignment);
        editor.apply();
    }

    public synchronized void setShowLocation(Context context, boolean show) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean("SHOW_LOCATION", show);
        editor.apply();
    }

    public synchronized boolean getShowLocation(Context context) {
        return getPrefs(context).getBoolean("SHOW_LOCATION", false);
    }

    public synchronized void setAddFileName(Context context, boolean show) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean("ADD_FILE_NAME", show);
        editor.apply();
    }

    public synchronized boolean getAddFileName(Context context) {
        return getPrefs(context).getBoolean("ADD_FILE_NAME", false);
    }

    public synchronized String getDateFormat(Context context) {
        // The default is the first entry of the date_format string array, so that array must not
        // be empty.
        return getPrefs(context).getString("DATE_FORMAT",
                context.getResources().getStringArray(R.array.date_format)[0]);
    }

    public synchronized String getFont(Context context) {
        // The default is the first name from FontCatalog, cast to String, so the catalog must list
        // at least one font.
        return getPrefs(context).getString("FONT",
                (String) FontCatalog.getInstance().getFontNames().get(0));
    }

    public synchronized float getTextSize(Context context) {
        return getPrefs(context).getFloat("TEXT_SIZE", 3.0f);
    }

    public synchronized int getTextColor(Context context) {
        return getPrefs(context).getInt("TEXT_COLOR", 0xFFCC366D);
    }

    public synchronized int getLocationType(Context context) {
        // The value is stored as an enum ordinal, so reordering the LocationFormat constants
        // changes what saved values mean.
        return getPrefs(context).getInt("LOCATION_TYPE",
                LocationFormat.LAT_LONG.ordinal());
    }

    public synchronized int getTextAlignment(Context context) {
        // This is also an ordinal, of CornerPosition, and defaults to RIGHT_BOTTOM's position.
        return getPrefs(context).getInt("TEXT_ALIGNMENT",
                CornerPosition.RIGHT_BOTTOM.ordinal());
    }
}
