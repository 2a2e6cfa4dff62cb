/*
 * Pairs a nullable recipient mobile number with its list of id strings.
 */
package com.eltara.courier.newcourier.module.dispatch.entity

data class OutputCustomer(val mobile:String?, val ids:List<String>)
