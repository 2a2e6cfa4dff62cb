/*
 * Draws a pill-shaped toggle whose colour and knob position follow one float, progress, from 0 for
 * off to 1 for on. opened holds the logical state and changes at once. progress trails it through
 * a 200 ms animation in toggleSwitch, or jumps straight to the end in setOpened. onDraw reads only
 * progress. A tap either flips the state itself or, when a listener is set, only reports which way
 * the user asked to go.
 */
package com.eltara.widget.customswitch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A drawn on/off switch. A tap does not change it by itself when a listener is set: the listener
 * gets toggleToOn / toggleToOff and decides, by calling {@link #toggleSwitch(boolean)} (animated)
 * or {@link #setOpened(boolean)}. Without a listener a tap flips the switch.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private static final int COLOR_ON = Color.parseColor("#4CD964");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    /** 0 = off position, 1 = on position. */
    private float progress;
    /**
     * Kept so that a new change can cancel a running one; otherwise the old animation would keep
     * overwriting progress.
     */
    private ValueAnimator animator;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // With a listener the state is not touched here. Nothing changes until the listener calls
        // toggleSwitch or setOpened.
        setOnClickListener(v -> {
            if (listener == null) {
                toggleSwitch(!opened);
            } else if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    /** Sets the state at once, without animation. */
    public void setOpened(boolean opened) {
        // Cancelling first stops a running animation from moving the knob away from the value set
        // here.
        if (animator != null) animator.cancel();
        this.opened = opened;
        progress = opened ? 1f : 0f;
        invalidate();
    }

    /** Moves the switch to the state with an animation. */
    public void toggleSwitch(boolean open) {
        if (animator != null) animator.cancel();
        // opened changes before the animation runs, so isOpened reports the new state while the
        // knob is still moving.
        opened = open;
        // Starts from the current progress, so a reversal mid-way continues from where the knob
        // is: at 0.3, turning off animates from 0.3 to 0.
        animator = ValueAnimator.ofFloat(progress, open ? 1f : 0f);
        animator.setDuration(200L);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 50x30dp is the preferred size, and an exact parent spec overrides it.
        int w = resolveSize((int) (50 * density), widthMeasureSpec);
        int h = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // A radius of half the height gives the track semicircular ends.
        float radius = h / 2f;
        paint.setColor(blend(COLOR_OFF, COLOR_ON, progress));
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = h * 0.08f;
        float knobRadius = radius - inset;
        // The knob centre slides from left plus radius to the right edge minus radius. With w 100
        // and h 60 it runs from 30 to 70, and sits at 50 when progress is 0.5.
        float cx = left + radius + (w - 2 * radius) * progress;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }

    /**
     * Mixes each channel linearly and truncates: a channel going from 100 to 0 at t 0.333 gives
     * 66.7, which becomes 66.
     */
    private static int blend(int from, int to, float t) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.argb(a, r, g, b);
    }
}
