/*
 * Callback that receives a tip string for the implementer to show.
 */
package com.eltara.courier.print

/**
 * Description:自定义提示框show以及text监听
 */
interface ICustomTipListener{
    fun showTip(tip: String)
}
