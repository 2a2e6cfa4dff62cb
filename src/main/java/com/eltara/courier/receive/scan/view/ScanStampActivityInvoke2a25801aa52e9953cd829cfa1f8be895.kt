/*
 * Lets a join point run the activity's resume body: invoke casts the target to ScanStampActivity,
 * calls its onResume$$d8e91a22b3514872efbf5373915a7219$$AndroidAOP method, and returns null.
 */
package com.eltara.courier.receive.scan.view

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ScanStampActivity$Invoke2a25801aa52e9953cd829cfa1f8be895` : InvokeMethod {
        override fun invoke(target: Any?, args: Array<out Any?>): Any? {
            val activity = target as ScanStampActivity

                activity.`onResume$$d8e91a22b3514872efbf5373915a7219$$AndroidAOP`()

                return null
        }
    }
