package com.eltara.widget.floating.view;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Finds (and caches) the child views of the floating view, for updating its content.
 */
public class FxViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public FxViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public FxViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }
}
