package unnamed;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.R;

/** The frame drawables, in the order of ROSE_EditActivity.loadFrames. */
public class FrameConstants {

    /** Decoded by index in ROSE_EditActivity (the "data" extra). */
    public static final int[] frameIds = {
            R.drawable.rose_fra1, R.drawable.rose_fra2, R.drawable.rose_fra3, R.drawable.rose_fra4,
            R.drawable.rose_fra5, R.drawable.rose_fra6, R.drawable.rose_fra7, R.drawable.rose_fra8,
            R.drawable.rose_fra9, R.drawable.rose_fra10, R.drawable.rose_fra11, R.drawable.rose_fra12
    };

    /** What the grid of ROSE_MainActivity shows: the same frames, so cell N opens frame N. */
    public static final int[] frames = frameIds;
}
