/* Stand-in for cncoderx WheelView (com.cncoderx.wheelview), not served by the registry; written from this app's callers. */
package com.cncoderx.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.contrarywind.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A scrolling wheel of text entries (setEntries); reports the settled entry to its
 * OnWheelChangedListener. Drawing and scrolling are done by the picker wheel of the contrarywind
 * stand-in.
 */
public class WheelView extends FrameLayout {
    private final com.contrarywind.view.WheelView wheel;
    private final List<CharSequence> entries = new ArrayList<>();
    private OnWheelChangedListener listener;
    private int currentIndex;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new com.contrarywind.view.WheelView(context);
        wheel.setCyclic(false);
        wheel.isCenterLabel(false);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        wheel.setOnItemSelectedListener(index -> {
            int old = currentIndex;
            currentIndex = index;
            if (listener != null && old != index) {
                listener.onChanged(WheelView.this, old, index);
            }
        });
    }

    public void setEntries(CharSequence... values) {
        setEntries(values == null ? null : Arrays.asList(values));
    }

    public void setEntries(Collection<? extends CharSequence> values) {
        entries.clear();
        if (values != null) {
            entries.addAll(values);
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(new ArrayList<>(entries)));
        currentIndex = entries.isEmpty() ? 0 : Math.min(currentIndex, entries.size() - 1);
        wheel.setCurrentItem(currentIndex);
    }

    public int getItemSize() {
        return entries.size();
    }

    public CharSequence getItem(int index) {
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    /** The entry at the centre, or null when there are none. */
    public CharSequence getCurrentItem() {
        return getItem(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        setCurrentIndex(index, false);
    }

    /**
     * This stub ignores the animated flag and always jumps straight to the index, while the
     * library's WheelView scrolls there when animated is true.
     */
    public void setCurrentIndex(int index, boolean animated) {
        if (entries.isEmpty()) {
            return;
        }
        index = Math.max(0, Math.min(entries.size() - 1, index));
        int old = currentIndex;
        currentIndex = index;
        wheel.setCurrentItem(index);
        if (listener != null && old != index) {
            listener.onChanged(this, old, index);
        }
    }

    public void setCyclic(boolean cyclic) {
        wheel.setCyclic(cyclic);
    }

    public void setSelectedColor(int color) {
        wheel.setTextColorCenter(color);
    }

    public void setUnselectedColor(int color) {
        wheel.setTextColorOut(color);
    }

    public void setTextSize(float sizeSp) {
        wheel.setTextSize(sizeSp);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }
}
