/*
 * Lets a join point run the static initView$lambda$2 click body: invoke ignores target, casts
 * args[0] to ScanStampActivity and args[1] to View, and returns null.
 */
package com.eltara.courier.receive.scan.view

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ScanStampActivity$Invoke8f1ca33f6bb3ebdcb6949d718a42d20b` : InvokeMethod {
        override fun invoke(target: Any?, args: Array<out Any?>): Any? {

                ScanStampActivity.`initView$lambda$2$$2e5d0b0831b4a466aa6f55d663804acd$$AndroidAOP`(
                        args[0] as ScanStampActivity, args[1] as View)

                return null
        }
    }
