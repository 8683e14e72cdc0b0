package com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_other;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of an adapter's views, rebuilt whenever the adapter's data changes.
 * A tap on an item reports its position to the item click listener, with a null parent.
 */
public class ROSE_HorizontalListView extends HorizontalScrollView {
    /**
     * Every item view lives in this single row, the scroll view's only child, added in the
     * constructor.
     */
    public LinearLayout row;
    public ListAdapter adapter;
    public AdapterView.OnItemClickListener listener;

    public ROSE_HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter listAdapter) {
        adapter = listAdapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                fill();
            }
        });
        fill();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        listener = l;
    }

    // One child per item, made fresh by the adapter
    public void fill() {
        row.removeAllViews();
        // Each item is built fresh, with no view to reuse, so a fill costs one getView per item.
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click listener keeps its own position.
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parent is always null here, so item click listeners must not use it.
                    listener.onItemClick(null, v, position, adapter.getItemId(position));
                }
            });
            row.addView(item);
        }
    }
}
