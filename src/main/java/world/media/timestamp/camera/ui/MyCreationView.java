/*
 * Full-screen viewer for one saved photo. bindViews reads the imgPath extra, decodes the file into
 * a bitmap for the image view, and wires the share and delete buttons. The bitmap is recycled when
 * the screen is destroyed.
 */
package world.media.timestamp.camera.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import world.media.timestamp.camera.R;

public class MyCreationView extends Activity {

    private Bitmap bitmap;
    private ImageView shareButton, deleteButton, imageView;
    String imagePath;
    private StartAppAd startAppAd = new StartAppAd(this);

    private void setupAds() {
        AdView googleAdView = (AdView) findViewById(R.id.google_ad_banner);
        googleAdView.loadAd(new AdRequest.Builder().build());
    }

    private void bindViews() {
        imageView = (ImageView)findViewById(R.id.imageView_myworkview);
        shareButton = (ImageView)findViewById(R.id.img_share);
        deleteButton = (ImageView)findViewById(R.id.ic_delete);
        imagePath = getIntent().getStringExtra("imgPath");
        // Decodes at full size. A missing or unreadable path gives null and leaves the image view
        // empty.
        bitmap = BitmapFactory.decodeFile(imagePath);
        imageView.setImageBitmap(bitmap);
        imageView.invalidate();
        shareButton.setOnClickListener(new ShareClickListener(this));
        deleteButton.setOnClickListener(new CreationViewer(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // StartApp's back handling runs after the default handling, and finish then closes the
        // screen.
        startAppAd.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mywork_view);
        bindViews();
        setupAds();
        StartAppSDK.init(this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();
    }

    @Override
    protected void onDestroy() {
        // Recycled before super.onDestroy so the pixel memory is freed as the screen closes. The
        // field is nulled so the recycled bitmap is not used again.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        System.gc();
        super.onDestroy();
    }
}
