/*
 * Adapts a list of drawable resource ids for an AdapterView grid. Each cell is an ImageView
 * showing one resource, and an item's id is simply its position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** The bubble images of the text sticker dialog's grid. */
public class StickerAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<Integer> items;

    public StickerAdapter(Context context, ArrayList<Integer> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its view and only gets a new image. This cast assumes every view
        // the list hands back was made here.
        ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // The bounds follow the drawable's aspect ratio, so cells are not stretched.
        image.setAdjustViewBounds(true);
        image.setImageResource(items.get(position));
        return image;
    }
}
