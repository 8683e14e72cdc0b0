package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MyCreationActivity;

/** Scan callback for the image opened in the detail view. */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public ROSE_MyCreationActivity activity;

    public MediaScanListener(ROSE_MyCreationActivity act) {
        activity = act;
    }

    /**
     * A failed scan passes a null uri; nothing here uses it, so no check is needed.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // nothing follows: the scan only brings the media store up to date
    }
}
