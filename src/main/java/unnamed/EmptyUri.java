package unnamed;

import android.net.Uri;

/**
 * The Uri the camera is given when external storage is not mounted.
 */
public class EmptyUri {
    public static Uri uri = Uri.EMPTY;
}
