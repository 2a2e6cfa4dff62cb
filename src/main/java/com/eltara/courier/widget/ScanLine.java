/*
 * Settings for a scan animation: a type chosen from the two ANIM_TYPE constants, a duration, and
 * the bitmap drawn as the line. Each setting is exposed through a getter and a setter.
 */
package com.eltara.courier.widget;

import android.graphics.Bitmap;

public class ScanLine {
    /**
     * 线性动画
     */
    public static final int ANIM_TYPE_SCAN =0;
    /**
     * 呼吸动画
     */
    public static final int ANIM_TYPE_BREATHE=1;

    /**
     * Not assigned to animDuration here, so animDuration starts at 0 until setAnimDuration is
     * called.
     */
    public static final int ANIM_DURATION=1000;
    /**
     * 扫描动画类型
     */
    private int animType=ANIM_TYPE_SCAN;

    /**
     * 动画时间
     */
    private int animDuration;
    /**
     * 扫描线
     */
    private Bitmap animLine;



    public int getAnimType() {
        return animType;
    }

    /**
     * Accepts any int; nothing restricts it to ANIM_TYPE_SCAN or ANIM_TYPE_BREATHE.
     */
    public void setAnimType(int animType) {
        this.animType = animType;
    }

    public int getAnimDuration() {
        return animDuration;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public Bitmap getAnimLine() {
        return animLine;
    }

    public void setAnimLine(Bitmap animLine) {
        this.animLine = animLine;
    }
}
