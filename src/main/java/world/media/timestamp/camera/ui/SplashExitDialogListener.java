/*
 * Dialog button handler for the splash screen. The positive button asks for permissions again and
 * the negative button closes the splash screen, while any other button does nothing.
 */
package world.media.timestamp.camera.ui;

import android.content.DialogInterface;

class SplashExitDialogListener implements DialogInterface.OnClickListener {
    
    final SplashScreen screen;

    SplashExitDialogListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                screen.checkAndRequestPermissions();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                System.gc();
                screen.finish();
                break;

            default:
                break;
        }
    }
}
