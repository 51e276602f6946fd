/*
 * Closes a panel after it slides down. When the animation ends or is cancelled, the panel is
 * hidden and the shutter button becomes clickable again, which undoes what slideUp set. Start and
 * repeat do nothing.
 */
package world.media.timestamp.camera.magic.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import world.media.timestamp.camera.R;

class LayoutAnimationListener implements Animator.AnimatorListener {
    final CameraActivity activity;
    final LinearLayout layout;

    LayoutAnimationListener(CameraActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        layout.setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.btn_camera_shutter).setClickable(true);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel does the same as end, so a cancelled slide does not leave the shutter
        // unclickable.
        layout.setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.btn_camera_shutter).setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
};
