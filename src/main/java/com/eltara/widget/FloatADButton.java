package com.eltara.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating ad image at the screen edge of the receive list. While the list scrolls it slides half
 * out to the right and fades, so it does not cover the orders; when the list stops it comes back.
 */
public class FloatADButton extends AppCompatImageView {

    private static final long ANIM_MS = 300;

    private boolean retracted;

    public FloatADButton(Context context) {
        super(context);
    }

    public FloatADButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatADButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Brings the button fully back into view. */
    public void show() {
        if (!retracted) {
            return;
        }
        retracted = false;
        animate().cancel();
        animate().translationX(0).alpha(1f).setDuration(ANIM_MS).start();
    }

    /** Slides the button half out of view to the right. */
    public void hide() {
        if (retracted) {
            return;
        }
        retracted = true;
        animate().cancel();
        animate().translationX(getWidth() / 2f).alpha(0.5f).setDuration(ANIM_MS).start();
    }
}
