package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

/**
 * Puts the tapped frame over the photo, decoded the way the editor loads its first frame.
 */
public class FrameItemClickListener implements AdapterView.OnItemClickListener {
    public ROSE_EditActivity act;

    public FrameItemClickListener(ROSE_EditActivity act) {
        this.act = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Decoded at full size on every tap; position indexes act.frames, which must follow the
        // list's order.
        act.frameImage.setImageBitmap(BitmapFactory.decodeResource(act.getResources(), act.frames.get(position).resId));
    }
}
