/*
 * A click handler that forwards every click to the activity's shareToTarget with the fixed code 1.
 * It keeps only the activity passed in.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MyCreationActivity;

/** Shares the open image to WhatsApp. */
public class WhatsappShareClickListener implements View.OnClickListener {

    public ROSE_MyCreationActivity activity;

    public WhatsappShareClickListener(ROSE_MyCreationActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.shareToTarget(1);
    }
}
