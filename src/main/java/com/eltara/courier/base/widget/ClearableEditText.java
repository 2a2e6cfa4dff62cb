/*
 * Puts a clear icon in the end compound-drawable slot. init picks the icon and registers the view
 * as its own focus listener and text watcher. updateClearIcon then shows or removes the icon after
 * every focus change and text edit, and a tap on the end edge at ACTION_UP empties the field.
 * Because the view takes its own focus-listener slot, a listener set from outside is stored and
 * called after the icon update.
 */
package com.eltara.courier.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear button at its end: the button shows while the field has focus and text,
 * and a tap on it empties the field.
 */
public class ClearableEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;
    private OnFocusChangeListener outerFocusListener;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // An end drawable set in XML is reused as the clear icon; otherwise the platform close
        // icon is used. Either one is sized to 1.2 times the text size, so 40 px text gives a 48
        // px icon.
        Drawable end = getCompoundDrawablesRelative()[2];
        clearDrawable = end != null ? end
                : ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        // Calls super because this class's own setOnFocusChangeListener only stores the outer
        // listener and would not register this view.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
        updateClearIcon();
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        outerFocusListener = listener;
    }

    private void updateClearIcon() {
        // The icon is also hidden while the view is disabled. Since onTouchEvent checks the slot,
        // a disabled field is never cleared by a tap.
        boolean show = hasFocus() && getText() != null && getText().length() > 0 && isEnabled();
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reacts only while the end slot holds a drawable, which is only when updateClearIcon has
        // shown the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            int x = (int) event.getX();
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // The hit zone is the icon width plus drawable padding plus end padding. For example,
            // 48, 8 and 16 px on a 600 px field accept taps where x is above 528, or below 72 in
            // RTL.
            int iconWidth = clearDrawable.getBounds().width() + getCompoundDrawablePadding() + getPaddingEnd();
            boolean onIcon = rtl ? x < iconWidth : x > getWidth() - iconWidth;
            if (onIcon) {
                // Emptying the text fires afterTextChanged, which removes the icon again, and
                // returning true consumes the up event.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateClearIcon();
        if (outerFocusListener != null) {
            outerFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
    }
}
