package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

/**
 * Touches on the frame (outside any sticker) move and scale the photo. A new touch first takes
 * every sticker out of edit mode and hides the text tools.
 */
public class CanvasTouchListener implements View.OnTouchListener {
    public ROSE_EditActivity act;

    public CanvasTouchListener(ROSE_EditActivity act) {
        this.act = act;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only on the first finger down, so a drag or pinch in progress leaves the tools alone.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (Object sticker : ROSE_EditActivity.getStickerViews(act)) ((StickerBase) sticker).setInEdit(false);
            act.footerLayout.setVisibility(View.GONE);
        }
        // Every event, DOWN included, goes to the helper so it records the start point; its true
        // keeps the event stream coming.
        return ROSE_EditActivity.getGestureHelper(act).onTouchEvent(event);
    }
}
