package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * What both sticker views share: a bitmap placed by a matrix in a view that covers the whole
 * frame. In edit mode a border, a delete handle (red, top left) and a scale/rotate handle (blue,
 * bottom right) are drawn. Touches outside the sticker return false, so they reach the views below.
 */
abstract class StickerBase extends View {

    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    public boolean inEdit;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle radius of 12 dp in pixels, e.g. 24 px at density 2. It is also the hit and tap
     * tolerance.
     */
    public float radius = 12 * getResources().getDisplayMetrics().density;
    // 1 while dragging, 2 while scaling/rotating with the handle
    public int mode;
    public boolean wasInEdit;
    public float downX, downY, lastX, lastY;

    StickerBase(Context context) {
        super(context);
        // Lines are a fifth of the radius thick, e.g. 4.8 px for a 24 px radius.
        paint.setStrokeWidth(radius / 5);
    }

    /** The delete handle was touched. */
    abstract void deleted();

    /** The sticker was touched: it becomes the selected one and comes to the front. */
    abstract void touched();

    /** A tap on the sticker while it was already selected. */
    void tapped() {
    }

    public void setBitmap(Bitmap bmp) {
        bitmap = bmp;
        place();
        invalidate();
    }

    /** Whether the sticker is now in edit on a live screen: never once its view has left the window. */
    public boolean setInEdit(boolean edit) {
        inEdit = edit;
        invalidate();
        return inEdit && isAttachedToWindow();
    }

    // A new sticker starts in the middle of the view, at most half its width
    void place() {
        // Before the first layout the width is 0; onSizeChanged calls place again then.
        if (bitmap == null || getWidth() == 0) return;
        // Never enlarges. An 800 px bitmap in a 1000 px view gets s = 0.625 and is drawn 500 px
        // wide at x = 250.
        float s = Math.min(1f, getWidth() / 2f / bitmap.getWidth());
        // setScale resets the matrix, so any earlier move, scale or rotation is dropped.
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - s * bitmap.getWidth()) / 2, (getHeight() - s * bitmap.getHeight()) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first layout places the sticker; later size changes keep where the user put it.
        if (oldw == 0) place();
    }

    /** The bitmap's corners (top left, top right, bottom right, bottom left) and centre on screen. */
    float[] points() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Order matters: p[0..1] is the delete handle, p[4..5] the scale handle, p[8..9] the
        // centre.
        float[] p = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, null);
        drawContent(canvas);
        if (!inEdit) return;
        float[] p = points();
        paint.setColor(Color.WHITE);
        // Joins each corner to the next; (i + 2) % 8 wraps bottom left back to top left.
        for (int i = 0; i < 8; i += 2) canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
        paint.setColor(Color.RED);
        canvas.drawCircle(p[0], p[1], radius, paint);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(p[4], p[5], radius, paint);
        // A white cross marks the delete handle
        paint.setColor(Color.WHITE);
        float d = radius / 2;
        canvas.drawLine(p[0] - d, p[1] - d, p[0] + d, p[1] + d, paint);
        canvas.drawLine(p[0] - d, p[1] + d, p[0] + d, p[1] - d, paint);
    }

    /** Drawn over the bitmap; the text sticker draws its text here. */
    void drawContent(Canvas canvas) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float x = event.getX(), y = event.getY();
        float[] p = points();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is tested first, so it wins wherever it overlaps the scale
                // handle or the body.
                if (inEdit && Math.hypot(x - p[0], y - p[1]) <= radius) {
                    deleted();
                    return true;
                }
                // Mapping the touch back into bitmap coordinates makes the hit test follow scale
                // and rotation.
                float[] inside = {x, y};
                Matrix inverse = new Matrix();
                matrix.invert(inverse);
                inverse.mapPoints(inside);
                // Returning false on ACTION_DOWN means this view gets no more events of the
                // gesture, so they go to the views below.
                if (inEdit && Math.hypot(x - p[4], y - p[5]) <= radius) mode = 2;
                else if (inside[0] >= 0 && inside[1] >= 0 && inside[0] <= bitmap.getWidth() && inside[1] <= bitmap.getHeight()) mode = 1;
                else return false;
                // Taken before touched(), so a first touch that selects the sticker does not also
                // count as a tap.
                wasInEdit = inEdit;
                downX = lastX = x;
                downY = lastY = y;
                touched();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    // Moves by the step since the last event, not since the down point.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == 2) {
                    // Scale by the change of distance from the centre, rotate by the change of angle
                    float s = (float) (Math.hypot(x - p[8], y - p[9]) / Math.hypot(lastX - p[8], lastY - p[9]));
                    // p was taken before this step. E.g. going from 100 px to 150 px away from the
                    // centre gives s = 1.5.
                    double deg = Math.toDegrees(Math.atan2(y - p[9], x - p[8]) - Math.atan2(lastY - p[9], lastX - p[8]));
                    // Scaling and rotating about the centre keeps the centre in place.
                    matrix.postScale(s, s, p[8], p[9]);
                    matrix.postRotate((float) deg, p[8], p[9]);
                }
                lastX = x;
                lastY = y;
                invalidate();
                // While no gesture is active, moves are not consumed.
                return mode != 0;
            case MotionEvent.ACTION_UP:
                // A tap is a drag of less than one handle radius on a sticker that was already in
                // edit.
                if (mode == 1 && wasInEdit && Math.hypot(x - downX, y - downY) < radius) tapped();
                mode = 0;
                return true;
        }
        // Other actions are consumed only during a gesture.
        return mode != 0;
    }
}
