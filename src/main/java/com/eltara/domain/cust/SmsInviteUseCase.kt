/*
 * Invites the ids in p through SpecialCustRepository.invitePotential and relays the
 * addedPotentialId list from each reply.
 */
package com.eltara.domain.cust

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.data.repo.SpecialCustRepository

class SmsInviteUseCase : MediatorUseCase<List<Long>, List<Long>>() {
    override fun execute(p: List<Long>) {
        // The ids are sent as one string, so [12, 45] becomes "12;45".
        val queryParam = p.joinToString(";")
        val inviteLiveData = SpecialCustRepository.invitePotential(queryParam)

        result.addSource(inviteLiveData, NoNullObserver {
            // A null result or a null addedPotentialId becomes an empty list.
            result.postValue(it.transform { inviteResult -> inviteResult?.addedPotentialId ?: emptyList() })
        })
    }
}
