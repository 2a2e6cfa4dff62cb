package com.eltara.courier.newcourier.module.dispatch.entity

import java.io.Serializable

/**
 * The shelves of the station with their areas, as loadShelf sends them.
 */
data class ShelfDetailInfo(
    var frames: List<Shelf>? = null,
    var areas: List<Shelf>? = null
) : Serializable
