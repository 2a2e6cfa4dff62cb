/*
 * Keeps an import task id with its file details and orderBy value.
 */
package com.eltara.order.imports.model

data class ImportTaskCacheData(
    val taskId: String,
    val fileName: String,
    val fileSize: Long,
    val orderBy: Int
)
