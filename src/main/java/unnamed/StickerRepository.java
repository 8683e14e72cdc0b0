/*
 * Holds one fixed, shared list of category names and decodes a category's pictures from the app's
 * assets on demand, one bitmap per file in that category's folder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** Sticker categories and their pictures, read from assets/stickers/<category>/. */
public class StickerRepository {

    /**
     * The list is static and mutable: every caller gets this same object, so a change made through
     * getCategories is seen everywhere.
     */
    public static final ArrayList<StickerCategory> categories = new ArrayList<>(Arrays.asList(
            new StickerCategory("Shapes"), new StickerCategory("Marks")));

    public static ArrayList<StickerCategory> getCategories() {
        return categories;
    }

    /** The pictures of category name, in the order the assets list them. */
    public static ArrayList<Bitmap> getStickers(Context ctx, String name) {
        ArrayList<Bitmap> list = new ArrayList<>();
        try {
            String dir = "stickers/" + name;
            String[] files = ctx.getAssets().list(dir);
            for (String f : files) {
                InputStream in = ctx.getAssets().open(dir + "/" + f);
                // BitmapFactory returns null for a file it cannot decode, so such a file adds a
                // null entry.
                list.add(BitmapFactory.decodeStream(in));
                in.close();
            }
        } catch (IOException e) {
            // An IOException stops the loop and is only printed, so the caller gets the bitmaps
            // decoded so far, possibly none.
            e.printStackTrace();
        }
        return list;
    }
}
