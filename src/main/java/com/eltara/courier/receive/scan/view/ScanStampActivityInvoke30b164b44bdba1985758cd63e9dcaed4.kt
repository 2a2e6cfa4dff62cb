/*
 * Lets a join point run the static initView$lambda$10 click body: invoke ignores target, casts
 * args[0] to ScanStampActivity and args[1] to View, and returns null.
 */
package com.eltara.courier.receive.scan.view

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ScanStampActivity$Invoke30b164b44bdba1985758cd63e9dcaed4` : InvokeMethod {
        override fun invoke(target: Any?, args: Array<out Any?>): Any? {

                ScanStampActivity.`initView$lambda$10$$2e5d0b0831b4a466aa6f55d663804acd$$AndroidAOP`(
                        args[0] as ScanStampActivity, args[1] as View)

                return null
        }
    }
