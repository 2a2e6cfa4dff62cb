/*
 * Subclasses SwitchCompat without changes, only forwarding the three standard view constructors so
 * the switch can be inflated from XML under this type name.
 */
package com.eltara.widget.customswitch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch of the settings pages; a checked-state compound button, so a tap flips it and
 * reports the new state to the OnCheckedChangeListener.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
