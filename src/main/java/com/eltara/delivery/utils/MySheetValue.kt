/*
 * Three sheet positions as plain constants, with no attached data.
 */
package com.eltara.delivery.utils

enum class MySheetValue {
    Hidden, Expanded, PartiallyExpanded
}
