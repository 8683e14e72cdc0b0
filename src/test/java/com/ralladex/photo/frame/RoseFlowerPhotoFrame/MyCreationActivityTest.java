/*
 * Tests the saved-images album against a fake media store. The Media provider, registered under
 * authority "media", answers a query by listing the external-storage folder named by the first
 * selection argument. open() registers the provider, creates the given files in "Photo Frame" and
 * then builds the activity, so each test chooses which images exist before the album loads. The
 * helpers let posted and delayed main-looper work run before views are read. ask() and answer()
 * drive the delete dialog.
 */
package com.ralladex.photo.frame.RoseFlowerPhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MyCreationActivity;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.FileScanListener;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    File ext = Environment.getExternalStorageDirectory(), dir = new File(ext, "Photo Frame");
    /**
     * The names follow a yyyyMMdd_HHmmss pattern, from which the detail view's caption is built.
     */
    File a = new File(dir, "20240305_153045.png"), b = new File(dir, "20231231_090000.png");
    ROSE_MyCreationActivity act;

    /** The media store's image rows: one per file on external storage, in the bucket asked for. */
    public static class Media extends ContentProvider {
        public Cursor query(Uri u, String[] p, String s, String[] args, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "bucket_display_name", "_display_name", "_data"});
            // The folder comes from the selection argument, and it must exist; open() creates it
            // before the activity queries.
            File[] fs = new File(Environment.getExternalStorageDirectory(), args[0]).listFiles();
            // Sorting by path puts the rows in name order, so b (2023) comes before a (2024),
            // whatever order the files were created in.
            Arrays.sort(fs);
            for (File f : fs)
                c.addRow(new Object[]{c.getCount(), args[0], f.getName(), f.getPath()});
            return c;
        }
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    void open(File... files) throws Exception {
        // The provider is registered before the activity is built, so the album's first query
        // reaches it.
        Robolectric.setupContentProvider(Media.class, "media");
        dir.mkdirs();
        for (File f : files) f.createNewFile();
        act = Robolectric.buildActivity(ROSE_MyCreationActivity.class).setup().get();
    }

    View v(int id) { return act.findViewById(id); }

    View cell(int pos, int id) {
        idle();
        // getChildAt counts laid-out children, so pos is the visible cell index once layout has
        // run.
        return ((RecyclerView) v(R.id.recyclerView)).getChildAt(pos).findViewById(id);
    }

    /**
     * idleFor also runs work posted with a delay of up to 200 ms, not just tasks that are due now.
     */
    void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); }

    AlertDialog ask(String message) {
        v(R.id.layDelete).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(d).getMessage());
        return d;
    }

    void answer(AlertDialog d, int button) {
        d.getButton(button).performClick();
        idle();
    }

    @Test
    public void gridShowsSavedImagesElseNoImage() throws Exception {
        open(a, b);
        assertEquals(2, ((RecyclerView) v(R.id.recyclerView)).getChildCount());
        assertEquals(View.GONE, v(R.id.noImage).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.layDelete).getVisibility());
        a.delete();
        b.delete();
        open();
        assertEquals(View.VISIBLE, v(R.id.noImage).getVisibility());
        assertEquals(View.INVISIBLE, v(R.id.layDelete).getVisibility());
    }

    @Test
    public void detailShowsCaptionAndBackReturnsThenFinishes() throws Exception {
        open(a, b);
        // Cell 1 is a, since b sorts first; its name 20240305_153045 becomes the caption
        // "05/03/2024 03:30 PM".
        cell(1, R.id.imageView).performClick();
        assertEquals(View.VISIBLE, v(R.id.layBottom).getVisibility());
        assertEquals("05/03/2024 03:30 PM", act.titleText.getText().toString());
        cell(0, R.id.imageView).performClick();
        assertEquals("31/12/2023 09:00 AM", act.titleText.getText().toString());
        // The first back only leaves the detail view and restores the "Album" title; the second
        // finishes the activity.
        v(R.id.layBack).performClick();
        assertEquals(View.GONE, v(R.id.layBottom).getVisibility());
        assertEquals("Album", act.titleText.getText().toString());
        assertFalse(act.isFinishing());
        v(R.id.layBack).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void shareMoreAndWhatsapp() throws Exception {
        open(a);
        cell(0, R.id.imageView).performClick();
        v(R.id.lyMore).performClick();
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertNull(i.getPackage());
        // The stream is a content URI under the app's provider authority, with the space in "Photo
        // Frame" encoded as %20.
        assertEquals("content://" + act.getPackageName() + ".my.package.name.provider/external_files/Photo%20Frame/"
                + a.getName(), i.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals("Created by :- Photo Frame\nhttps://play.google.com/store/apps/details?id=" + act.getPackageName(),
                i.getStringExtra(Intent.EXTRA_TEXT));
        v(R.id.lyWhatsapp).performClick();
        // With no com.whatsapp package installed, the button shows a toast and starts nothing.
        assertEquals("Install WhatsApp first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
        PackageInfo p = new PackageInfo();
        p.packageName = "com.whatsapp";
        shadowOf(act.getPackageManager()).installPackage(p);
        v(R.id.lyWhatsapp).performClick();
        assertEquals("com.whatsapp", shadowOf(act).getNextStartedActivity().getPackage());
    }

    @Test
    public void deleteOneFromGridOrDetailAndAll() throws Exception {
        File c = new File(dir, "20240306_120000.png");
        // Created as b, a, c but listed sorted as b, a, c by date, so cell 1 is a.
        open(b, a, c);
        cell(1, R.id.imageView).performClick();
        answer(ask("Are you sure to delete?"), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(a.exists());
        answer(ask("Are you sure to delete?"), AlertDialog.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals(View.GONE, v(R.id.layBottom).getVisibility());
        // the scan of the deleted file lists the two that remain
        new FileScanListener(act).onScanCompleted(a.getPath(), null);
        assertEquals(View.GONE, v(R.id.noImage).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.layDelete).getVisibility());
        // Cell 0 is now b, and its own delete icon removes it with no confirmation dialog.
        cell(0, R.id.imgDelete).performClick();
        idle();
        assertFalse(b.exists());
        assertTrue(c.exists());
        // the cell that moved up deletes its own file, the last: the grid says so and is scanned
        cell(0, R.id.imgDelete).performClick();
        idle();
        assertFalse(c.exists());
        assertEquals(View.VISIBLE, v(R.id.noImage).getVisibility());
        assertEquals(View.INVISIBLE, v(R.id.layDelete).getVisibility());
        // Deleting the last file hands its path to the media scanner, which the shadow records.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(c.getPath()));
        open(a, b);
        answer(ask("Are you sure to delete all images?"), AlertDialog.BUTTON_POSITIVE);
        // c was already deleted, so the folder held only a and b, and delete-all leaves it empty.
        assertEquals(0, dir.list().length);
    }
}
