/*
 * Holds the path, name and size of a local import file.
 */
package com.eltara.order.imports.model

data class ImportLocalFile(
    val filePath: String,
    val fileName: String,
    val fileSize: Long
)
