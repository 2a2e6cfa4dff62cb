/*
 * Serializable holder for one quick-answer item name, empty by default.
 */
package com.eltara.ai.model

import java.io.Serializable

data class AIQuickAnswerBean(var item_name: String = "") : Serializable
