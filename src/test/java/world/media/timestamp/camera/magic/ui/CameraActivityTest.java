/*
 * Drives CameraActivity through one full session under Robolectric. Preferences are set for a
 * timestamp and location stamp at the top left. GPS is enabled with fine location granted, and a
 * fixed location is fed in after setup. The test then opens and closes both panels, checks the
 * filter row and beauty level, and shoots without and then with write permission. It checks the
 * saved photo's EXIF, the stamp's place and the removal of location updates on destroy.
 */
package world.media.timestamp.camera.magic.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seu.magicfilter.utils.MagicParams;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import world.media.timestamp.camera.R;
import world.media.timestamp.camera.magic.config.FilterConfig;
import world.media.timestamp.camera.stamp.CornerPosition;
import world.media.timestamp.camera.stamp.TimestampStamperTest;
import world.media.timestamp.camera.utility.TimestampPreferences;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void shutterSavesTaggedStampedPhotoInDcim() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimestampPreferences p = TimestampPreferences.getInstance();
        p.setShowTimestamp(app, true);
        p.setShowLocation(app, true);
        p.setTextAlignment(app, CornerPosition.LEFT_TOP.ordinal());
        // Granted before setup, since the listener count checked at the end shows updates are
        // requested during creation.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<CameraActivity> c = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity a = c.get();
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(40.7128);
        l.setLongitude(-74.006);
        // Fed in after setup, so it reaches the listener the activity registered; the EXIF checked
        // below carries these coordinates.
        shadowOf(lm).simulateLocation(l);

        View shutter = a.findViewById(R.id.btn_camera_shutter);
        // Each row holds the opening button, the closing button and the panel they show or hide.
        int[][] panels = {{R.id.btn_camera_filter, R.id.btn_camera_closefilter, R.id.layout_filter},
                {R.id.btn_camera_beauty, R.id.btn_camera_closebeauty, R.id.layout_beauty}};
        // Each panel is cycled twice, so a close must leave the state in which a reopen works
        // again; the 300 ms idles let show and hide steps finish before isShown is read.
        for (int[] ids : panels)
            for (int i = 0; i < 2; i++) {
                a.findViewById(ids[0]).performClick();
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
                assertTrue(a.findViewById(ids[2]).isShown() && !shutter.isClickable());
                a.findViewById(ids[1]).performClick();
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
                assertTrue(!a.findViewById(ids[2]).isShown() && shutter.isClickable());
            }
        RecyclerView list = a.findViewById(R.id.filter_listView);
        // Needs at least two laid-out rows; row 1 must show the second filter's enum name, as
        // FilterAdapter binds it.
        assertEquals(FilterConfig.filters[1].name(), ((TextView) list.getChildAt(1).findViewById(R.id.filter_name)).getText());
        SeekBar beauty = a.findViewById(R.id.fragment_beauty_skin_seekbar);
        // The bar starts at the shared MagicParams.beautyLevel, and setProgress(2) changes that
        // value at once through the bar's listener.
        assertEquals(MagicParams.beautyLevel, beauty.getProgress());
        beauty.setProgress(2);
        assertEquals(2, MagicParams.beautyLevel);

        Locale.setDefault(Locale.GERMANY); // seconds with a decimal comma
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Insta Timestamp Camera");
        // Without write permission the shutter only asks for it; dir.list() returning null shows
        // the folder was not even made.
        shutter.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(dir.list());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result comes in under the shutter's view id, and grant value 0 is
        // PERMISSION_GRANTED.
        a.onRequestPermissionsResult(R.id.btn_camera_shutter, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});

        File[] photos = dir.listFiles();
        assertEquals(1, photos.length);
        ExifInterface exif = new ExifInterface(photos[0].getPath());
        assertNotNull(exif.getAttribute(ExifInterface.TAG_DATETIME));
        // Shows the fed latitude as degrees, minutes and whole seconds: 0.7128 × 60 = 42.768 gives
        // 42 minutes, 0.768 × 60 = 46.08 gives 46 seconds.
        assertEquals("40/1,42/1,46/1", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
        // The negative longitude of -74.006 becomes the reference W.
        assertEquals("W", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
        int[] box = TimestampStamperTest.box(BitmapFactory.decodeFile(photos[0].getPath()), 0, 480);
        // Pink stamp pixels must start within 40 px of the left edge and end above row 240.
        assertTrue(box[0] < 40 && box[3] < 240);

        assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        c.destroy();
        // Destroying the activity must remove the location listener it registered.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }
}
