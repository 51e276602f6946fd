package world.media.timestamp.camera.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import world.media.timestamp.camera.ui.RequestPermissionActivity;
import world.media.timestamp.camera.utility.BitmapHelper;
import world.media.timestamp.camera.utility.TimestampPreferences;

@RunWith(RobolectricTestRunner.class)
public class CameraBroadcastReceiverTest {

    /**
     * Static because Robolectric creates the provider instance itself, and this field is the only
     * link from the test to it.
     */
    static File picture;
    /**
     * The authority media matches the name the provider is registered under in setUp, so resolver
     * queries for this URI reach MediaStoreProvider.
     */
    static final Uri URI = Uri.parse("content://media/external/images/media/7");
    final Application app = RuntimeEnvironment.getApplication();
    final int sdk = Build.VERSION.SDK_INT;
    byte[] before;

    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Projection, selection and arguments are ignored: every query gets the same row with the
         * file path and DATE_TAKEN 1700000000000 ms.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN});
            c.addRow(new Object[]{picture.getPath(), 1700000000000L});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * The write methods change nothing and report no rows, or a null URI for insert.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        picture = new File(app.getCacheDir(), "IMG_1.jpg");
        // The image is all white, so pixels with a low green channel after the broadcast can only
        // come from the stamp.
        Bitmap plain = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        BitmapHelper.getInstance().saveBitmap(plain, picture.getPath());
        ExifInterface exif = new ExifInterface(picture.getPath());
        // stamped() requires this EXIF date to survive the rewrite.
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2023:11:14 22:13:20");
        exif.saveAttributes();
        // Raw bytes are kept so that untouched runs can be checked byte for byte.
        before = Files.readAllBytes(picture.toPath());
        TimestampPreferences.getInstance().setShowTimestamp(app, true);
    }

    @After
    public void restoreSdk() {
        // broadcastPicture changes the static SDK_INT, so it is put back after each test to keep
        // later tests on the configured level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private void broadcastPicture() throws Exception {
        // Set to 23, below Nougat, the case the first test's name covers.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        Intent shot = new Intent("android.hardware.action.NEW_PICTURE").setDataAndType(URI, "image/jpeg");
        // Each receiver the manifest declares for this action and type gets a new instance and a
        // direct, synchronous onReceive; no real broadcast is sent, so each needs a public
        // no-argument constructor.
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(shot, 0)) {
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(app, shot);
        }
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Scans all 800 × 600 pixels; more than 50 with green under 128, together with a surviving
     * EXIF date, counts as stamped.
     */
    private boolean stamped() throws Exception {
        Bitmap after = BitmapFactory.decodeFile(picture.getPath());
        int marked = 0;
        for (int x = 0; x < after.getWidth(); x++) {
            for (int y = 0; y < after.getHeight(); y++) {
                if (Color.green(after.getPixel(x, y)) < 128) marked++;
            }
        }
        return marked > 50 && new ExifInterface(picture.getPath()).getAttribute(ExifInterface.TAG_DATETIME) != null;
    }

    @Test
    public void pictureBroadcastBelowNougatStampsTheFile() throws Exception {
        grantStorage();
        broadcastPicture();
        assertTrue(stamped());
    }

    @Test
    public void withoutPermissionAGrantStampsAndADenialLeavesTheFile() throws Exception {
        // No storage permission is held yet, so the receiver must hand the URI, in the list extra
        // uris, to RequestPermissionActivity and leave the file alone.
        broadcastPicture();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RequestPermissionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(URI, started.getParcelableArrayListExtra("uris").get(0));
        assertArrayEquals(before, Files.readAllBytes(picture.toPath()));

        RequestPermissionActivity denied = Robolectric.buildActivity(RequestPermissionActivity.class, started).setup().get();
        // 101 is the value of PermissionHelper.REQUEST_PERMISSIONS.
        assertEquals(101, shadowOf(denied).getLastRequestedPermission().requestCode);
        denied.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
        assertArrayEquals(before, Files.readAllBytes(picture.toPath()));

        // A second activity from the same intent; the permissions are granted before its result
        // arrives, so the stamping after the grant can read and write.
        RequestPermissionActivity granted = Robolectric.buildActivity(RequestPermissionActivity.class, started).setup().get();
        grantStorage();
        granted.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(granted.isFinishing());
        assertTrue(stamped());
    }

    @Test
    public void timestampOffStampsNothing() throws Exception {
        // With the timestamp off, no permission screen is started even without storage permission,
        // and with permission the file stays unchanged.
        TimestampPreferences.getInstance().setShowTimestamp(app, false);
        broadcastPicture();
        assertNull(shadowOf(app).getNextStartedActivity());
        grantStorage();
        broadcastPicture();
        assertArrayEquals(before, Files.readAllBytes(picture.toPath()));
    }
}
