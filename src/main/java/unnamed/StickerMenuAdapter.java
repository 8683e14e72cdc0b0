/*
 * Lists sticker categories as text cells in a RecyclerView and paints the cell at index selected
 * differently from the rest. A tap does not move the highlight by itself; it only reports the
 * position to the activity. The highlight moves when setSelected is called, which rebinds every
 * cell.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.R;

import java.util.List;

/** Horizontal menu of sticker categories; the chosen one is highlighted. */
public class StickerMenuAdapter extends RecyclerView.Adapter<StickerMenuAdapter.MenuHolder> {

    public interface MenuSelectListener {
        void onMenuSelected(int position);
    }

    public Activity activity;
    public List<StickerCategory> categories;
    public MenuSelectListener listener;
    /** The screen opens on the first category. */
    public int selected = 0;

    /** act must implement MenuSelectListener. */
    public StickerMenuAdapter(Activity act, List<StickerCategory> categories) {
        activity = act;
        this.categories = categories;
        // An activity without MenuSelectListener fails here with ClassCastException, before any
        // tap happens.
        listener = (MenuSelectListener) act;
    }

    public void setSelected(int position) {
        selected = position;
        // Rebinding every cell repaints both the old and the new highlighted cell. No range check
        // is made, so a position outside the list leaves every cell unhighlighted.
        notifyDataSetChanged();
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(activity).inflate(R.layout.rose_stk_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, final int position) {
        holder.name.setText(categories.get(position).getName());
        // Background and text colour are both set on every bind, because a recycled cell may last
        // have shown the other state.
        boolean chosen = position == selected;
        holder.name.setBackgroundColor(chosen ? 0xFFC2185B : 0xFFE0E0E0);
        holder.name.setTextColor(chosen ? Color.WHITE : 0xFF212121);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on, and the listener decides
                // whether to call setSelected.
                listener.onMenuSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class MenuHolder extends RecyclerView.ViewHolder {

        public TextView name;

        public MenuHolder(View itemView) {
            super(itemView);
            // The root of rose_stk_menu_item must be a TextView, because the holder casts it
            // directly.
            name = (TextView) itemView;
        }
    }
}
