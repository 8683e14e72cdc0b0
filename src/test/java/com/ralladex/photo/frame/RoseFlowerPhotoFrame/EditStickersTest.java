/*
 * Drives the photo editor in Robolectric with native graphics, covering text stickers chosen from
 * a dialog grid, the text tools that restyle them, an image sticker picked from the gallery and
 * then cropped, and how edit mode and touches pass between stickers. setUp clears the static
 * textSticker and imageSticker fields that the editor fills. It also swaps in a 9x9 photo, so
 * identity checks have a known bitmap. The helpers chain together: grid() opens the dialog,
 * addText() clicks a cell and runs posted work, and touch() turns sticker-local points into frame
 * coordinates before sending a gesture. AppState.pickedForSticker is static and shared, so tests
 * check that it returns to 0.
 */
package com.ralladex.photo.frame.RoseFlowerPhotoFrame;

import static android.graphics.Paint.Align.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity.*;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.*;
import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_other.*;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import java.io.*;
import java.util.HashSet;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditStickersTest {
    ActivityController<ROSE_EditActivity> c;
    ROSE_EditActivity a;

    @Before
    public void setUp() {
        // These statics outlive a test, so they are reset before the editor is built; otherwise a
        // later assertion could read a previous test's sticker.
        textSticker = null;
        imageSticker = null;
        // setup() takes the activity through create, start and resume, and the controller is kept
        // so a test can destroy the screen.
        a = (c = Robolectric.buildActivity(ROSE_EditActivity.class).setup()).get();
        // The photo is replaced after setup, so later assertSame checks compare against this exact
        // 9x9 bitmap.
        a.photoBitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    GridView grid() {
        click(R.id.iv_text);
        // The sticker grid lives in the dialog's window, not the activity's, so it is looked up
        // through the latest dialog.
        return ShadowDialog.getLatestDialog().findViewById(R.id.gridStickerList);
    }

    // Picks bubble n, lays it out
    TextStickerView addText(int n) {
        // No item view is passed; both position and id are n.
        grid().performItemClick(null, n, n);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The new sticker appears only after main-looper work runs, so textSticker is read after
        // idling.
        idle();
        return textSticker;
    }

    // On farme_main: down at the sticker's (x, y), move by (d, d), up
    void touch(TextStickerView s, float x, float y, float d) {
        float[] p = {x, y};
        // mapPoints rewrites p in place from bitmap to frame coordinates; for example, (9, 9)
        // under a pure translation of (100, 50) becomes (109, 59).
        s.matrix.mapPoints(p);
        // Actions 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP; only the move and the up
        // are offset by d, so d = 0 makes a tap.
        for (int i : new int[]{0, 2, 1})
            a.mainFrame.dispatchTouchEvent(MotionEvent.obtain(0, 0, i, p[0] + (i > 0 ? d : 0), p[1] + (i > 0 ? d : 0), 0));
    }

    /**
     * Clicks the i-th child in the horizontal list's row, which is how a palette or font entry is
     * chosen.
     */
    void pick(int list, int i) {
        ((ROSE_HorizontalListView) a.findViewById(list)).row.getChildAt(i).performClick();
    }

    @Test
    public void textSticker() {
        GridView g = grid();
        HashSet set = new HashSet();
        // The set drops repeated items, so this counts distinct grid entries.
        for (int i = 0; i < g.getCount(); i++) set.add(g.getItemAtPosition(i));
        assertEquals(40, set.size());
        TextStickerView t = addText(5);
        assertSame(a.mainFrame, t.getParent());
        assertEquals(View.VISIBLE, a.footerLayout.getVisibility());
        // The sticker shows the drawable at index 5 of stickerResources, the same index that was
        // clicked.
        assertTrue(t.bitmap.sameAs(BitmapFactory.decodeResource(a.getResources(), a.stickerResources.get(5))));

        // A tap at bitmap point (9, 9) opens the text-entry dialog, whose custom view is the
        // EditText below.
        touch(t, 9, 9, 0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("Hi");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Hi", t.text);
        click(R.id.color);
        pick(R.id.templetelist, 3);
        // The colour comes from the palette entry at index 3, the fourth child clicked.
        assertEquals(buildColorPalette().get(3), t.textPaint.getColor());
        click(R.id.style);
        pick(R.id.templetelist1, 2);
        assertNotNull(a.typeface);
        assertSame(a.typeface, t.textPaint.getTypeface());
        click(R.id.size);
        assertEquals(View.VISIBLE, a.sizeLayout.getVisibility());
        assertEquals(View.GONE, a.styleLayout.getVisibility());

        Paint.Align[] aligns = {LEFT, RIGHT, CENTER};
        int[] icons = {R.drawable.rose_ic_alignright, R.drawable.rose_ic_alignleft, R.drawable.rose_ic_aligncenter};
        // Each gravity click moves one step through a cycle of three, and the label, the paint
        // alignment and the button's icon resource are all read from index i.
        for (int i = 0; i < 3; i++) {
            click(R.id.gravity);
            assertEquals("Right Left Center".split(" ")[i], a.gravityText.getText().toString());
            assertEquals(aligns[i], t.textPaint.getTextAlign());
            assertEquals(icons[i], shadowOf(a.gravityButton.getDrawable()).getCreatedFromResId());
        }
        // A tap at the bitmap's (0, 0) corner removes the sticker, which detaches it, drops it
        // from stickerViews and hides the text footer.
        touch(t, 0, 0, 0);
        assertNull(t.getParent());
        assertFalse(a.stickerViews.contains(t));
        assertEquals(View.GONE, a.footerLayout.getVisibility());
    }

    @Test
    public void imageStickerFromLibrary() throws Exception {
        // A 40x20 blue PNG is written to the cache dir to serve as the gallery pick.
        Bitmap photo = a.photoBitmap, b = Bitmap.createBitmap(40, 20, photo.getConfig());
        b.eraseColor(Color.BLUE);
        File f = new File(a.getCacheDir(), "p.png");
        b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
        click(R.id.imgsticker);
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.IntentForResult r = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, r.intent.getAction());
        assertEquals(6, r.requestCode);
        // -1 is RESULT_OK, and the data URI points at the PNG written above.
        sa.receiveResult(r.intent, -1, new Intent().setData(Uri.fromFile(f)));
        r = sa.getNextStartedActivityForResult();
        assertEquals(203, r.requestCode);
        // The crop screen is built from the intent the editor sent, and its result is fed back as
        // if the user had finished cropping.
        ShadowActivity c = shadowOf(Robolectric.buildActivity(CropImageActivity.class, r.intent).create().get());
        sa.receiveResult(r.intent, c.getResultCode(), c.getResultIntent());
        Bitmap s = imageSticker.bitmap;
        // The crop is 20 wide and blue, and the photo keeps its identity, so the crop went to the
        // sticker and not the photo.
        assertEquals(20, s.getWidth());
        assertEquals(Color.BLUE, s.getPixel(5, 5));
        assertSame(photo, a.photoBitmap);
        // a pick that can't be read, and a cancelled crop, leave the next crop to the photo
        click(R.id.imgsticker);
        // Appending "x" names a file that does not exist, so the pick cannot be decoded.
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, -1, new Intent().setData(Uri.fromFile(new File(f + "x"))));
        assertEquals("Could not open the image", ShadowToast.getTextOfLatestToast());
        assertNull(sa.getNextStartedActivityForResult());
        assertEquals(0, AppState.pickedForSticker);
        click(R.id.imgsticker);
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, -1, new Intent().setData(Uri.fromFile(f)));
        // Result code 0 is RESULT_CANCELED with no data, which stands for a cropper closed without
        // a result.
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, 0, null);
        assertEquals(0, AppState.pickedForSticker);
    }

    // Also: code 2 adds the add-sticker bitmap, the next crop is the photo's
    @Test
    public void newStickerTakesEditMode() {
        TextStickerView t = addText(0);
        // Setting the static to the photo lets the new sticker's bitmap be checked by identity.
        ROSE_AddStickerActivity.stickerBitmap = a.photoBitmap;
        click(R.id.sticker);
        // The started intent is the add-sticker screen; it returns RESULT_OK with no data, and the
        // editor reads the static bitmap.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), -1, null);
        ImageStickerView s = imageSticker;
        assertSame(a.photoBitmap, s.bitmap);
        assertEquals(0, AppState.pickedForSticker);
        // The newest sticker takes edit mode and the earlier one gives it up, in either order of
        // sticker kinds.
        assertFalse(t.inEdit);
        assertTrue(s.inEdit);
        assertTrue(addText(1).inEdit);
        assertFalse(s.inEdit);
        // selecting the image hides the text tools
        float[] p = {1, 1};
        s.matrix.mapPoints(p);
        // The down event goes straight to the image sticker view at its bitmap point (1, 1).
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, p[0], p[1], 0));
        assertTrue(s.inEdit);
        assertEquals(View.GONE, a.footerLayout.getVisibility());
        // the next editor opens without the gone screen's text tools
        addText(2);
        c.destroy();
        // A fresh editor built after destroying this one starts with the text footer hidden.
        assertEquals(View.GONE, Robolectric.buildActivity(ROSE_EditActivity.class).setup().get().footerLayout.getVisibility());
    }

    // Drag moves, the corner scales, a touch outside reaches the frame
    @Test
    public void stickerTouches() {
        TextStickerView t = addText(0);
        float[] m = new float[9], n = new float[9];
        t.matrix.getValues(m);
        // Dragging from inside the bitmap by 7 shifts the matrix's x translation, m[2], by 7.
        touch(t, 9, 9, 7);
        t.matrix.getValues(n);
        assertEquals(m[2] + 7, n[2], .01);
        // Grabbing the bottom-right corner and pulling it 25 outward grows the scale, which
        // mapRadius(1) measures, above 1.2 times the old x scale m[0].
        touch(t, t.bitmap.getWidth(), t.bitmap.getHeight(), 25);
        assertTrue(t.matrix.mapRadius(1) > m[0] * 1.2);
        // A down at frame point (1, 1), sent to the frame rather than the sticker, takes edit mode
        // away from the sticker.
        a.mainFrame.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        assertFalse(t.inEdit);
    }
}
