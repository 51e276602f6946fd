/*
 * Reacts to posted messages: for code 0 it shows Activity_Exit's pending links when the list is
 * non-empty, and it ignores other codes.
 */
package world.media.timestamp.camera.ui;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {
 final Activity_Exit activity;
    ExitHandler(Activity_Exit a)
  {
  activity=a;
  }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0: {
                if (activity.pendingLinks.size() > 0) {
                    activity.showLinks(activity.pendingLinks);
                }
            }
        }


    }
}
