package com.eltara.widget.flewboxlayout;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tags of a {@link FlexBoxTagLayout}: one tag view per item of the source list, made
 * by the subclass in {@link #addTag}. Clicking a tag selects it according to the layout's select
 * type (single or multiple, with the layout's maximum and single-cancel settings); the listener
 * then receives the clicked item and the items now selected. setSelectSourceWithShow presets the
 * selection, and notifyDataSetChanged rebuilds the tags from the current source.
 *
 * @param <V> the tag view type
 * @param <T> the item type
 */
public abstract class FlexBoxTagAdapter<V extends BaseTagView<T>, T> {

    private final Context context;
    private List<T> source;
    private final List<T> selectItems = new ArrayList<>();
    private FlexBoxTagLayout layout;
    private OnFlexBoxSubscribeListener<T> onSubscribeListener;

    /** Tag look, taken from the layout the adapter is bound to. */
    protected int itemDefaultBackground;
    protected int itemSelectBackground;
    protected int itemDefaultTextColor;
    protected int itemSelectTextColor;

    public FlexBoxTagAdapter(Context context, List<T> source) {
        this(context, source, null);
    }

    public FlexBoxTagAdapter(Context context, List<T> source, List<T> selectItems) {
        this.context = context;
        this.source = source == null ? new ArrayList<T>() : source;
        if (selectItems != null) {
            this.selectItems.addAll(selectItems);
        }
    }

    /** Makes the tag view of one item. */
    protected abstract BaseTagView<T> addTag(T item);

    protected abstract boolean checkIsItemNull(T item);

    /** Whether the tag view shows this item. */
    protected abstract boolean checkIsItemSame(V view, T item);

    public Context getContext() {
        return context;
    }

    public List<T> getSource() {
        return source;
    }

    public void setSource(List<T> source) {
        this.source = source == null ? new ArrayList<T>() : source;
    }

    /** The items selected now. */
    public List<T> getSelectItems() {
        return new ArrayList<>(selectItems);
    }

    /** Presets the selection; shown once the tags are (re)built. */
    public void setSelectSourceWithShow(List<T> selectItems) {
        this.selectItems.clear();
        if (selectItems != null) {
            for (T item : selectItems) {
                if (!checkIsItemNull(item)) {
                    this.selectItems.add(item);
                }
            }
        }
        refreshSelectedState();
    }

    public void setOnSubscribeListener(OnFlexBoxSubscribeListener<T> listener) {
        this.onSubscribeListener = listener;
    }

    /** Called by the layout when the adapter is set on it. */
    public void bindView(FlexBoxTagLayout layout) {
        this.layout = layout;
        itemDefaultBackground = layout.getItemDefaultBgDrawable();
        itemSelectBackground = layout.getItemSelectBgDrawable();
        itemDefaultTextColor = layout.getItemDefaultTextColor();
        itemSelectTextColor = layout.getItemSelectTextColor();
    }

    /** Builds the tags of the source into the layout. */
    public void addTags() {
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        for (final T item : source) {
            if (checkIsItemNull(item)) {
                continue;
            }
            final BaseTagView<T> view = addTag(item);
            if (view == null) {
                continue;
            }
            if (view.isEnabled()) {
                // Enabled tags take the layout's look; a subclass styles only the tags it disables.
                view.setItemDefaultBgDrawable(itemDefaultBackground);
                view.setItemSelectBgDrawable(itemSelectBackground);
                view.setItemDefaultTextColor(itemDefaultTextColor);
                view.setItemSelectTextColor(itemSelectTextColor);
            }
            view.setLayoutParams(tagLayoutParams());
            view.setPadding(Math.round(layout.getItemPaddingLeft()), Math.round(layout.getItemPaddingTop()),
                    Math.round(layout.getItemPaddingRight()), Math.round(layout.getItemPaddingBottom()));
            if (layout.getItemMinWidth() > 0) {
                view.setMinimumWidth(Math.round(layout.getItemMinWidth()));
            }
            if (layout.getItemMinHeight() > 0) {
                view.setMinimumHeight(Math.round(layout.getItemMinHeight()));
            }
            if (layout.getItemTextSize() > 0 && view.getTvTag() != null) {
                view.getTvTag().setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, layout.getItemTextSize());
            }
            if (layout.getTagClickable()) {
                view.setTagClickedListener(new BaseTagView.TagClickedListener<T>() {
                    @Override
                    public void onTagClicked(T clicked) {
                        onTagClick(view, clicked);
                    }
                });
            }
            layout.addView(view);
        }
        refreshSelectedState();
    }

    /** Rebuilds the tags from the current source and selection. */
    public void notifyDataSetChanged() {
        addTags();
    }

    private FlexboxLayout.LayoutParams tagLayoutParams() {
        int width = layout.getItemWidth() > 0 ? layout.getItemWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = layout.getItemHeight() > 0 ? layout.getItemHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, height);
        params.setMargins(Math.round(layout.getItemMarginLeft()), Math.round(layout.getItemMarginTop()),
                Math.round(layout.getItemMarginRight()), Math.round(layout.getItemMarginBottom()));
        return params;
    }

    private void onTagClick(BaseTagView<T> view, T item) {
        boolean selected = isSelected(item);
        if (layout.getSelectType() == FlexBoxTagLayout.TYPE_SINGLE_SELECT) {
            if (selected) {
                if (!layout.getSingleCancelSelectedEnable()) {
                    // Clicking the selected tag again keeps it; the listener still hears of it.
                    notifySubscribe(item);
                    return;
                }
                removeSelected(item);
            } else {
                selectItems.clear();
                selectItems.add(item);
            }
        } else {
            if (selected) {
                removeSelected(item);
            } else {
                int max = layout.getMaxSelectionCount();
                if (max > 0 && selectItems.size() >= max) {
                    return;
                }
                selectItems.add(item);
            }
        }
        refreshSelectedState();
        notifySubscribe(item);
    }

    private void notifySubscribe(T item) {
        if (onSubscribeListener != null) {
            onSubscribeListener.onSubscribe(item, getSelectItems());
        }
    }

    private boolean isSelected(T item) {
        return indexOfSelected(item) >= 0;
    }

    private void removeSelected(T item) {
        int index = indexOfSelected(item);
        if (index >= 0) {
            selectItems.remove(index);
        }
    }

    private int indexOfSelected(T item) {
        for (int i = 0; i < selectItems.size(); i++) {
            T selected = selectItems.get(i);
            if (selected == null ? item == null : selected.equals(item)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private void refreshSelectedState() {
        if (layout == null) {
            return;
        }
        boolean show = layout.getIsShowSelectedState();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (!(layout.getChildAt(i) instanceof BaseTagView)) {
                continue;
            }
            V view = (V) layout.getChildAt(i);
            boolean selected = false;
            for (T item : selectItems) {
                if (checkIsItemSame(view, item)) {
                    selected = true;
                    break;
                }
            }
            view.setItemSelected(show && selected);
        }
    }
}
