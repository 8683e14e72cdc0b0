/*
 * Lets the user place a photo inside a decorative frame, decorate it, and save the result as a
 * PNG. A gallery pick (request 1) or a camera shot (request 3) is square-cropped through the crop
 * library, and the crop result becomes photoBitmap and is shown in canvasLayout under the frame
 * image. Image stickers come from the sticker screen (request 2) or from a cropped gallery pick
 * (request 6). The AppState flags pickedForSticker and croppedForSticker, set to 100, carry that
 * sticker choice across the pick and crop results. Text stickers, colour, font, alignment,
 * brightness, contrast, effect and frame panels are driven by onClick and by helper listener
 * classes that receive this activity. Saving captures mainFrame and writes it on a background
 * task.
 */
package com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.R;
import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_other.ROSE_HorizontalListView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AppState;
import unnamed.BrightnessListener;
import unnamed.CanvasTouchListener;
import unnamed.ColorAdapter;
import unnamed.ContrastListener;
import unnamed.DialogCloseListener;
import unnamed.EffectAdapter;
import unnamed.EffectItemClickListener;
import unnamed.FilterPreviewView;
import unnamed.FontAdapter;
import unnamed.FontItemClickListener;
import unnamed.FrameAdapter;
import unnamed.FrameConstants;
import unnamed.FrameItem;
import unnamed.FrameItemClickListener;
import unnamed.GestureHelper;
import unnamed.GesturePanelListener;
import unnamed.ImageSourceDialogListener;
import unnamed.ImageStickerOpListener;
import unnamed.ImageStickerView;
import unnamed.MediaScanCallback;
import unnamed.PhotoPickAdCallback;
import unnamed.SaveAdCallback;
import unnamed.StickerAdapter;
import unnamed.StickerPickAdCallback;
import unnamed.StickerPickListener;
import unnamed.TemplateItemClickListener;
import unnamed.TextStickerOpListener;
import unnamed.TextStickerView;

/**
 * One onClick serves every toolbar button bound in bindViews, so each new button needs both a
 * setOnClickListener call there and a case in the switch.
 */
public class ROSE_EditActivity extends Activity implements View.OnClickListener {

    /**
     * Created with the activity as context and shared by the back, pause and resume hooks and by
     * the pick and save flows that call showAd.
     */
    public StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Each sticker view from addTextSticker or addImageSticker is appended here in creation order.
     * It is created in bindViews, so no sticker can be added before that.
     */
    public ArrayList<View> stickerViews;
    public GestureHelper gestureHelper;
    public RelativeLayout canvasLayout;
    public FrameLayout mainFrame;
    public ImageView backButton, saveButton, galleryButton;
    public ImageView stickerButton, textButton, imageStickerButton;
    public ImageView filterButton, brightnessButton, sizeButton;
    public ImageView colorButton, styleButton, gravityButton, frameButton;
    public ImageView frameImage, filterImage;
    public SeekBar brightnessSeekBar, contrastSeekBar;
    public RelativeLayout saveLayout;
    public LinearLayout footerLayout, brightnessLayout;
    public LinearLayout effectLayout, colorLayout, styleLayout, sizeLayout;
    public LinearLayout frameLayout, bannerLayout;
    public ROSE_HorizontalListView effectList, templateList, fontList, frameList;

    /**
     * Null until a crop result decodes. The save, filter, brightness, text, sticker and
     * image-sticker buttons check it and show "Choose Image First" while it is null.
     */
    public Bitmap photoBitmap;
    /**
     * Holds the decoded crop only for the sticker path. addImageSticker reads it while
     * croppedForSticker is 100.
     */
    public Bitmap cropBitmap;
    public FilterPreviewView filterView;
    public String savedPath, croppedPath;
    /**
     * Set at the end of onCreate. Picked images are copied into it, and openCamera hands it to the
     * camera through a FileProvider Uri.
     */
    public File tempFile;
    /**
     * The source that startCrop reads. A gallery pick stores the original content Uri here, not
     * the tempFile copy, and openCamera stores the provider Uri or Uri.EMPTY.
     */
    public Uri pickedUri, cameraUri;
    /**
     * Read from the launching intent's "data" extra, defaulting to 1, and used as an index into
     * FrameConstants.frameIds.
     */
    public int frameIndex;
    public int selectedPosition;

