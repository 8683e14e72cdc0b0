package unnamed;

/**
 * State shared between screens.
 */
public class AppState {
    // Path of the last saved image, shown by the share screen
    public static String savedImagePath;
    // 100 while a crop started from a sticker pick is pending
    public static int pickedForSticker;
    // 100 while cropBitmap is waiting to be added as an image sticker
    public static int croppedForSticker;
}
