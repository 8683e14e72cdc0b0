/*
 * Entry screen with three buttons: my creations opens ROSE_MyCreationActivity, rate opens the
 * store listing, and start leads to ROSE_MainActivity. Start first makes sure storage and camera
 * permissions are held on versions above Lollipop; both the direct path and a granted request end
 * in showInterstitialAd, which opens the main screen and may show an ad. onCreate also starts the
 * StartApp SDK, shows the banner area only when a network is available, and stores the screen size
 * in static fields. Leaving the screen takes two back presses.
 */
package com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import unnamed.BaseActivity;

public class ROSE_Splash extends BaseActivity {
    /**
     * showInterstitialAd shows an ad only when this is 1 or 2; with the default 0 it only opens
     * the main screen.
     */
    public int adTarget = 0;
    // Set after the first back press; the second one leaves the screen
    public boolean exitPending = false;

    /**
     * Both sizes are rewritten in pixels from the default display each time onCreate runs.
     */
    public static int screenHeight;
    public static int screenWidth;
    public ImageView myCreationButton;

    public ImageView rateButton;
    public ImageView startButton;

    public LinearLayout adContainer;

    public StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Request code 1 matches the one sent by requestPermissions; on a grant it goes on exactly as
     * ensurePermissions does when the permissions are already held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Index 1 is read, so this relies on both requested permissions (storage and camera)
            // coming back in one result.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();
                showInterstitialAd();
            }
        }
    }

    /**
     * The first press only shows a toast and sets the flag; nothing here clears it, so any later
     * press exits.
     */
    @Override
    public void onBackPressed() {
        if (this.exitPending) {
            super.onBackPressed();
            startAppAd.onBackPressed();
            return;
        }

        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        this.exitPending = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title feature must be turned off before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.rose_activity_splash);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        adContainer = (LinearLayout) findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // Reads the default display's metrics to fill the static screenHeight and screenWidth.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        bindButtons();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();

    }

    /**
     * Each button gets its own listener: my creations opens its activity directly, start goes
     * through ensurePermissions, and rate goes through openMarket.
     */
    public final void bindButtons() {
        this.startButton = (ImageView) findViewById(R.id.start);
        this.myCreationButton = (ImageView) findViewById(R.id.mycreation);
        this.rateButton = (ImageView) findViewById(R.id.rate);
        this.myCreationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ROSE_Splash.this.startActivity(new Intent(ROSE_Splash.this, ROSE_MyCreationActivity.class));
            }
        });
        this.startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ROSE_Splash.this.ensurePermissions();
            }
        });
        this.rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ROSE_Splash.this.openMarket();
            }
        });
    }

    /**
     * At Lollipop or below, or when both permissions are already granted, it goes straight to
     * showInterstitialAd; otherwise the request's result arrives in onRequestPermissionsResult.
     */
    public final void ensurePermissions() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP || hasPermissions()) {
            showInterstitialAd();
        } else {
            requestPermissions();
        }
    }

    /**
     * Both storage and camera must be granted.
     */
    public final boolean hasPermissions() {
        int storageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return storageResult == PackageManager.PERMISSION_GRANTED && cameraResult == PackageManager.PERMISSION_GRANTED;
    }

    public final void openMarket() {
        // Uses the market: scheme, and the store's web page when no app on the device handles it.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Same check as on the share screen: false with no active network.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The order matters: onRequestPermissionsResult reads storage at index 0 and camera at index
     * 1.
     */
    public final void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
    }



    /**
     * The main screen is started before the ad, so the ad is shown on top of it. Both ad branches
     * use listeners with empty bodies, so whether the ad shows, hides or is clicked changes
     * nothing.
     */
    public final void showInterstitialAd() {
        startActivity(new Intent(this, ROSE_MainActivity.class));
        if (this.adTarget == 1) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                }

                @Override
                public void adDisplayed(Ad ad) {
                }

                @Override
                public void adClicked(Ad ad) {
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                }
            });
        } else if (this.adTarget == 2) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                }

                @Override
                public void adDisplayed(Ad ad) {
                }

                @Override
                public void adClicked(Ad ad) {
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                }
            });
        }
    }






}
