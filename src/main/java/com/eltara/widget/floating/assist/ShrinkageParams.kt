package com.eltara.widget.floating.assist

/**
 * 停留贴边时（贴边收缩）的参数
 * @property ratio Float 比例，实际距离*ratio
 * @property alpha Float
 * @property scale Float
 */
data class ShrinkageParams(var ratio: Float = 2f, var alpha: Float = 1f, var scale: Float = 1f)
