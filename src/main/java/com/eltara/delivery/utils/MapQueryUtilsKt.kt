/*
 * Maps a string code to a Triple of drawable ids for its car, moto and little-car markers, in that
 * order. Looking up a code that is not present returns null from get, and the map is read-only.
 * yundakuaiyun reuses the yunda drawables and debangwuliu reuses the debangkuaidi drawables, so a
 * new code can point at existing icons. The JvmName makes the facade class MapQueryUtilsKt, so
 * Java reaches the map through MapQueryUtilsKt.getExpressIconMap().
 */
@file:JvmName("MapQueryUtilsKt")

package com.eltara.delivery.utils

import com.eltara.courier.R

val ExpressIconMap =
  mapOf(
    "yuantong" to
        Triple(
          R.drawable.icon_map_yuantong_car,
          R.drawable.icon_map_yuantong_moto,
          R.drawable.icon_map_yuantong_little_car,
        ),
    "debangkuaidi" to
        Triple(
          R.drawable.icon_map_debangkuaidi_car,
          R.drawable.icon_map_debangkuaidi_moto,
          R.drawable.icon_map_debangkuaidi_little_car,
        ),
    "jtexpress" to
        Triple(
          R.drawable.icon_map_jtexpress_car,
          R.drawable.icon_map_jtexpress_moto,
          R.drawable.icon_map_jtexpress_little_car,
        ),
    "jd" to
        Triple(
          R.drawable.icon_map_jd_car,
          R.drawable.icon_map_jd_moto,
          R.drawable.icon_map_jd_little_car,
        ),
    "shentong" to
        Triple(
          R.drawable.icon_map_shentong_car,
          R.drawable.icon_map_shentong_moto,
          R.drawable.icon_map_shentong_little_car,
        ),
    "yunda" to
        Triple(
          R.drawable.icon_map_yunda_car,
          R.drawable.icon_map_yunda_moto,
          R.drawable.icon_map_yunda_little_car,
        ),
    "yundakuaiyun" to
        Triple(
          R.drawable.icon_map_yunda_car,
          R.drawable.icon_map_yunda_moto,
          R.drawable.icon_map_yunda_little_car,
        ),
    "shunfeng" to
        Triple(
          R.drawable.icon_map_sf_car,
          R.drawable.icon_map_sf_moto,
          R.drawable.icon_map_sf_little_car,
        ),
    "debangwuliu" to
        Triple(
          R.drawable.icon_map_debangkuaidi_car,
          R.drawable.icon_map_debangkuaidi_moto,
          R.drawable.icon_map_debangkuaidi_little_car,
        ),
    "zhongtong" to
        Triple(
          R.drawable.icon_map_zhongtong_car,
          R.drawable.icon_map_zhongtong_moto,
          R.drawable.icon_map_zhongtong_little_car,
        )
  )
