/*
 * Lets the empty-list join point run its click body: invoke ignores target, casts args[0] to View,
 * calls the companion's toast method and returns null.
 */
package com.eltara.courier.receive.scan.view

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ScanStampActivity$registerObservers$7$Invoke8830ba82de8d7dc0cef7c1c8f0023e95` : InvokeMethod {
        override fun invoke(target: Any?, args: Array<out Any?>): Any? {

                ScanStampActivityRegisterObservers7.`onChanged$lambda$0$$8c7faa1f8f587a6400f1dcbc4c5b634c$$AndroidAOP`(
                        args[0] as View)

                return null
        }
    }
