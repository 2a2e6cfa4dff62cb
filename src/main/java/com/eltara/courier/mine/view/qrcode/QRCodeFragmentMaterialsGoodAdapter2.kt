/*
 * Singleton function object that builds a new MaterialsGoodAdapter per call.
 */
package com.eltara.courier.mine.view.qrcode

internal object QRCodeFragmentMaterialsGoodAdapter2 : () -> MaterialsGoodAdapter {
    override fun invoke(): MaterialsGoodAdapter {
        return MaterialsGoodAdapter()
    }
}
