package unnamed;

import android.view.View;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MyCreationActivity;

/** Album back button: leaves the detail view or the album. */
public class BackClickListener implements View.OnClickListener {

    public ROSE_MyCreationActivity activity;

    public BackClickListener(ROSE_MyCreationActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // Same path as the system back key, so both leave in the same way.
        activity.onBackPressed();
    }
}
