/*
 * Base for an activity with a sortable list. Calling setContentView with a view swaps in a fixed
 * layout, injects annotated views, and attaches the subclass adapter to a vertical list with drag
 * support through ItemTouchHelper. Subclasses provide the adapter, the drag handle id and the drag
 * listener. initData runs once all of this is wired.
 */
package com.eltara.base;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

/**
 * 排序Activity
 *
 */

public abstract class BaseSortActivity extends BaseAppCompatActivity {
    protected RecyclerView rv_sort;
    protected BaseItemDraggableAdapter mBaseItemDraggableAdapter;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The int overload replaces the view just passed, so the layout always comes from
        // activity_base_sort.
        setContentView(R.layout.activity_base_sort);
        LW.go(this);
        // The adapter is requested after injection, so getAdapter may use injected fields; rv_sort
        // must hold the list by the next steps.
        mBaseItemDraggableAdapter = getAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        rv_sort.setLayoutManager(llm);
        rv_sort.setAdapter(mBaseItemDraggableAdapter);

        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mBaseItemDraggableAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rv_sort);
        // 开启拖拽
        mBaseItemDraggableAdapter.enableDragItem(itemTouchHelper, getDragViewId(), true);
        mBaseItemDraggableAdapter.setOnItemDragListener(getOnItemDragListener());

        mBaseItemDraggableAdapter.openLoadAnimation(2);
        mBaseItemDraggableAdapter.isFirstOnly(false);
        initData();
    }

    protected void initData() {
    }

    protected abstract int getDragViewId();

    protected abstract BaseItemDraggableAdapter getAdapter();

    protected abstract OnItemDragListener getOnItemDragListener();


}
