package unnamed;

import android.app.Dialog;
import android.view.View;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

/** The back button of the bubble dialog: closes it with nothing added. */
public class DialogCloseListener implements View.OnClickListener {

    public Dialog dialog;

    /** act is not used. */
    public DialogCloseListener(ROSE_EditActivity act, Dialog dialog) {
        // Only the dialog is kept; dismissing it adds no bubble.
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
