/*
 * Use case whose result follows the zones saved in ApplyRepository, passing on each value the
 * repository source emits.
 */
package com.eltara.domain.pdo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.courier.base.arch.result.Result
import com.eltara.data.entity.fence.Zone
import com.eltara.data.repo.ApplyRepository

class LoadSavedZonesUseCase : MediatorUseCase<Unit, List<Zone>>() {
    override fun execute(parameters: Unit) {
        val data = ApplyRepository.loadSavedZones()
        // Each execute call adds the repository's live data as a source of result, and every value
        // it emits goes through postValueIfNew.
        result.addSource(data, {
            postValueIfNew(result, it)
        })
    }
}
