package com.eltara.data.api.pdo

/**
 * Summary : 物价
 */
data class UnitPrice(val unitprice: String // 物价
)
