/*
 * Checks the frame chooser: a two-column grid of twelve frames, each cell showing its frame
 * drawable. Tapping a cell starts ROSE_EditActivity with the cell's position as the int extra
 * "data", and the back view finishes the screen.
 */
package com.ralladex.photo.frame.RoseFlowerPhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;
import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void gridOpensTappedFrameAndBackFinishes() {
        ROSE_MainActivity a = Robolectric.setupActivity(ROSE_MainActivity.class);
        RecyclerView grid = a.findViewById(R.id.recycleview);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The cell at adapter position 4 is the fifth one and shows rose_fra5.
        ImageView cell = (ImageView) grid.findViewHolderForAdapterPosition(4).itemView;
        assertEquals(R.drawable.rose_fra5, shadowOf(cell.getDrawable()).getCreatedFromResId());
        cell.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ROSE_EditActivity.class.getName(), i.getComponent().getClassName());
        // The default of -1 would show up if the "data" extra were missing.
        assertEquals(4, i.getIntExtra("data", -1));
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }
}