    public Typeface typeface;
    public TextView gravityText;
    public StickerAdapter stickerAdapter;
    public EffectAdapter effectAdapter;
    public FrameAdapter frameAdapter;

    /**
     * Handed unchanged to FontAdapter. The position of each name is the position shown in the font
     * list, and the mixed .ttf and .TTF endings are kept exactly as written.
     */
    public String[] fontNames = {
            "font24.ttf", "font2.ttf", "font3.ttf", "font4.TTF", "font5.ttf", "font6.TTF",
            "font9.ttf", "font11.ttf", "font12.ttf", "font22.ttf", "font16.TTF", "font17.ttf", "font1.ttf"
    };

    /**
     * When set, new text stickers get this bitmap instead of the default bubble drawable.
     */
    public Bitmap baseBitmap;
    /**
     * Being static, this and imageSticker outlive one activity instance within the process.
     * bindViews checks a leftover textSticker, and the gravity button applies alignment to
     * whichever text sticker is held here.
     */
    public static TextStickerView textSticker;
    public static ImageStickerView imageSticker;

    /**
     * Filled once in onCreate with 40 drawable ids. The sticker dialog's grid uses this list
     * directly.
     */
    public ArrayList<Integer> stickerResources = new ArrayList<>();
    public ArrayList<Integer> effectIcons = new ArrayList<>();
    public ArrayList<FrameItem> frames;

    /**
     * As an Android colour int, -1 is 0xFFFFFFFF, which is opaque white, the same colour new text
     * stickers start with.
     */
    public int selectedColor = -1;
    /**
     * Cycles 0, 1, 2 and back to 0 on each gravity click.
     */
    public int gravityIndex = 0;

    // --- Static accessors for helper classes ---
    public static LinearLayout getSizeLayout(ROSE_EditActivity activity) {
        // These static accessors give the helper listener and adapter classes, which receive this
        // activity as a constructor argument, access to its fields and calls.
        return activity.sizeLayout;
    }

    public static int getSelectedColor(ROSE_EditActivity activity) {
        return activity.selectedColor;
    }

    public static EffectAdapter getEffectAdapter(ROSE_EditActivity activity) {
        return activity.effectAdapter;
    }

    public static Typeface getTypeface(ROSE_EditActivity activity) {
        return activity.typeface;
    }

    public static void callOpenCamera(ROSE_EditActivity activity) {
        activity.openCamera();
    }

    public static void callStartCrop(ROSE_EditActivity activity) {
        activity.startCrop();
    }

    /**
     * Returns the live list rather than a copy, so anything a caller adds or removes changes the
     * tracked stickers.
     */
    public static ArrayList getStickerViews(ROSE_EditActivity activity) {
        return activity.stickerViews;
    }

    public static GestureHelper getGestureHelper(ROSE_EditActivity activity) {
        return activity.gestureHelper;
    }

    /**
     * Like getStickerViews, hands out the live resource list the sticker grid uses.
     */
    public static ArrayList getStickerResources(ROSE_EditActivity activity) {
        return activity.stickerResources;
    }

    public static void callAddTextSticker(ROSE_EditActivity activity) {
        activity.addTextSticker();
    }

