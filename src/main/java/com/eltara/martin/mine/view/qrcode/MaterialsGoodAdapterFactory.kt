/*
 * Singleton factory function: each invocation returns a new MaterialsGoodAdapter.
 */
package com.eltara.martin.mine.view.qrcode

/**
 * 描述：打印物料适配器的初始化
 */
internal object MaterialsGoodAdapterFactory : () -> MaterialsGoodAdapter {
    override fun invoke(): MaterialsGoodAdapter = MaterialsGoodAdapter()
}
