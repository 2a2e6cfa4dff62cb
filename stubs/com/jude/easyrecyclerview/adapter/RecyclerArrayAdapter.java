/* Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), not served by the registry; written from this app's callers. */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** A RecyclerView adapter over a list: OnCreateViewHolder makes rows, each row gets its item through setData. */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> mObjects;
    private final Object mLock = new Object();
    private final Context mContext;
    private boolean mNotifyOnChange = true;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public final BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The position is the data index here, as there are no headers; the library binds header
        // and footer views apart and offsets data rows by the header count.
        holder.setData(getItem(position));
    }

    @Override
    public int getItemCount() {
        // Data rows only here; the library also counts header, footer and load-more views, which
        // getCount leaves out.
        return mObjects.size();
    }

    public int getCount() {
        return mObjects.size();
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    public void add(T object) {
        synchronized (mLock) {
            mObjects.add(object);
        }
        if (mNotifyOnChange) {
            notifyItemInserted(mObjects.size() - 1);
        }
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        int start;
        synchronized (mLock) {
            start = mObjects.size();
            mObjects.addAll(collection);
        }
        if (mNotifyOnChange) {
            notifyItemRangeInserted(start, collection.size());
        }
    }

    @SafeVarargs
    public final void addAll(T... items) {
        if (items != null) {
            addAll(Arrays.asList(items));
        }
    }

    public void insert(T object, int index) {
        synchronized (mLock) {
            mObjects.add(index, object);
        }
        if (mNotifyOnChange) {
            notifyItemInserted(index);
        }
    }

    public void insertAll(Collection<? extends T> collection, int index) {
        synchronized (mLock) {
            mObjects.addAll(index, collection);
        }
        if (mNotifyOnChange) {
            notifyItemRangeInserted(index, collection.size());
        }
    }

    public void update(T object, int pos) {
        synchronized (mLock) {
            mObjects.set(pos, object);
        }
        if (mNotifyOnChange) {
            notifyItemChanged(pos);
        }
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) {
            remove(position);
        }
    }

    public void remove(int position) {
        synchronized (mLock) {
            mObjects.remove(position);
        }
        if (mNotifyOnChange) {
            notifyItemRemoved(position);
        }
    }

    public void removeAll() {
        clear();
    }

    public void clear() {
        int count = mObjects.size();
        synchronized (mLock) {
            mObjects.clear();
        }
        if (mNotifyOnChange) {
            notifyItemRangeRemoved(0, count);
        }
    }

    public void sort(Comparator<? super T> comparator) {
        synchronized (mLock) {
            Collections.sort(mObjects, comparator);
        }
        if (mNotifyOnChange) {
            notifyDataSetChanged();
        }
    }
}
