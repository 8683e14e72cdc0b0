package unnamed;

import android.content.DialogInterface;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MyCreationActivity;

/** "Are you sure to delete all images?": Yes deletes every saved image, No closes. */
public class DeleteAllConfirmListener implements DialogInterface.OnClickListener {

    public ROSE_MyCreationActivity activity;

    public DeleteAllConfirmListener(ROSE_MyCreationActivity act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button only closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE)
            activity.deleteAllImages();
        // Dismissed in every case, after any delete.
        dialog.dismiss();
    }
}
