package unnamed;

import android.net.Uri;
import android.view.View;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MyCreationActivity;

/** The delete icon of a grid image: deletes that image shortly after. */
public class AlbumDeleteClickListener implements View.OnClickListener {

    public ROSE_MyCreationActivity.AlbumAdapter adapter;
    public Uri uri;
    public int position;

    /**
     * position is the grid cell this icon was bound to; it goes to delayedDelete with the file
     * path.
     */
    public AlbumDeleteClickListener(ROSE_MyCreationActivity.AlbumAdapter adapter, Uri uri, int position) {
        this.adapter = adapter;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // the uri was parsed from the image's file path
        adapter.delayedDelete(uri.getPath(), position);
    }
}
