/*
 * Lets a join point run the static initView$lambda$7 click body: invoke ignores target, casts
 * args[0] to ScanStampActivity and args[1] to View, and returns null.
 */
package com.eltara.courier.receive.scan.view

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ScanStampActivity$Invoke69137566d4733431c66b7a42b74e3bd8` : InvokeMethod {
        override fun invoke(target: Any?, args: Array<out Any?>): Any? {

                ScanStampActivity.`initView$lambda$7$$2e5d0b0831b4a466aa6f55d663804acd$$AndroidAOP`(
                        args[0] as ScanStampActivity, args[1] as View)

                return null
        }
    }
