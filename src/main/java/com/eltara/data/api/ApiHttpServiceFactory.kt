/*
 * Builds a ServiceOfP bound to the plain HTTP host, used as the initializer for the lazy API_HTTP
 * instance.
 */
package com.eltara.data.api

import com.eltara.courier.base.api.ApiService

internal object ApiHttpServiceFactory : () -> ServiceOfP {
    override fun invoke(): ServiceOfP {
        return ApiService.create<ServiceOfP>("http://p.courier.example", ServiceOfP::class.java)
    }
}
