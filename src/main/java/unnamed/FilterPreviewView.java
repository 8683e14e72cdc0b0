package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Draws the photo stretched over the whole view, through the chosen effect, contrast and
 * brightness.
 */
public class FilterPreviewView extends View {
    public Bitmap bitmap;
    public ColorMatrix effect = new ColorMatrix();
    // Added to each colour channel; 0 leaves the photo as it is
    public float brightness;
    // Scales each channel around the middle grey 128; 1 leaves the photo as it is
    public float contrast = 1;
    /**
     * Filtering smooths the bitmap while it is stretched to the view size.
     */
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public FilterPreviewView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    public void setEffect(ColorMatrix matrix) {
        effect = matrix;
        invalidate();
    }

    public void setBrightness(float value) {
        brightness = value;
        invalidate();
    }

    public void setContrast(float value) {
        contrast = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The effect first, then c * x + 128 * (1 - c) + brightness on each channel
        float c = contrast, t = 128 * (1 - c) + brightness;
        // A copy, so postConcat never changes the stored effect between draws.
        ColorMatrix matrix = new ColorMatrix(effect);
        // With c = 1.5 and brightness 0, t = -64: a channel of 100 becomes 86, and 200 becomes
        // 236.
        matrix.postConcat(new ColorMatrix(new float[]{c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0}));
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // A null source rect draws the whole bitmap; the destination fills the view, ignoring
        // aspect ratio.
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
    }
}
