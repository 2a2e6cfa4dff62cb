/*
 * Immutable, Serializable holder of three nullable strings; no defaults, so callers pass all
 * three.
 */
package com.eltara.delivery.model

import java.io.Serializable

data class MapQueryLinkBean(val content: String?,
                            val state: String?,
                            val actionUrlAndroid: String?) : Serializable
