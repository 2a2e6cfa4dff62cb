/*
 * Names two business kinds, YouXuan and WishesSent, as plain constants.
 */
package com.eltara.data.entity

enum class BusinessType {
    YouXuan, WishesSent
}
