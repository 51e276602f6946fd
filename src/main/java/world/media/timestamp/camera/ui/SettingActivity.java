/*
 * Builds the timestamp settings screen. onCreate looks up every control, loads each stored value
 * from TimestampPreferences into it, and only then attaches the listener classes. Those listeners
 * write changes back to the same preferences and adjust dependent views through this activity's
 * package-private fields. The notification option depends on a runtime permission, which
 * OptionCheckListenerAlt requests and onRequestPermissionsResult answers. Banner and StartApp ads
 * are loaded alongside.
 */
package world.media.timestamp.camera.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

import world.media.timestamp.camera.R;
import world.media.timestamp.camera.stamp.CornerPosition;
import world.media.timestamp.camera.stamp.FontCatalog;
import world.media.timestamp.camera.stamp.LocationFormat;
import world.media.timestamp.camera.utility.DateFormatter;
import world.media.timestamp.camera.utility.PermissionHelper;
import world.media.timestamp.camera.utility.TimestampPreferences;

public class SettingActivity extends Activity {
    /**
     * onCreate and the toggle listeners show enableView and notificationCheck alternately.
     */
    View enableView, textColorView;
    /**
     * Shared with every listener, which save through it using the application context.
     */
    TimestampPreferences settings;
    CheckBox notificationCheck;
    SwitchCompat fileNameSwitch;
    SwitchCompat timeStampSwitch, locationSwitch;
    TextView textSizeLabel;
    SeekBar textSizeBar;
    RadioGroup locationGroup, alignmentGroup;
    ColorSeekBar colorBar;
    Spinner dateFormatSpinner;
    Spinner fontSpinner;
    /**
     * Font names from FontCatalog; FontSelectListener indexes this same list.
     */
    ArrayList fonts;
    /**
     * StartApp interstitial used on back press.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Requests a banner for the layout's Google ad view, so setContentView must have run first.
     */
    private void loadBannerAd(){
        AdView adView = (AdView)findViewById(R.id.google_ad_banner);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Recolors the swatch in place; textColorView's background must be a GradientDrawable or the
     * cast fails.
     */
    final void applyTextColor(int color) {
        GradientDrawable gradientDrawable = (GradientDrawable) textColorView
                .getBackground();
        gradientDrawable.setColor(color);
    }

    /**
     * Swaps enableView for notificationCheck only when the notification permission is held;
     * otherwise both keep their current visibility.
     */
    final void showNotificationOption() {
        PermissionHelper permissionHelper = PermissionHelper.getInstance();
        if (permissionHelper.hasNotificationPermission(getApplicationContext())) {
            notificationCheck.setVisibility(View.VISIBLE);
            enableView.setVisibility(View.GONE);
        }
    }

    /**
     * Unchecking fires OptionCheckListenerAlt, which saves false and hides the notification
     * checkbox.
     */
    private void disableTimeStamp() {
        timeStampSwitch.setChecked(false);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the StartApp ad is loaded and its back-press
        // hook is called.
        super.onBackPressed();
        startAppAd.loadAd();
        startAppAd.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The banner is requested right after the layout is set, before the StartApp SDK is
        // initialized.
        loadBannerAd();

        StartAppSDK.init(this, getString(R.string.ApplicationID),false);
        StartAppAd.disableSplash(); //for disable splash screen
        enableView = findViewById(R.id.enableView);
        timeStampSwitch = (SwitchCompat) findViewById(R.id.swOnTimeStamp);
        dateFormatSpinner = (Spinner) findViewById(R.id.spDateFormat);
        fontSpinner = (Spinner) findViewById(R.id.spFont);
        notificationCheck = (CheckBox) findViewById(R.id.cbShowNotification);
        locationSwitch = (SwitchCompat) findViewById(R.id.swLocation);
        fileNameSwitch = (SwitchCompat) findViewById(R.id.swAddFileName);
        textSizeBar = (SeekBar) findViewById(R.id.sbTextSize);
        textSizeLabel = (TextView) findViewById(R.id.tvTextSize);
        locationGroup = (RadioGroup) findViewById(R.id.rgLocation);
        alignmentGroup = (RadioGroup) findViewById(R.id.rgTextAignment);
        textColorView = findViewById(R.id.tvTextColor);
        colorBar = (ColorSeekBar) findViewById(R.id.sbTextColor);
        settings = TimestampPreferences.getInstance();
        fonts = FontCatalog.getInstance().getFontNames();
        String dateFormat = settings.getDateFormat(getApplicationContext());


        String[] formats = getResources().getStringArray(R.array.date_format);
        String[] showFormats = new String[formats.length];
        int position = 0;
        DateFormatter dateFormatter = DateFormatter.getInstance();
        // Each spinner entry shows the current time formatted with one pattern. position ends at
        // the stored pattern's index, or stays 0 if none matches; with duplicates, the last match
        // wins.
        for (int i = 0; i < formats.length; i++) {
            String format = formats[i];
            if (format.equals(dateFormat)) {
                position = i;
            }
            showFormats[i] = dateFormatter.format(System.currentTimeMillis(),
                    format);

        }
        ArrayAdapter<String> dateFormatAdapter = new ArrayAdapter(getApplicationContext(),
                R.layout.view_spinner_item, showFormats);
        dateFormatSpinner.setAdapter(dateFormatAdapter);
        dateFormatSpinner.setSelection(position);
        // The listener receives the raw patterns, so a selection saves a pattern, not a sample
        // date.
        dateFormatSpinner.setOnItemSelectedListener(new DateFormatSelectListener(this, formats));
        String font = settings.getFont(getApplicationContext());
        int index = 0;
        // Finds the stored font's position in fonts by name.
        while (index < fonts.size()) {
            if (font.equals(fonts.get(index))) {
                break;
            }
            index++;
        }
        FontSpinnerAdapter fontAdapter = new FontSpinnerAdapter(this, getApplicationContext(),
                R.layout.view_spinner_item, fonts);
        fontSpinner.setAdapter(fontAdapter);
        fontSpinner.setSelection(index);
        fontSpinner.setOnItemSelectedListener(new FontSelectListener(this));
        boolean timestamp = settings.getShowTimestamp(getApplicationContext());
        // Values are set before the listeners are attached further down, so loading them writes
        // nothing back to preferences and triggers no permission request.
        timeStampSwitch.setChecked(timestamp);
        notificationCheck.setChecked(settings.getShowNotification(getApplicationContext()));
        // With the timestamp on, the checkbox shows and enableView hides. With it off, only the
        // checkbox is hidden, and enableView keeps its layout visibility.
        if (timestamp) {
            enableView.setVisibility(View.GONE);
        } else {
            notificationCheck.setVisibility(View.GONE);
        }
        // The size is stored as a float, progress plus one (see TextSizeSeekListener); the label
        // shows its whole part, for example 18.0 shows as 18 at progress 17.
        int textSize = (int) settings.getTextSize(getApplicationContext());
        textSizeBar.setProgress(textSize - 1);
        textSizeLabel.setText(String.valueOf(textSize));
        int align = settings.getTextAlignment(getApplicationContext());
        // Maps the stored CornerPosition ordinal back to its radio id, mirroring
        // RadioCheckListener; an unknown value checks nothing here.
        if (align == CornerPosition.LEFT_BOTTOM.ordinal()) {
            alignmentGroup.check(R.id.rba1);
        } else if (align == CornerPosition.RIGHT_BOTTOM.ordinal()) {
            alignmentGroup.check(R.id.rba2);
        } else if (align == CornerPosition.LEFT_TOP.ordinal()) {
            alignmentGroup.check(R.id.rba3);
        } else if (align == CornerPosition.RIGHT_TOP.ordinal()) {
            alignmentGroup.check(R.id.rba4);
        }
        boolean location = settings.getShowLocation(getApplicationContext());
        locationSwitch.setChecked(location);
        int locationType = settings.getLocationType(getApplicationContext());
        // Applies the same reverse mapping for LocationFormat; the group is then hidden while
        // location is off.
        if (locationType == LocationFormat.LAT_LONG.ordinal()) {
            locationGroup.check(R.id.rb1);
        } else if (locationType == LocationFormat.LAT_LONG_RADIAN.ordinal()) {
            locationGroup.check(R.id.rb2);
        } else if (locationType == LocationFormat.CITY.ordinal()) {
            locationGroup.check(R.id.rb3);
        } else if (locationType == LocationFormat.CITY_AND_COUNTRY.ordinal()) {
            locationGroup.check(R.id.rb4);
        }

        if (!location) {
            locationGroup.setVisibility(View.GONE);
        }
        int textColor = settings.getTextColor(getApplicationContext());
        // The swatch and the bar both start from the stored color. The change listener is attached
        // after setColor, so the initial setColor cannot reach it.
        applyTextColor(textColor);
        colorBar.setColor(textColor);
        colorBar.setMaxPosition(100);
        colorBar.setOnColorChangeListener(new ColorChangeListener(this));
        fileNameSwitch.setChecked(settings.getAddFileName(getApplicationContext()));
        // Each control gets its own listener object. The Option listeners dispatch on which field
        // is the source, so they all read these same fields.
        locationSwitch.setOnCheckedChangeListener(new OptionCheckListener(this));
        timeStampSwitch.setOnCheckedChangeListener(new OptionCheckListenerAlt(this));
        notificationCheck.setOnCheckedChangeListener(new OptionCheckListenerSecond(this));
        textSizeBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        fileNameSwitch.setOnCheckedChangeListener(new SettingToggleListener(this));
        locationGroup.setOnCheckedChangeListener(new SettingRadioListener(this));
        alignmentGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only PermissionHelper's request code is handled; any other code has no effect here.
        switch (requestCode) {
            case PermissionHelper.REQUEST_PERMISSIONS:
                // An empty result, as when the request is interrupted, counts as a denial: the
                // timestamp switch is unchecked and OptionCheckListenerAlt saves false.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showNotificationOption();
                } else {
                    disableTimeStamp();
                }
                break;
        }
    }

}
