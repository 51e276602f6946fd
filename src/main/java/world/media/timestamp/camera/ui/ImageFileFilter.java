package world.media.timestamp.camera.ui;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts the image files of a folder; folders and other files are left out.
 */
class ImageFileFilter implements FileFilter {

    private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png"};

    final MyCreation creation;

    ImageFileFilter(MyCreation creation) {
        this.creation = creation;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : EXTENSIONS) {
            if (file.isFile() && name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
