/*
 * Tests TimestampStamper under Robolectric with Geocoder replaced by a shadow that returns
 * whatever list Geo.found holds. Each case writes a 640 × 480 grey JPEG with an EXIF date and
 * orientation, and GPS tags unless gps is false. It stamps the file at the fixed time T and
 * coordinates, then finds the pinkish stamp pixels with box. Corner and rotation checks use box
 * regions. Text lines are checked by comparing each line's right edge with the measured width of
 * the expected text in the configured font.
 */
package world.media.timestamp.camera.stamp;

import static android.media.ExifInterface.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import world.media.timestamp.camera.R;
import world.media.timestamp.camera.utility.TimestampPreferences;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TimestampStamperTest.Geo.class)
public class TimestampStamperTest {
    @Implements(Geocoder.class)
    public static class Geo {
        /**
         * Static because Robolectric builds shadow instances itself; an empty list stands for a
         * place the geocoder cannot name.
         */
        static List<Address> found;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            return found;
        }
    }

    private static final long T = 1700000000000L;
    /**
     * In EXIF's date form, yyyy:MM:dd HH:mm:ss, as written to TAG_DATETIME.
     */
    private static final String D = "2023:11:14 22:13:20";
    private final Application app = RuntimeEnvironment.getApplication();
    private final TimestampPreferences p = TimestampPreferences.getInstance();

    @Before
    public void setUp() {
        p.setShowTimestamp(app, true);
        p.setTextAlignment(app, CornerPosition.LEFT_TOP.ordinal());
    }

    /**
     * An instance field, and JUnit makes a new instance per test, so gps = false in one test does
     * not carry into others.
     */
    private boolean gps = true;

    private String photo(int orientation, String date) throws Exception {
        File f = File.createTempFile("IMG_", ".jpg", app.getCacheDir());
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        // Grey has equal red and green, so box's red-minus-green test finds nothing in the
        // untouched photo.
        b.eraseColor(Color.GRAY);
        b.compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(f));
        ExifInterface e = new ExifInterface(f.getPath());
        e.setAttribute(TAG_DATETIME, date);
        e.setAttribute(TAG_ORIENTATION, "" + orientation);
        if (gps) {
            // GPS values in EXIF's rational degrees, minutes, seconds form; the location type 1
            // case expects these strings joined with their references.
            e.setAttribute(TAG_GPS_LATITUDE, "40/1,42/1,46/1");
            e.setAttribute(TAG_GPS_LATITUDE_REF, "N");
            e.setAttribute(TAG_GPS_LONGITUDE, "74/1,0/1,21/1");
            e.setAttribute(TAG_GPS_LONGITUDE_REF, "W");
        }
        e.saveAttributes();
        return f.getPath();
    }

    private Bitmap stamp(String path) {
        new TimestampStamper(app).addStampWithLocation(path, T, 40.7128, -74.006);
        return BitmapFactory.decodeFile(path);
    }

    /** {minX, minY, maxX, maxY} of the stamp's pink pixels in rows y0..y1 (the photo is grey); maxX -1: none. */
    public static int[] box(Bitmap b, int y0, int y1) {
        int[] r = {9999, 9999, -1, -1};
        for (int y = y0; y < y1; y++)
            for (int x = 0; x < b.getWidth(); x++) {
                int c = b.getPixel(x, y);
                // A pixel counts when red exceeds green by more than 40, which the grey background
                // does not.
                if (Color.red(c) - Color.green(c) > 40) {
                    r[0] = Math.min(r[0], x); r[1] = Math.min(r[1], y);
                    r[2] = Math.max(r[2], x); r[3] = Math.max(r[3], y);
                }
            }
        return r;
    }

    /** Text 3% of 640 = 19.2 px, from the left-top anchor (25.6, 38.4), lines 23.04 px apart. */
    private void assertLine(String text, Bitmap b, int line) {
        float base = 38.4f + 23.04f * line;
        int[] r = box(b, (int) (base - 12), (int) (base + 3));
        Paint paint = new Paint();
        paint.setTextSize(19.2f);
        // The font file set in preferences is loaded so the measured width matches what the
        // stamper drew.
        paint.setTypeface(Typeface.createFromAsset(app.getAssets(), "fonts/" + p.getFont(app)));
        if (text == null) assertEquals(-1, r[2]);
        else assertEquals(text, 25.6f + paint.measureText(text), r[2], 4);
    }

    @Test
    public void offOrUndatedLeavesFileAlone() throws Exception {
        // Timestamp off with a dated photo, then on with an undated one: neither run may change a
        // byte of the file.
        for (boolean on : new boolean[]{false, true}) {
            p.setShowTimestamp(app, on);
            String path = photo(1, on ? null : D);
            byte[] before = Files.readAllBytes(Paths.get(path));
            stamp(path);
            assertArrayEquals(before, Files.readAllBytes(Paths.get(path)));
        }
    }

    @Test
    public void rotatedPhotoAndEachCorner() throws Exception {
        // Notifications are off for the first stamp, so no toast may appear.
        p.setShowNotification(app, false);
        String path = photo(ORIENTATION_ROTATE_90, D);
        Bitmap b = stamp(path);
        // The upright top-left is the stored bottom-left, the text running upward.
        int[] r = box(b, 0, 480);
        // The stored pixels keep width 640, the stamp lies left of x 120 and below y 200, and it
        // is taller than wide, since the text runs up the stored image.
        assertTrue(b.getWidth() == 640 && r[2] >= 0 && r[2] < 120 && r[1] > 200 && r[3] - r[1] > r[2] - r[0]);
        // The orientation tag is kept, so viewers still turn the photo upright.
        assertEquals(ORIENTATION_ROTATE_90, new ExifInterface(path).getAttributeInt(TAG_ORIENTATION, 0));
        assertNull(ShadowToast.getTextOfLatestToast());
        p.setShowNotification(app, true);
        for (CornerPosition c : CornerPosition.values()) {
            p.setTextAlignment(app, c.ordinal());
            path = photo(1, D);
            r = box(stamp(path), 0, 480);
            // Left and top are read from the corner's name, and the stamp must lie wholly in that
            // half of the 640 × 480 photo.
            boolean left = c.name().startsWith("LEFT"), top = c.name().endsWith("TOP");
            assertTrue(c.name(), r[2] >= 0 && (left ? r[2] < 320 : r[0] >= 320) && (top ? r[3] < 240 : r[1] >= 240));
            assertEquals(D, new ExifInterface(path).getAttribute(TAG_DATETIME));
        }
        assertEquals(app.getString(R.string.timestamp_added), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linesFollowDateLocationAndFileNameSettings() throws Exception {
        Address a = new Address(Locale.US);
        a.setLocality("Brooklyn");
        a.setCountryName("United States");
        a.setAddressLine(0, "1 Main St ");
        p.setShowLocation(app, true);
        p.setDateFormat(app, "yyyy-MM-dd");
        String[][] cases = {{"0", "Lat: 40.7128  Lon: -74.006"}, {"1", "40/1,42/1,46/1N 74/1,0/1,21/1W"},
                {"2", "1 Main St Brooklyn"}, {"3", "Brooklyn, United States"}, {"2", null}, {"3", null}};
        for (String[] c : cases) {
            // An empty geocoder result when no line is expected, otherwise the one prepared
            // address.
            Geo.found = c[1] == null ? Collections.<Address>emptyList() : Collections.singletonList(a);
            p.setLocationType(app, Integer.parseInt(c[0]));
            Bitmap b = stamp(photo(1, D));
            assertLine(new SimpleDateFormat("yyyy-MM-dd").format(T), b, 0);
            assertLine(c[1], b, 1);
            assertLine(null, b, 2);
        }
        // With no location known, the photo has no GPS tags and no coordinates: no location line.
        gps = false;
        for (int type = 0; type < 4; type++) {
            p.setLocationType(app, type);
            String path = photo(1, D);
            // Null coordinates together with no GPS tags leave no source for any location type.
            new TimestampStamper(app).addStampWithLocation(path, T, null, null);
            assertLine(null, BitmapFactory.decodeFile(path), 1);
        }
        p.setShowLocation(app, false);
        p.setAddFileName(app, true);
        String path = photo(1, D);
        Bitmap b = stamp(path);
        assertLine(null, b, 1);
        assertLine(new File(path).getName(), b, 2);
    }
}
