/*
 * Holds the details of one smart-cabinet cell and turns its cell type code into a size label for
 * display, using a fixed lookup table in the companion object.
 */
package com.eltara.courier.pdo.list.model.vo

data class BoxCellInfo(
    val cabinetName: String?, // 智能柜名称
    val cellType: String?, // 格口大小类型
    val cellCode: String?, // 格口码
    val gardenName: String?, // 小区名称
) {
    /**
     * Computed on every read. A null or unlisted cellType gives an empty string, never null. For
     * example, "10903" gives the small-box label.
     */
    val cellSize: String
        get() = SIZE_TYPE_MAP[cellType] ?: ""

    companion object {
        private val SIZE_TYPE_MAP = mapOf(
            "10901" to "大箱",
            "10902" to "中箱",
            "10903" to "小箱",
            "10904" to "超小箱",
            "10905" to "大(宽)箱",
            "10906" to "中(宽)箱",
            "10907" to "小(宽)箱",
            "10908" to "超小(宽)箱",
        )
    }
}
