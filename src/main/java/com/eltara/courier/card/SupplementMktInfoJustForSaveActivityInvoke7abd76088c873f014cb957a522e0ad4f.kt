/*
 * Invoker the onResume join point calls to run the activity's original onResume. Its argument must
 * be that activity, and it returns null.
 */
package com.eltara.courier.card

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

/**
 * 执行 被注解的方法，split ByteCode
 *
 */
open class `SupplementMktInfoJustForSaveActivity$Invoke7abd76088c873f014cb957a522e0ad4f` : InvokeMethod {
    override fun invoke(`object`: Any?, objects: Array<Any?>?): Any? {
        (`object` as SupplementMktInfoJustForSaveActivity).`onResume$$440cd3d64f649ddae22fec78dc3b8f2a$$AndroidAOP`()
        return null
    }

}
