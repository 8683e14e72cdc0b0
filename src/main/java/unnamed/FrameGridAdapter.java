/*
 * Shows one frame drawable per grid cell of a RecyclerView. The holder treats the inflated item
 * root as the ImageView itself. Binding sets the image and a click handler that starts
 * ROSE_EditActivity with the cell's position as the int extra "data". The editor looks up its
 * frame by that index, so the frames array passed here must list frames in the editor's order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.R;
import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

import java.util.ArrayList;

/** Grid of frames; a tap opens the editor with that frame (int extra "data" = position). */
public class FrameGridAdapter extends RecyclerView.Adapter<FrameGridAdapter.FrameHolder> {

    public Context context;
    public int[] frames;

    /** items is not used (the caller passes null). */
    public FrameGridAdapter(Context ctx, int[] frames, ArrayList<String> items) {
        context = ctx;
        this.frames = frames;
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // rose_item_frame must have an ImageView as its root, since FrameHolder casts the whole
        // item view to one.
        return new FrameHolder(LayoutInflater.from(context).inflate(R.layout.rose_item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, final int position) {
        // The handler is set again on every bind, so a recycled holder always opens the frame it
        // now shows.
        holder.image.setImageResource(frames[position]);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the adapter position at bind time; with a fixed array it always
                // matches the frame shown.
                context.startActivity(new Intent(context, ROSE_EditActivity.class).putExtra("data", position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return frames.length;
    }

    public static class FrameHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public FrameHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView;
        }
    }
}
