/*
 * Supplies the AOP runtime with a new MatchFragmentLifecycle interceptor each time newInstance is
 * called.
 */
package com.eltara.aop

import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.flyjingfish.android_aop_annotation.base.MatchClassMethodCreator

class `MatchFragmentLifecycle$$AndroidAopClass`: MatchClassMethodCreator {

    override fun newInstance(): MatchClassMethod {
        return MatchFragmentLifecycle()
    }
}
