/*
 * Drives the home, exit and policy screens and checks the promoted-apps list the home and exit
 * screens fill after setUp starts the server. promoted() is the check both list tests share: the
 * list must name exactly the apps in OTHERS, a Yes on an item must open that app's store page, and
 * a No must start nothing. next() turns the next started intent into one comparable string, and
 * press() taps a button on either kind of AlertDialog and then idles the main looper. The tests
 * cover the home screen's buttons and GPS prompt, the exit screen, the policy page, running
 * offline, and a reply that is not JSON.
 */
package world.media.timestamp.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import example.apps.AppsServer;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import world.media.timestamp.camera.R;
import world.media.timestamp.camera.magic.ui.CameraActivity;
import world.media.timestamp.camera.utility.AppInfo;

/** Home, exit and policy screens against the replacement server; the shuffle tasks run in line. */
@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {

    /**
     * The names the lists must hold; this app's own name must not be among them.
     */
    static final Set<String> OTHERS = Set.of("Photo Frames", "Collage Maker", "Video Editor");

    @Before
    public void setUp() throws Exception {
        // Listens on port 80, the default port for the plain http URLs the screens load.
        AppsServer.start(80);
        // Because AsyncTask work runs on the calling thread, each fetch completes inside setup().
        // The lists are therefore filled before any assertion reads them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static String next(Activity a) {
        android.content.Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName()
                : i.getAction() + " " + i.getDataString();
    }

    /**
     * The screens use both the platform AlertDialog and the support-library one, so the cast picks
     * the class to fetch the button from. Idling afterwards lets work posted by the click handler
     * run before the caller checks.
     */
    static void press(DialogInterface d, int which) {
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which)).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String store(String pkg) {
        return "android.intent.action.VIEW market://details?id=" + pkg;
    }

    /** Checks the list leaves this app out, then asks about item 1 (Yes) and item 0 (No). */
    static void promoted(Activity a, AdapterView<?> list) {
        // Comparing as a set ignores the list's order.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((AppInfo) list.getItemAtPosition(i)).getAppName());
        }
        assertEquals(OTHERS, names);
        AppInfo app = (AppInfo) list.getItemAtPosition(1);
        // A null view is passed because only the position, 1, and id, 1, matter to the click.
        list.performItemClick(null, 1, 1);
        android.app.Dialog yes = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to open " + app.getAppName() + " in Google Play Store?",
                ((TextView) yes.findViewById(android.R.id.message)).getText().toString());
        press(yes, DialogInterface.BUTTON_POSITIVE);
        assertEquals(store(app.getPackageName()), next(a));
        list.performItemClick(null, 0, 0);
        android.app.Dialog no = ShadowDialog.getLatestDialog();
        press(no, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(no.isShowing());
        // A No must leave no started intent behind.
        assertNull(next(a));
    }

    @Test
    public void home() {
        // GPS is off, so HomeActivity opens its prompt at start. Yes must open the location
        // settings; that intent has no data, hence the " null".
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity a = c.get();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS + " null", next(a));
        // GPS is still off, so resuming must show the prompt again; this time it is declined.
        c.pause().resume();
        AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
        press(gps, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(gps.isShowing());

        a.findViewById(R.id.img_camera).performClick();
        assertEquals(CameraActivity.class.getName(), next(a));
        a.findViewById(R.id.img_creation).performClick();
        assertEquals(MyCreation.class.getName(), next(a));
        a.findViewById(R.id.img_setting).performClick();
        assertEquals(SettingActivity.class.getName(), next(a));
        a.findViewById(R.id.img_rate).performClick();
        // The rate button opens this app's own store page.
        assertEquals(store("world.media.timestamp.camera"), next(a));

        assertEquals(View.VISIBLE, a.findViewById(R.id.link_layout).getVisibility());
        promoted(a, a.findViewById(R.id.front_page_horizontallistView));
        a.findViewById(R.id.try_policy).performClick();
        assertEquals(PolicyActivity.class.getName(), next(a));
        // Back on the home screen opens the exit screen and finishes home.
        a.onBackPressed();
        assertEquals(Activity_Exit.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void exit() {
        Activity_Exit e = Robolectric.buildActivity(Activity_Exit.class).setup().get();
        promoted(e, e.findViewById(R.id.gridView_exit));
        // Close goes back to the home screen and finishes the exit screen.
        e.findViewById(R.id.close).performClick();
        assertEquals(HomeActivity.class.getName(), next(e));
        assertTrue(e.isFinishing());
    }

    @Test
    public void policy() {
        PolicyActivity p = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        // Reads the activity's webView field directly to see which page it loaded.
        assertEquals("http://apps.example/PolicyPage/app_privacy.html", shadowOf(p.webView).getLastLoadedUrl());
        p.onBackPressed();
        assertTrue(p.isFinishing());
    }

    @Test
    public void offline() {
        // With no active network, nothing is fetched: the home screen keeps an empty links list
        // and hides the strip.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(h.links.isEmpty());
        assertEquals(View.GONE, h.findViewById(R.id.link_layout).getVisibility());

        Activity_Exit e = Robolectric.buildActivity(Activity_Exit.class).setup().get();
        // Offline, the exit screen shows an alert instead of a list. Yes dismisses it, and the
        // list stays empty.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage().toString());
        press(alert, DialogInterface.BUTTON_POSITIVE);
        assertFalse(alert.isShowing());
        assertTrue(e.links.isEmpty());
        e.findViewById(R.id.yes).performClick();
        assertTrue(e.isFinishing());

        PolicyActivity p = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        // Offline, the policy screen shows a toast instead of the page, yet back still finishes
        // it.
        assertEquals("Please Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
        p.onBackPressed();
        assertTrue(p.isFinishing());
    }

    @Test
    public void replyNotJsonShowsNoStrip() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class);
        // The URL is set before setup(), so the fetch hits an HTML page. The raw reply is kept in
        // response, but parsing must give no links, and the strip stays hidden.
        c.get().url = "http://apps.example/PolicyPage/app_privacy.html";
        HomeActivity h = c.setup().get();
        assertTrue(h.response.contains("<html>"));
        assertTrue(h.links.isEmpty());
        assertEquals(View.GONE, h.findViewById(R.id.link_layout).getVisibility());
    }
}
