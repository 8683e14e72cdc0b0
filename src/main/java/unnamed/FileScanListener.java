package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MyCreationActivity;

/** Scan callback for a deleted image. */
public class FileScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public ROSE_MyCreationActivity activity;

    public FileScanListener(ROSE_MyCreationActivity act) {
        activity = act;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // nothing follows: scanFile has already emptied the grid
    }
}
