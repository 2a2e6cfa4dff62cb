/*
 * Saves a service-time description for an application id. Each emission of the repository source
 * is forwarded into result via postValueIfNew.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.repo.ApplyRepository

class SaveApplyServiceTimeUseCase : MediatorUseCase<Pair<Long, String>, Any>() {

    override fun execute(parameters: Pair<Long, String>) {
        val (id, timeDesc) = parameters
        val newSource = ApplyRepository.saveApplyServiceTime(id, timeDesc)
        result.addSource(newSource) {
            result.postValueIfNew(it)
        }
    }

}
