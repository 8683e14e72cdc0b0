/*
 * Turns a tapped position in the effect list into a ColorMatrix and passes it to the preview,
 * which adds contrast and brightness on top. The click first records the position in the effect
 * adapter and notifies it, so the highlight follows the tap. effect builds each matrix from
 * scratch, so effects never stack.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

/**
 * Applies the tapped effect to the photo and marks it in the list.
 */
public class EffectItemClickListener implements AdapterView.OnItemClickListener {
    // Channel orders of the swap effects (positions 4-8)
    static final int[][] SWAPS = {{0, 2, 1}, {1, 0, 2}, {1, 2, 0}, {2, 0, 1}, {2, 1, 0}};
    // Red, green, blue, yellow, cyan and magenta tints (positions 12-17)
    static final float[][] TINTS = {{1.4f, 1, 1}, {1, 1.4f, 1}, {1, 1, 1.4f}, {1.3f, 1.3f, .7f}, {.7f, 1.3f, 1.3f}, {1.3f, .7f, 1.3f}};

    public ROSE_EditActivity act;

    public EffectItemClickListener(ROSE_EditActivity act) {
        this.act = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EffectAdapter adapter = ROSE_EditActivity.getEffectAdapter(act);
        // selected must be set before notifying, or the redraw would highlight the old slot.
        adapter.selected = position;
        adapter.notifyDataSetChanged();
        act.filterView.setEffect(effect(position));
    }

    /**
     * 0 none, 1 grayscale, 2 sepia, 3 invert, 4-8 channel swaps, 9-11 saturation 0.4, 1.8 and 3,
     * 12-17 tints.
     */
    public static ColorMatrix effect(int position) {
        ColorMatrix m = new ColorMatrix();
        if (position == 1 || position == 2) {
            m.setSaturation(0);
            if (position == 2) m.postConcat(scale(1.1f, .9f, .7f));
        } else if (position == 3) {
            // Each colour channel becomes 255 minus itself and alpha is kept; for example, a red
            // of 55 becomes 200.
            m.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        } else if (position >= 4 && position <= 8) {
            float[] a = new float[20];
            // Row i takes input channel SWAPS[i]. For position 4, {0, 2, 1} keeps red and
            // exchanges green and blue; a[18] keeps alpha.
            for (int i = 0; i < 3; i++) a[i * 5 + SWAPS[position - 4][i]] = 1;
            a[18] = 1;
            m.set(a);
        } else if (position >= 9 && position <= 11) {
            m.setSaturation(new float[]{.4f, 1.8f, 3}[position - 9]);
        } else if (position >= 12) {
            float[] t = TINTS[position - 12];
            m = scale(t[0], t[1], t[2]);
        }
        return m;
    }

    static ColorMatrix scale(float r, float g, float b) {
        ColorMatrix m = new ColorMatrix();
        m.setScale(r, g, b, 1);
        return m;
    }
}
