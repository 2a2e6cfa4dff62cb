/*
 * Holds a partner's id, name and net value; every field may be null.
 */
package com.eltara.martin.mine.model

class BindingInfo(val partnerId: String?, val partnerName: String?, val net: String?)
