package com.eltara.courier.newcourier.module.dispatch

/**
 * Coding rule values: 0 numbers messages in sequence, 1 uses the phone tail number.
 */
const val CODE_RULE_SEQ = 0  //正序编码
const val CODE_RULE_TAIL = 1 //尾号编码
