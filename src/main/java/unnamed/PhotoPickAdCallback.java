package unnamed;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Starts the crop of a picked photo once the ad closes or is not shown.
 */
public class PhotoPickAdCallback implements AdDisplayListener {
    public ROSE_EditActivity act;

    public PhotoPickAdCallback(ROSE_EditActivity act) {
        this.act = act;
    }

    @Override
    public void adHidden(Ad ad) {
        ROSE_EditActivity.callStartCrop(act);
    }

    @Override
    public void adDisplayed(Ad ad) {
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // When no ad can be shown, the crop starts at once. Both outcomes lead to the same crop.
        ROSE_EditActivity.callStartCrop(act);
    }
}
