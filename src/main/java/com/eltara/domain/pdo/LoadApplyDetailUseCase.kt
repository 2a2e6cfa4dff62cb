/*
 * Loads the Apply detail for the given Long ID from ApplyRepository and relays each Apply the
 * returned LiveData emits into result through postValueIfNew.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.entity.pdo.Apply
import com.eltara.data.repo.ApplyRepository

class LoadApplyDetailUseCase : MediatorUseCase<Long, Apply>() {
    override fun execute(parameters: Long) {
        val fetchApplyDetail = ApplyRepository.fetchApplyDetail(parameters)
        result.addSource(fetchApplyDetail) {
            result.postValueIfNew(it)
        }
    }
}
