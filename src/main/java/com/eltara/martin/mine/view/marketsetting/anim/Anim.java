package com.eltara.martin.mine.view.marketsetting.anim;

/**
 * 动画接口
 */
public interface Anim {
    /**
     * 动画开始
     */
    void startAnim();

    /**
     * 动画结束
     */
    void endAnim();
}
