/*
 * TextView that paints its own frame and fill beneath the text. onDraw draws black border bars, an
 * optional grey shadow ring, a coloured fill while the view is changing or warning, and finally
 * the text. The seat attribute halves the border on some sides. warning() animates the fill from
 * green to red and back, then clears the warning state.
 */
package com.dornemex.mylibrary.customwidget;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eltara.courier.base.R;

public class NumberTextView extends TextView {

    private final String SEAT_LEFT = "0";
    private final String SEAT_MIDDLE = "1";
    private final String SEAT_RIGHT = "2";
    private String seat;

    /**
     * Full border thickness in pixels; the seat attribute halves some sides.
     */
    private final int STORKE_WIDTH = 4;

    private int leftWidth = STORKE_WIDTH;
    private int rightWidth = STORKE_WIDTH;
    private int topWidth = STORKE_WIDTH;
    private int bottomWidth = STORKE_WIDTH;

    private int color = Color.GREEN;

    private boolean changing = false;
    private boolean warning;

    public NumberTextView(Context context) {
        super(context);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberTextView);
        seat = a.getString(R.styleable.NumberTextView_seat);
        // Seat "0" halves the right side, "1" both left and right, "2" the left: a middle cell
        // gets 2-pixel left and right bars and 4-pixel top and bottom. Any other or missing seat
        // keeps all four sides at 4.
        if (SEAT_LEFT.equals(seat)){
            rightWidth = rightWidth/2;
        }else if (SEAT_MIDDLE.equals(seat)){
            leftWidth = leftWidth/2;
            rightWidth = rightWidth/2;
        }else if (SEAT_RIGHT.equals(seat)){
            leftWidth = leftWidth/2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each step paints over the previous one, and the text is drawn last so it stays on top.
        drawLines(canvas);//画线
        drawShandow(canvas);//画阴影
        drawColor(canvas);//画背景
        super.onDraw(canvas);
    }

    private boolean shandow = false;

    private void drawColor(Canvas canvas) {
        if (changing || warning){
           // Fill inset: 4 pixels to sit inside the border, or 15 when the shadow ring is drawn so
           // the fill starts at its innermost band.
           int line = STORKE_WIDTH;
            if (shandow){
                line = 15;
            }
            TextPaint paint = getPaint();
            paint.setColor(color);
            canvas.drawRect(line, line, getWidth()-line, getHeight()-line, paint);
        }
    }

    private void drawShandow(Canvas canvas) {
        if (shandow ){
            int w = canvas.getWidth(),h=canvas.getHeight();

            TextPaint paint = getPaint();
            // Draws 16 rectangles, each inset one pixel more than the previous and drawn over it,
            // shading from black at the edge to white at inset 15.
            for (int i = 0; i < 5*3+1; i++){
                int color = getColor(i);
                paint.setColor(color);
                canvas.drawRect(i, i, w-i, h-i, paint);
            }
        }
    }

    /**
     * Repeats one hex digit six times: 0 gives "#000000", 10 gives "#aaaaaa", 15 gives "#ffffff";
     * only 0 to 15 form a valid digit.
     */
    private int getColor(int value) {
        String color;
        switch (value){
            case 10:
                color = "a";
                break;
            case 11:
                color = "b";
                break;
            case 12:
                color = "c";
                break;
            case 13:
                color = "d";
                break;
            case 14:
                color = "e";
                break;
            case 15:
                color = "f";
                break;
            default:
                color = value + "";
        }
        String colorStr = "#"  + color + color + color + color + color + color;
        return Color.parseColor(colorStr);
    }

    private void drawLines(Canvas canvas) {
        int w = canvas.getWidth(),h=canvas.getHeight();

        TextPaint paint = getPaint();
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, leftWidth, h, paint);
        canvas.drawRect(0, 0, w, topWidth, paint);
        canvas.drawRect(w - rightWidth, 0, w, h, paint);
        canvas.drawRect(0, h - bottomWidth , w, h, paint);
    }

    public void setChanging(boolean changing) {
        this.changing = changing;
        invalidate();
    }

    public boolean isChanging() {
        return changing;
    }

    public void warning(){
        warning = true;
        ValueAnimator dropAnimator = null;
        // ofArgb needs API 21; older versions get the same green-red-green run through an
        // ArgbEvaluator, which blends each colour channel separately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dropAnimator = ValueAnimator.ofArgb(Color.GREEN, Color.RED, Color.GREEN);
        }else {
            dropAnimator = new ValueAnimator();
            dropAnimator.setIntValues(Color.GREEN, Color.RED, Color.GREEN);
            dropAnimator.setEvaluator(new ArgbEvaluator());
        }
        dropAnimator.setDuration(600);

        // One reverse repeat plays the sequence twice, 1200 ms in total, so the fill flashes red
        // twice.
        dropAnimator.setRepeatCount(1);
        dropAnimator.setRepeatMode(ValueAnimator.REVERSE);
        dropAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the fill drawn by drawColor uses this colour, and only while warning or
                // changing is set.
                color = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        dropAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets the fill to green; if changing is still true the green fill stays
                // visible.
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
        dropAnimator.start();
    }

}
