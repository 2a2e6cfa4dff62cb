/*
 * Runs the sign-in action given by act through the order repository and relays its emissions into
 * result, but only for managers.
 */
package com.eltara.domain.pdo

import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.api.pdo.SIGNINACT
import com.eltara.data.api.pdo.SignInResult
import com.eltara.data.repo.PlatOrderRepository

class SignInUseCase(val act: SIGNINACT) : MediatorUseCase<Unit, SignInResult>() {

    override fun execute(parameters: Unit) {
        // For a non-manager no request is made, so this call adds no source and result receives
        // nothing.
        if (LoginData.isManager()) {
            val source = PlatOrderRepository.signIn(act)
            result.addSource(source) {
                result.postValueIfNew(it)
            }
        }
    }
}
