package com.eltara.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that reports the soft keyboard opening and closing (TransparentInputPage): on each
 * layout it compares the window's visible frame with the root view, and reports SHOW when the keyboard
 * starts covering the window and HIDE when it goes away. The listener gets the state and the current
 * height.
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

    /** First layout of the view. */
    public static final int KEYBOARD_STATE_INIT = -1;
    /** The keyboard went away. */
    public static final int KEYBOARD_STATE_HIDE = -2;
    /** The keyboard covers the window. */
    public static final int KEYBOARD_STATE_SHOW = -3;

    private boolean hasInit = false;
    private boolean hasKeyboard = false;
    private IOnKeyboardStateChangedListener onKeyboardStateChangedListener;

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        this.onKeyboardStateChangedListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height = b - t;
        if (!hasInit) {
            hasInit = true;
            notifyState(KEYBOARD_STATE_INIT, height);
        }
        // The keyboard covers the bottom of the window: the visible frame ends above the root view's
        // bottom by more than a quarter of it (status/navigation bars stay below that).
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int rootHeight = getRootView().getHeight();
        boolean shown = rootHeight > 0 && rootHeight - visible.bottom > rootHeight / 4;
        if (shown && !hasKeyboard) {
            hasKeyboard = true;
            notifyState(KEYBOARD_STATE_SHOW, height);
        } else if (!shown && hasKeyboard) {
            hasKeyboard = false;
            notifyState(KEYBOARD_STATE_HIDE, height);
        }
    }

    private void notifyState(int state, int height) {
        if (onKeyboardStateChangedListener != null) {
            onKeyboardStateChangedListener.onKeyboardStateChanged(state, height);
        }
    }

    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int state, int currentHeight);
    }
}
