/*
 * Function object that creates a fresh EnterpriseDispatchAdapter on each call.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

internal object EnterpriseDispatchAdapterFactory : () -> EnterpriseDispatchAdapter{
    override fun invoke() = EnterpriseDispatchAdapter()
}
