/*
 * Three flags read by getAutoAdd; setAutoAdd sends back only online and sending.
 */
package com.eltara.courier.market.customer.model

data class AutoAddSetting(val selfSend: Boolean, val online: Boolean, val sending: Boolean)
