// Stand-in for the image cropper library's CropImageView, which no registry here serves.
package com.theartofdev.edmodo.cropper;

/**
 * Holds the cropper's guideline setting.
 */
public class CropImageView {
    /**
     * When the crop guidelines show.
     */
    public enum Guidelines {
        /**
         * The library also has OFF and ON_TOUCH.
         */
        ON
    }
}
