/*
 * Binds one text sticker to the editor. Deleting removes it from the frame layout and from the
 * editor's sticker list and hides the footer. Selecting passes it to selectTextSticker and shows
 * the footer.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

/** Selects, raises and deletes a text sticker of the editor; a selected text shows the text tools. */
public class TextStickerOpListener implements TextStickerView.OperationListener {

    public ROSE_EditActivity act;
    public TextStickerView sticker;

    public TextStickerOpListener(ROSE_EditActivity act, TextStickerView sticker) {
        this.act = act;
        this.sticker = sticker;
    }

    @Override
    public void onDeleteClick() {
        act.mainFrame.removeView(sticker);
        ROSE_EditActivity.getStickerViews(act).remove(sticker);
        act.footerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEdit(TextStickerView s) {
        act.selectTextSticker(s);
        act.footerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTop(TextStickerView s) {
        // Removing and then re-adding moves the sticker to the end of the list, so the list order
        // follows the child order that bringToFront sets.
        ROSE_EditActivity.getStickerViews(act).remove(s);
        ROSE_EditActivity.getStickerViews(act).add(s);
        s.bringToFront();
    }
}
