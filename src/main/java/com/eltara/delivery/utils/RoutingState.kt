/*
 * Two routing states as plain constants, with no attached data.
 */
package com.eltara.delivery.utils

enum class RoutingState {
    InitState, NoRoutingData
}
