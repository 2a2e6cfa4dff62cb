/*
 * Plain constants for map query states, carrying no data of their own.
 */
package com.eltara.delivery.utils

enum class MapQueryState {
    OnlyHasSendCity,
    NoSata,
    HasRecCityAndSendCity,       //有值
    StateSign,                  //签收
    StateError,                  //异常
    InitState                  //首次
}
