/*
 * Describes one coupon binding channel: help text, channel code, placeholder image and its aspect
 * ratio.
 */
package com.eltara.courier.newcourier.module.coupon

interface BindType {

    fun getHelpText(): String

    fun getChannel(): String

    fun getStubImageRes(): Int

    fun getStubImageAspectRatio(): Float {
        return 1.7f
    }
}
