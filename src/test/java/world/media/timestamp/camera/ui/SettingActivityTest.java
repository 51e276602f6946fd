/*
 * Checks that SettingActivity saves every option to TimestampPreferences and restores it on a new
 * instance. It also checks that the notification option and location radios appear only while
 * their switch is on, and that turning the timestamp on without storage access requests it with
 * code 101. open() builds the activity and idles the main looper so work posted during start-up
 * has run. grantStorage() grants both storage permissions beforehand, so turning the timestamp on
 * skips the request.
 */
package world.media.timestamp.camera.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLooper;

import world.media.timestamp.camera.R;
import world.media.timestamp.camera.utility.TimestampPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Both storage permissions in the order the activity must request them, since
     * assertArrayEquals compares in order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static SettingActivity open() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    @Test
    public void everyChangedOptionIsRestoredOnReopen() {
        grantStorage();
        SettingActivity a = open();
        a.timeStampSwitch.setChecked(true);
        a.notificationCheck.setChecked(false);
        a.locationSwitch.setChecked(true);
        a.locationGroup.check(R.id.rb3);
        a.fileNameSwitch.setChecked(true);
        a.alignmentGroup.check(R.id.rba4);
        a.textSizeBar.setProgress(9);
        // Touches the colour bar 30% along its width and reads back the colour that picks, so the
        // test does not depend on the bar's palette.
        float x = a.colorBar.getWidth() * 0.3f;
        a.colorBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        int color = a.colorBar.getColor();
        a.dateFormatSpinner.setSelection(2);
        a.fontSpinner.setSelection(4);
        ShadowLooper.idleMainLooper();
        // With storage already granted, none of these changes may request a permission.
        assertNull(shadowOf(a).getLastRequestedPermission());

        // A second instance must read every option back from preferences.
        SettingActivity b = open();
        assertTrue(b.timeStampSwitch.isChecked());
        assertFalse(b.notificationCheck.isChecked());
        assertEquals(View.VISIBLE, b.notificationCheck.getVisibility());
        assertEquals(View.GONE, b.enableView.getVisibility());
        assertTrue(b.locationSwitch.isChecked());
        assertEquals(View.VISIBLE, b.locationGroup.getVisibility());
        assertEquals(R.id.rb3, b.locationGroup.getCheckedRadioButtonId());
        assertTrue(b.fileNameSwitch.isChecked());
        assertEquals(R.id.rba4, b.alignmentGroup.getCheckedRadioButtonId());
        assertEquals(9, b.textSizeBar.getProgress());
        // The label shows progress plus one: progress 9 reads "10", and 10f is stored as the text
        // size.
        assertEquals("10", b.textSizeLabel.getText().toString());
        assertEquals(color, b.colorBar.getColor());
        // The preview swatch must show the same colour as the bar.
        assertEquals(color, ((GradientDrawable) b.textColorView.getBackground()).getColor()
                .getDefaultColor());
        assertEquals(2, b.dateFormatSpinner.getSelectedItemPosition());
        assertEquals(4, b.fontSpinner.getSelectedItemPosition());

        Context c = b.getApplicationContext();
        TimestampPreferences p = TimestampPreferences.getInstance();
        assertEquals(10f, p.getTextSize(c), 0f);
        assertEquals(color, p.getTextColor(c));
        // The stored font is entry 4 of the activity's fonts list, matching spinner position 4.
        assertEquals(b.fonts.get(4), p.getFont(c));
        // the raw pattern is stored, not the sample the spinner shows
        String pattern = c.getResources().getStringArray(R.array.date_format)[2];
        assertEquals(pattern, p.getDateFormat(c));
        assertNotEquals(pattern, b.dateFormatSpinner.getSelectedItem());
    }

    @Test
    public void notificationOptionAndLocationRadiosShowOnlyWhileTheirSwitchIsOn() {
        grantStorage();
        SettingActivity a = open();
        // By default both switches are off: the notification option is hidden with enableView
        // shown in its place, and the location radios are hidden.
        assertEquals(View.GONE, a.notificationCheck.getVisibility());
        assertEquals(View.VISIBLE, a.enableView.getVisibility());
        assertEquals(View.GONE, a.locationGroup.getVisibility());
        a.timeStampSwitch.setChecked(true);
        a.locationSwitch.setChecked(true);
        assertEquals(View.VISIBLE, a.notificationCheck.getVisibility());
        assertEquals(View.GONE, a.enableView.getVisibility());
        assertEquals(View.VISIBLE, a.locationGroup.getVisibility());
        a.timeStampSwitch.setChecked(false);
        a.locationSwitch.setChecked(false);
        assertEquals(View.GONE, a.notificationCheck.getVisibility());
        assertEquals(View.VISIBLE, a.enableView.getVisibility());
        assertEquals(View.GONE, a.locationGroup.getVisibility());
    }

    @Test
    public void turningTimestampOnWithoutPermissionAsksAndHandlesBothAnswers() {
        // Storage is not granted, so switching the timestamp on must request it.
        SettingActivity a = open();
        Context c = a.getApplicationContext();
        a.timeStampSwitch.setChecked(true);
        PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertArrayEquals(STORAGE, asked.requestedPermissions);
        // While the request is unanswered, the notification option stays hidden.
        assertEquals(View.GONE, a.notificationCheck.getVisibility());

        // A denial must switch the timestamp back off and store false.
        a.onRequestPermissionsResult(101, STORAGE, new int[] {PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED});
        assertFalse(a.timeStampSwitch.isChecked());
        assertFalse(TimestampPreferences.getInstance().getShowTimestamp(c));

        // Android answers a second request at once while the first is unanswered: ask anew
        a = open();
        // A fresh instance reads the stored false back.
        assertFalse(a.timeStampSwitch.isChecked());
        a.timeStampSwitch.setChecked(true);
        assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
        // Granted before the result arrives, so the activity's own permission check finds storage
        // held.
        grantStorage();
        a.onRequestPermissionsResult(101, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED});
        assertTrue(a.timeStampSwitch.isChecked());
        assertTrue(TimestampPreferences.getInstance().getShowTimestamp(c));
        assertEquals(View.VISIBLE, a.notificationCheck.getVisibility());
        assertEquals(View.GONE, a.enableView.getVisibility());
    }
}
