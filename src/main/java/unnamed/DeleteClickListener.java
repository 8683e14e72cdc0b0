package unnamed;

import android.view.View;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MyCreationActivity;

/** Album delete button: asks to delete the open image, or all images from the grid. */
public class DeleteClickListener implements View.OnClickListener {

    public ROSE_MyCreationActivity activity;

    public DeleteClickListener(ROSE_MyCreationActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // The activity picks which question to ask, depending on whether the detail view is open.
        activity.onDeleteClicked();
    }
}
