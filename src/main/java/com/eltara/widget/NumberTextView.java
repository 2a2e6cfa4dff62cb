/*
 * Draws a text cell with a black border whose inner edges are thinned by the seat attribute, so a
 * row of cells forms a grid. onDraw paints the border, then fills the inside with color while
 * changing or warning is set, and draws the text last. setChanging toggles the fill. warning()
 * flashes the fill between green and red and clears itself when the animation ends.
 */
package com.eltara.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NumberTextView extends AppCompatTextView {
    /**
     * Fill colour; it stays green except while a warning animation runs.
     */
    private int color = Color.GREEN;
    private boolean changing = false;
    private final String SEAT_LEFT = "0";
    private final String SEAT_MIDDLE = "1";
    private final String SEAT_RIGHT = "2";
    private final int STORKE_WIDTH = 4;
    private int leftWidth = STORKE_WIDTH;
    private int rightWidth = STORKE_WIDTH;
    private final int topWidth = STORKE_WIDTH;
    private final int bottomWidth = STORKE_WIDTH;
    private final boolean shadow = false;
    private boolean warning;

    public NumberTextView(Context context) {
        super(context);
    }

    public NumberTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.NumberTextView);

        // Inner edges are halved so that neighbouring cells' borders add up to one 4 px line. A
        // missing attribute leaves all four edges at full width.
        seat = array.getString(R.styleable.NumberTextView_seat);
        switch (seat == null ? "" : seat){
            case SEAT_LEFT:
                rightWidth /= 2;
                break;
            case SEAT_MIDDLE:
                leftWidth /= 2;
                rightWidth /= 2;
                break;
            case SEAT_RIGHT:
                leftWidth /= 2;
                break;
        }
        array.recycle();
    }

    String seat;

    @Override
    protected void onDraw(Canvas canvas) {
        drawLines(canvas);
        drawShadow(canvas);
        drawColor(canvas);
        // super.onDraw comes after the fill, so the text is painted over it rather than hidden.
        super.onDraw(canvas);
    }

    private void drawColor(Canvas canvas) {
        if (changing || warning){
            TextPaint paint = getPaint();
            paint.setColor(color);
            // The fill is inset the full 4 px on every side, which leaves a 2 px unpainted gap
            // next to any edge the seat halved.
            canvas.drawRect(STORKE_WIDTH,STORKE_WIDTH,getWidth() - STORKE_WIDTH, getHeight() - STORKE_WIDTH, paint);
        }
    }


    private int getColor(int i){
        String s = "";
        switch (i){
            case 10:
                s = "a";
                break;
            case 11:
                s = "b";
                break;
            case 12:
                s = "c";
                break;
            case 13:
                s = "d";
                break;
            case 14:
                s = "e";
                break;
            case 15:
                s = "f";
                break;
            default:
                s += i;
                break;
        }
        return Color.parseColor("#" + s+s + s+s + s+s);
    }

    /**
     * Each edge is a filled rectangle of its own thickness along the outer boundary, drawn with
     * the TextView's own paint recoloured black.
     */
    private void drawLines(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Paint paint = getPaint();
        paint.setColor(Color.BLACK);
        //竖左线
        canvas.drawRect(0,0,leftWidth,height,paint);
        //横上线
        canvas.drawRect(0,0,width,topWidth,paint);
        //竖右线
        canvas.drawRect(width - rightWidth,0,width,height,paint);
        //横下线
        canvas.drawRect(0,height - bottomWidth,width,height,paint);
    }

    private void drawShadow(Canvas canvas) {
    }

    public void setChanging(boolean changing){
        this.changing = changing;
        // Redraws at once so the fill appears or disappears with the flag.
        invalidate();
    }

    public boolean isChanging(){
        return changing;
    }

    public void warning() {
        warning = true;
        // Runs green to red to green over 600 ms, then repeats once in reverse along the same
        // path: two flashes in 1.2 s.
        ValueAnimator animator = ValueAnimator.ofArgb(Color.GREEN,Color.RED,Color.GREEN);
        animator.setDuration(600);
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the interpolated colour and redraws, so drawColor picks it up.
                color = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the resting state; if changing is still true, the fill stays visible,
                // now green.
                warning = false;
                color = Color.GREEN;
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}
