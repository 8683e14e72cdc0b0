/*
 * Receives one image sticker's callbacks and keeps the editor's frame layout and sticker list in
 * step with them. A delete removes the sticker from both, and a raise moves it to the end of the
 * list and to the front of its parent. An edit selects the sticker and hides the text tools.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

/** Selects, raises and deletes an image sticker of the editor; a selected image hides the text tools. */
public class ImageStickerOpListener implements ImageStickerView.OperationListener {

    public ROSE_EditActivity act;
    public ImageStickerView sticker;

    public ImageStickerOpListener(ROSE_EditActivity act, ImageStickerView sticker) {
        this.act = act;
        this.sticker = sticker;
    }

    @Override
    public void onDeleteClick() {
        // Both removals are needed; otherwise CanvasTouchListener would still loop over a sticker
        // that is no longer shown.
        act.mainFrame.removeView(sticker);
        ROSE_EditActivity.getStickerViews(act).remove(sticker);
    }

    @Override
    public void onEdit(ImageStickerView s) {
        act.selectImageSticker(s);
        act.footerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTop(ImageStickerView s) {
        // Removing and then adding puts s last in the list, so the list order keeps matching the
        // drawing order that bringToFront changes.
        ROSE_EditActivity.getStickerViews(act).remove(s);
        ROSE_EditActivity.getStickerViews(act).add(s);
        s.bringToFront();
    }
}
