/*
 * Shows the text "Abc" in each font, loading the font from assets by the path at that position in
 * the array. A recycled view is reused as a TextView. The typeface is loaded again from assets on
 * every getView call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** A sample of each font in assets, for the text font list. */
public class FontAdapter extends BaseAdapter {

    public Context context;
    public String[] fonts;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView sample = convertView == null ? new TextView(context) : (TextView) convertView;
        sample.setText("Abc");
        // setTextSize without a unit takes scaled pixels, so the sample follows the user's
        // font-size setting.
        sample.setTextSize(20);
        sample.setPadding(16, 8, 16, 8);
        // The asset path must exist, or createFromAsset throws and the list cannot draw.
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        return sample;
    }
}
