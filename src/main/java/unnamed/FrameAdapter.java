/*
 * Shows one thumbnail per FrameItem, using its drawable resource, as a fixed-size square. Each
 * call builds a fresh ImageView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Thumbnails of the frames.
 */
public class FrameAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<FrameItem> frames;

    public FrameAdapter(Context context, ArrayList<FrameItem> frames) {
        this.context = context;
        this.frames = frames;
    }

    @Override
    public int getCount() {
        return frames.size();
    }

    @Override
    public Object getItem(int position) {
        return frames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = new ImageView(context);
        // 52 dp are turned into pixels so the thumbnails look the same size on any screen; 52
        // gives 156 px at density 3.
        int size = (int) (52 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        // setPadding takes raw pixels, so this gap does not scale with density.
        view.setPadding(4, 4, 4, 4);
        view.setImageResource(frames.get(position).resId);
        return view;
    }
}
