/*
 * Handles a choice in the photo-source dialog by comparing the tapped label with fixed strings. It
 * opens the camera through the editor, starts the image picker, or dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

/**
 * The "Add Photo!" choices: the camera, the library, or nothing.
 */
public class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    public ROSE_EditActivity act;
    public CharSequence[] options;

    public ImageSourceDialogListener(ROSE_EditActivity act, CharSequence[] options) {
        this.act = act;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The match is on the label text itself, so a label changed elsewhere no longer matches
        // and that choice silently does nothing.
        String option = options[which].toString();
        if (option.equals("Take Photo")) {
            ROSE_EditActivity.callOpenCamera(act);
        } else if (option.equals("Choose from Library")) {
            act.pickImage();
        } else if (option.equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
