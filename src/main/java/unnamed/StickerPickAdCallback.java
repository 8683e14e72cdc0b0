package unnamed;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

/**
 * Starts the crop of a picture picked for a sticker once the ad closes or is not shown; the crop
 * is the same as a photo's, and the pickedForSticker flag sends its result to a sticker.
 */
public class StickerPickAdCallback extends PhotoPickAdCallback {

    /**
     * Adds nothing to the parent: both call callStartCrop on the same editor.
     */
    public StickerPickAdCallback(ROSE_EditActivity act) {
        super(act);
    }
}
