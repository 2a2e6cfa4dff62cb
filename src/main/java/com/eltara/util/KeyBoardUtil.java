/*
 * Wraps InputMethodManager. The show path makes the view focusable, focuses it and puts an
 * EditText's cursor at the end before asking for the keyboard. The hide path needs a view attached
 * to a window, because the keyboard is hidden from that view's window token.
 */
package com.eltara.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers: show it for a view (giving the view focus), hide it for a view or for
 * whatever holds the focus in an activity.
 */
public class KeyBoardUtil {

    /**
     * Milliseconds showKeyBoardDelay waits before asking for the keyboard, since showSoftInput
     * does nothing for a view that is not yet attached and focused.
     */
    private static final long SHOW_DELAY = 200L;

    public static void showKeyBoard(View view) {
        if (view == null) return;
        showKeyBoard(view.getContext(), view);
    }

    public static void showKeyBoard(Context context, View view) {
        if (view == null) return;
        if (context == null) context = view.getContext();
        // requestFocus does nothing on a view that can't take focus, so both focus flags are set
        // first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            // The cursor goes after the last character, e.g. position 5 for "hello", so typing
            // appends.
            editText.setSelection(editText.getText() == null ? 0 : editText.getText().length());
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Shows the keyboard once the view has been laid out (a dialog or page just opened). */
    public static void showKeyBoardDelay(final View view) {
        if (view == null) return;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBoard(view);
            }
        }, SHOW_DELAY);
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null) return;
        if (context == null) context = view.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyBord(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still carries the activity's window token, so the
        // keyboard is hidden anyway.
        if (focus == null) focus = activity.getWindow().getDecorView();
        hideKeyboard(focus, activity);
    }
}
