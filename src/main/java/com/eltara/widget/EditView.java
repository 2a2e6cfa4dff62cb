package com.eltara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.R;

/**
 * The panel that edits one scanned phone number digit by digit: a title, a row of digit cells, a
 * cancel and an ensure button. Touching a cell selects it and asks for the keypad; the keypad's
 * keys arrive through {@link #onKeyBoardClick(String)} ("0"-"9" fill the selected cell and move on,
 * "删除" clears it and moves back, "返回" closes the keypad). A blank cell is a space in the number.
 */
public class EditView extends LinearLayout {

    /** Callbacks to the scan screen, which owns the keypad and the panel's animations. */
    public interface OnSomeThingListener {
        void showKeyBoard();

        void onEnsureClick();

        void onCalcelClick();

        boolean keyboardShowing();

        void hideKeyboard();

        void hideEdit();
    }

    private static final int DIGITS = 11;
    private static final int COLOR_NORMAL = 0xff333333;
    private static final int COLOR_SELECTED = 0xff3581ed;

    private final TextView[] mCells = new TextView[DIGITS];
    private final char[] mDigits = new char[DIGITS];
    private TextView mTitle;
    private int mChanging = -1;
    private boolean mIsInput;
    private OnSomeThingListener mListener;

    public EditView(Context context) {
        this(context, null);
    }

    public EditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.editview, this, true);
        mTitle = findViewById(R.id.dialog_edit_title);
        LinearLayout numbers = findViewById(R.id.dialog_edit_numbers);
        numbers.setOrientation(HORIZONTAL);
        for (int i = 0; i < DIGITS; i++) {
            final int index = i;
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (mListener != null && !mListener.keyboardShowing()) {
                        mListener.showKeyBoard();
                    }
                }
            });
            numbers.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mCells[i] = cell;
            mDigits[i] = ' ';
        }
        findViewById(R.id.dialog_edit_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.hideKeyboard();
                    mListener.hideEdit();
                    mListener.onCalcelClick();
                }
            }
        });
        findViewById(R.id.dialog_edit_ensure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.hideKeyboard();
                    mListener.hideEdit();
                    mListener.onEnsureClick();
                }
            }
        });
        refresh();
    }

    public void setOnSomethingListener(OnSomeThingListener listener) {
        mListener = listener;
    }

    /** Shows the number, one character per cell (shorter numbers leave blank cells). */
    public void setNumber(String number) {
        for (int i = 0; i < DIGITS; i++) {
            mDigits[i] = number != null && i < number.length() ? number.charAt(i) : ' ';
        }
        refresh();
    }

    /** The digits as shown, without the blank cells. */
    public String getNumber() {
        StringBuilder sb = new StringBuilder();
        for (char c : mDigits) {
            if (c != ' ') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** No cell selected. */
    public void clearChanging() {
        mChanging = -1;
        refresh();
    }

    /** True: a new number is typed in; false: a recognised number is corrected. */
    public void setIsInput(boolean isInput) {
        mIsInput = isInput;
        mTitle.setText(isInput ? "输入号码" : "修改号码");
    }

    /** Back pressed while the keypad is open: the keypad closes. */
    public void doBackThing() {
        if (mListener != null && mListener.keyboardShowing()) {
            mListener.hideKeyboard();
        }
        clearChanging();
    }

    public void onKeyBoardClick(String key) {
        if ("返回".equals(key)) {
            doBackThing();
            return;
        }
        if ("删除".equals(key)) {
            if (mChanging < 0) {
                mChanging = lastFilled();
            }
            if (mChanging >= 0) {
                mDigits[mChanging] = ' ';
                mChanging = Math.max(0, mChanging - 1);
            }
            refresh();
            return;
        }
        if (key != null && key.length() == 1 && Character.isDigit(key.charAt(0))) {
            if (mChanging < 0) {
                mChanging = Math.min(DIGITS - 1, lastFilled() + 1);
            }
            mDigits[mChanging] = key.charAt(0);
            if (mChanging < DIGITS - 1) {
                mChanging++;
            }
            refresh();
        }
    }

    private int lastFilled() {
        for (int i = DIGITS - 1; i >= 0; i--) {
            if (mDigits[i] != ' ') {
                return i;
            }
        }
        return -1;
    }

    private void select(int index) {
        mChanging = index;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < DIGITS; i++) {
            mCells[i].setText(mDigits[i] == ' ' ? "_" : String.valueOf(mDigits[i]));
            mCells[i].setTextColor(i == mChanging ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
