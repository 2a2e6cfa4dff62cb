package com.eltara.widget.dialog;

import android.content.Context;

import java.util.List;

/**
 * The option wheel dialog of the older pages: same as {@link WheelDialogNew}, reporting the chosen
 * option as text.
 */
public class WheelDialog extends WheelDialogNew {

    public interface OnEnsureClickListener {
        void onEnsureClick(String currentItem);
    }

    public WheelDialog(Context context, String[] items) {
        super(context, items);
    }

    public WheelDialog(Context context, List<String> items) {
        super(context, items);
    }

    public void setOnEnsureClickListener(final OnEnsureClickListener listener) {
        super.setOnEnsureClickListener(listener == null ? null : (WheelDialogNew.OnEnsureClickListener) listener::onEnsureClick);
    }
}
