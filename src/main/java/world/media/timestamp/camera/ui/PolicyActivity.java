/*
 * Shows the privacy policy page in a WebView, but only when a network is present. Offline, it
 * shows a toast and builds neither the ad nor the page. Online, onCreate loads an interstitial and
 * sets the WebView to fit the page width with zoom, then refreshWebView loads the fixed policy
 * URL.
 */
package world.media.timestamp.camera.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import world.media.timestamp.camera.R;

public class PolicyActivity extends Activity {

    protected WebView webView;
    /**
     * Loaded by refreshWebView each time that method is called.
     */
    private static final String policyUrl = "http://apps.example/PolicyPage/app_privacy.html";
    private InterstitialAd interstitialAd;

    private void setupAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.setAdListener(new PolicyAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cmanager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ninfo = cmanager.getActiveNetworkInfo();
        // False when there is no active network. Otherwise connected-or-connecting, available and
        // connected must all be true.
        return ninfo != null && ninfo.isConnectedOrConnecting() &&
                cmanager.getActiveNetworkInfo().isAvailable() &&
                cmanager.getActiveNetworkInfo().isConnected();

    }

    /**
     * When the ad is ready, back shows it and the screen stays open; otherwise (or offline, with no
     * ad) the screen closes.
     */
    @Override
    public void onBackPressed() {
        if(interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy);
        if (isNetworkAvailable()) {
            setupAd();
            webView = (WebView) findViewById(R.id.webView);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser.
            webView.setWebViewClient(new WebViewClient());
            // Wide viewport together with overview mode opens the page zoomed out to its full
            // width.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            refreshWebView(webView);
        } else
            Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection...", Toast.LENGTH_LONG).show();
    }

    public void refreshWebView(View view) {
        // The view argument is not used, and the page always loads into the webView field.
        webView.loadUrl(policyUrl);
    }
}
