// Stand-in for the image cropper library's crop screen, which no registry here serves.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Crops the centre of the source image to the asked aspect ratio (the largest centred rectangle),
 * writes it as a PNG in the cache dir and returns its file Uri with RESULT_OK, or returns
 * CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error when the source can't be read. It shows no screen.
 */
public class CropImageActivity extends Activity {
    public static final String EXTRA_SOURCE = "crop_source";
    public static final String EXTRA_ASPECT_X = "crop_aspect_x";
    public static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    public static final String EXTRA_RESULT = "crop_result";
    public static final String EXTRA_ERROR = "crop_error";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Without a set ratio this still crops 1:1; the library then lets the crop take any shape.
        int ax = intent.getIntExtra(EXTRA_ASPECT_X, 1);
        int ay = intent.getIntExtra(EXTRA_ASPECT_Y, 1);
        try {
            Uri source = intent.getParcelableExtra(EXTRA_SOURCE);
            InputStream in = getContentResolver().openInputStream(source);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap == null) {
                throw new FileNotFoundException("Cannot decode " + source);
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Full height when the image is wider than the ratio, full width otherwise
            int cw = w, ch = h;
            if ((long) w * ay > (long) h * ax) {
                cw = (int) ((long) h * ax / ay);
            } else {
                ch = (int) ((long) w * ay / ax);
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            File out = File.createTempFile("cropped", ".png", getCacheDir());
            FileOutputStream os = new FileOutputStream(out);
            // PNG here; the library defaults to JPEG.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.close();
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, Uri.fromFile(out)));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(EXTRA_ERROR, e));
        }
        finish();
    }
}
