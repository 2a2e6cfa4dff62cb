/* Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base), not served by the registry; written from this app's callers. */
package com.chad.library.adapter.base.callback;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** The ItemTouchHelper callback that lets a BaseItemDraggableAdapter's rows be dragged (and swiped when enabled). */
public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {
    private final BaseItemDraggableAdapter mAdapter;
    /**
     * Left at -1, the stub picks drag directions from the layout manager: all four for grid and
     * staggered grid, only up and down otherwise. The library's callback starts with all four
     * directions for every layout manager.
     */
    private int mDragMoveFlags = -1;
    private int mSwipeMoveFlags = ItemTouchHelper.END;
    private boolean mDragging;

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mAdapter != null && mAdapter.isItemDraggable() && !mAdapter.hasToggleView();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return mAdapter != null && mAdapter.isItemSwipeEnable();
    }

    private static boolean isFixedRow(RecyclerView.ViewHolder viewHolder) {
        int type = viewHolder.getItemViewType();
        return type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.LOADING_VIEW
                || type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.EMPTY_VIEW;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (isFixedRow(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = mDragMoveFlags;
        if (dragFlags == -1) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
        }
        return makeMovementFlags(dragFlags, mSwipeMoveFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        return source.getItemViewType() == target.getItemViewType() && !isFixedRow(target);
    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, int fromPos,
                        @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);
        if (mAdapter != null) {
            mAdapter.onItemDragMoving(source, target);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the drag state is reported here, and clearView only ends drags. The library's
        // callback also tells the adapter when a swipe starts and when a swiped row is cleared
        // (onItemSwipeStart, onItemSwipeClear).
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null && !isFixedRow(viewHolder)) {
            mDragging = true;
            if (mAdapter != null) {
                mAdapter.onItemDragStart(viewHolder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (mDragging && !isFixedRow(viewHolder)) {
            mDragging = false;
            if (mAdapter != null) {
                mAdapter.onItemDragEnd(viewHolder);
            }
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (mAdapter != null && !isFixedRow(viewHolder)) {
            mAdapter.onItemSwiped(viewHolder);
        }
    }

    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // This only calls super. The library's callback passes each swipe frame to the adapter's
        // onItemSwiping, so no swipe drawing reaches the adapter in this stub.
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public void setDragMoveFlags(int dragMoveFlags) {
        mDragMoveFlags = dragMoveFlags;
    }

    public void setSwipeMoveFlags(int swipeMoveFlags) {
        mSwipeMoveFlags = swipeMoveFlags;
    }
}
