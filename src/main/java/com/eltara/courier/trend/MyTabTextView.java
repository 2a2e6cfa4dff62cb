/*
 * A text view that draws a rectangular outline around itself, with the line colour and width read
 * from the MyTabTextViewStyle attributes. Each constructor passes its attributes to initAttrs,
 * which sets up a stroke Paint from them. draw then paints the normal text first and the four
 * border lines on top.
 */
package com.eltara.courier.trend;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.eltara.courier.R;

public class MyTabTextView extends AppCompatTextView {

    protected int mLineColor;
    protected int mTabViewPosition;

    protected int mLineWidth;

    protected Paint mPaint;

    public MyTabTextView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public MyTabTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);
    }

    public MyTabTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        initAttrs(context, attrs);
    }

    void initAttrs(Context context, AttributeSet attrs) {
        // The one-argument constructor passes null attrs: this block is then skipped, and the
        // line colour and width stay 0.
        if (attrs != null) {
            TypedArray typedArr = context.obtainStyledAttributes(attrs, R.styleable.MyTabTextViewStyle);
            // Falls back to app_back when the attribute is absent.
            mLineColor = typedArr.getColor(0,
                    ContextCompat.getColor(context, R.color.app_back));
            // Defaults to -1 when the attribute is absent.
            mTabViewPosition = typedArr.getInt(2, -1);
            // Index 1 of the styleable is the stroke width in pixels, defaulting to 2.
            mLineWidth = typedArr.getInt(1, 2);
            typedArr.recycle();

        }

        mPaint = new Paint();
        mPaint.setColor(mLineColor);


        // A stroke-style, anti-aliased paint, so each drawLine below produces a plain border line
        // of mLineWidth.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mLineColor); //设置边框颜色
        mPaint.setStrokeWidth(mLineWidth);//设置宽度



    }

    /**
     * super.draw runs first so the border lies over the background and text; the far edges use
     * width-1 and height-1 to stay on the last visible pixel row and column.
     */
    @Override
    public void draw(Canvas canvas) {

        super.draw(canvas);

        canvas.drawLine(0, 0, getWidth()-1, 0, mPaint);
        canvas.drawLine(0, 0, 0, getHeight()-1, mPaint);
        canvas.drawLine(getWidth()-1, 0, getWidth()-1, getHeight()-1, mPaint);

        canvas.drawLine(0, getHeight()-1, getWidth()-1, getHeight()-1, mPaint);


    }

}
