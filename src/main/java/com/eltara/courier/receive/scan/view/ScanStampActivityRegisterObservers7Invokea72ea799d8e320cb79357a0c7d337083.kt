/*
 * Lets the non-empty-list join point run its click body: invoke ignores target, casts args[0] to
 * ScanStampActivity and args[1] to View, and forwards both to the companion's batch-pay method.
 */
package com.eltara.courier.receive.scan.view

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ScanStampActivity$registerObservers$7$Invokea72ea799d8e320cb79357a0c7d337083` : InvokeMethod {
        override fun invoke(target: Any?, args: Array<out Any?>): Any? {

                ScanStampActivityRegisterObservers7.`onChanged$lambda$1$$8666cb53d9abb3b2b4fa057307545ccf$$AndroidAOP`(
                        args[0] as ScanStampActivity, args[1] as View)

                return null
        }
    }
