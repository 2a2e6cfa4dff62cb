/*
 * Holds two app-wide LiveData events: one posted when a phone number change is detected, one set
 * when a sign-in result is not pre-signed.
 */
package com.eltara.courier.event

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.mine.view.platform_dispatch_orders.helper.SetPhoneHelper
import com.eltara.courier.pdo.model.vo.SignInResult

object PlatOrderEvent {

    val reBindSimEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    val preSignEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    fun checkIfSimIDChanged(): Boolean {
        var changed = false
        try {
            // Any exception from the check is swallowed and counts as unchanged.
            changed = SetPhoneHelper.maybePhoneNumberChange(BaseApplication.get() as Context)
        } catch (e: Exception) {
        }
        if (changed)  reBindSimEvent.postValue(Event(Unit))
        return changed
    }

    fun chePreSignStatus(signInResult: SignInResult?) {
        if(signInResult == null) {return}
        if (signInResult.isPreSigned()) return
        // Uses value rather than postValue, so it must be called on the main thread.
        preSignEvent.value = Event(Unit)
    }
}
