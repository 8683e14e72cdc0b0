package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MyCreationActivity;

/** Scan callback for a deleted image: the album is listed again without it. */
public class FileScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public ROSE_MyCreationActivity activity;

    public FileScanListener(ROSE_MyCreationActivity act) {
        activity = act;
    }

    /** The scanner calls back on its own thread: the album is listed again on the UI thread. */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Runs at once if already on the UI thread, otherwise posts the rebuild there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setupAlbum();
            }
        });
    }
}
