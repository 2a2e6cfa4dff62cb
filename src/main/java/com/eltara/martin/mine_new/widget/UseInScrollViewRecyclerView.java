/*
 * RecyclerView that turns off nested scrolling and declares a fixed size, but only when built
 * through the two-argument constructor used for XML inflation.
 */
package com.eltara.martin.mine_new.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class UseInScrollViewRecyclerView extends RecyclerView {
    public UseInScrollViewRecyclerView(Context context) {
        super(context);
    }

    public UseInScrollViewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
    }
}
