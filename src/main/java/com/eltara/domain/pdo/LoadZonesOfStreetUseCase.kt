/*
 * Fetches the zones belonging to the street whose ID is passed in and relays each List of Zone
 * emitted by ApplyRepository into result through postValueIfNew.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.api.pdo.Zone
import com.eltara.data.repo.ApplyRepository

class LoadZonesOfStreetUseCase : MediatorUseCase<Long, List<Zone>>() {
    override fun execute(parameters: Long) {
        val zonesOfStreet = ApplyRepository.fetchZonesByStreetId(parameters)
        result.addSource(zonesOfStreet) {
            result.postValueIfNew(it)
        }
    }
}
