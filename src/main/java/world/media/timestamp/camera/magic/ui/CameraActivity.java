/*
 * Runs the filtered camera screen. onCreate builds the MagicEngine renderer on the GL view, wires
 * the panels, seek bar, filter list and buttons through small listener classes, and may start a
 * location lookup. A shutter press goes through ButtonClickListener to takePicture or
 * toggleRecording. A saved photo comes back to SavedPhotoListener, which uses formatTimestamp,
 * writeGpsExif and the location fields, and PhotoSaveTask then stamps it on the UI thread. slideUp
 * makes the shutter unclickable and slideDown's listener makes it clickable again. The helper
 * classes reach this activity through its package-private fields.
 */
package world.media.timestamp.camera.magic.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.seu.magicfilter.MagicEngine;
import com.seu.magicfilter.utils.MagicParams;
import com.seu.magicfilter.widget.MagicCameraView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import world.media.timestamp.camera.R;
import world.media.timestamp.camera.stamp.TimestampStamper;
import world.media.timestamp.camera.magic.adapter.FilterAdapter;
import world.media.timestamp.camera.magic.adapter.FilterListener;
import world.media.timestamp.camera.magic.config.FilterConfig;
import world.media.timestamp.camera.magic.widget.BubbleSeekBar;
import world.media.timestamp.camera.utility.BitmapHelper;
import world.media.timestamp.camera.utility.PermissionHelper;
import world.media.timestamp.camera.utility.TimestampPreferences;

public class CameraActivity extends Activity {
	/**
	 * The ad object is built with this activity during construction and is used only on a back
	 * press.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private FilterAdapter filterAdapter;

	private ImageView shutterButton;
	/**
	 * Spins the shutter while recording. panelSetup creates it and toggleRecording starts and ends
	 * it.
	 */
	private ObjectAnimator rotationAnimator;

	/**
	 * These are package-private so that ButtonClickListener can pass them to slideUp and
	 * slideDown.
	 */
	LinearLayout beautyLayout;
    LinearLayout filterLayout;
	private RecyclerView filterRecyclerView;

	/**
	 * requestLocation sets these, and they decide which providers it subscribes to.
	 */
	private boolean gpsEnabled = false;
	private boolean networkEnabled = false;

    /**
     * toggleRecording flips this after it starts or stops the renderer.
     */
    private boolean isRecording = false;
    /**
     * This is static, so every instance shares it. Only lookupAddress writes it, and it stays null
     * until a lookup returns an address.
     */
    static String addressText = null;
    /**
     * Created in onCreate. PhotoSaveTask calls it to stamp each saved photo.
     */
    TimestampStamper stamper;

    private static final long LOCATION_MIN_DISTANCE = 10;
    private static final long LOCATION_MIN_INTERVAL_MS = 60000;

    /**
     * This is the last known fix that requestLocation finds. SavedPhotoListener passes it to
     * writeGpsExif when latitude and longitude are set.
     */
    Location lastLocation;
    /** Registered by requestLocation and removed when the screen is destroyed. */
    LocationUpdateListener locationUpdateListener;
    /**
     * These are boxed so that null can mean no location. requestLocation fills them from
     * lastLocation.
     */
    Double latitude, longitude;

	/**
	 * captureMode is compared with this: an equal value takes a picture, and any other value
	 * toggles recording.
	 */
	final int singleMode = 1;
	private final int burstMode = 2;
    int captureMode = singleMode;

