/*
 * Horizontal slider that picks a 1-based level by dragging a white point along a row of evenly
 * spread ticks. A drag moves the point's left margin between 0 and a cached maximum. On release
 * the point snaps to the nearest of maxLevel stops, updating level and animating there, and
 * setLevel moves it the same way from code. While one of these 300 ms animations runs, animDoing
 * blocks both touches and setLevel.
 */
package com.eltara.martin.mine.view.printer;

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

/*
  设置打印浓度
 */

public class PrintConcentrationSetView extends FrameLayout {

    private LinearLayout mLineContainer;
    private ImageView mWhitePoint;
    private RelativeLayout.LayoutParams whitePointParams;
    /**
     * Raw screen X and left margin recorded at ACTION_DOWN; MOVE offsets the margin by the raw X
     * delta, which the point's own movement does not disturb.
     */
    private float downX = -1;
    private int marginLeftWhenDown;
    private int marginLeftMax = -1;
    private boolean animDoing = false;

    public PrintConcentrationSetView(Context context) {
        this(context, null);
    }

    public PrintConcentrationSetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View root = inflate(context, R.layout.view_print_concentration, this);
        mWhitePoint = root.findViewById(R.id.white_point);
        mLineContainer = root.findViewById(R.id.container_line);


        // maxLevel is already 5 here, because field initialisers run before the rest of this
        // constructor body.
        inflateLines();
        initTouchEvent();
    }

    private void inflateLines(){
        mLineContainer.removeAllViews();

        // Adds maxLevel ticks of 1 by 7 dp with a weight-1 empty view between neighbours, so 5
        // levels give 5 ticks and 4 equal gaps.
        for(int i = 0; i < maxLevel; i++){
            ImageView iv = new ImageView(getContext());
            iv.setImageResource(R.drawable.level_vertical);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(1), dp2px(7));
            mLineContainer.addView(iv, params);

            if(i != maxLevel - 1){
                View space = new View(getContext());
                LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(0, 0);
                spaceParams.weight = 1;
                mLineContainer.addView(space, spaceParams);
            }
        }
    }

    private void initTouchEvent(){
        mWhitePoint.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false during an animation ignores the touch, so a drag cannot fight
                // the running animator over leftMargin.
                if(animDoing){
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        marginLeftWhenDown = getWhitePointParams().leftMargin;

                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = event.getRawX();
                        float delta = moveX - downX;
                        // Adds 0.5 before truncating to round, then clamps to
                        // 0..getMarginLeftMax(); for example a down margin of 100 and a delta of
                        // -130.4 give -29, clamped to 0.
                        int marginLeft = (int) (marginLeftWhenDown + delta + .5);
                        if(marginLeft >= 0){
                            if(marginLeft > getMarginLeftMax()){
                                marginLeft = getMarginLeftMax();
                            }
                        } else {
                            marginLeft = 0;
                        }
                        getWhitePointParams().leftMargin = marginLeft;
                        mWhitePoint.setLayoutParams(getWhitePointParams());
                        break;
                    case MotionEvent.ACTION_UP:
                        int upWhiteMargin = getWhitePointParams().leftMargin;
                        // Width of one step between stops; with a maximum of 400 and 5 levels it
                        // is 100, giving stops at 0, 100, 200, 300 and 400.
                        int singleW = getMarginLeftMax() / (maxLevel - 1);

                        int target = -1;
                        for(int i = 0; i < maxLevel; i++){
                            int m = i * singleW;
                            // Picks the stop whose half-step window holds the release margin: 260
                            // misses 200 (window 150 to 249) and matches 300, so level becomes 4
                            // and the point animates to 300.
                            if(upWhiteMargin >= m - singleW / 2 && upWhiteMargin < m + singleW / 2){
                                level = i + 1;
                                target = m;
                                break;
                            }
                        }

                        if(target != -1){
                            anim(upWhiteMargin, target);
                        }

                        break;
                }
                // Consuming ACTION_DOWN when not animating is what keeps MOVE and UP coming to
                // this listener.
                return true;
            }
        });
    }

    private final int LEVEL_MAX_DEFAULT = 5;
    private int maxLevel = LEVEL_MAX_DEFAULT;
    private int level = 1;

    public int getConcentration(){
        return level;
    }
    private int dp2px(int dp){
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp*density+0.5f);
    }

    /**
     * Cached so drag and animation write the same LayoutParams object, which is then reapplied
     * with setLayoutParams.
     */
    private RelativeLayout.LayoutParams getWhitePointParams(){
        if(whitePointParams == null) {
            whitePointParams = (RelativeLayout.LayoutParams) mWhitePoint.getLayoutParams();
        }
        return whitePointParams;
    }

    private int getMarginLeftMax(){
        if(marginLeftMax == -1){
            WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
            // Display width minus ToolUtil.dp2px(117), computed on first use and not recomputed
            // afterwards.
            marginLeftMax = wm.getDefaultDisplay().getWidth() - ToolUtil.dp2px(40 + 29 + 24 + 24);
        }
        return marginLeftMax;
    }

    public void setLevel(int level) {
        if(animDoing){
            return;
        }

        // A level beyond the current range doubles maxLevel once and rebuilds the ticks; level 7
        // with 5 stops gives 10 stops.
        if(level > maxLevel){
            maxLevel = maxLevel * 2;
            inflateLines();
        }


        this.level = level;

        // The margin for a level is (level - 1) steps: with a maximum of 400 and 10 stops the step
        // is 44 by integer division, so level 7 lands at 264.
        int s = getMarginLeftMax() / (maxLevel - 1);

        int toMargin = s * (level - 1);
        int fromMargin = getWhitePointParams().leftMargin;

        if(fromMargin != toMargin) {
            anim(fromMargin, toMargin);
        }
    }

    private void anim(int from, int to){
        final ValueAnimator va = ValueAnimator.ofInt(from, to);
        va.setDuration(300);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int margin = (int) animation.getAnimatedValue();
                // Uses the cached field directly; both callers call getWhitePointParams before
                // anim runs, so it is already set.
                whitePointParams.leftMargin = margin;
                mWhitePoint.setLayoutParams(whitePointParams);
            }
        });

        va.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // start() reports the start straight away, so animDoing is true before the first
                // frame; end and cancel both clear it so input is unblocked again.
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

        va.start();
    }


}
