package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;
import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_ShareActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Opens the share screen for the saved image once the ad after the save closes or is not shown.
 */
public class SaveAdCallback implements AdDisplayListener {
    public ROSE_EditActivity.SaveImageTask task;

    public SaveAdCallback(ROSE_EditActivity.SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void adHidden(Ad ad) {
        openShare();
    }

    @Override
    public void adDisplayed(Ad ad) {
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // A missing ad opens the share screen at once, so saving never waits on an ad that never
        // shows.
        openShare();
    }

    // The task's progress dialog was made with the editor, so its context starts the screen from there
    public void openShare() {
        Context context = task.progressDialog.getContext();
        // The intent carries no extras, so nothing about the saved image is passed this way.
        context.startActivity(new Intent(context, ROSE_ShareActivity.class));
    }
}
