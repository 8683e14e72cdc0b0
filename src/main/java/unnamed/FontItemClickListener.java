package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

/** A tapped font becomes the text font and is applied to the selected text sticker. */
public class FontItemClickListener implements AdapterView.OnItemClickListener {

    public ROSE_EditActivity act;

    public FontItemClickListener(ROSE_EditActivity act) {
        this.act = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // fontNames must follow the order of the font list, so the position picks the font that
        // was shown.
        ROSE_EditActivity.setTypeface(act, Typeface.createFromAsset(act.getAssets(), act.fontNames[position]));
        // Applied to the static textSticker, which must be set before a font is tapped.
        ROSE_EditActivity.textSticker.setTypeface(ROSE_EditActivity.getTypeface(act));
    }
}
