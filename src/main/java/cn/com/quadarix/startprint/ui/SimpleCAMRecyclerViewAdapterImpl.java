/*
 * Builds the list operations of CAMRecyclerViewAdapter on top of its positional add, remove, get
 * and getPosition, leaving item views and binding to subclasses. Single adds append at
 * getItemCount, and set swaps an item by removing it and inserting the new one at the same index.
 * Bulk removal turns ids into items first, then removes each item at its current position.
 */
package cn.com.quadarix.startprint.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public abstract class SimpleCAMRecyclerViewAdapterImpl<T>
        extends CAMRecyclerViewAdapter<T> {
    public SimpleCAMRecyclerViewAdapterImpl(RecyclerView recyclerView) {
        super(recyclerView);
    }


    @Override
    public void set(int position, T item) {
        // Out-of-range positions are ignored instead of throwing; this includes every position
        // when the list is empty.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        remove(position);
        add(item, position);
    }

    @Override
    public void addAll(Collection<T> items) {
        for (T tag : items) {
            add(tag);
        }
    }

    @Override
    public void requestRefresh(Object arg, Object arg1) {

    }

    @Override
    public boolean shouldHandleClick(View itemView, int position) {
        // Returning false leaves every item click unhandled here.
        return false;
    }

    @Override
    public void add(T item) {
        add(item, getItemCount());
    }

    @Override
    public void removeItems(int[] ids, Object arg) {
        if (ids == null) return;
        ArrayList<T> items = new ArrayList<>();
        // Items are collected before any removal so earlier removals cannot shift later ids. For
        // ids {0, 1} on [a, b, c], a and b are picked, and after a goes b is found at position 0.
        for (int id : ids) {
            items.add(get(id));
        }
        removeItems(items, arg);
    }

    @Override
    public void removeItems(ArrayList<T> items, Object arg) {
        if (items == null) return;
        for (T item : items) {
            int pos = getPosition(item);
            remove(pos);
            notifyItemRemoved(pos);
        }
    }

    @Override
    public void addItems(T[] items, Object arg) {

    }
}
