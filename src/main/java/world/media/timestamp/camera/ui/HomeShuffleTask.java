package world.media.timestamp.camera.ui;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

import world.media.timestamp.camera.utility.AppInfo;

class HomeShuffleTask extends AsyncTask<Void, Void, Void> {
    
    final HomeActivity activity;

    HomeShuffleTask(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Fills pendingLinks with every entry of links in random order, using pickedIndices to record
     * indices already taken. With 3 links, draws 2,2,0,1 yield [2,0,1]. Sends 0 when done and 99
     * on any exception.
     */
    protected Void shuffleApps(Void... params) {

        try {
            activity.fetchLinks();
            // If links is empty, pendingLinks and pickedIndices are left as they were, and message
            // 0 is still sent.
            if (activity.links.size() > 0) {
                Random random = new Random();
                activity.pendingLinks = new ArrayList<>(activity.links.size());
                activity.pickedIndices = new ArrayList<>(activity.links.size());
                for (int counter = 0; counter < activity.links.size(); ) {
                    Integer pick = random.nextInt(activity.links.size());
                    if (!activity.pickedIndices.contains(pick)) {
                        activity.pickedIndices.add(pick);
                        AppInfo info = activity.links.get(pick);
                        activity.pendingLinks.add(info);
                        counter += 1;
                        continue;
                    }
                    if (activity.pickedIndices.contains(pick)) {
                        continue;
                    }
                }
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (Exception e) {
            activity.handler.sendMessage(activity.handler.obtainMessage(99));
        }
        return null;
    }

    protected void handleResult(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return shuffleApps(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
