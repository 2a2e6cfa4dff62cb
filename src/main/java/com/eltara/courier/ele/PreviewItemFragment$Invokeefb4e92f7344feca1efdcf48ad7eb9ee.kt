/*
 * Adapter for the image-click join point; it ignores targetObject and calls the static body with
 * args[0] as the fragment, args[1] as the URL and args[2] as the clicked View.
 */
package com.eltara.courier.ele

import android.view.View
import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

//PreviewItemFragment
class `PreviewItemFragment$Invokeefb4e92f7344feca1efdcf48ad7eb9ee`:InvokeMethod{
    override fun invoke(targetObject: Any?, args: Array<Any?>?): Any? {
        PreviewItemFragment.`loadTemplate$lambda$0$$7948f7780ff4ff01ac5b543dcb0de0a7$$AndroidAOP`(args!![0] as PreviewItemFragment,Conversions.stringValue(args[1]),args[2] as View)
        return null
    }
}
