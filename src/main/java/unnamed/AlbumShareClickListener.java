/*
 * Holds the URI of one grid image and, on a tap, passes it to the album adapter's shareImage,
 * which does the sharing.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MyCreationActivity;

/** The share icon of a grid image. */
public class AlbumShareClickListener implements View.OnClickListener {

    public ROSE_MyCreationActivity.AlbumAdapter adapter;
    public Uri uri;

    public AlbumShareClickListener(ROSE_MyCreationActivity.AlbumAdapter adapter, Uri uri) {
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        adapter.shareImage(uri);
    }
}
