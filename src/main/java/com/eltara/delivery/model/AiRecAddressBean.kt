/*
 * Tags one ExpressRoute with the case it belongs to; every subclass below holds only that single
 * mutable address, so the subclass type alone tells the cases apart.
 */
package com.eltara.delivery.model

import java.io.Serializable

/**
 * Being sealed lets a when over these nine cases be exhaustive, and Java serialization also needs
 * ExpressRoute to be serializable.
 */
sealed class AiRecAddressBean : Serializable, AddressHolder {

    data class ExpressSendInfoSameAddress(
        override var address: ExpressRoute
    ) : AiRecAddressBean()

    data class AddressBookLastModifyDetailAddress(
        override var address: ExpressRoute
    ) : AiRecAddressBean()

    /**
     * 缓存的地址
     */
    data class CacheDetailAddress(
        override var address: ExpressRoute
    ) : AiRecAddressBean()

    data class CacheXzqAddress(
        override var address: ExpressRoute
    ) : AiRecAddressBean()

    data class NoLocationAddress(
        override var address: ExpressRoute
    ) : AiRecAddressBean()


    data class LocationAddress(
        override var address: ExpressRoute
    ) : AiRecAddressBean()

    data class DefaultDetailAddress(
        override var address: ExpressRoute
    ) : AiRecAddressBean()

    data class HisDetailAddress(
        override var address: ExpressRoute
    ) : AiRecAddressBean()


    /**
     * Data class equality also checks the type, so the same address in two different subclasses
     * never compares equal.
     */
    data class NoRecommendAddress(
        override var address: ExpressRoute
    ) : AiRecAddressBean()
}
