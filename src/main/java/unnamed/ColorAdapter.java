/*
 * Supplies one square swatch per entry of the colour list. Each entry is unboxed as an Integer
 * colour, so any other type of entry throws ClassCastException when its swatch is drawn.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/** Colour swatches (entries are ARGB Integers) for the text colour list. */
public class ColorAdapter extends BaseAdapter {

    public Context context;
    public ArrayList colors;

    public ColorAdapter(Context context, ArrayList colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled swatch is reused, and its size and colour are set again below, so no old
        // colour carries over.
        View swatch = convertView == null ? new View(context) : convertView;
        // The side is 40 density-independent pixels turned into real pixels; for example, 80 px at
        // density 2.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        swatch.setBackgroundColor((Integer) colors.get(position));
        return swatch;
    }
}
