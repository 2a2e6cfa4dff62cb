/*
 * RecyclerView for use inside a scrolling parent, leaving scrolling to the parent.
 */
package com.eltara.courier.mine_new.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class UseInScrollViewRecyclerView extends RecyclerView {

    public UseInScrollViewRecyclerView(Context context) {
        super(context);
    }

    public UseInScrollViewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only the XML constructor sets these; an instance created in code keeps RecyclerView
        // defaults.
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
    }

}
