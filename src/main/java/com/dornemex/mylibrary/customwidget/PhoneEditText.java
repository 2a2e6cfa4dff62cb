/*
 * Sets up an AppCompatEditText for phone entry: each of the three constructors passes its
 * arguments to the superclass and then calls init, which picks the phone input type and keeps the
 * field to one line.
 */
package com.dornemex.mylibrary.customwidget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input field for a phone number: the phone keypad, on one line.
 */
public class PhoneEditText extends AppCompatEditText {

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after the superclass constructor, so these two settings replace any input type or line
     * setting given in XML attributes.
     */
    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        setSingleLine(true);
    }
}
