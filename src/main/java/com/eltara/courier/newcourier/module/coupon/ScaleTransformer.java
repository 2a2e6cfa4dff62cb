/*
 * Scales and fades ViewPager pages: the current page is shown at full size and opacity, and its
 * neighbours shrink and fade linearly as they move one page away. The ViewPager's offset is
 * shifted by the left padding over the content width, so 0 means the page sits at the padded
 * start. The minimum scale is either passed in or derived on the first transformPage call from
 * that page's width and the left padding, capped at 1.
 */
package com.eltara.courier.newcourier.module.coupon;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import timber.log.Timber;

public class ScaleTransformer  implements ViewPager.PageTransformer {

    private final ViewPager mViewPager;
    private static final float MIN_ALPHA = 0.4f;
    /**
     * -1 marks the minimum scale as not yet computed.
     */
    private float mMinScale = -1f;


    public ScaleTransformer(@NonNull ViewPager viewPager) {
        this.mViewPager = viewPager;
    }


    public ScaleTransformer(@NonNull ViewPager viewPager, float scale) {
        this.mViewPager = viewPager;
        this.mMinScale = scale;
    }

    private float getClientWidth() {
        return mViewPager.getMeasuredWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (mMinScale == -1) {
            mMinScale = calcMinScale(page, mViewPager.getPaddingLeft());
            if(mMinScale > 1){
                mMinScale = 1;
            }
            Timber.d("minScale:%s",String.valueOf(mMinScale));
        }
        position -=  ((float)mViewPager.getPaddingLeft()/(float)getClientWidth());

        if (position < -1 || position > 1) {//如果X方向的坐标大于控件的宽度，说明已经超出屏幕不用显示出来
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setAlpha(MIN_ALPHA);
        } else if (position <= 1) {
            if (position < 0) {// [-1,0]向左，逐渐变小
                // Both branches reach mMinScale and MIN_ALPHA at ±1, matching the outside branch;
                // e.g. minScale 0.8 at position -0.5 gives scale 0.9 and alpha 0.7.
                float scaleFactor = (1 - mMinScale) * position + 1;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setAlpha((1 - MIN_ALPHA) * position  + 1);//1~MIN_ALPHA
            } else {// (0,1]向右，逐渐变大
                float scaleFactor = 1 - (1 - mMinScale) * position;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setAlpha(1 - position * (1 - MIN_ALPHA));//MIN_ALPHA~1
            }
        }
    }

    private float calcMinScale(@NonNull View view,int padding) {
        // E.g. padding 60 and width 600 give 1 - 120/1800 ≈ 0.933.
        return 1 - padding *2f  / (view.getWidth() * 3f);
    }

}
