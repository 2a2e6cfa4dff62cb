/*
 * Takes no input: fetches the street list from ApplyRepository and relays each List of Street the
 * returned LiveData emits into result through postValueIfNew.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.api.pdo.Street
import com.eltara.data.repo.ApplyRepository

class LoadStreetsUseCase: MediatorUseCase<Unit, List<Street>>(){
    override fun execute(parameters: Unit) {
        val streets = ApplyRepository.fetchStreetList()
        result.addSource(streets) {
            result.postValueIfNew(it)
        }
    }
}
