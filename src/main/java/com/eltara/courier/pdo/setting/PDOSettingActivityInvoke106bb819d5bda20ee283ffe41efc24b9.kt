/*
 * Forwards the onResume join point to the activity's helper, which calls super.onResume, and
 * returns null.
 */
package com.eltara.courier.pdo.setting

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PDOSettingActivity$Invoke106bb819d5bda20ee283ffe41efc24b9` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>?): Any? {
        (obj as PDOSettingActivity).`onResume$$209b17a5d472ef4842da66be6627de68$$AndroidAOP`()
        return null
    }
}
