/*
 * Robolectric tests of the editor screen, run with native graphics so colour checks read real
 * pixels. Helpers open the activity, click and drain the main looper, write small PNG files, and
 * sample the centre pixel of a drawn view. photo() skips the gallery by sending a finished crop
 * straight to onActivityResult, and most tests start from it. The tests cover the frame chosen by
 * the intent extra, tools refusing to run without a photo, the gallery and camera flows, the frame
 * list, effects, brightness and contrast, dragging the photo panel, and the save that asks for
 * permission first.
 */
package com.ralladex.photo.frame.RoseFlowerPhotoFrame;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.*;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * Test photos are painted in this plain colour, and each effect must move the pixel away from
     * it.
     */
    static final int PHOTO = Color.rgb(200, 60, 30);
    ROSE_EditActivity act;

    ROSE_EditActivity open(Intent i) {
        // The activity is stored in act so the helpers below work on it.
        return act = Robolectric.buildActivity(ROSE_EditActivity.class, i).setup().get();
    }

    View v(int id) {
        return act.findViewById(id);
    }

    void click(int id) {
        v(id).performClick();
        // Idling runs posted work such as dialogs, layout and toasts before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A PNG w x 50 of colour c with red beyond the middle 50 columns
    Uri png(int w, int c) throws Exception {
        int[] p = new int[w * 50];
        // The column is i % w, and a pixel is c when it lies within 25 of the middle column. For w
        // = 50 every column is c. For w = 150, columns 50 to 100 are c and the rest are red.
        for (int i = 0; i < p.length; i++) p[i] = Math.abs(i % w - w / 2) <= 25 ? c : Color.RED;
        File f = File.createTempFile("pic", ".png");
        Bitmap.createBitmap(p, w, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
        return Uri.fromFile(f);
    }

    // The short way in: a finished crop of a plain photo
    void photo() throws Exception {
        // 203 is the same request code the gallery test asserts for the crop request.
        open(null).onActivityResult(203, RESULT_OK, new Intent().putExtra(CropImageActivity.EXTRA_RESULT, png(50, PHOTO)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    int px(int id) {
        View view = v(id);
        // The view must already be laid out with a nonzero size, because createBitmap throws for
        // zero width or height.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    boolean shows(int frame) {
        Bitmap b = ((BitmapDrawable) ((ImageView) v(R.id.frameimg)).getDrawable()).getBitmap();
        // sameAs compares dimensions, configuration and pixels, so the shown bitmap must match the
        // decoded resource exactly.
        return b.sameAs(BitmapFactory.decodeResource(act.getResources(), frame));
    }

    @Test
    public void frameFromExtra() {
        open(new Intent().putExtra("data", 3));
        assertTrue(shows(R.drawable.rose_fra4));
        // Opening again replaces act, so shows reads the second activity.
        open(null);
        assertTrue(shows(R.drawable.rose_fra2));
    }

    @Test
    public void toolsNeedPhoto() {
        open(null);
        int[] ids = {R.id.iv_save, R.id.iv_filter, R.id.iv_brightness, R.id.iv_text, R.id.sticker, R.id.imgsticker};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            // Each refused tool adds exactly one toast, so the count follows the loop index.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(act).getNextStartedActivity());
        // Nothing was started and no permission was requested, so the tools refuse before any side
        // effect.
        assertNull(shadowOf(act).getLastRequestedPermission());
        assertEquals(View.GONE, v(R.id.ll_effect).getVisibility());
        assertEquals(View.GONE, v(R.id.ll_brightness).getVisibility());
    }

    @Test
    public void galleryPicksAndCropsPhoto() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowActivity sa = shadowOf(open(null));
        click(R.id.gallary);
        ShadowAlertDialog d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Item order matters: index 1 is used for the library here and index 0 for the camera
        // below.
        assertArrayEquals(new CharSequence[]{"Take Photo", "Choose from Library", "Cancel"}, d.getItems());
        d.clickOnItem(1);
        IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(1, pick.requestCode);
        // A 150-wide picture with red margins goes in; the checks below expect a 50 by 50 photo
        // with a green centre.
        sa.receiveResult(pick.intent, RESULT_OK, new Intent().setData(png(150, Color.GREEN)));
        IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // The crop activity is only created, and whatever result it holds afterwards is passed
        // back.
        Activity c = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        sa.receiveResult(crop.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, act.photoBitmap.getWidth());
        assertEquals(50, act.photoBitmap.getHeight());
        assertEquals(Color.GREEN, px(R.id.rlmain));

        click(R.id.gallary);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult cam = sa.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        assertEquals(3, cam.requestCode);
        Uri out = cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is given a content Uri under an authority built from the package name, not a
        // file Uri.
        assertEquals("content", out.getScheme());
        assertEquals(act.getPackageName() + ".my.package.name.provider", out.getAuthority());
    }

    @Test
    public void frameListChangesFrame() {
        open(null);
        click(R.id.frame);
        View list = v(R.id.lltemplete3), tools = v(R.id.footer1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(v(R.id.savelayout123).getHeight(), list.getBottom());
        // with the text tools up, the list sits just above them
        tools.setVisibility(View.VISIBLE);
        // Layout has to run again before the new bounds can be compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tools.getTop(), list.getBottom());
        assertTrue(tools.getTop() > list.getTop());
        ((ViewGroup) ((ViewGroup) v(R.id.templetelist3)).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(shows(R.drawable.rose_fra1));
    }

    @Test
    public void effectsChangePhoto() throws Exception {
        photo();
        click(R.id.iv_filter);
        assertEquals(View.VISIBLE, v(R.id.ll_effect).getVisibility());
        // The effect cells sit in the first child of hlv_effect. The test requires only that each
        // chosen effect changes the centre pixel and that the two effects differ.
        ViewGroup row = (ViewGroup) ((ViewGroup) v(R.id.hlv_effect)).getChildAt(0);
        assertEquals(PHOTO, px(R.id.rlmain));
        row.getChildAt(1).performClick();
        int gray = px(R.id.rlmain);
        row.getChildAt(3).performClick();
        int inverted = px(R.id.rlmain);
        assertNotEquals(PHOTO, gray);
        assertNotEquals(PHOTO, inverted);
        assertNotEquals(gray, inverted);
    }

    @Test
    public void brightnessAndContrast() throws Exception {
        photo();
        click(R.id.iv_brightness);
        assertEquals(View.VISIBLE, v(R.id.ll_brightness).getVisibility());
        SeekBar bright = (SeekBar) v(R.id.seek_bright), contrast = (SeekBar) v(R.id.seek_bright1);
        // 100 is the neutral point on both bars, since it restores PHOTO exactly. 150 raises every
        // channel of (200, 60, 30).
        bright.setProgress(150);
        int light = px(R.id.rlmain);
        assertTrue(Color.red(light) > 200 && Color.green(light) > 60 && Color.blue(light) > 30);
        bright.setProgress(100);
        assertEquals(PHOTO, px(R.id.rlmain));
        contrast.setProgress(180);
        assertNotEquals(PHOTO, px(R.id.rlmain));
        contrast.setProgress(100);
        assertEquals(PHOTO, px(R.id.rlmain));
    }

    @Test
    public void dragMovesPhotoPanel() {
        open(null);
        v(R.id.footer1).setVisibility(View.VISIBLE);
        View frame = v(R.id.frameimg);
        // The drag goes from (100, 100) to (130, 80), so rlmain is translated by the difference:
        // 30 right and 20 up.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 80, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 130, 80, 0));
        assertEquals(30f, v(R.id.rlmain).getTranslationX(), 0);
        assertEquals(-20f, v(R.id.rlmain).getTranslationY(), 0);
        // Touching the frame also hides the text tools that were shown before the drag.
        assertEquals(View.GONE, v(R.id.footer1).getVisibility());
    }

    @Test
    public void saveAsksPermissionThenWritesPng() throws Exception {
        photo();
        File dir = new File(Environment.getExternalStorageDirectory(), "Photo Frame");
        click(R.id.iv_save);
        // Without the permission, the first save only requests it, with code 5, and writes
        // nothing.
        assertEquals(5, shadowOf(act).getLastRequestedPermission().requestCode);
        assertFalse(dir.exists());

        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // AsyncTasks then run inline, so the save finishes within the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click(R.id.iv_save);
        File f = new File(AppState.savedImagePath);
        assertEquals(dir, f.getParentFile());
        // The name is an eight-digit and a six-digit stamp joined by an underscore.
        assertTrue(f.getName().matches("\\d{8}_\\d{6}\\.png"));
        Bitmap b = BitmapFactory.decodeFile(f.getPath());
        View frame = v(R.id.farme_main);
        // The saved image has the frame's pixel size. Its centre is the photo, and its corner
        // matches the frame drawable, so the frame lies over the photo.
        assertEquals(frame.getWidth(), b.getWidth());
        assertEquals(frame.getHeight(), b.getHeight());
        assertEquals(PHOTO, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
        assertEquals(BitmapFactory.decodeResource(act.getResources(), R.drawable.rose_fra2).getPixel(2, 2), b.getPixel(2, 2));
        // A successful save ends by starting the share screen.
        assertEquals(ROSE_ShareActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
