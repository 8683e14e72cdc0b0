// Stand-in for the image cropper library's CropImageView: the served versions lack these names.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Holds the cropper's result type and guideline setting.
 */
public class CropImageView {
    /**
     * Result of a crop: the cropped image's Uri, or the error that stopped it.
     */
    public static class a {
        public Uri uri;
        public Exception error;

        public a(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        // The cropped image's Uri, null on error
        public Uri g() {
            return uri;
        }

        // The error, null on success
        public Exception c() {
            return error;
        }
    }

    /**
     * When the crop guidelines show.
     */
    public enum c {
        ON
    }
}
