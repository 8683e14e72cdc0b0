/*
 * Lets the user pick a sticker: a horizontal menu of categories sits above a three-column grid of
 * sticker bitmaps, which starts on the first category. Choosing a category rebuilds the grid from
 * the repository, and choosing a sticker stores it in static fields and closes the activity with
 * RESULT_OK. Both adapters report taps back through the two listener interfaces this class
 * implements.
 */
package com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.R;

import java.util.ArrayList;

import unnamed.StickerMenuAdapter;
import unnamed.StickerMenuAdapter.MenuSelectListener;
import unnamed.StickerGridAdapter;
import unnamed.StickerGridAdapter.StickerSelectListener;
import unnamed.StickerBackClickListener;
import unnamed.StickerRepository;

public class ROSE_AddStickerActivity extends Activity implements StickerSelectListener, MenuSelectListener {

    public RecyclerView menuRecycler;
    public StickerMenuAdapter menuAdapter;
    public RecyclerView stickerRecycler;
    public StickerGridAdapter stickerAdapter;
    /**
     * Static so the chosen bitmap and its drawable outlive this activity; setResult passes back
     * only the result code, with no data Intent.
     */
    public static Bitmap stickerBitmap;
    public static Drawable stickerDrawable;
    public ArrayList<Bitmap> stickers = new ArrayList<>();


    @Override
    public void onStickerSelected(int position) {
        selectSticker(position);
    }

    @Override
    public void onMenuSelected(int position) {
        selectCategory(position);
    }

    /**
     * Both static fields are set before setResult and finish, so they already hold the new sticker
     * when the result arrives; position indexes the list the current grid adapter was built from.
     */
    public final void selectSticker(int position){
        stickerBitmap = stickers.get(position);
        stickerDrawable = new BitmapDrawable(getResources(), stickerBitmap);
        ROSE_AddStickerActivity.this.setResult(RESULT_OK);
        ROSE_AddStickerActivity.this.finish();
    }

    /**
     * cat indexes getCategories() in the same order the menu adapter received it in onCreate. The
     * category's name, not its index, picks the stickers, and a new grid adapter is attached
     * instead of refreshing the old one; the menu then marks cat as selected.
     */
    public final void selectCategory(int cat){
        String catName = StickerRepository.getCategories().get(cat).getName();
        stickers.clear();
        stickers = StickerRepository.getStickers(ROSE_AddStickerActivity.this, catName);
        stickerAdapter = new StickerGridAdapter(ROSE_AddStickerActivity.this, stickers);
        stickerRecycler.setAdapter(stickerAdapter);
        menuAdapter.setSelected(cat);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rose_layout_sticker);

        //menu setup.
        menuRecycler = (RecyclerView) findViewById(R.id.recyclerViewStickerMenu);
        menuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        menuAdapter = new StickerMenuAdapter(ROSE_AddStickerActivity.this, StickerRepository.getCategories());
        menuRecycler.setAdapter(menuAdapter);

        //sticker setup.
        stickerRecycler = (RecyclerView) findViewById(R.id.recyclerViewSticker);
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        stickers.clear();
        // Category 0 is shown first, so getCategories() must hold at least one entry.
        stickers = StickerRepository.getStickers(ROSE_AddStickerActivity.this, StickerRepository.getCategories().get(0).getName());
        stickerAdapter = new StickerGridAdapter(ROSE_AddStickerActivity.this, stickers);
        stickerRecycler.setAdapter(stickerAdapter);

        findViewById(R.id.back).setOnClickListener(new StickerBackClickListener(ROSE_AddStickerActivity.this));
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
