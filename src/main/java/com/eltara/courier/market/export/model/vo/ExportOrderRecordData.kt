/*
 * Serializable export file record offering a partial equality check and a name built from filename
 * and extension.
 */
package com.eltara.courier.market.export.model.vo

import android.text.TextUtils
import java.io.Serializable

data class ExportOrderRecordData constructor(
    var filename: String? = "",
    var ext: String? = "",
    var created: String? = "",
    var status: String? = "",
    var expired:Long=0,
    var downloadUrl: String? = "") : Serializable {
    fun sameExportRecordData(data: ExportOrderRecordData?):Boolean{
        if (data != null) {
            // TextUtils.equals counts two nulls as equal; status and expired are not compared.
            if (TextUtils.equals(downloadUrl,data.downloadUrl)
                &&TextUtils.equals(filename,data.filename)
                &&TextUtils.equals(ext,data.ext)
                &&TextUtils.equals(created,data.created))
            {
                return true
            }
        }
        return false
    }

    fun getFileNameFromUrl():String{
        // Nulls fall back, e.g. null filename with ext csv gives temp.csv.
        return "${filename?:"temp"}.${ext?:"txt"}"
    }
}
