package unnamed;

import android.content.Context;

/** A picture sticker (set with setBitmap) that can be moved, scaled, rotated and deleted. */
public class ImageStickerView extends StickerBase {

    public OperationListener listener;

    public ImageStickerView(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener l) {
        listener = l;
    }

    @Override
    void deleted() {
        listener.onDeleteClick();
    }

    @Override
    void touched() {
        // onEdit runs before onTop, so the sticker is selected first and then brought to the
        // front.
        listener.onEdit(this);
        listener.onTop(this);
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(ImageStickerView sticker);

        void onTop(ImageStickerView sticker);
    }
}
