/*
 * Builds one square icon per effect resource. The slot whose position equals selected gets a solid
 * background so the applied effect stands out. EffectItemClickListener sets selected and then asks
 * for the list to be redrawn, so the highlight moves.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The effect slots; the applied one has a coloured background.
 */
public class EffectAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> icons;
    // Position of the applied effect (0 is none)
    public int selected;

    public EffectAdapter(Context context, ArrayList<Integer> icons) {
        this.context = context;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call builds a new view instead of reusing convertView, so a highlight from an
        // earlier position can never stay on a reused view.
        ImageView view = new ImageView(context);
        // For example, 52 dp at density 2 gives a 104 px square.
        int size = (int) (52 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setPadding(6, 6, 6, 6);
        view.setImageResource(icons.get(position));
        // selected starts at 0, so the first slot is highlighted until the user taps another.
        if (position == selected) view.setBackgroundColor(0xFFFFA000);
        return view;
    }
}
