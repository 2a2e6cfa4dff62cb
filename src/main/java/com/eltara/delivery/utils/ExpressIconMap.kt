/*
 * Holds, for each express company code, the three map-marker drawable ids a courier marker can
 * use, picked by vehicle kind. The map is built once when the file's class loads and is read-only.
 * A lookup of an unlisted code returns null, so callers must handle that case themselves.
 */
package com.eltara.delivery.utils

import com.eltara.courier.R

/**
 * Map marker drawables per express company code, as (car, moto, little car) — the order of
 * [CarState]. Companies not listed use the default drawables (icon_map_default_*).
 */
@JvmField
val expressIconMap: Map<String, Triple<Int, Int, Int>> = mapOf(
    "debangkuaidi" to Triple(
        R.drawable.icon_map_debangkuaidi_car,
        R.drawable.icon_map_debangkuaidi_moto,
        R.drawable.icon_map_debangkuaidi_little_car
    ),
    "jd" to Triple(
        R.drawable.icon_map_jd_car,
        R.drawable.icon_map_jd_moto,
        R.drawable.icon_map_jd_little_car
    ),
    "jtexpress" to Triple(
        R.drawable.icon_map_jtexpress_car,
        R.drawable.icon_map_jtexpress_moto,
        R.drawable.icon_map_jtexpress_little_car
    ),
    "shunfeng" to Triple(
        R.drawable.icon_map_sf_car,
        R.drawable.icon_map_sf_moto,
        R.drawable.icon_map_sf_little_car
    ),
    "shentong" to Triple(
        R.drawable.icon_map_shentong_car,
        R.drawable.icon_map_shentong_moto,
        R.drawable.icon_map_shentong_little_car
    ),
    "yuantong" to Triple(
        R.drawable.icon_map_yuantong_car,
        R.drawable.icon_map_yuantong_moto,
        R.drawable.icon_map_yuantong_little_car
    ),
    "yunda" to Triple(
        R.drawable.icon_map_yunda_car,
        R.drawable.icon_map_yunda_moto,
        R.drawable.icon_map_yunda_little_car
    ),
    "zhongtong" to Triple(
        R.drawable.icon_map_zhongtong_car,
        R.drawable.icon_map_zhongtong_moto,
        R.drawable.icon_map_zhongtong_little_car
    )
)

/**
 * Returns the same map object as the field, as a function for callers that want a getter. Because
 * the map comes from mapOf, iterating it keeps the listed order.
 */
fun getExpressIconMap(): Map<String, Triple<Int, Int, Int>> = expressIconMap
