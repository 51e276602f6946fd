package world.media.timestamp.camera.utility;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for the stamp and the settings screen.
 */
public class DateFormatter {

    private static DateFormatter instance;

    public static DateFormatter getInstance() {
        if (instance == null) {
            instance = new DateFormatter();
        }
        return instance;
    }

    /**
     * Formats the time in the pattern chosen in Settings.
     */
    public String formatDate(Context context, long millis) {
        return format(millis, TimestampPreferences.getInstance().getDateFormat(context));
    }

    public String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
