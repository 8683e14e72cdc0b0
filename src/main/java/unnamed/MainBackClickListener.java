/*
 * Routes the click to the activity's onBackPressed. The back button therefore runs the same path
 * as the system back key.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MainActivity;

/** Back button of the frame grid. */
public class MainBackClickListener implements View.OnClickListener {

    public ROSE_MainActivity activity;

    public MainBackClickListener(ROSE_MainActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
