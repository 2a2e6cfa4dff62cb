/*
 * Gives the AOP framework a fresh MatchActLifecycle matcher each time newInstance is called.
 */
package com.eltara.aop

import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.flyjingfish.android_aop_annotation.base.MatchClassMethodCreator

/**
 * Android AOP类创建器
 * 用于为AOP切面提供匹配器实例
 */
class `MatchActLifecycle$$AndroidAopClass` : MatchClassMethodCreator {

    /**
     * 创建新的匹配器实例
     *
     * @return 新的MatchActLifecycle实例
     */
    override fun newInstance(): MatchClassMethod {
        return MatchActLifecycle()
    }
}
