/*
 * Start screen with camera, creation, setting and rate buttons, a banner, three interstitial ads
 * and, when online, a strip of other apps. onCreate loads the ads, wires the buttons and sets up
 * the shared ImageLoader, then starts HomeShuffleTask only if a network is present. fetchLinks
 * posts this app's package name, turns the JSON data array into AppInfo entries other than this
 * app, and publishes them through AppInfo.setHomeLinks. showLinks shows the strip only for a
 * non-empty list. Each resume checks GPS, and back goes to the exit screen.
 */
package world.media.timestamp.camera.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import world.media.timestamp.camera.R;
import world.media.timestamp.camera.utility.AppInfo;
import world.media.timestamp.camera.utility.HorizontalListView;

public class HomeActivity extends Activity {

    private Context context;
    /**
     * response keeps the last body read, and a later call whose request fails reuses it.
     */
    String url = "http://apps.example/AppFront/appfront.php", response;
    ArrayList<AppInfo> links = new ArrayList<>(), pendingLinks = new ArrayList<>();
    ArrayList<Integer> pickedIndices;
    /**
     * Three separate interstitials on one unit id, each with its own listener class.
     */
    InterstitialAd interstitialAdOne, interstitialAdTwo,interstitialAdThree;
    ImageView cameraButton, creationButton, settingButton, rateButton;
    LocationManager locationManager;
    RelativeLayout linkLayout;
    TextView tryPolicyText;
    AppViewHolder viewHolder;
    Handler handler = new HomeMessageHandler(this);
    protected ImageLoader imageLoader =  ImageLoader.getInstance();
    DisplayImageOptions imageOptions;
    String packageName;

    final void showLinks(ArrayList array) {
        int position  = 0;
        // Unlike the exit screen, this test needs at least one entry. An empty list binds nothing
        // and leaves the link layout as the layout file sets it.
        if (position < array.size()) {
            ((RelativeLayout) findViewById(R.id.link_layout)).setVisibility(View.VISIBLE);
            tryPolicyText = (TextView) findViewById(R.id.try_policy);
            tryPolicyText.setOnClickListener(new HomePolicyClickListener(this));
            final HorizontalListView hlistview = (HorizontalListView) findViewById(R.id.front_page_horizontallistView);
            // Uses the context field, which onCreate sets to this activity.
            HomeAppAdapter adapter = new HomeAppAdapter(this, context, R.layout.front_link_listitem, array);
            hlistview.setAdapter(adapter);
            hlistview.setOnItemClickListener(new HomeItemClickListener(this, array));
        }
    }

