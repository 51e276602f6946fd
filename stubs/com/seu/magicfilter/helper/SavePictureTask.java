// Stand-in for the magicfilter picture-saving task: only its saved-picture callback.
package com.seu.magicfilter.helper;

public class SavePictureTask {
    public interface OnPictureSaveListener {
        void onSaved(String path);
    }
}
