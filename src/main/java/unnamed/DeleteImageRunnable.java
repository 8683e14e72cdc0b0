package unnamed;

import android.media.MediaScannerConnection;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MyCreationActivity;

import java.io.File;

/** Deletes one image file and takes it out of the grid. */
public class DeleteImageRunnable implements Runnable {

    public ROSE_MyCreationActivity.AlbumAdapter adapter;
    public String path;
    public int position;

    public DeleteImageRunnable(ROSE_MyCreationActivity.AlbumAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }

    @Override
    public void run() {
        new File(path).delete();
        // Removes by index, so position must still match the list; later paths shift down by one.
        adapter.paths.remove(position);
        // rebinds every cell, so the positions the listeners hold stay right
        adapter.notifyDataSetChanged();
        // the scan takes the deleted file out of the media store
        ROSE_MyCreationActivity activity = (ROSE_MyCreationActivity) adapter.activity;
        // Null mime types leave the type to the scanner; no callback, as the grid is already
        // updated.
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
        // After the last image is gone, the empty state is shown.
        if (adapter.paths.isEmpty()) {
            activity.showNoImage();
            activity.setDeleteLayoutVisibility(0);
        }
    }
}
