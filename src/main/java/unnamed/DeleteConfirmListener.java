package unnamed;

import android.content.DialogInterface;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MyCreationActivity;

import java.io.File;

/** "Are you sure to delete?": Yes deletes the image open in the detail view, No closes. */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public ROSE_MyCreationActivity activity;

    public DeleteConfirmListener(ROSE_MyCreationActivity act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Deletes the path the activity holds for the image open in the detail view.
            File file = new File(activity.imagePath);
            file.delete();
            // Scanned after the delete so the media store drops the file; only then does the
            // detail view close.
            activity.scanFile(file);
            activity.hideDetail();
        }
        dialog.dismiss();
    }
}
