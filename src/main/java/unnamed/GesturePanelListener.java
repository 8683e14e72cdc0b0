/*
 * Applies GestureHelper's steps to the editor's canvasLayout. Moves add to the current
 * translation, and scale steps multiply the current scale on both axes alike, so the aspect ratio
 * is kept.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

/**
 * Moves and scales the photo panel under the frame.
 */
public class GesturePanelListener implements GestureHelper.Listener {
    public ROSE_EditActivity act;

    public GesturePanelListener(ROSE_EditActivity act) {
        this.act = act;
    }

    @Override
    public void onMove(float dx, float dy) {
        View panel = act.canvasLayout;
        panel.setTranslationX(panel.getTranslationX() + dx);
        panel.setTranslationY(panel.getTranslationY() + dy);
    }

    @Override
    public void onScale(float factor) {
        View panel = act.canvasLayout;
        // Factors multiply: steps of 1.2 and then 0.9 take a scale of 1 to 1.08, about the view's
        // pivot, which defaults to its centre.
        panel.setScaleX(panel.getScaleX() * factor);
        panel.setScaleY(panel.getScaleY() * factor);
    }
}
