/*
 * Builds a ServiceOfP bound to the HTTPS host, serving as the lazy initializer of API_HTTPS.
 */
package com.eltara.data.api

import com.eltara.courier.base.api.ApiService

internal object ApiHttpsServiceFactory : () -> ServiceOfP {
    override fun invoke(): ServiceOfP {
        return ApiService.create<ServiceOfP>("https://p.courier.example", ServiceOfP::class.java)
    }
}
