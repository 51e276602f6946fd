/*
 * Exercises the saved-photo gallery under Robolectric. photo() writes small JPEGs into the folder
 * held in dir, MyCreation lists them in its GridView, and the tests check row labels, thumbnails
 * and what the grid shows when there is nothing to list. The main test follows one photo from the
 * grid into MyCreationView, through the share chooser and the content URI it carries, to a
 * confirmed delete, then resumes the grid so it reloads without that photo. Other tests cover an
 * empty folder, a folder path held by a plain file, entries that must be filtered out and a
 * cancelled delete.
 */
package world.media.timestamp.camera.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import world.media.timestamp.camera.R;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    /**
     * The folder MyCreation is expected to list; photo() creates it on demand, and one test puts a
     * plain file at this path instead.
     */
    private final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Insta Timestamp Camera");

    /**
     * Encodes a blank 40x30 bitmap as a JPEG at quality 90. The width 40 and height 30 are what
     * the thumbnail and viewer assertions later check for.
     */
    private File photo(String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private static GridView grid(MyCreation c) {
        return c.findViewById(R.id.mywork_gridView);
    }

    /**
     * Runs the tasks queued on the main looper, because Robolectric does not run posted
     * main-thread work until it is idled; clicks, loads and dialogs below depend on it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photosListedOpenedSharedAndDeleted() throws Exception {
        File a = photo("a.jpg"), b = photo("b.jpg");
        // Gives a a fixed modification time, so its row label can be compared with the same
        // instant run through the same SimpleDateFormat pattern.
        a.setLastModified(1700000000000L);
        Context app = RuntimeEnvironment.getApplication();
        // On a device the public folders lie under external storage; align Robolectric's two temp dirs.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        // With no active network, HomeActivity leaves its promoted-apps strip empty, as the
        // offline test in PromotedAppsTest shows; here only its creation button is used.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.img_creation).performClick();
        // Builds MyCreation from the intent HomeActivity really started, so the test also proves
        // the creation button leads to the gallery.
        ActivityController<MyCreation> c = Robolectric.buildActivity(MyCreation.class, shadowOf(home).getNextStartedActivity()).setup();
        GridView grid = grid(c.get());
        idle();
        assertEquals(2, grid.getChildCount());
        // The test does not fix the grid order, so it looks up a's position: 0 when item 0 has a's
        // path, otherwise 1.
        int pos = ((CreationItem) grid.getItemAtPosition(0)).getPath().equals(a.getPath()) ? 0 : 1;
        View row = grid.getChildAt(pos);
        assertEquals(new SimpleDateFormat("MMM dd hh:mm aaa").format(new Date(1700000000000L)),
                ((TextView) row.findViewById(R.id.text)).getText().toString());
        ImageView thumb = row.findViewById(R.id.mywork_grid_image);
        // Thumbnails arrive asynchronously. The loop polls at most 250 times with a 20 ms sleep,
        // about five seconds in all, until the drawable is a BitmapDrawable 40 pixels wide. It
        // idles the looper on each pass so posted results get applied. On timeout the cast or
        // assertion below fails.
        for (int i = 0; i < 250 && !(thumb.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 40); i++) {
            Thread.sleep(20);
            idle();
        }
        // Together with the width the loop waited for, height 30 shows the thumbnail holds the
        // whole 40x30 photo.
        assertEquals(30, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getHeight());

        // Passes the position as the id as well; the click must start the viewer with a's path in
        // the imgPath extra.
        grid.performItemClick(row, pos, pos);
        Intent open = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(a.getPath(), open.getStringExtra("imgPath"));
        MyCreationView view = Robolectric.buildActivity(MyCreationView.class, open).setup().get();
        // The viewer must decode the file named by imgPath; width 40 identifies the test photo.
        assertEquals(40, ((BitmapDrawable) ((ImageView) view.findViewById(R.id.imageView_myworkview)).getDrawable()).getBitmap().getWidth());

        view.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The receiving app gets only a content URI, not the file, so it needs this read grant to
        // open it.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("world.media.timestamp.camera.provider", uri.getAuthority());
        // Reading through the resolver proves the URI resolves to exactly the bytes of a on disk.
        try (InputStream in = view.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(a.toPath()), in.readAllBytes());
        }

        view.findViewById(R.id.ic_delete).performClick();
        // Confirming the dialog deletes the file. Idling lets the posted toast and finish run
        // before the checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(a.exists());
        assertEquals("Creation deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(view.isFinishing());
        // A pause and resume must rescan the folder, leaving only b in the adapter.
        c.pause().resume();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(b.getPath(), ((CreationItem) grid.getItemAtPosition(0)).getPath());
    }

    @Test
    public void emptyFolderShowsTextUntilAPhotoArrives() throws Exception {
        // Built without an intent, since the gallery needs no extras; nothing has been written to
        // the folder yet.
        ActivityController<MyCreation> c = Robolectric.buildActivity(MyCreation.class).setup();
        GridView grid = grid(c.get());
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.mywork_noimage).getVisibility());
        // A photo arrives while the activity is open. The resume must swap the empty text for the
        // grid.
        photo("a.jpg");
        c.pause().resume();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, c.get().findViewById(R.id.mywork_noimage).getVisibility());
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void folderThatCannotBeListedShowsTheEmptyText() throws Exception {
        // Creates only the parent, so the folder path can be taken by a plain file.
        dir.getParentFile().mkdirs();
        dir.createNewFile(); // exists, but listFiles gives null
        // The activity must treat the null listing like an empty folder and show the empty text.
        MyCreation c = Robolectric.buildActivity(MyCreation.class).setup().get();
        assertEquals(View.VISIBLE, c.findViewById(R.id.mywork_noimage).getVisibility());
    }

    @Test
    public void nonImagesAndFoldersLeftOut() throws Exception {
        // The upper-case extension must still count. A .txt file, a file with no extension and a
        // folder named like a JPEG are all left out, so one item remains.
        File a = photo("a.JPG");
        new File(dir, "notes.txt").createNewFile();
        new File(dir, "b").createNewFile();
        new File(dir, "sub.jpg").mkdir();
        GridView grid = grid(Robolectric.buildActivity(MyCreation.class).setup().get());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(a.getPath(), ((CreationItem) grid.getItemAtPosition(0)).getPath());
    }

    @Test
    public void deleteCancelledKeepsPhoto() throws Exception {
        File a = photo("a.jpg");
        // Opens the viewer directly with an imgPath extra, skipping the grid.
        MyCreationView view = Robolectric.buildActivity(MyCreationView.class,
                new Intent().putExtra("imgPath", a.getPath())).setup().get();
        view.findViewById(R.id.ic_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must only dismiss the dialog: the file stays and the viewer stays
        // open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(a.exists());
        assertFalse(view.isFinishing());
    }
}
