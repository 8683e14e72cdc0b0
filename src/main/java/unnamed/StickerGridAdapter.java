/*
 * Feeds a RecyclerView with stickers that are already decoded, one inflated ImageView per cell,
 * and turns a tap on a cell into a call on the hosting activity. The activity serves twice: as the
 * inflater's context and, cast in the constructor, as the listener. The adapter keeps the caller's
 * list object, so a change to that list shows only after the adapter is notified.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.R;

import java.util.ArrayList;

/** Grid of the stickers of one category; a tap reports its position. */
public class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.StickerHolder> {

    public interface StickerSelectListener {
        void onStickerSelected(int position);
    }

    public Activity activity;
    public ArrayList<Bitmap> stickers;
    public StickerSelectListener listener;

    /** act must implement StickerSelectListener. */
    public StickerGridAdapter(Activity act, ArrayList<Bitmap> stickers) {
        activity = act;
        this.stickers = stickers;
        // An activity without the interface fails here with ClassCastException at construction,
        // not at the first tap.
        listener = (StickerSelectListener) act;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerHolder(LayoutInflater.from(activity).inflate(R.layout.rose_stk_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, final int position) {
        holder.image.setImageBitmap(stickers.get(position));
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position bound for this cell is reported; the listener looks up the
                // sticker itself.
                listener.onStickerSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public static class StickerHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public StickerHolder(View itemView) {
            super(itemView);
            // The root of rose_stk_item must itself be an ImageView, because the holder casts it
            // directly.
            image = (ImageView) itemView;
        }
    }
}
