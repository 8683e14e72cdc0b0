package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

/**
 * A tapped swatch becomes the text colour and colours the selected text sticker. The position
 * indexes buildColorPalette, as the list passes no parent.
 */
public class TemplateItemClickListener implements AdapterView.OnItemClickListener {

    public ROSE_EditActivity act;

    public TemplateItemClickListener(ROSE_EditActivity act) {
        this.act = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The colour is stored first and then read back for the sticker, so the stored and shown
        // colours agree.
        ROSE_EditActivity.setSelectedColor(act, (Integer) ROSE_EditActivity.buildColorPalette().get(position));
        ROSE_EditActivity.textSticker.setTextColor(ROSE_EditActivity.getSelectedColor(act));
    }
}
