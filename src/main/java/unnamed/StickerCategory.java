package unnamed;

/** A sticker category: the name of its folder under assets/stickers. */
public class StickerCategory {

    /**
     * Shown as the menu label and used as the asset folder name, so the two must match.
     */
    public String name;

    public StickerCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
