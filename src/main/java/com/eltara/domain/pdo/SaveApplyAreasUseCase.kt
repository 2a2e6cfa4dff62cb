/*
 * Saves a list of area ids against an application id. Each emission of the repository's source is
 * relayed into result through postValueIfNew.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.repo.ApplyRepository

class SaveApplyAreasUseCase : MediatorUseCase<Pair<Long, List<Long>>, Any>() {

    override fun execute(parameters: Pair<Long, List<Long>>) {
        val (id, areaIds) = parameters
        val newSource = ApplyRepository.saveApplyAreas(id, areaIds)
        result.addSource(newSource) {
            result.postValueIfNew(it)
        }
    }

}
