package unnamed;

/**
 * A frame of the editor's frame list.
 */
public class FrameItem {
    // The frame's drawable
    public int resId;

    /**
     * resId must be a drawable; FrameItemClickListener decodes it.
     */
    public FrameItem(int resId) {
        this.resId = resId;
    }
}
