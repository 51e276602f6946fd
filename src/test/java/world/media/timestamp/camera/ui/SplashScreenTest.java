/*
 * Covers the splash screen's permission requests and its timed hand-off to HomeActivity. With all
 * four permissions held it requests nothing. With only the two location permissions missing it
 * requests those with code 100, and the tests deliver grants or denials by calling
 * onRequestPermissionsResult themselves. A grant, like the no-request case, must lead to
 * HomeActivity exactly ten seconds later. A denial leads to a rationale dialog or a settings
 * toast, and never to HomeActivity.
 */
package world.media.timestamp.camera.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private static final String[] ALL = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Results for the two location permissions: 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED,
     * so DENIED refuses only fine location.
     */
    private static final int[] GRANTED = {0, 0}, DENIED = {0, -1};

    /** Starts the splash with storage and camera held; it asks for the two location permissions. */
    private SplashScreen startMissingLocation() {
        // Grants storage and camera only, leaving the two location permissions missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL[0], ALL[1]);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{ALL[2], ALL[3]}, request.requestedPermissions);
        return splash;
    }

    private static void assertOpensHomeAfterTenSeconds(SplashScreen splash) {
        // Nine seconds of looper time must not be enough; the tenth second must start HomeActivity
        // and finish the splash.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void allPermissionsHeldOpensHomeAfterTenSeconds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertOpensHomeAfterTenSeconds(splash);
    }

    @Test
    public void grantingTheMissingOnesShowsTheWaitToastThenHome() {
        SplashScreen splash = startMissingLocation();
        splash.onRequestPermissionsResult(100, new String[]{ALL[2], ALL[3]}, GRANTED);
        assertEquals("Please wait App will be start", ShadowToast.getTextOfLatestToast());
        assertOpensHomeAfterTenSeconds(splash);
    }

    @Test
    public void denialWithRationaleAsksAgainOnOkAndClosesOnCancel() {
        SplashScreen splash = startMissingLocation();
        // Flags a rationale for fine location, the permission DENIED refuses, which steers the
        // denial to the dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(ALL[3], true);
        splash.onRequestPermissionsResult(100, new String[]{ALL[2], ALL[3]}, DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission required for this app", shadowOf(dialog).getMessage().toString());
        // Drops the intents started so far, so assertNoHome judges only those started after this
        // point.
        shadowOf(splash).clearNextStartedActivities();
        // OK must request the same two permissions again and keep the splash open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new String[]{ALL[2], ALL[3]}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertFalse(splash.isFinishing());
        splash.onRequestPermissionsResult(100, new String[]{ALL[2], ALL[3]}, DENIED);
        // Cancel on the second denial closes the splash.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        assertNoHome(splash);
    }

    @Test
    public void denialWithoutRationaleShowsTheSettingsToast() {
        SplashScreen splash = startMissingLocation();
        // With no rationale flagged, a toast is shown instead of a dialog.
        splash.onRequestPermissionsResult(100, new String[]{ALL[2], ALL[3]}, DENIED);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertNoHome(splash);
    }

    private static void assertNoHome(SplashScreen splash) {
        // Runs past the ten-second mark, then requires every started intent to lack a component.
        // So no explicit launch of HomeActivity happened, while intents started by action alone
        // still pass.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }
}
