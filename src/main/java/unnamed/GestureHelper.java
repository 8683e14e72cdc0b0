package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Turns touches into moves (one finger) and scale steps (two fingers) for its listener.
 */
public class GestureHelper {
    public interface Listener {
        void onMove(float dx, float dy);

        // The ratio of the fingers' distance to their distance at the step before
        void onScale(float factor);
    }

    public Listener listener;
    public float lastX, lastY, lastSpan;

    /**
     * context is not used.
     */
    public GestureHelper(Context context) {
    }

    public void setListener(Listener l) {
        listener = l;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger sets a new base span, so the first scale step compares against the
            // start of this pinch.
            lastSpan = span(event);
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (event.getPointerCount() > 1) {
                float span = span(event);
                // Fingers moving from 200 px to 220 px apart give a factor of 1.1.
                listener.onScale(span / lastSpan);
                lastSpan = span;
            } else {
                // Measured from the position the previous event recorded.
                listener.onMove(event.getX() - lastX, event.getY() - lastY);
            }
        }
        // The next move is measured from the first finger that stays down
        int i = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(i);
        lastY = event.getY(i);
        return true;
    }

    static float span(MotionEvent event) {
        // The distance between the first two pointers; at least two must be down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