    /**
     * Built in onCreate before panelSetup, because the seek bar, filter and button listeners all
     * call it.
     */
    MagicEngine cameraRenderer;

	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			if (lastLocation == null)
				return;
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};


    /**
     * Read from preferences in onCreate. Location is requested only when it is true.
     */
    boolean showLocation;

	/**
     * Looks up the address of the given coordinates and stores it in addressText.
     */
	public static void lookupAddress (Context context, double latitude, double longitude) {
        // getFromLocation runs synchronously and asks for at most one address.
        Geocoder gcoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses;

        try {
            addresses = gcoder.getFromLocation(latitude, longitude, 1);
            // A null or empty result leaves addressText as it was.
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                StringBuilder sb = new StringBuilder();

                // getMaxAddressLineIndex() is the last line's index, or -1 when there are no lines.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
                    sb.append(address.getAddressLine(i)).append("\n");

                // The locality, postal code and country follow the address lines, each on its own
                // line, and the country ends the text with no newline.
                sb.append(address.getLocality()).append("\n");
                sb.append(address.getPostalCode()).append("\n");
                sb.append(address.getCountryName());

                addressText = sb.toString();
            }
        } catch (IOException ex) {
            // A failed lookup is only logged, and addressText keeps its earlier value.
            Log.e("No Connect GEOcoder", "Unable connect to Geocoder", ex);
        }
	}

    // Writes the location as degrees/minutes/seconds rationals into the EXIF GPS tags.
    void writeGpsExif(Location location, ExifInterface exif) {
        // Location.convert in FORMAT_SECONDS gives "deg:min:sec.frac". For example, 40.7128
        // becomes "40:42:46.08" and is written as "40/1,42/1,46/1". The sign is dropped here and
        // carried by the REF tag. The fraction follows a comma instead in some locales.
        double lat = location.getLatitude();
        String latitude = Location.convert(Math.abs(lat), Location.FORMAT_SECONDS);
        String latA[] = latitude.split(":");
        String latB[] = latA[2].split("[.,]");

        // Only whole seconds are kept, so the fraction after the separator is dropped.
        String latSeconds = latB.length == 0 ? latA[2] : latB[0];

        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latA[0] + "/1," + latA[1] + "/1," + latSeconds + "/1");
        // Only values above 0 count as north, so a latitude of exactly 0 is tagged S.
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, lat > 0 ? "N" : "S");

        double lon = location.getLongitude();
        // Longitude follows the same steps. For example, -74.006 converts to about 74:0:21.6,
        // which is written as 74/1,0/1,21/1 with ref W.
        String longitude = Location.convert(Math.abs(lon), Location.FORMAT_SECONDS);
        String lonA[] = longitude.split(":");
        String lonB[] = lonA[2].split("[.,]");

        String lonSeconds = lonB.length == 0 ? lonA[2] : lonB[0];

        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, lonA[0] + "/1," + lonA[1] + "/1," + lonSeconds + "/1");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, lon > 0 ? "E" : "W");
    }

	/**
	 * The panel is made visible and moved from one panel height below its rest position up to 0
	 * over 200 ms. When the slide ends, the shutter stops taking clicks until slideDown's listener
	 * restores them.
	 */
	void slideUp(LinearLayout layout){
		layout.setVisibility(View.VISIBLE);
		ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "translationY", layout.getHeight(), 0);
		animator.setDuration(200);
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				findViewById(R.id.btn_camera_shutter).setClickable(false);
			}

			@Override
			public void onAnimationCancel(Animator animator) {
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}
		});
		animator.start();
	}

	/**
	 * Needs setContentView to have run and cameraRenderer to exist, because the listeners set here
	 * call the renderer. All six buttons share one ButtonClickListener, which picks the action by
	 * view id.
	 */
	private void panelSetup() {
        filterLayout = (LinearLayout)findViewById(R.id.layout_filter);
		beautyLayout = (LinearLayout)findViewById(R.id.layout_beauty);
        filterRecyclerView = (RecyclerView) findViewById(R.id.filter_listView);
        shutterButton = (ImageView)findViewById(R.id.btn_camera_shutter);

		findViewById(R.id.btn_camera_filter).setOnClickListener(clickListener);
		findViewById(R.id.btn_camera_closefilter).setOnClickListener(clickListener);
		findViewById(R.id.btn_camera_closebeauty).setOnClickListener(clickListener);
		findViewById(R.id.btn_camera_shutter).setOnClickListener(clickListener);
		findViewById(R.id.btn_camera_switch).setOnClickListener(clickListener);
		findViewById(R.id.btn_camera_beauty).setOnClickListener(clickListener);
        BubbleSeekBar skinSeekBar = (BubbleSeekBar)this.findViewById(R.id.fragment_beauty_skin_seekbar);
        // The seek bar starts at MagicParams.beautyLevel.
        skinSeekBar.setProgress(MagicParams.beautyLevel);
        skinSeekBar.setOnBubbleSeekBarChangeListener(new BeautySeekBarListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecyclerView.setLayoutManager(linearLayoutManager);
        filterAdapter = new FilterAdapter(this, FilterConfig.filters);
        filterRecyclerView.setAdapter(filterAdapter);
        filterAdapter.setOnFilterChangeListener(filterSelectListener);

		// One full turn every 500 ms, repeated until toggleRecording ends it.
		rotationAnimator = ObjectAnimator.ofFloat(shutterButton, "rotation", 0.0f, 360f);
		rotationAnimator.setDuration(500);
		rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // The preview takes the full screen width and a 4:3 height. For example, a width of 1080
        // gives 1080 * 4 / 3 = 1440, and integer division drops any fraction.
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        MagicCameraView cameraView = (MagicCameraView)findViewById(R.id.glsurfaceview_camera);
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams)cameraView.getLayoutParams();
        rlParams.width = point.x;
        rlParams.height = point.x * 4 / 3;
        cameraView.setLayoutParams(rlParams);
	}

	/**
	 * Moves the panel down by its own height over 200 ms. LayoutAnimationListener hides it and
	 * makes the shutter clickable again when the slide ends or is cancelled.
	 */
	final void slideDown(LinearLayout layout){
		ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "translationY", 0, layout.getHeight());
		animator.setDuration(200);
		animator.addListener(new LayoutAnimationListener(this, layout));
		animator.start();
	}

	/**
	 * Field initializers like this one run when the activity is constructed, before onCreate, so
	 * the listener exists when panelSetup attaches it.
	 */
	private FilterListener filterSelectListener = new FilterSelectListener(this);

	/**
	 * The renderer saves the image and then calls SavedPhotoListener with the file path.
	 */
	final void takePicture() {
        cameraRenderer.savePicture(BitmapHelper.getInstance().getBitmap(this), new SavedPhotoListener(this));
	}

    /**
     * isRecording chooses between start and stop. end() leaves the shutter at its end rotation of
     * 360 degrees, which looks the same as 0.
     */
    final void toggleRecording() {
        if (!isRecording) {
            rotationAnimator.start();
            cameraRenderer.startRecord();
        } else {
            rotationAnimator.end();
            cameraRenderer.stopRecord();
        }
        isRecording = !isRecording;
    }

    /**
     * Formats epoch milliseconds in the device's default time zone as yyyy:MM:dd HH:mm:ss, the
     * layout that the EXIF DateTime tag uses.
     */
    public String formatTimestamp(long timeStamp) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);

        return df.format(cal.getTime());
    }

	private View.OnClickListener clickListener = new ButtonClickListener(this);

	/**
	 * Subscribes locationUpdateListener to GPS when that provider is enabled and seeds
	 * lastLocation from GPS's last fix. Updates are requested with a minimum time and distance of
	 * zero. latitude and longitude are set here only from that last fix, so they stay null when no
	 * provider has one.
	 */
	void requestLocation() {
		LocationManager locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		locationUpdateListener = new LocationUpdateListener(this);

		// If a provider check throws, its flag stays false and that provider is skipped.
		try {
			gpsEnabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {
		}

		try {
			networkEnabled = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {
		}

		if (gpsEnabled) { //checks for gps
			locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationUpdateListener);
		}

		if (gpsEnabled) {
			lastLocation = locManager.getLastKnownLocation(
					LocationManager.GPS_PROVIDER);
		}

		// The network provider is used only when GPS gave no last known fix.
		if (networkEnabled && lastLocation == null) { //checks for wifi location
			locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationUpdateListener);
		}

		if (networkEnabled && lastLocation == null) {
			lastLocation = locManager.getLastKnownLocation(
					LocationManager.NETWORK_PROVIDER);
		}

		if (lastLocation != null) {   //checks is location was found in gps or wifi
			latitude = lastLocation.getLatitude();
			longitude = lastLocation.getLongitude();
		}
	}

    /**
     * The normal back action runs first, and then the ad is loaded and told about the back press.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startAppAd.loadAd();
        startAppAd.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        // The ad SDK is set up with its splash turned off before the renderer and panels are
        // built.
        StartAppSDK.init(this, getString(R.string.ApplicationID), true);
        StartAppAd.disableSplash();
        cameraRenderer = new MagicEngine.Builder()
                .build((MagicCameraView)findViewById(R.id.glsurfaceview_camera));

        panelSetup();


        stamper = new TimestampStamper(this);
        // Location is requested only when the preference is on and the permission is held.
        showLocation = TimestampPreferences.getInstance().getShowLocation(this);
        if (showLocation && PermissionHelper.getInstance().hasLocationPermission(this))
            requestLocation();
	}

    /**
     * The listener is non-null only if requestLocation ran, so updates are removed only in that
     * case.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationUpdateListener != null)
            ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationUpdateListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The capture continues only when the one permission asked for is granted; an empty
        // array, as from a cancelled request, stops it. The request code is not checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Repeats the shutter action that led to the request, chosen by the current capture
            // mode.
            if (captureMode == singleMode)
                takePicture();
            else
                toggleRecording();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
