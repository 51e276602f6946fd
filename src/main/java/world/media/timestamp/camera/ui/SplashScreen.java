/*
 * Holds back app start until storage, camera and location permissions are granted, then loads an
 * interstitial ad and schedules SplashLaunchRunnable ten seconds later. Below Android M the ad
 * loads straight from onCreate. From M on, checkAndRequestPermissions requests whatever is
 * missing, and onRequestPermissionsResult loads the ad once all four are granted. SplashAdListener
 * receives the ad callbacks.
 */
package world.media.timestamp.camera.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import world.media.timestamp.camera.R;

public class SplashScreen extends Activity {
	/**
	 * Request code matched in onRequestPermissionsResult; results carrying other codes are
	 * ignored.
	 */
	private static final int REQUEST_PERMISSIONS = 100;
	/**
	 * Set to true when loadInterstitialAd starts a load, not when an ad appears; onDestroy resets
	 * it.
	 */
	boolean adShown= false ;
	InterstitialAd interstitialAd;






	/**
	 * One listener serves both OK and Cancel; the which argument passed to it tells them apart.
	 */
	private void showDialog(String msg, DialogInterface.OnClickListener
			onClickListener) {
		new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("OK",
				onClickListener).setNegativeButton("Cancel", onClickListener)
				.create().show();
	}
	/**
	 * Each call creates a new ad, sets adShown, and posts a SplashLaunchRunnable to run 10000 ms
	 * later on this thread's looper, whatever the outcome of the ad load.
	 */
	private void loadInterstitialAd(){
		interstitialAd = new InterstitialAd(this);

		interstitialAd.setAdUnitId(getString(R.string.interstitial));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		adShown = true;
		interstitialAd.setAdListener(new SplashAdListener(this));

		new Handler().postDelayed(
				new SplashLaunchRunnable(this),
				10000L);
	}

	/**
	 * Returns true only when all four permissions are already granted. Otherwise it requests just
	 * the missing ones and returns false, and the answer arrives in onRequestPermissionsResult.
	 * For example, with only CAMERA granted, three permissions are requested.
	 */
	public boolean checkAndRequestPermissions() {
		int writePermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int cameraPermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA);
		int coarseLocationPermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		int fineLocationPermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION);

		List<String> permissionWanted = new ArrayList<>();
		if (writePermission != PackageManager.PERMISSION_GRANTED) {
			permissionWanted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
			permissionWanted.add(Manifest.permission.CAMERA);
		}
		if (coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
			permissionWanted.add(Manifest.permission.ACCESS_COARSE_LOCATION);
		}
		if (fineLocationPermission != PackageManager.PERMISSION_GRANTED) {
			permissionWanted.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}
		if (permissionWanted.isEmpty()) {
			return true;
		}
		ActivityCompat.requestPermissions(this, permissionWanted.toArray(
				new String[permissionWanted.size()]),
				REQUEST_PERMISSIONS);
		return false;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		// Below M these permissions are granted at install, so the ad loads at once. The two
		// checks exclude each other, so exactly one path runs.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			loadInterstitialAd();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkAndRequestPermissions()) {
				loadInterstitialAd();
			}
		}


	}

	/**
	 * Leaving the screen, by back or otherwise, clears adShown, so the pending launch and the ad
	 * callbacks, which all check it, open nothing afterwards.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		adShown = false;
	}

	@Override
	@SuppressLint("Override")
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_PERMISSIONS:
				// Each entry defaults to PERMISSION_GRANTED, so a permission absent from the result
				// arrays counts as granted.
				Map<String, Integer> map = new HashMap<>();
				map.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				map.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
				map.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
				map.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
				// An empty result, as from a cancelled request, does nothing, and the splash keeps
				// waiting.
				if (grantResults.length > 0) {
					// permissions and grantResults are parallel arrays, and the requested entries
					// overwrite the defaults. For example, if CAMERA was already granted and the
					// other three were requested, CAMERA keeps its default.
					for (int i = 0; i < permissions.length; i++) {
						map.put(permissions[i], grantResults[i]);
					}
					// When all four are granted, the ad loads, which also schedules the delayed
					// launch.
					if (map.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && map.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && map.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && map.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

						loadInterstitialAd();

						Toast.makeText(getApplicationContext(),"Please wait App will be start",Toast.LENGTH_SHORT).show();
					} else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

						showDialog("Permission required for this app", new SplashExitDialogListener(this));

					} else {
						// Otherwise the permissions were refused without further prompting, so
						// only a toast appears and nothing schedules an ad load or launch here.
						Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
					}
				}
				break;
		}
	}

}