    // --- Check if network is available ---
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no active network, which the null check below
        // turns into false.
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Every case returns right after its work, so cases never fall through into each other.
        switch (view.getId()) {
            case R.id.iv_save:
                // The footer is hidden before the photo check, so a save click without a photo
                // still closes the text footer.
                footerLayout.setVisibility(View.GONE);
                if (photoBitmap != null) {
                    effectLayout.setVisibility(View.GONE);
                    brightnessLayout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                    // On API 23 and later, storage write permission is checked at run time. When
                    // it is missing, the permission is requested with code 5 and nothing is saved
                    // on this click.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            saveImage();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                        }
                        return;
                    }
                    // Below API 23 the permission comes from install time, so saving goes ahead
                    // directly.
                    saveImage();
                    return;
                }
                Toast.makeText(this, "Choose Image First", Toast.LENGTH_SHORT).show();
                return;
            case R.id.iv_back:
                onBackPressed();
                return;
            // Opening the frame panel closes the effect and brightness panels but leaves the
            // footer as it was.
            case R.id.frame:
                effectLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.gallary:
                // Every editing panel is closed before the source dialog so that a new photo
                // starts from a clean toolbar.
                footerLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                showImageSourceDialog();
                return;
            case R.id.gravity:
                colorLayout.setVisibility(View.GONE);
                styleLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                sizeLayout.setVisibility(View.GONE);
                // Each click moves to the next state and applies it to the current text sticker.
                // From 0 the first click applies LEFT and sets 1, the next applies RIGHT and sets
                // 2, and the third applies CENTER and returns to 0. The icon and label change with
                // each step.
                if (gravityIndex == 0) {
                    gravityIndex = 1;
                    gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.rose_ic_alignright));
                    textSticker.setGravity(Paint.Align.LEFT);
                    gravityText.setText("Right");
                    return;
                } else if (gravityIndex == 1) {
                    gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.rose_ic_alignleft));
                    textSticker.setGravity(Paint.Align.RIGHT);
                    gravityText.setText("Left");
                    gravityIndex = 2;
                    return;
                } else if (gravityIndex == 2) {
                    gravityIndex = 0;
                    gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.rose_ic_aligncenter));
                    textSticker.setGravity(Paint.Align.CENTER);
                    gravityText.setText("Center");
                    return;
                } else {
                    return;
                }
            // Image stickers from the gallery use request code 6, which onActivityResult keeps
            // apart from the main-photo pick, code 1.
            case R.id.imgsticker:
                footerLayout.setVisibility(View.GONE);
                if (photoBitmap != null) {
                    pickImageForSticker();
                    return;
                }
                Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                return;
            // The brightness panel closes the frame panel before the photo check and the effect
            // panel only after it.
            case R.id.iv_brightness:
                footerLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                if (photoBitmap != null) {
                    brightnessLayout.setVisibility(View.VISIBLE);
                    effectLayout.setVisibility(View.GONE);
                    return;
                }
                Toast.makeText(this, "Choose Image First", Toast.LENGTH_SHORT).show();
                return;
            case R.id.iv_filter:
                footerLayout.setVisibility(View.GONE);
                if (photoBitmap != null) {
                    effectLayout.setVisibility(View.VISIBLE);
                    brightnessLayout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                    return;
                }
                Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                return;
            case R.id.iv_text:
                footerLayout.setVisibility(View.GONE);
                if (photoBitmap != null) {
                    brightnessLayout.setVisibility(View.GONE);
                    effectLayout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                    showStickerDialog();
                    return;
                }
                Toast.makeText(this, "Choose Image First", Toast.LENGTH_SHORT).show();
                return;
            // Size, colour and style each show their own panel and hide the other two and the
            // frame panel. Unlike the photo tools, they do not check photoBitmap.
            case R.id.size:
                sizeLayout.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                styleLayout.setVisibility(View.GONE);
                return;
            case R.id.color:
                colorLayout.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                styleLayout.setVisibility(View.GONE);
                sizeLayout.setVisibility(View.GONE);
                return;
            case R.id.style:
                colorLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                styleLayout.setVisibility(View.VISIBLE);
                sizeLayout.setVisibility(View.GONE);
                return;
            // The sticker screen returns with request code 2, and onActivityResult then adds
            // ROSE_AddStickerActivity.stickerBitmap as an image sticker.
            case R.id.sticker:
                footerLayout.setVisibility(View.GONE);
                if (photoBitmap != null) {
                    brightnessLayout.setVisibility(View.GONE);
                    effectLayout.setVisibility(View.GONE);
                    startActivityForResult(new Intent(this, ROSE_AddStickerActivity.class), 2);
                } else {
                    Toast.makeText(this, "Choose Image First", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.rose_edit_activity);

        bannerLayout = (LinearLayout) findViewById(R.id.baannnerbottom);
        // Network state is read once at creation, so the banner does not change if connectivity
        // changes later.
        if (isNetworkAvailable()) bannerLayout.setVisibility(View.VISIBLE);
        else bannerLayout.setVisibility(View.GONE);

        // Sticker ids are loaded before any view work. bindViews must run before the colour and
        // font lists, because both are looked up on the content view set just above.
        loadStickerResources();
        bindViews();
        setupTemplateList();
        setupFontList();

        // Picks and camera output go to external storage when it is available, and to
        // app-private files otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The same file name is reused, so each new pick or camera shot overwrites the
            // previous temporary image.
            tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempFile = new File(getFilesDir(), "temp_photo.jpg");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled for codes 1, 2, 3 and 6. A cancelled pick, camera
        // shot or sticker screen leaves the state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        // The picked image is copied into tempFile before anything else, so later
                        // steps work on a local copy. A failure while opening or copying is shown,
                        // and then no ad callback runs.
                        pickedUri = data.getData();
                        try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                             FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                            copyStream(inputStream, outputStream);
                        }
                        // The ad callback runs only after the copy has finished, because the
                        // try-with-resources block closes both streams first.
                        startAppAd.showAd(new PhotoPickAdCallback(this));
                    } catch (Exception e) {
                        Toast.makeText(this, "Could not open the image", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 2:
                    // croppedForSticker is normally 0 at this point, so addImageSticker takes the
                    // bitmap left by the sticker screen.
                    addImageSticker();
                    break;
                case 6:
                    // This marks the coming crop as a sticker, so that the crop result adds a
                    // sticker instead of replacing the photo.
                    AppState.pickedForSticker = 100;
                    try {
                        pickedUri = data.getData();
                        try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                             FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                            copyStream(inputStream, outputStream);
                        }
                        // The ad callback is built the same way as for code 1 but with the
                        // sticker-pick variant, and it runs while pickedForSticker is still 100.
                        startAppAd.showAd(new StickerPickAdCallback(this));
                    } catch (Exception e) {
                        // No crop follows, so the next crop goes to the main photo again.
                        AppState.pickedForSticker = 0;
                        Toast.makeText(this, "Could not open the image", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 3:
                    // After taking photo from camera, start crop
                    startCrop();
                    break;
            }
        }

        // The crop screen's result is checked outside the RESULT_OK switch. A cancelled or failed
        // crop must still be routed to the crop library.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // getActivityResult reads the crop result carried in data.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                // The crop output Uri is turned into a file path, from the media DATA column or
                // from the Uri's own path, and then decoded from that path.
                croppedPath = getPathFromUri(result.getUri());

                // For example, a code 6 pick sets the flag to 100. A successful crop then clears
                // it, decodes the crop, sets croppedForSticker to 100, and addImageSticker uses
                // cropBitmap and resets that flag to 0.
                if (AppState.pickedForSticker == 100) {
                    AppState.pickedForSticker = 0;
                    cropBitmap = BitmapFactory.decodeFile(croppedPath);
                    AppState.croppedForSticker = 100;
                    addImageSticker();
                } else {
                    // If decoding fails, photoBitmap becomes null and the canvas keeps its old
                    // view. The photo tools then show "Choose Image First" again.
                    photoBitmap = BitmapFactory.decodeFile(croppedPath);
                    if (photoBitmap != null) {
                        // Clearing canvasLayout first keeps only one preview view in it, so a new
                        // crop replaces the old photo instead of stacking on it.
                        canvasLayout.removeAllViews();
                        filterView = new FilterPreviewView(this, photoBitmap);
                        filterImage.setImageBitmap(photoBitmap);
                        canvasLayout.addView(filterView);
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // The error is read for the crop library's error path. Any other non-OK code is
                // ignored.
                result.getError();
            }
            // A cancelled or failed crop ends a sticker pick too.
            AppState.pickedForSticker = 0;
        }
    }

    // --- Sets up the seek bar for brightness ---
    public final void setupBrightnessSeekBar() {
        // The listener receives this activity, so it works on the activity's own photo state.
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessListener(this));
    }

    // --- Sets up the seek bar for contrast ---
    public final void setupContrastSeekBar() {
        contrastSeekBar.setOnSeekBarChangeListener(new ContrastListener(this));
    }

    @Override
    public void onBackPressed() {
        // The ad SDK sees the back press before super.onBackPressed finishes the activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ad SDK is paused after the activity and, in onResume, resumed after it, in step with
        // the lifecycle.
        startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    // --- Load all sticker image resources ---
    public final void loadStickerResources() {
        // 40 drawables, whose array order becomes the grid positions in the sticker dialog.
        int[] stickerIds = {
                R.drawable.rose_s1, R.drawable.rose_s2, R.drawable.rose_s3, R.drawable.rose_s4, R.drawable.rose_s5,
                R.drawable.rose_s6, R.drawable.rose_s7, R.drawable.rose_s8, R.drawable.rose_s9, R.drawable.rose_s10,
                R.drawable.rose_s11, R.drawable.rose_s12, R.drawable.rose_s13,
                R.drawable.rose_s14, R.drawable.rose_s15, R.drawable.rose_s16, R.drawable.rose_s17, R.drawable.rose_s18,
                R.drawable.rose_s19, R.drawable.rose_s20, R.drawable.rose_s21, R.drawable.rose_s22, R.drawable.rose_s23,
                R.drawable.rose_s24, R.drawable.rose_s25, R.drawable.rose_s26, R.drawable.rose_s27, R.drawable.rose_s28,
                R.drawable.rose_s29, R.drawable.rose_s30, R.drawable.rose_s31, R.drawable.rose_s32,
                R.drawable.rose_s33, R.drawable.rose_s34, R.drawable.rose_s35, R.drawable.rose_s36, R.drawable.rose_s37,
                R.drawable.rose_s38, R.drawable.rose_s39, R.drawable.rose_s40
        };
        for (int res : stickerIds) stickerResources.add(res);
    }

    // --- Setup filter/effect icons ---
    public final void setupEffectList() {
        // Eighteen identical icon entries, so the effect list shows 18 items with positions 0 to
        // 17 for the click listener.
        for (int i = 0; i < 18; i++) effectIcons.add(R.drawable.rose_icon);
        effectAdapter = new EffectAdapter(this, effectIcons);
        effectList.setAdapter(effectAdapter);
        effectList.setOnItemClickListener(new EffectItemClickListener(this));
    }

    public void showStickerDialog() {
        // The translucent theme and the transparent window background let the sticker grid sit
        // over the editor.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rose_sticker_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);

        ((ImageView) dialog.findViewById(R.id.back_dialog)).setOnClickListener(new DialogCloseListener(this, dialog));

        // A new adapter is made each time the dialog opens and stored in the field, replacing the
        // one before.
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerResources);
        GridView gridView = (GridView) dialog.findViewById(R.id.gridStickerList);
        gridView.setAdapter(stickerAdapter);
        // The pick listener also receives the dialog, so a choice can close it.
        gridView.setOnItemClickListener(new StickerPickListener(this, dialog));

        dialog.show();
    }

    // --- Start crop intent from picked URI ---
    public final void startCrop() {
        // pickedUri must be set before this runs, by a pick or by openCamera.
        CropImage.ActivityBuilder builder = CropImage.activity(pickedUri);
        // A 1:1 aspect ratio gives a square crop, and the result returns with
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        builder.setAspectRatio(1, 1);
        builder.setGuidelines(CropImageView.Guidelines.ON);
        builder.start(this);
    }

    // --- Load frame images ---
    public final void loadFrames() {
        // Replaces the list on every call, so calling it twice does not add duplicate frames. It
        // holds 12 frames.
        frames = new ArrayList<>();
        int[] frameIds = {
                R.drawable.rose_fra1, R.drawable.rose_fra2, R.drawable.rose_fra3, R.drawable.rose_fra4,
                R.drawable.rose_fra5, R.drawable.rose_fra6, R.drawable.rose_fra7, R.drawable.rose_fra8,
                R.drawable.rose_fra9, R.drawable.rose_fra10, R.drawable.rose_fra11, R.drawable.rose_fra12
        };
        for (int res : frameIds) frames.add(new FrameItem(res));
    }

    /**
     * Returns the colour it stores, so a caller can set and use it in one expression.
     */
    public static int setSelectedColor(ROSE_EditActivity act, int color) {
        act.selectedColor = color;
        return color;
    }

    // --- Generate color palette ---
    public static ArrayList buildColorPalette() {
        // Hue runs 0, 20, ... 360, giving 19 steps, and hue 360 gives the same colour as 0. That
        // makes 19 bright colours, 57 pastel tints and 38 darker shades.
        ArrayList<Object> colors = new ArrayList<>();

        // Hue variations at 20° intervals between 0° and 360°
        for (int h = 0; h <= 360; h += 20) colors.add(hsvColor(h, 1.0f, 1.0f));
        for (int h = 0; h <= 360; h += 20) {
            colors.add(hsvColor(h, 0.25f, 1.0f));
            colors.add(hsvColor(h, 0.5f, 1.0f));
            colors.add(hsvColor(h, 0.75f, 1.0f));
        }
        for (int h = 0; h <= 360; h += 20) {
            colors.add(hsvColor(h, 1.0f, 0.5f));
            colors.add(hsvColor(h, 1.0f, 0.75f));
        }
        // Grayscale gradient
        for (float v = 0.0f; v <= 1.0f; v += 0.1f) colors.add(hsvColor(0.0f, 0.0f, v));

        return colors;
    }

    // --- Adds a new text sticker ---
    public final void addTextSticker() {
        // New text stickers start white, the same colour as the initial selectedColor.
        TextStickerView textSticker = new TextStickerView(this, Color.WHITE, 0L);
        if (baseBitmap == null) {
            textSticker.setImageResource(R.drawable.rose_bubble_7_rb);
        } else {
            textSticker.setBitmap(baseBitmap);
        }
        // Each sticker gets its own operation listener built with both the activity and the
        // sticker.
        textSticker.setOperationListener(new TextStickerOpListener(this, textSticker));
        // With MATCH_PARENT for both sizes, each sticker view covers the whole frame. It is
        // also tracked in stickerViews for the gesture and listener helpers.
        mainFrame.addView(textSticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        stickerViews.add(textSticker);
        // Selection happens after the view is added, so the new sticker is the one in edit mode
        // and any earlier sticker leaves it.
        selectTextSticker(textSticker);
    }

    // --- Adds a new image sticker ---
    public final void addImageSticker() {
        // croppedForSticker decides the source: 100 takes the cropped gallery image, and anything
        // else takes the bitmap set by ROSE_AddStickerActivity.
        ImageStickerView imgSticker = new ImageStickerView(this);
        if (AppState.croppedForSticker == 100) {
            imgSticker.setBitmap(cropBitmap);
            // Resetting the flag here means the next code 2 result uses the sticker screen's
            // bitmap again.
            AppState.croppedForSticker = 0;
        } else {
            imgSticker.setBitmap(ROSE_AddStickerActivity.stickerBitmap);
        }
        imgSticker.setOperationListener(new ImageStickerOpListener(this, imgSticker));
        mainFrame.addView(imgSticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        stickerViews.add(imgSticker);
        selectImageSticker(imgSticker);
    }

    public final void selectImageSticker(ImageStickerView sticker) {
        // Both current stickers leave edit mode, but textSticker keeps its value, so the gravity
        // button still targets the last text sticker.
        if (imageSticker != null) imageSticker.setInEdit(false);
        if (textSticker != null) textSticker.setInEdit(false);
        imageSticker = sticker;
        sticker.setInEdit(true);
    }

    public final void selectTextSticker(TextStickerView sticker) {
        // Mirrors selectImageSticker, so only one sticker is in edit mode at a time. imageSticker
        // keeps its reference.
        if (imageSticker != null) imageSticker.setInEdit(false);
        if (textSticker != null) textSticker.setInEdit(false);
        textSticker = sticker;
        textSticker.setInEdit(true);
    }

    // --- Binds views ---
    public final void bindViews() {
        mainFrame = (FrameLayout) findViewById(R.id.farme_main);
        saveLayout = (RelativeLayout) findViewById(R.id.savelayout123);
        footerLayout = (LinearLayout) findViewById(R.id.footer1);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        saveButton = (ImageView) findViewById(R.id.iv_save);
        saveButton.setOnClickListener(this);
        galleryButton = (ImageView) findViewById(R.id.gallary);
        galleryButton.setOnClickListener(this);

        stickerButton = (ImageView) findViewById(R.id.sticker);
        stickerButton.setOnClickListener(this);
        textButton = (ImageView) findViewById(R.id.iv_text);
        textButton.setOnClickListener(this);
        filterButton = (ImageView) findViewById(R.id.iv_filter);
        filterButton.setOnClickListener(this);
        imageStickerButton = (ImageView) findViewById(R.id.imgsticker);
        imageStickerButton.setOnClickListener(this);

        sizeButton = (ImageView) findViewById(R.id.size);
        sizeButton.setOnClickListener(this);
        colorButton = (ImageView) findViewById(R.id.color);
        colorButton.setOnClickListener(this);
        styleButton = (ImageView) findViewById(R.id.style);
        styleButton.setOnClickListener(this);
        gravityButton = (ImageView) findViewById(R.id.gravity);
        gravityButton.setOnClickListener(this);
        frameButton = (ImageView) findViewById(R.id.frame);
        frameButton.setOnClickListener(this);

        gravityText = (TextView) findViewById(R.id.txtgrevity);

        brightnessButton = (ImageView) findViewById(R.id.iv_brightness);
        brightnessButton.setOnClickListener(this);

        brightnessLayout = (LinearLayout) findViewById(R.id.ll_brightness);
        sizeLayout = (LinearLayout) findViewById(R.id.ll_size);
        canvasLayout = (RelativeLayout) findViewById(R.id.rlmain);

        frameImage = (ImageView) findViewById(R.id.frameimg);
        filterImage = (ImageView) findViewById(R.id.filterimg);

        brightnessSeekBar = (SeekBar) findViewById(R.id.seek_bright);
        contrastSeekBar = (SeekBar) findViewById(R.id.seek_bright1);

        effectLayout = (LinearLayout) findViewById(R.id.ll_effect);
        effectList = (ROSE_HorizontalListView) findViewById(R.id.hlv_effect);

        colorLayout = (LinearLayout) findViewById(R.id.lltemplete);
        styleLayout = (LinearLayout) findViewById(R.id.lltemplete1);
        frameLayout = (LinearLayout) findViewById(R.id.lltemplete3);

        // The default of 1 applies when the launching intent has no "data" extra. An index beyond
        // FrameConstants.frameIds throws ArrayIndexOutOfBoundsException here.
        frameIndex = getIntent().getIntExtra("data", 1);
        Log.println(Log.ASSERT, "poss", frameIndex + "new");

        // The chosen frame is decoded at full resource size and shown in frameImage above the
        // photo area.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), FrameConstants.frameIds[frameIndex]);

        frameImage.setImageBitmap(bmp);
        setupBrightnessSeekBar();

        // The list and gesture helper are created before any sticker can be added.
        stickerViews = new ArrayList<>();
        gestureHelper = new GestureHelper(this);
        gestureHelper.setListener(new GesturePanelListener(this));

        footerLayout.setVisibility(View.GONE);

        setupContrastSeekBar();
        setupEffectList();

        // A static textSticker left by an earlier instance is put back into edit mode. The footer
        // is shown only when setInEdit(true) returns true, and otherwise all text panels are
        // hidden.
        if (textSticker != null) {
            if (textSticker.setInEdit(true)) footerLayout.setVisibility(View.VISIBLE);
            else {
                footerLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                styleLayout.setVisibility(View.GONE);
                sizeLayout.setVisibility(View.GONE);
            }
        } else {
            footerLayout.setVisibility(View.GONE);
        }

        // setupFrameList loads the frames itself, so it needs no earlier call to loadFrames.
        setupFrameList();
        // Touches on the frame image go to CanvasTouchListener with this activity.
        frameImage.setOnTouchListener(new CanvasTouchListener(this));
    }

    public final void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // On mounted external storage the camera receives a content Uri from the app's
                // provider authority instead of a raw file Uri. Without mounted storage it gets
                // Uri.EMPTY.
                cameraUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", tempFile);
                pickedUri = cameraUri;
            } else {
                pickedUri = Uri.EMPTY;
            }
            // The camera writes the full image to pickedUri. Result code 3 then crops it.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pickedUri);
            // The "return-data" extra is passed along with EXTRA_OUTPUT.
            cameraIntent.putExtra("return-data", true);
            // Request code 3 then crops from pickedUri. If no camera app exists, the
            // ActivityNotFoundException is caught and nothing is shown.
            startActivityForResult(cameraIntent, 3);
        } catch (ActivityNotFoundException e) { }
    }

    // --- Sets up horizontal color list ---
    public void setupTemplateList() {
        // The full palette from buildColorPalette fills the colour list, and a tap position maps
        // to an index in it.
        ArrayList<Object> entries = buildColorPalette();
        templateList = (ROSE_HorizontalListView) findViewById(R.id.templetelist);
        templateList.setAdapter(new ColorAdapter(this, entries));
        templateList.setOnItemClickListener(new TemplateItemClickListener(this));
    }

    // --- Sets up the list of fonts ---
    public final void setupFontList() {
        fontList = (ROSE_HorizontalListView) findViewById(R.id.templetelist1);
        // The font list is built from fontNames, so its positions match that array.
        fontList.setAdapter(new FontAdapter(this, fontNames));
        fontList.setOnItemClickListener(new FontItemClickListener(this));
    }

    // --- Sets up the frame picker list ---
    public void setupFrameList() {
        loadFrames();
        frameList = (ROSE_HorizontalListView) findViewById(R.id.templetelist3);
        frameAdapter = new FrameAdapter(this, frames);
        // Logs the frame list's toString under the "hey" tag.
        Log.e("hey", String.valueOf(frames));
        frameList.setAdapter(frameAdapter);
        frameList.setOnItemClickListener(new FrameItemClickListener(this));
    }

    // --- Show dialog to choose image source ---
    public final void showImageSourceDialog() {
        // The listener receives the same options array, in this order.
        final CharSequence[] options = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new ImageSourceDialogListener(this, options));
        builder.show();
    }

    public final void pickImageForSticker() {
        // Same intent as pickImage. Only the request code, 6 here and 1 there, decides whether the
        // image becomes a sticker or the main photo.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, 6);
    }

    public void pickImage() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, 1);
    }

    public static Typeface setTypeface(ROSE_EditActivity act, Typeface typeface) {
        act.typeface = typeface;
        return typeface;
    }

    public static int hsvColor(float hue, float saturation, float value) {
        // Alpha 255 makes every palette entry fully opaque.
        return Color.HSVToColor(255, new float[]{hue, saturation, value});
    }

    // --- Save final composite image to file ---
    public final void saveImage() {
        // Both current stickers leave edit mode before the capture, so the saved image is drawn
        // without edit state.
        if (imageSticker != null) imageSticker.setInEdit(false);
        if (textSticker != null) textSticker.setInEdit(false);

        mainFrame.setDrawingCacheEnabled(true);
        mainFrame.buildDrawingCache();
        // The capture is taken from the drawing cache while it is still enabled. The task gets the
        // bitmap, and the cache is turned off after the task starts.
        Bitmap bmp = Bitmap.createBitmap(mainFrame.getDrawingCache());
        // The empty File array only meets execute's varargs, since doInBackground builds its own
        // target.
        new SaveImageTask(bmp).execute(new File[0]);
        mainFrame.setDrawingCacheEnabled(false);
    }

    public String getPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Only the DATA column is asked for. A null cursor falls back to the Uri's own path, for
        // example a file Uri.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return uri.getPath();
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        // The cursor is closed after the path is read and before it is returned.
        cursor.close();
        return path;
    }

    // --- Async task to save and scan image file ---
    public class SaveImageTask extends AsyncTask<File, String, File> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the main thread. It is
         * not cancelable, so the user waits for the write.
         */
        public ProgressDialog progressDialog;
        public Bitmap bitmap;

        public SaveImageTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onPostExecute(File file) {
            // The dialog is dismissed before the null check, so it closes on failure too.
            progressDialog.dismiss();
            if (file == null) {
                Toast.makeText(ROSE_EditActivity.this, "Could not save the image", Toast.LENGTH_SHORT).show();
                return;
            }
            // Scanning the new file lets the media store list it. The ad is shown after the scan
            // is started.
            MediaScannerConnection.scanFile(ROSE_EditActivity.this, new String[]{file.toString()}, null, new MediaScanCallback(this));
            startAppAd.showAd(new SaveAdCallback(this));
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(ROSE_EditActivity.this);
            progressDialog.setTitle("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public File doInBackground(File... fileArr) {
            File rootDir = Environment.getExternalStorageDirectory();
            // The output folder sits under the external storage root and is named after the
            // app_name string. mkdirs changes nothing when the folder already exists.
            File outputDir = new File(rootDir.getAbsolutePath() + "/" + ROSE_EditActivity.this.getResources().getString(R.string.app_name));
            outputDir.mkdirs();
            // A yyyyMMdd_HHmmss stamp is second-precise, so two saves within the same second get
            // the same name and the second overwrites the first.
            String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
            File outFile = new File(outputDir, fileName);
            // The shared path is set before writing, so it holds this name even if the write below
            // fails.
            AppState.savedImagePath = rootDir.getAbsolutePath() + "/" + ROSE_EditActivity.this.getResources().getString(R.string.app_name) + "/" + fileName;
            try (FileOutputStream fos = new FileOutputStream(outFile)) {
                // PNG ignores the quality value, so the 100 only matters to formats that use it.
                // If writing fails, the stack trace is printed, and no File is returned.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // A non-null result tells onPostExecute to scan the file and show the ad.
            return outFile;
        }
    }

    // --- Utility to copy one stream to another ---
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // The loop copies in 1024-byte chunks until read returns -1. For example, a 2500-byte
        // stream could take reads of 1024, 1024 and 452. Neither stream is closed here, so callers
        // close both.
        byte[] buf = new byte[1024];
        while (true) {
            int len = in.read(buf);
            if (len != -1) out.write(buf, 0, len);
            else return;
        }
    }

}
