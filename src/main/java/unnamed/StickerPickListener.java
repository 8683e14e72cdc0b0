/*
 * Turns a click in the dialog's list into a new text sticker. The resource at the clicked position
 * is decoded into the editor's baseBitmap, the editor adds a sticker from it, the footer is shown,
 * and the dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

/** A bubble picked in the dialog becomes a new text sticker; the text tools show. */
public class StickerPickListener implements AdapterView.OnItemClickListener {

    public ROSE_EditActivity act;
    public Dialog dialog;

    public StickerPickListener(ROSE_EditActivity act, Dialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must index the same list the dialog's adapter shows; the clicked view
        // itself is never read.
        int res = (Integer) ROSE_EditActivity.getStickerResources(act).get(position);
        act.baseBitmap = BitmapFactory.decodeResource(act.getResources(), res);
        // baseBitmap has to be set before this call, since it is the only way the new bitmap
        // reaches the sticker.
        ROSE_EditActivity.callAddTextSticker(act);
        act.footerLayout.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
