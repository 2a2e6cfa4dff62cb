/*
 * Sends a new work status to the repository and maps the repository's loading, error and success
 * states onto this use case's own result.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.isError
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.data.repo.PlatOrderRepository

/**
 * 改变工作状态 工作中 和 休息
 */
class ToggleWorkStatusUseCase : MediatorUseCase<Boolean, Any>() {

    override fun execute(parameters: Boolean) {
        // The Boolean maps to a status code: true becomes 1 and false becomes 2, so execute(false)
        // sends 2.
        val target = if (parameters) 1 else 2
        val newSource = PlatOrderRepository.updateWorkStatus(target)
        result.addSource(newSource) {
            // Null emissions are ignored, and nothing is posted for them.
            if (it != null) {
                when {
                    it.isLoading() -> result.postValue(Result.loading())
                    // An error that carries no throwable is reported with an empty Throwable.
                    it.isError() -> result.postValue(Result.error(it.error ?: Throwable()))
                    // On success the posted value is the status code that was sent (1 or 2), not
                    // the repository's payload.
                    it.isSuccess() -> result.postValue(Result.success(target))
                }
            }
        }
    }
}
