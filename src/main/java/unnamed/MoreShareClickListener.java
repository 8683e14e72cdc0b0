/*
 * A click handler that forwards every click to the activity's shareToTarget with the fixed code 6.
 * It keeps only the activity passed in.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MyCreationActivity;

/** Shares the open image through the system chooser. */
public class MoreShareClickListener implements View.OnClickListener {

    public ROSE_MyCreationActivity activity;

    public MoreShareClickListener(ROSE_MyCreationActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.shareToTarget(6);
    }
}
