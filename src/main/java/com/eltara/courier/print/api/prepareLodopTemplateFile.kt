/*
 * Fetches a Lodop template for brand, model and kuaidiCom, then writes its first string into a
 * fixed file under the app's template directory and returns that file.
 */
package com.eltara.courier.print.api

import com.eltara.constants.Constants
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.error.EmptyDataError
import java.io.File

/**
 * 预备Lodop模板文件,即在BaseApplication/${Constants.PATH_PRINT_TEMPLATES}目录下
 * 创建一个指定单据的lodop模板，然后返回此file
 * @param brand lodopTranslateToApp 品牌
 * @param model lodopTranslateToApp 型号
 * @param kuaidiCom lodopTranslateToApp 快递公司/单据
 * @throws EmptyDataError
 */
suspend fun prepareLodopTemplateFile(brand: String, model: String, kuaidiCom: String): File {
    val templateJson = BluePrintApi.API.lodopTranslateToApp(brand, model, kuaidiCom).dataOrThrow
    val templateStr = templateJson?.getOrNull(0)
    // Only the first template string is used, and any further entries are ignored.
    if (templateStr != null) {
        val dir = BaseApplication.get().filesDir.resolve(Constants.PATH_PRINT_TEMPLATES)
        if(!dir.exists()){
            dir.mkdirs()
        }
        val file = File(dir, "LODOPFromNetTemp.txt").also {
            BluePrintApi.writeStringToFile(it, templateStr)
        }
        return file
    }
    // Null data and an empty list both end here with EmptyDataError.
    throw EmptyDataError()
}
