/*
 * Draws the pull-down header for ZrcListView and keeps the text of its last result. The list calls
 * stateChange on each state change, and calls draw on each frame with the header height that is in
 * view. draw fits the background picture into the header, turns the dot ring during pull, release
 * and loading, and writes the state's text. It returns true only while loading, so the list keeps
 * redrawing. When the header is off screen, the list calls toastResultInOtherWay instead.
 * SimpleFooter also uses drawDotRing.
 */
package com.dornemex.mylibrary.customwidget.zrclistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * The pull-down header of {@link ZrcListView}: a background picture, a turning ring of dots while
 * loading, and a line of text for the state ("下拉刷新", "松开刷新", "加载中...", or the result).
 */
public class SimpleHeader implements Headable {

    private final Context mContext;
    private final float mDensity;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mBackground;
    /**
     * Set only through stateChange. mText is a result message and is used only for success and
     * failure.
     */
    private int mState = STATE_REST;
    private String mText;

    public SimpleHeader(Context context) {
        mContext = context;
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(14 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(0xff333333);
        mCirclePaint.setColor(0xff33bbee);
    }

    public void setBgResource(int resId) {
        mBackground = ContextCompat.getDrawable(mContext, resId);
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
    }

    public void setCircleColor(int color) {
        mCirclePaint.setColor(color);
    }

    @Override
    public void stateChange(int state, String text) {
        mState = state;
        mText = text;
    }

    @Override
    public boolean draw(Canvas c, int scrollY, int viewWidth, int viewHeight, int state) {
        // The header's full height; viewHeight is the part pulled into view, which can be smaller
        // or larger.
        int height = getHeight();
        if (mBackground != null) {
            int w = mBackground.getIntrinsicWidth();
            int h = mBackground.getIntrinsicHeight();
            if (w > 0 && h > 0) {
                // The picture takes at most 60% of the header's height and is never enlarged; a
                // header of 100 and a picture 120 high give a scale of 0.5.
                float scale = Math.min(1f, (height * 0.6f) / h);
                int dw = (int) (w * scale);
                int dh = (int) (h * scale);
                int left = (viewWidth - dw) / 2;
                // Aligned to the bottom: the header block fills the last height pixels of the
                // visible area, so while it is partly pulled in, its top is cut off by the list's
                // clip.
                int top = viewHeight - height + (height - dh) / 2;
                mBackground.setBounds(left, top, left + dw, top + dh);
                // Alpha 60 of 255 makes the picture faint behind the text.
                mBackground.setAlpha(60);
                mBackground.draw(c);
            }
        }
        // The middle of the header block, also aligned to the bottom of the visible area.
        float centerY = viewHeight - height / 2f;
        boolean animating = false;
        float textX = viewWidth / 2f;
        if (state == STATE_LOADING || state == STATE_PULL || state == STATE_RELEASE) {
            float radius = 8 * mDensity;
            float cx = viewWidth / 2f - 60 * mDensity;
            // While loading, the ring spins once per second. While pulling, it turns with the
            // pull: scrollY 25 with a header height of 50 gives half a turn, capped at one full
            // turn.
            float turn = state == STATE_LOADING
                    ? (SystemClock.uptimeMillis() % 1000) / 1000f
                    : Math.min(1f, scrollY / (float) height);
            drawDotRing(c, mCirclePaint, cx, centerY, radius, 2 * mDensity, turn);
            animating = state == STATE_LOADING;
        }
        // Subtracting half of ascent (negative) plus descent puts the text's vertical middle on
        // centerY.
        c.drawText(textFor(state), textX, centerY - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        return animating;
    }

    private String textFor(int state) {
        switch (state) {
            case STATE_PULL:
                return "下拉刷新";
            case STATE_RELEASE:
                return "松开刷新";
            case STATE_LOADING:
                return "加载中...";
            case STATE_SUCCESS:
                // A message given with the result replaces the default text.
                return mText != null ? mText : "加载成功";
            case STATE_FAIL:
                return mText != null ? mText : "加载失败";
            default:
                return "";
        }
    }

    @Override
    public int getHeight() {
        return (int) (50 * mDensity);
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public void toastResultInOtherWay(Context context, int state) {
        // Only the success and failure results show a toast; other states show nothing.
        if (state == STATE_SUCCESS || state == STATE_FAIL) {
            Toast.makeText(context, textFor(state), Toast.LENGTH_SHORT).show();
        }
    }

    /** Eight dots of rising alpha on a ring around (cx, cy), turned by turn (0..1) of a full circle. */
    static void drawDotRing(Canvas c, Paint paint, float cx, float cy, float radius, float dotRadius, float turn) {
        for (int i = 0; i < 8; i++) {
            // Each dot sits an eighth of a circle from the one before; turn is added to every
            // angle, so the ring rotates as a whole.
            double angle = 2 * Math.PI * (i / 8.0 + turn);
            // Alpha rises from 80 for the first dot to 255 for the eighth; i 7 gives 80 + 1225 / 7
            // = 255.
            paint.setAlpha(80 + 175 * i / 7);
            c.drawCircle((float) (cx + radius * Math.cos(angle)), (float) (cy + radius * Math.sin(angle)),
                    dotRadius, paint);
        }
        // Full alpha is restored because the Paint is used again for later drawing.
        paint.setAlpha(255);
    }
}
