/*
 * Gives a ConstraintLayout a rounded background, which QMUIRoundButtonDrawable builds from the
 * view's XML attributes and its default style attribute. The drawable is created and set once, in
 * the constructor.
 */
package com.eltara.widget.customqmui.roundwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

/**
 * A ConstraintLayout with QMUI's round background: the qmui_radius, qmui_backgroundColor,
 * qmui_borderColor and qmui_borderWidth attributes are read as for QMUIRoundLinearLayout.
 */
public class QMUIRoundConstraintLayout extends ConstraintLayout {

    public QMUIRoundConstraintLayout(Context context) {
        this(context, null);
    }

    public QMUIRoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIRoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Replaces any background the XML gave, since the superclass constructor has already
        // applied android:background by this point.
        setBackground(QMUIRoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr));
    }
}
