/*
 * Gallery of saved photos. Each resume rescans the app's folder under the public DCIM directory
 * and builds a CreationItem for every file that passes ImageFileFilter, labelled with its
 * modification time. It then shows them in a grid, or shows an empty-state text. openItem shows
 * the interstitial when one is loaded, and otherwise opens MyCreationView with the file's path. A
 * StartApp ad is tied to back presses.
 */
package world.media.timestamp.camera.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import world.media.timestamp.camera.R;

@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public class MyCreation extends Activity {

    private GridView gridView;
    private CreationAdapter gridAdapter;
    ArrayList items = new ArrayList();
    InterstitialAd interstitialAd;
    // Formats as abbreviated month, day and 12-hour time with an AM/PM marker. The shared static
    // instance is used only from loadItems here.
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
    TextView emptyText;
    // Static reference to the most recently created screen, set in onCreate.
    static MyCreation instance;
    int selectedPosition;
    private StartAppAd startAppAd = new StartAppAd(this);

    final void openItem(int i) {
        // When the ad is shown, this call opens no image.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else {
            Intent intent = new Intent(this, MyCreationView.class);
            // i indexes items as built by the last loadItems call, so it must come from the
            // adapter built on that list.
            intent.putExtra("imgPath", ((CreationItem)items.get(i)).getPath());
            startActivity(intent);
        }
    }

    private void loadItems() {
        // Replaces the list on each call instead of clearing it, so an adapter built on the old
        // list keeps the old contents.
        items = new ArrayList();
        File  dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Insta Timestamp Camera");
        if(dir.exists()) {
            // Files come in listFiles order, which is not sorted.
            File [] files = dir.listFiles(new ImageFileFilter(this));
            int i = 0;
            // listFiles gives null when the folder can't be read; the list then stays empty.
            while(files != null && i < files.length) {
                Long modified = files[i].lastModified();
                String date = dateFormat.format(new Date(modified));
                items.add(new CreationItem(date, files[i].getAbsolutePath()));
                ++i;
            }
        }
    }

    private void setupAds() {
        AdView googleAdView = (AdView) findViewById(R.id.google_ad_banner);
        googleAdView.loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.setAdListener(new CreationAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    protected void reloadAd(){
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startAppAd.loadAd();
        startAppAd.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mywork);
        StartAppSDK.init(this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();
        instance = this;
        setupAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadItems();
        gridView = (GridView) findViewById(R.id.mywork_gridView);
        emptyText = (TextView) findViewById(R.id.mywork_noimage);
        // The adapter is rebuilt on each resume, so photos added or deleted in the meantime show
        // up.
        if (items.size() > 0) {
            emptyText.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            gridAdapter = new CreationAdapter(this, R.layout.mywork_grid_item, items);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new CreationClickListener(this));
        }
        else {
            gridView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}
