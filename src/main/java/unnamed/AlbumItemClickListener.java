/*
 * Carries the data of one album grid cell, fixed when the listener is made. On a tap it hands the
 * URI, caption, position and path to the album screen's showDetail.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MyCreationActivity;

/** A tap on a grid image opens it in the detail view. */
public class AlbumItemClickListener implements View.OnClickListener {

    public ROSE_MyCreationActivity.AlbumAdapter adapter;
    public Uri uri;
    public String caption;
    public int position;
    public String path;

    public AlbumItemClickListener(ROSE_MyCreationActivity.AlbumAdapter adapter, Uri uri, String caption, int position, String path) {
        this.adapter = adapter;
        this.uri = uri;
        this.caption = caption;
        this.position = position;
        this.path = path;
    }

    /**
     * The adapter's activity is cast to ROSE_MyCreationActivity, so the adapter must belong to
     * that screen or the tap throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((ROSE_MyCreationActivity) adapter.activity).showDetail(uri, caption, position, path);
    }
}
