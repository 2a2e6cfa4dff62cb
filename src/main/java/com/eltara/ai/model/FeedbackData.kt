/*
 * Wraps a single optional rating string, empty by default, for serialization.
 */
package com.eltara.ai.model

import java.io.Serializable

data class FeedbackData(
    var rating: String? = ""): Serializable
