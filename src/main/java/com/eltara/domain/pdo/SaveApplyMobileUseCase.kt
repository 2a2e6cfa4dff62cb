/*
 * Submits a mobile number, its code and mktId for an application, relaying the repository source
 * into result. The parameters of the latest execute call are kept so the mobile getter can read
 * them back.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.repo.ApplyRepository

class SaveApplyMobileUseCase : MediatorUseCase<SaveApplyMobileUseCase.Params, Any>() {

    class Params(val applyId: Long, val code: String, val mobile: String, val mktId: String)

    /**
     * Null until execute has run once. After that it returns the mobile from the most recent call,
     * even while that call's result is still pending.
     */
    val mobile: String?
        get() {
            return currentParams?.mobile
        }

    private var currentParams: Params? = null

    override fun execute(parameters: Params) {
        this.currentParams = parameters
        val newSource = ApplyRepository.saveApplyMobileBack(parameters.applyId,
                parameters.code, parameters.mobile, parameters.mktId)
        result.addSource(newSource) {
            result.postValueIfNew(it)
        }
    }
}
