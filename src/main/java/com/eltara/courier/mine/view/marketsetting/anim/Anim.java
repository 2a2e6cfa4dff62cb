/*
 * Start and stop contract for an animation, implemented by SimpleRotateAnim.
 */
package com.eltara.courier.mine.view.marketsetting.anim;

public interface Anim {
    void startAnim();

    void endAnim();
}
