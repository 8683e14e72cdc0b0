/*
 * Robolectric tests of the sticker-picking screen, run with native graphics so drawn pixels can be
 * read back. The first test drives the screen on its own: a two-entry menu, a three-column grid, a
 * category tap that moves the highlight and reloads the grid, and a sticker tap that stores its
 * bitmap in a static field and finishes with RESULT_OK. The other two tests open the screen from
 * the editor and hand its result back. They check that a pick adds an ImageStickerView to the
 * frame and that the back button adds nothing.
 */
package com.ralladex.photo.frame.RoseFlowerPhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_AddStickerActivity;
import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import unnamed.ImageStickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddStickerActivityTest {

    /**
     * Centre pixel colours of known sticker assets; the tests tell stickers apart by these values
     * alone.
     */
    static final int RED_CIRCLE = 0xFFE53935, TEAL_CROSS = 0xFF00897B, PURPLE_DIAMOND = 0xFF8E24AA;
    ROSE_EditActivity editor;
    IntentForResult request;

    /**
     * This works only for cells that are already laid out. Otherwise
     * findViewHolderForAdapterPosition returns null, and reading itemView throws.
     */
    static View cell(RecyclerView r, int pos) {
        return r.findViewHolderForAdapterPosition(pos).itemView;
    }

    static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Reads the centre pixel of the bitmap a grid cell shows; the cell's drawable must be a
     * BitmapDrawable.
     */
    static int shown(RecyclerView grid, int pos) {
        return centre(((BitmapDrawable) ((ImageView) cell(grid, pos)).getDrawable()).getBitmap());
    }

    /**
     * A menu cell's background must be a ColorDrawable, which setBackgroundColor produces.
     */
    static int bg(RecyclerView menu, int pos) {
        return ((ColorDrawable) cell(menu, pos).getBackground()).getColor();
    }

    @Test
    public void opensOnFirstCategorySwitchesAndPicks() {
        ROSE_AddStickerActivity a = Robolectric.setupActivity(ROSE_AddStickerActivity.class);
        RecyclerView menu = a.findViewById(R.id.recyclerViewStickerMenu);
        RecyclerView grid = a.findViewById(R.id.recyclerViewSticker);
        assertEquals(2, menu.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(RED_CIRCLE, shown(grid, 0));
        // The highlight colour is read from the screen rather than fixed in the test, so the test
        // only asks that it moves from cell 0 to cell 1.
        int marked = bg(menu, 0);
        assertNotEquals(marked, bg(menu, 1));

        cell(menu, 1).performClick();
        // Draining the main looper lets the grid lay out and bind the new category before its
        // cells are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TEAL_CROSS, shown(grid, 0));
        assertEquals(marked, bg(menu, 1));
        assertNotEquals(marked, bg(menu, 0));

        cell(grid, 1).performClick();
        assertEquals(PURPLE_DIAMOND, centre(ROSE_AddStickerActivity.stickerBitmap));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    ROSE_AddStickerActivity openFromEditor() {
        editor = Robolectric.setupActivity(ROSE_EditActivity.class);
        // The editor refuses the sticker tool without a photo, as toolsNeedPhoto shows, so one is
        // set first.
        editor.photoBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        editor.findViewById(R.id.sticker).performClick();
        request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        return Robolectric.buildActivity(ROSE_AddStickerActivity.class, request.intent).setup().get();
    }

    @Test
    public void pickedStickerIsAddedToEditor() {
        ROSE_AddStickerActivity a = openFromEditor();
        cell((RecyclerView) a.findViewById(R.id.recyclerViewSticker), 0).performClick();
        // The result is handed back with null data, so the editor must find the picked bitmap
        // without any intent extras.
        shadowOf(editor).receiveResult(request.intent, shadowOf(a).getResultCode(), null);
        ViewGroup frame = editor.findViewById(R.id.farme_main);
        // The last child of the frame is the sticker that was just added.
        ImageStickerView v = (ImageStickerView) frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(RED_CIRCLE, centre(v.bitmap));
    }

    @Test
    public void backClosesAndEditorAddsNothing() {
        ROSE_AddStickerActivity a = openFromEditor();
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        shadowOf(editor).receiveResult(request.intent, shadowOf(a).getResultCode(), null);
        // Back leaves the result code unset, which is not RESULT_OK, so the editor's sticker list
        // must stay empty.
        assertTrue(editor.stickerViews.isEmpty());
    }
}
