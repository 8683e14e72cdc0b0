package unnamed;

import androidx.core.content.FileProvider;

/**
 * The app's FileProvider; callers use the inherited static getUriForFile through it.
 */
public class FileProviderHelper extends FileProvider {
}
