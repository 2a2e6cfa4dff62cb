package com.eltara.delivery.model

/**
 * Implementers expose a read-write address property of type ExpressRoute.
 */
interface AddressHolder {
    var address: ExpressRoute
}
