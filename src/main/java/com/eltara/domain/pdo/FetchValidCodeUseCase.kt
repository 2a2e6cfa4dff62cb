/*
 * Calls ApplyRepository.fetchValidCode with the given string and relays each star-projected
 * ApiDataResult emitted by the returned LiveData into result through postValueIfNew.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.repo.ApplyRepository

class FetchValidCodeUseCase : MediatorUseCase<String, ApiDataResult<*>>() {
    override fun execute(params: String) {
        val fetchValidCode = ApplyRepository.fetchValidCode(params)
        result.addSource(fetchValidCode) {
            result.postValueIfNew(it)
        }
    }
}
