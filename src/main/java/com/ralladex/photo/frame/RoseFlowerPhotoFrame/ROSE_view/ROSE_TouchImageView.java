/*
 * Holds one Matrix that places the image in the view, and every change goes through it. Pinches
 * scale it about the fingers' focus point, and single-finger moves translate it. fitImage
 * overwrites it to centre the whole image whenever a new URI is set or the view's size changes.
 * Each touch goes to the scale detector first, then to the drag step, which stays idle while a
 * pinch is in progress.
 */
package com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user can pinch to zoom and drag with one finger. A new image starts fitted
 * to the view.
 */
public class ROSE_TouchImageView extends ImageView {

    public Matrix matrix = new Matrix();
    public ScaleGestureDetector scaleDetector;
    public float lastX, lastY;

    public ROSE_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView applies setImageMatrix only in the MATRIX scale type, so without this neither
        // zoom nor drag would show.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float f = detector.getScaleFactor();
                matrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Centres the whole image in the view, as FIT_CENTER would. */
    public void fitImage() {
        Drawable d = getDrawable();
        // Before the first layout the width is 0; onSizeChanged calls this again once the size is
        // known.
        if (d == null || getWidth() == 0)
            return;
        // This replaces any zoom or drag made so far. For example, a 400x200 image in a 200x200
        // view is scaled by 0.5 to 200x100 and shifted down by 50 to centre it.
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // the finger that stays down when another one lifts
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        // A move only drags when one finger is down and no pinch is running, so the two gestures
        // never fight over the matrix.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        // These are updated on every event, ACTION_DOWN included, so the first move is measured
        // from where the finger landed.
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }
}
