/*
 * A draggable slider that snaps a white point to one of maxLevel evenly spaced ticks and reports
 * the chosen level through getConcentration. inflateLines builds the ticks as fixed-size images
 * separated by weight-1 spacers. The point's position is its RelativeLayout leftMargin, kept
 * within 0 to marginLeftMax. Dragging sets the margin directly; on release the nearest tick is
 * found, level is updated and anim moves the point there. setLevel moves the point from code. The
 * animDoing flag, owned by anim, blocks both touch and setLevel while an animation runs.
 */
package com.eltara.courier.mine.view.printer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

/**
 * 打印浓度设置控件
 **/
public class PrintConcentrationSetView extends FrameLayout {

    /**
     * Raw screen x captured at ACTION_DOWN. Together with marginLeftWhenDown, it lets each move be
     * measured from where the drag began.
     */
    private float downX = -1;
    private int marginLeftWhenDown;
    private final ImageView mWhitePoint;
    private RelativeLayout.LayoutParams whitePointParams;
    private final LinearLayout mLineContainer;

    // 最大宽度（即 marginLeft 的最大值）
    private int marginLeftMax = -1;

    private boolean animDoing = false;

    // 当前处于第几档   [1, maxLevel]
    private int level = 1;
    private final int LEVEL_MAX_DEFAULT = 5;
    /**
     * Starts at 5 and changes only by doubling in setLevel.
     */
    private int maxLevel = LEVEL_MAX_DEFAULT;

    public PrintConcentrationSetView(Context context) {
        this(context, null);
    }

    public PrintConcentrationSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this FrameLayout before the findViewById calls below
        // can find the point and the tick container.
        inflate(context, R.layout.view_print_concentration, this);
        mWhitePoint = (ImageView) findViewById(R.id.white_point);
        mLineContainer = ((LinearLayout) findViewById(R.id.container_line));

        inflateLines();
        initTouchEvent();
    }

    // 根据当前最大值添加分割线
    private void inflateLines() {
        // Clearing first lets a rebuild after maxLevel changes start fresh. For maxLevel 5 the
        // container ends with 5 ticks and 4 spacers, 9 children in all.
        mLineContainer.removeAllViews();
        for (int i = 0; i < maxLevel; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.level_vertical);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(dp2px(1), dp2px(7));
            mLineContainer.addView(imageView, imgParams);
            // No spacer follows the last tick, so the first and last ticks sit at the container's
            // two edges and the gaps share the width equally.
            if (i != maxLevel - 1) {
                View padding = new View(getContext());
                LinearLayout.LayoutParams paddingParams = new LinearLayout.LayoutParams(0,0);
                paddingParams.weight = 1;
                mLineContainer.addView(padding, paddingParams);
            }
        }
    }

    // 初始化拖动事件
    private void initTouchEvent() {
        mWhitePoint.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 动画播放过程中不可进行手势操作
                if (animDoing) {
                    // Returning false leaves touches unhandled for as long as an animation runs.
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        marginLeftWhenDown = getWhitePointParams().leftMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Worked example: a down at rawX 100 with margin 40, then a move to rawX
                        // 160, gives 60 + 40 + 0.5, which truncates to 100. The 0.5 rounds
                        // positive offsets to the nearest pixel.
                        int disX = (int) ((event.getRawX() - downX) + marginLeftWhenDown + 0.5);
                        // Clamps the margin to [0, marginLeftMax] so the point cannot leave the
                        // track.
                        if (disX >= 0) {
                            disX = disX > getMarginLeftMax() ? getMarginLeftMax() : disX;
                        } else {
                            disX = 0;
                        }
                        getWhitePointParams().leftMargin = disX;
                        mWhitePoint.setLayoutParams(getWhitePointParams());
                        break;
                    case MotionEvent.ACTION_UP:
                        int currentLeftMargin = getWhitePointParams().leftMargin;
                        int levelHeadMargin = -1;
                        // 找到离的最近的一端
                        int lineMarginUnit = getMarginLeftMax() / (maxLevel - 1);
                        for (int i = 0; i < maxLevel; ++i) {
                            // 当前的刻度
                            int tempHeadMargin = i * lineMarginUnit;
                            // 最接近的一个刻度
                            if (currentLeftMargin >= tempHeadMargin - lineMarginUnit / 2 && currentLeftMargin < tempHeadMargin + lineMarginUnit / 2) {
                                levelHeadMargin = tempHeadMargin;
                                level = i + 1;
                                break;
                            }
                        }
                        if (levelHeadMargin != -1) {
                            anim(currentLeftMargin, levelHeadMargin);
                        }
                    // ACTION_UP falls through into default, which only breaks.
                    default:
                        break;
                }

                // Consuming every event keeps later move and up events coming to this listener.
                return true;
            }
        });

    }

    /**
     * Rounds to the nearest pixel. At density 2, 7dp gives 14.5, which truncates to 14.
     */
    private int dp2px(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Cached on first use. anim writes to whitePointParams directly, and both of its callers run
     * this getter first, so the field is set by then.
     */
    private RelativeLayout.LayoutParams getWhitePointParams() {
        if (whitePointParams == null) {
            whitePointParams = (RelativeLayout.LayoutParams) mWhitePoint.getLayoutParams();
        }
        return whitePointParams;
    }

    /**
     * Computed once from the default display width minus 117dp, converted by ToolUtil.dp2px. The
     * result is cached, so later width changes are not picked up.
     */
    private int getMarginLeftMax() {
        if (marginLeftMax == -1) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

            int width = wm.getDefaultDisplay().getWidth();

            // 117 为边距
            marginLeftMax = width - ToolUtil.dp2px(117);
        }
        return marginLeftMax;
    }

    // [1, maxLevel]
    public int getConcentration() {
        return level;
    }

    /**
     * A level above maxLevel doubles maxLevel once and rebuilds the ticks, so 8 with maxLevel 5
     * gives 10 ticks. The target margin is then step × (level − 1): with marginLeftMax 400,
     * maxLevel 5 and level 3, that is 100 × 2 = 200.
     */
    public void setLevel(int level) {
        // 动画播放过程中用户不可操作
        if (animDoing) {
            // During an animation the call is dropped entirely, and level is not stored either.
            return;
        }

        // 超过最大值，容错
        if (level > maxLevel) {
            maxLevel *= 2;
            inflateLines();
        }

        this.level = level;
        int leftMarginEnd = (getMarginLeftMax() / (maxLevel - 1)) * (this.level - 1);
        int leftMarginNow = getWhitePointParams().leftMargin;
        // No animation starts when the point already sits on the target tick.
        if (leftMarginNow != leftMarginEnd) {
            anim(leftMarginNow, leftMarginEnd);
        }
    }

    /**
     * @param leftMarginStart 开始位置
     * @param leftMarginEnd   结束位置
     */
    private void anim(int leftMarginStart, int leftMarginEnd) {
        // Runs a 300 ms integer animation between the two margins. Each frame writes leftMargin
        // and reapplies the params, so the layout moves with it.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(leftMarginStart, leftMarginEnd);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                whitePointParams.leftMargin = value;
                mWhitePoint.setLayoutParams(whitePointParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // animDoing is true only between start and end or cancel, which is the window in
                // which touch and setLevel are ignored.
                animDoing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animDoing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animDoing = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }
}
