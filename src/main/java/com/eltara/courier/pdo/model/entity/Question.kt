/*
 * Immutable holder for one question: a styled title and detail, two button labels, and voiceUrl,
 * which holds a raw resource id rather than a URL.
 */
package com.eltara.courier.pdo.model.entity

import androidx.annotation.RawRes

class Question(
    val title: CharSequence,
    val detail: CharSequence,
    @param:RawRes @field:RawRes val voiceUrl: Int,
    val positiveText: CharSequence,
    val negativeText: CharSequence
)
