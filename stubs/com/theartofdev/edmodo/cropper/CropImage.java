// Stand-in for the image cropper library's entry point, which no registry here serves.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the crop screen and reads its result.
 */
public class CropImage {
    // The request code the crop result comes back under
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    // The result code of a crop that failed
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /**
     * The crop result carried by data; null for a cancelled crop, which returns no data.
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult((Uri) data.getParcelableExtra(CropImageActivity.EXTRA_RESULT),
                (Exception) data.getSerializableExtra(CropImageActivity.EXTRA_ERROR));
    }

    public static class ActivityBuilder {
        public Uri source;
        public int aspectX = 1, aspectY = 1;

        public ActivityBuilder(Uri source) {
            this.source = source;
        }

        /**
         * Non-positive values are not rejected here, unlike the library, which throws
         * IllegalArgumentException when the crop starts.
         */
        public ActivityBuilder setAspectRatio(int x, int y) {
            aspectX = x;
            aspectY = y;
            return this;
        }

        // The stand-in crops without a screen, so there are no guidelines to show
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(CropImageActivity.EXTRA_SOURCE, source);
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_X, aspectX);
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_Y, aspectY);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Result of a crop: the cropped image's Uri, or the error that stopped it.
     */
    public static class ActivityResult {
        public Uri uri;
        public Exception error;

        public ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        // The cropped image's Uri, null on error
        public Uri getUri() {
            return uri;
        }

        // The error, null on success
        public Exception getError() {
            return error;
        }
    }
}
