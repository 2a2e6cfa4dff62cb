/*
 * Adds no behaviour of its own to AppCompatTextView. The three constructors only forward to the
 * parent, and the two-argument one is what layout inflation calls, so the class can be named in
 * XML.
 */
package com.eltara.courier.newcourier.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view with a drawable beside its text (the coupon rows' download and grant actions),
 * set through the usual compound drawables.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