    private void showGpsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so only its Enable GPS or Cancel button closes it.
        builder.setMessage("If you want to your current location on your photo,GPS is Enable otherwise not show your location")
                .setCancelable(false).setPositiveButton("Enable GPS", new HomeLocationSettingsListener(this));
        builder.setNegativeButton("Cancel",new HomeCancelListener(this));
        builder.create().show();
    }

    /**
     * Must run before any reloadAds call, because that method assumes all three interstitials
     * exist.
     */
    private void loadAds() {
        AdView googleAdView = (AdView) findViewById(R.id.google_ad_banner);
        googleAdView.loadAd(new AdRequest.Builder().build());
        interstitialAdOne = new InterstitialAd(this);
        interstitialAdOne.setAdUnitId(getString(R.string.interstitial));
        interstitialAdOne.setAdListener(new HomeCameraAdListener(this));
        interstitialAdOne.loadAd(new AdRequest.Builder().build());
        interstitialAdTwo = new InterstitialAd(this);
        interstitialAdTwo.setAdUnitId(getString(R.string.interstitial));
        interstitialAdTwo.setAdListener(new HomeCreationAdListener(this));
        interstitialAdTwo.loadAd(new AdRequest.Builder().build());
        interstitialAdThree = new InterstitialAd(this);
        interstitialAdThree.setAdUnitId(getString(R.string.interstitial));
        interstitialAdThree.setAdListener(new HomeSettingAdListener(this));
        interstitialAdThree.loadAd(new AdRequest.Builder().build());
    }

    final void fetchLinks() {
        // There is no strict-mode relaxation here. On the main thread the blocking execute fails,
        // and the inner catch swallows the error.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost request = new HttpPost(url);
        try {
            ArrayList nameValuePairs = new ArrayList(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            request.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            try{
                HttpResponse httpResponse = httpClient.execute(request);
                // On failure, response keeps its earlier value. It is null only before the first
                // successful read, and then the check below returns.
                response = EntityUtils.toString(httpResponse.getEntity());
            }
            catch(Exception e){
                e.toString();
            }
            if (response == null) return;

            Log.i("Response : ",response);

            JSONObject jsonObject = new JSONObject(response);
            // A reply without a data array, or an item missing AppName, PkgName or AppIcon, throws
            // JSONException and stops the loop. Entries added before that stay in links.
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            for(int u=0;u<jsonArray.length();u++) {
                JSONObject appObject = jsonArray.getJSONObject(u);
                String appName = appObject.getString("AppName");
                String appPackage = appObject.getString("PkgName");
                String appIcon = appObject.getString("AppIcon");
                packageName = getApplicationContext().getPackageName().trim();
                // Skips the entry for this app's own package, compared with the trimmed name.
                if (!appPackage.equals(packageName)) {
                    AppInfo app = new AppInfo();
                    app.setAppName(appName);
                    app.setPackageName(appPackage);
                    app.setAppIcon(appIcon);
                    links.add(app);
                    // links is never cleared, so a second call appends to the entries of the
                    // first.
                    AppInfo.setHomeLinks(links);
                }
            }
        } catch (JSONException | IOException e) {

        }
    }

    void checkGps() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so having network location on does not stop the
        // dialog.
        if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
           showGpsDialog();
        }
    }

    protected void reloadAds() {
        // Each call asks all three interstitials for a new ad, whichever one was shown.
        interstitialAdOne.loadAd(new AdRequest.Builder().build());
        interstitialAdTwo.loadAd(new AdRequest.Builder().build());
        interstitialAdThree.loadAd(new AdRequest.Builder().build());
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cmanager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ninfo = cmanager.getActiveNetworkInfo();
        return (ninfo != null && ninfo.isConnectedOrConnecting() &&
                cmanager.getActiveNetworkInfo().isAvailable() &&
                cmanager.getActiveNetworkInfo().isConnected());

    }

    @Override
    public void onBackPressed() {
        // Back opens the exit screen and finishes this one, so this screen does not stay on the
        // back stack.
        Intent exitIntent = new Intent(getApplicationContext(),Activity_Exit.class);
        startActivity(exitIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.start);
        // loadAds runs after setContentView because it looks up the banner view by id.
        loadAds();
        linkLayout = (RelativeLayout) findViewById(R.id.link_layout);
        cameraButton = (ImageView) findViewById(R.id.img_camera);
        creationButton = (ImageView) findViewById(R.id.img_creation);
        settingButton = (ImageView) findViewById(R.id.img_setting);
        rateButton = (ImageView) findViewById(R.id.img_rate);
        cameraButton.setOnClickListener(new HomeCameraClickListener(this));
        settingButton.setOnClickListener(new HomeSettingClickListener(this));
        creationButton.setOnClickListener(new HomeCreationClickListener(this));
        rateButton.setOnClickListener(new RateClickListener(this));
        // Set after the listeners are created but before HomeShuffleTask starts, so code that
        // reads context later sees this activity.
        context = this;
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.exit_sample_loading).
                showImageForEmptyUri(R.drawable.exit_sample_loading).showImageOnFail(R.drawable.exit_sample_loading).
                cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        if(isNetworkAvailable()){
            new HomeShuffleTask(this).execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the check runs on every resume, the dialog comes back each time the user returns
        // with GPS still off.
        checkGps();
    }
}
