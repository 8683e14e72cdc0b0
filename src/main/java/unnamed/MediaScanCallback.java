package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

/**
 * Logs the media scan of a saved image; the share screen is opened by SaveAdCallback.
 */
public class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanCallback(ROSE_EditActivity.SaveImageTask task) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // uri is null when the scan fails, and the log then shows uri=null.
        Log.i("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}
