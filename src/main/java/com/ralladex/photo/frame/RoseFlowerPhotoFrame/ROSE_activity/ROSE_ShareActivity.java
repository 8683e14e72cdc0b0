/*
 * Shows the image saved at AppState.savedImagePath, lets the user add a note, and sends the image
 * and text to Facebook, Instagram, WhatsApp or the system chooser through ACTION_SEND intents.
 * onCreate shows the banner area only when a network is available, binds the views, loads the
 * image and wires the back button. Each share button first rebuilds string_share with
 * buildShareText and then calls the matching share method, which attaches the current uri.
 * scanMedia may later replace that uri with the one returned by the media scanner. The StartAppAd
 * instance is told about pause, resume and back presses.
 */
package com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.AppState;

public class ROSE_ShareActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Kept so buildShareText can read the package name.
     */
    public Activity activity = this;
    public int count = 0;

    public EditText edtText;
    public LinearLayout imgBack, imgHome;
    public ImageView sharebtn, instagram_btn, facebook_btn, whatsapp_btn, imageView_share, imgBlur;
    /**
     * Starts empty and is rebuilt from scratch before every share, so repeated presses do not pile
     * up text.
     */
    public String string_share = "";
    public TextView txtPath;
    /**
     * First parsed from the saved path in loadSharedImage, then possibly replaced by the media
     * scanner's uri when the scan completes; shares sent before that use the parsed uri.
     */
    public Uri uri;

    public LinearLayout adContainer;
    public StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Set to the app name in loadSharedImage; only shareWithChooser reads it.
     */
    public String subject;

    /**
     * Checks for the app with isFacebookInstalled before starting the intent, so a missing app
     * gives a toast rather than an ActivityNotFoundException.
     */
    public final void shareToFacebook() {
        if (isFacebookInstalled()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/rose_text");
            shareIntent.setPackage("com.facebook.katana");
            shareIntent.putExtra(Intent.EXTRA_TEXT, string_share);
            shareIntent.putExtra(Intent.EXTRA_STREAM, this.uri);
            startActivity(shareIntent);
            return;
        }
        Toast.makeText(getApplicationContext(), "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
    }

    /**
     * The ad is notified before the default handling finishes this activity.
     */
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();

    }



    /**
     * Every share case calls buildShareText before sending, so the shared text picks up whatever
     * is in edtText at that moment; unknown ids do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_btn:
                buildShareText();
                shareToFacebook();
                return;
            case R.id.imgHome:
                Intent homeIntent = new Intent(getApplicationContext(), ROSE_Splash.class);
                // The existing splash instance is reused and the activities above it are cleared.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
                return;
            case R.id.instagram_btn:
                buildShareText();
                shareToInstagram();
                return;
            case R.id.sharebtn:
                buildShareText();
                shareWithChooser();
                return;
            case R.id.whatsapp_btn:
                buildShareText();
                shareToWhatsapp();
                return;
            default:
                return;
        }
    }

    /**
     * bindViews must run before loadSharedImage and setupBackButton, because both use views that
     * bindViews looks up.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rose_activity_share);

        // The banner area is only shown while a network connection is available
        adContainer = (LinearLayout) findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }
        bindViews();
        loadSharedImage();
        setupBackButton();
    }

    public void onPause() {
        super.onPause();
        startAppAd.onPause();

    }

    public void onResume() {
        super.onResume();
        startAppAd.onResume();

    }

    /**
     * Resolves a file path for the uri with getPathFromUri and asks the media scanner to scan that
     * file; the callback runs later, logs the result and swaps in the scanner's uri.
     */
    public void scanMedia() {
        if (this.uri != null) {
            MediaScannerConnection.scanFile(this, new String[]{new File(getPathFromUri(this.uri)).toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                    ROSE_ShareActivity.this.uri = uri;
                }
            });
        }
    }

    /**
     * Like shareToFacebook, it checks for the app first; on API 23 and above the intent also
     * grants read access to the uri.
     */
    public final void shareToInstagram() {
        if (!isInstagramInstalled()) {
            Toast.makeText(getApplicationContext(), "Instagram is not installed in device.", Toast.LENGTH_LONG).show();
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/rose_text");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The receiving app gets read access to a content uri on API 23 and above.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, string_share);
        shareIntent.putExtra(Intent.EXTRA_STREAM, this.uri);
        shareIntent.setPackage("com.instagram.android");
        startActivity(shareIntent);
    }

    /**
     * Not tied to any package, so the system chooser lists every app that accepts the intent; when
     * subject is set it is sent both as sms_body and as EXTRA_SUBJECT.
     */
    public final void shareWithChooser() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (subject != null) {
            shareIntent.putExtra("sms_body", subject);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        shareIntent.setType("image/rose_text");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, string_share);
        shareIntent.putExtra(Intent.EXTRA_STREAM, this.uri);
        startActivity(Intent.createChooser(shareIntent, "Share image by..."));
    }

    /**
     * Unlike Facebook and Instagram, there is no check beforehand; a missing app is detected
     * through the ActivityNotFoundException thrown by startActivity.
     */
    public final void shareToWhatsapp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/rose_text");
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra(Intent.EXTRA_TEXT, string_share);
        shareIntent.putExtra(Intent.EXTRA_STREAM, this.uri);
        try {
            startActivity(shareIntent);
        }catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "WhatsApp is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The back button is looked up here but gets its listener in setupBackButton; the other
     * buttons all go to this activity's onClick.
     */
    public final void bindViews() {

        sharebtn = (ImageView) findViewById(R.id.sharebtn);
        instagram_btn = (ImageView) findViewById(R.id.instagram_btn);
        whatsapp_btn = (ImageView) findViewById(R.id.whatsapp_btn);
        facebook_btn = (ImageView) findViewById(R.id.fb_btn);
        imageView_share = (ImageView) findViewById(R.id.shareImg);
        imgBlur = (ImageView) findViewById(R.id.blurImg);
        imgBack = (LinearLayout) findViewById(R.id.imgBack);
        imgHome = (LinearLayout) findViewById(R.id.imgHome);
        txtPath = (TextView) findViewById(R.id.txtPath);
        edtText = (EditText) findViewById(R.id.edtText);
        sharebtn.setOnClickListener(this);
        instagram_btn.setOnClickListener(this);
        whatsapp_btn.setOnClickListener(this);
        facebook_btn.setOnClickListener(this);
        imgHome.setOnClickListener(this);
    }

    /**
     * Back only finishes this activity; it does not send the user to the splash screen the way the
     * home button does.
     */
    public final void setupBackButton() {
        this.imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ROSE_ShareActivity.this.finish();
            }
        });
    }

    public void buildShareText() {
        this.string_share = "http://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Created by :- ");
        stringBuilder.append(getResources().getString(R.string.app_name));
        stringBuilder.append("\n");
        stringBuilder.append(this.string_share);
        stringBuilder.append("\n");
        stringBuilder.append(this.edtText.getText().toString());
        this.string_share = stringBuilder.toString();
    }

    /**
     * The scan is started straight after the uri is set; txtPath shows the raw saved path, not the
     * uri the scan may produce later.
     */
    public final void loadSharedImage() {
        this.uri = Uri.parse(AppState.savedImagePath);
        scanMedia();
        this.txtPath.setText(AppState.savedImagePath);
        this.subject = getString(R.string.app_name);
        BitmapFactory.decodeFile(String.valueOf(this.uri));
        this.imageView_share.setImageURI(this.uri);
    }

    /**
     * Returns false when there is no active network, and true when the active one is connected or
     * still connecting.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Falls back to the uri's own path when the resolver returns no cursor. This assumes the
     * cursor has a first row and a DATA column.
     */
    public final String getPathFromUri(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        }
        cursor.moveToFirst();
        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        // The cursor is closed before the path is returned.
        cursor.close();
        return filePath;
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, and the result
     * depends only on that.
     */
    public final boolean isFacebookInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }




    /**
     * Same check as isFacebookInstalled, for the Instagram package.
     */
    public final boolean isInstagramInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.instagram.android", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
