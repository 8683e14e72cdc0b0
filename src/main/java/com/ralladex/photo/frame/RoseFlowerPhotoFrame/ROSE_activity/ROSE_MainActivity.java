/*
 * Home screen that shows the frame catalogue in a two-column grid, with a bottom banner area shown
 * only when a network is connected or connecting at creation time. The StartApp ad object is
 * created with the activity and is passed its resume, pause and back-press calls, so it follows
 * the activity lifecycle.
 */
package com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

import unnamed.MainBackClickListener;
import unnamed.BaseActivity;
import unnamed.FrameGridAdapter;
import unnamed.FrameConstants;

public class ROSE_MainActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ArrayList<String> items;
    public FrameGridAdapter adapter;
    public LinearLayout bannerLayout;
    public StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rose_activity_main);

        bannerLayout = (LinearLayout) findViewById(R.id.baannnerbottom);
        // Checked once in onCreate; the banner keeps this state until the activity is created
        // again.
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }


        findViewById(R.id.iv_back).setOnClickListener(new MainBackClickListener(ROSE_MainActivity.this));
        setupRecycler();
    }

    /**
     * Two columns per row; runs last in onCreate, after the layout has been set.
     */
    public final void setupRecycler() {
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        adapter = new FrameGridAdapter(ROSE_MainActivity.this, FrameConstants.frames, items);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline
        // here.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onResume() {
        super.onResume();

        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onBackPressed() {
        // The ad library gets the back press first, then the default handling finishes the
        // activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }
}
