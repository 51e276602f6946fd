/*
 * Exit screen that shows other apps, fetched from a remote endpoint, in a grid with yes and close
 * buttons. onCreate wires the buttons and sets up the shared ImageLoader and its display options.
 * It then starts ExitShuffleTask when a network is present, or shows an alert when it is not.
 * fetchLinks posts this app's package name, turns the reply's JSON data array into AppInfo entries
 * other than this app, and publishes them through AppInfo.setExitLinks, while showLinks binds a
 * given list to the grid. fetchLinks reads the context field, so onCreate must run first.
 */
package world.media.timestamp.camera.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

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

@SuppressLint("NewApi")
public class Activity_Exit extends Activity {

    /**
     * An empty url makes fetchLinks return before any request. response keeps the last body read
     * and is shared across calls.
     */
    String url = "http://apps.example/AppExit/appexit.php",
            response;
    Button yesButton, closeButton;
    Context context;
    GridView gridView;
    /**
     * links collects parsed entries and keeps growing across fetchLinks calls, because nothing
     * here clears it.
     */
    ArrayList<AppInfo> links = new ArrayList<>(), pendingLinks = new ArrayList<>();
    ArrayList<Integer> pickedIndices;
    protected ImageLoader imageLoader =  ImageLoader.getInstance();
    DisplayImageOptions imageOptions;
    AppViewHolder viewHolder;
    Handler handler = new ExitHandler(this);
    String packageName;

    final void showLinks(ArrayList array) {
        int position = 0;
        // position is always 0, so this test holds for every list, and the grid is bound even when
        // the list is empty.
        if (position <= array.size()) {
            gridView = (GridView) findViewById(R.id.gridView_exit);
            ExitAppAdapter adapter = new ExitAppAdapter(this, this, R.layout.exit_link_listitem, array);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new ExitItemClickListener(this, array));
        }
    }

    final void fetchLinks() {
        if (url.equals("")) return;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // Permits network work on the calling thread, so the blocking execute below raises no
        // strict-mode error even when run on the main thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        HttpPost request = new HttpPost(url);

        try {
            ArrayList nameValuePairs = new ArrayList(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            try {
                // Any failure is swallowed here. response then keeps its earlier value, which is
                // null before the first successful read, and in that case the null check ends the
                // method.
                HttpResponse httpResponse = httpClient.execute(request);
                response = EntityUtils.toString(httpResponse.getEntity());
            } catch (Exception e) {
                e.toString();
            }
            if (response == null) return;

            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            for(int u = 0; u < jsonArray.length(); ++u) {
                JSONObject appObject = jsonArray.getJSONObject(u);
                String appName = appObject.getString("AppName");
                String appPackage = appObject.getString("PkgName");
                String appIcon = appObject.getString("AppIcon");
                // This app's package, trimmed, is compared exactly with PkgName, and a match is
                // left out, so the grid never offers the running app.
                packageName = getApplicationContext().getPackageName().trim();
                if (!appPackage.equals(packageName)) {
                    AppInfo app = new AppInfo();
                    app.setAppName(appName);
                    app.setPackageName(appPackage);
                    app.setAppIcon(appIcon);
                    links.add(app);
                    // Called after every add, so AppInfo holds the same growing list object
                    // throughout the loop.
                    AppInfo.setExitLinks(links);
                }
            }

        } catch (JSONException e) {
            e.toString();
        } catch (IOException e) {
            e.toString();
        }
    }

    public void showAlert(String message) {
        AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle("Alert !");
        alert.setMessage(message);
        alert.setCancelable(false);
        // The dialog is not cancelable, so only the OK button's listener closes it.
        alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new ExitDialogDismissListener(this, alert));
        alert.show();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cmanager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ninfo = cmanager.getActiveNetworkInfo();
        // True only when there is an active network that is connected or connecting, available and
        // connected. A null active network gives false.
        return (ninfo != null && ninfo.isConnectedOrConnecting() &&
                cmanager.getActiveNetworkInfo().isAvailable() &&
                cmanager.getActiveNetworkInfo().isConnected());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The task is sent to the back and the whole process is ended, which closes every screen
        // of the app, not only this one.
        moveTaskToBack(true);
        Process.killProcess(Process.myPid());
        System.exit(0);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exit_link_layout);
        context = this;
        yesButton = (Button) findViewById(R.id.yes);
        closeButton = (Button) findViewById(R.id.close);
        yesButton.setOnClickListener(new ExitYesListener(this));
        closeButton.setOnClickListener(new ExitHomeClickListener(this));
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        imageOptions = new DisplayImageOptions.Builder().
            showImageOnLoading(R.drawable.exit_sample_loading).showImageForEmptyUri(R.drawable.exit_sample_loading).showImageOnFail(R.drawable.exit_sample_loading).
            cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).
            bitmapConfig(Bitmap.Config.RGB_565).build();
        if(isNetworkAvailable()){
            // Only started when online. The offline path shows the alert and fetches nothing.
            new ExitShuffleTask(this).execute();
        }
        else{
            showAlert("Please Connect Internet !!!!");
        }
    }

}
