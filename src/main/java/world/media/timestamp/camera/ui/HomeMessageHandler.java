/*
 * Main-thread handler for the shuffle task's messages: code 0 shows the shuffled pendingLinks when
 * there are any, and every other code, including 99, is ignored.
 */
package world.media.timestamp.camera.ui;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler extends Handler {
    
    final HomeActivity activity;

    HomeMessageHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            // App Data creation completed

            case 0:
                if (activity.pendingLinks.size() > 0) {
                    activity.showLinks(activity.pendingLinks);
                }
                break;

            default:
                break;

        }

    }

}
