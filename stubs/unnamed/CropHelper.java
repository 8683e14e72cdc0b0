// Stand-in for the image cropper library's entry point: the served versions lack these names.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Starts the crop screen and reads its result.
 */
public class CropHelper {
    // The request code the crop result comes back under
    public static final int CROP_REQUEST_CODE = 203;

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /**
     * The crop result carried by data; null for a cancelled crop, which returns no data.
     */
    public static CropImageView.a getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new CropImageView.a((Uri) data.getParcelableExtra(CropImageActivity.EXTRA_RESULT),
                (Exception) data.getSerializableExtra(CropImageActivity.EXTRA_ERROR));
    }

    public static class ActivityBuilder {
        public Uri source;
        public int aspectX = 1, aspectY = 1;

        public ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            aspectX = x;
            aspectY = y;
            return this;
        }

        // The stand-in crops without a screen, so there are no guidelines to show
        public ActivityBuilder setGuidelines(CropImageView.c guidelines) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(CropImageActivity.EXTRA_SOURCE, source);
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_X, aspectX);
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_Y, aspectY);
            activity.startActivityForResult(intent, CROP_REQUEST_CODE);
        }
    }
}
