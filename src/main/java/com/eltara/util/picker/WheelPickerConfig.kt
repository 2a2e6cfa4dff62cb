/*
 * Holds the style, layout, effect and scroll settings for a wheel picker as one immutable value,
 * and rejects out-of-range numbers as soon as an instance is made. Callers either pass named
 * constructor arguments or chain Builder setters and then call build(). build() forwards every
 * Builder field to the constructor, so the checks in init run at that point and never inside a
 * setter. getSelectedItemIndex derives the middle visible slot from visibleItemCount.
 */
package com.eltara.util.picker

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity

/**
 * 滚轮选择器配置类
 * 
 * 使用 Builder 模式构建配置对象
 * 包含所有可配置的样式和行为参数
 */
data class WheelPickerConfig(
    // ==================== 显示相关 ====================
    
    /**
     * 可见项目数量（必须是正奇数）
     * 中间为选中项，两侧为未选中项
     */
    val visibleItemCount: Int = 5,
    
    /**
     * 选中字体大小
     */
    val selectedTextSize: Float = 18f,
    
    /**
     * 未选中字体大小
     */
    val normalTextSize: Float = 14f,
    
    // ==================== 样式相关 ====================
    
    /**
     * 选中字体颜色
     */
    val selectedTextColor: Int = Color.parseColor("#333333"),
    
    /**
     * 未选中字体颜色
     */
    val normalTextColor: Int = Color.parseColor("#999999"),
    
    /**
     * 选中字体样式
     */
    val selectedTextTypeface: Typeface = Typeface.DEFAULT_BOLD,
    
    /**
     * 未选中字体样式
     */
    val normalTextTypeface: Typeface = Typeface.DEFAULT,
    
    /**
     * 选中字体是否加粗（可为null）
     */
    val isSelectedTextBold: Boolean? = null,
    
    /**
     * 未选中字体是否加粗（可为null）
     */
    val isNormalTextBold: Boolean? = null,
    
    // ==================== 布局相关 ====================
    
    /**
     * 是否循环滚动
     */
    val isCyclic: Boolean = true,
    
    /**
     * Item 左内边距
     */
    val itemPaddingLeft: Int = 0,
    
    /**
     * Item 右内边距
     */
    val itemPaddingRight: Int = 0,
    
    /**
     * Item 高度
     */
    val itemHeight: Int = 0,
    
    /**
     * 文本对齐方式
     */
    val textAlign: Int = Gravity.CENTER,
    
    // ==================== 特效相关 ====================
    
    /**
     * 是否启用缩放效果
     */
    val isScaleEnable: Boolean = true,
    
    /**
     * 缩放比例 (0.1-1.0)
     */
    val scaleRatio: Float = 0.7f,
    
    /**
     * 缩放中心是否跟随文字
     */
    val isScaleCenterFollowText: Boolean = false,
    
    /**
     * 是否启用透明度渐变
     */
    val isAlphaGradientEnable: Boolean = true,
    
    /**
     * 最小透明度 (0.0-1.0)
     */
    val minAlpha: Float = 0.3f,
    
    /**
     * 是否启用 3D 效果
     */
    val is3DEffectEnable: Boolean = false,
    
    /**
     * 3D 效果深度 (0.0-1.0)
     */
    val effect3DDepth: Float = 0.5f,
    
    // ==================== 高亮区域相关 ====================
    
    /**
     * 选中区域背景颜色
     */
    val selectedItemBackgroundColor: Int = 0, // 0表示透明
    
    /**
     * 选中区域 Drawable 资源
     */
    val selectedItemBackgroundDrawableRes: Int = 0, // 0表示无
    
    // ==================== 分割线相关 ====================
    
    /**
     * 分割线颜色
     */
    val dividerColor: Int = Color.parseColor("#E5E5E5"),
    
    /**
     * 分割线高度
     */
    val dividerHeight: Int = 2,
    
    // ==================== 滚动相关 ====================
    
    /**
     * 滚动速度系数
     */
    val scrollSpeedCoefficient: Float = 1.0f,
    
    /**
     * 惯性滚动衰减因子 (0.0-1.0)
     */
    val flingVelocityDecay: Float = 0.95f
) {
    /**
     * Runs for every instance, whether it comes from the constructor, copy() or Builder.build();
     * the first failing require throws IllegalArgumentException with its message, so no invalid
     * config object ever exists.
     */
    init {
        // A count of 5 passes and makes getSelectedItemIndex return 5 / 2 = 2, the middle of slots
        // 0..4; 4 fails the odd test and 0 fails the positive test. For -3, Kotlin's -3 % 2 is -1,
        // which would pass the odd test, but the positive test rejects it first.
        require(visibleItemCount > 0 && visibleItemCount % 2 != 0) {
            "visibleItemCount must be positive and odd number"
        }
        // Strictly positive, so 0f is rejected; NaN also fails because any comparison with NaN is
        // false.
        require(selectedTextSize > 0) {
            "selectedTextSize must be positive"
        }
        // Same rule as the selected size; the two sizes are not compared, so a normal size larger
        // than the selected size is accepted.
        require(normalTextSize > 0) {
            "normalTextSize must be positive"
        }
        // Closed range, so 0.1f and 1.0f both pass while 0.05f or 1.2f throw; NaN fails the range
        // test as well.
        require(scaleRatio in 0.1f..1.0f) {
            "scaleRatio must be in [0.1, 1.0]"
        }
        // Both ends are allowed, so 0.0f and 1.0f are accepted.
        require(minAlpha in 0.0f..1.0f) {
            "minAlpha must be in [0.0, 1.0]"
        }
        // Inclusive at both ends, like minAlpha.
        require(effect3DDepth in 0.0f..1.0f) {
            "effect3DDepth must be in [0.0, 1.0]"
        }
        // Only a lower bound is checked, so 0f and negatives throw while any large positive value
        // is accepted.
        require(scrollSpeedCoefficient > 0) {
            "scrollSpeedCoefficient must be positive"
        }
        // Inclusive range, so 1.0f passes and 1.01f throws.
        require(flingVelocityDecay in 0.0f..1.0f) {
            "flingVelocityDecay must be in [0.0, 1.0]"
        }
    }
    
    /**
     * 获取选中项的索引位置（在可见项中的位置）
     */
    fun getSelectedItemIndex(): Int = visibleItemCount / 2
    
    /**
     * Builder 类，用于构建 WheelPickerConfig
     */
    class Builder {
        /**
         * The Builder repeats every constructor default on its own, because build() passes each
         * field explicitly and the constructor defaults never apply on this path; changing a
         * default in one place without the other makes the two ways of creating a config disagree.
         */
        private var visibleItemCount: Int = 5
        private var selectedTextSize: Float = 18f
        private var normalTextSize: Float = 14f
        /**
         * parseColor runs again for each new Builder; a six-digit hex string yields a fully opaque
         * ARGB int.
         */
        private var selectedTextColor: Int = Color.parseColor("#333333")
        private var normalTextColor: Int = Color.parseColor("#999999")
        /**
         * These are the shared platform Typeface constants, so every config built with the
         * defaults refers to the same instances.
         */
        private var selectedTextTypeface: Typeface = Typeface.DEFAULT_BOLD
        private var normalTextTypeface: Typeface = Typeface.DEFAULT
        /**
         * Null is a valid stored value and is forwarded to the config unchanged, separate from the
         * Typeface fields.
         */
        private var isSelectedTextBold: Boolean? = null
        private var isNormalTextBold: Boolean? = null
        /**
         * Cyclic scrolling is on unless a caller turns it off with isCyclic(false).
         */
        private var isCyclic: Boolean = true
        private var itemPaddingLeft: Int = 0
        private var itemPaddingRight: Int = 0
        /**
         * Not validated anywhere, so zero or negative heights reach the built config as given.
         */
        private var itemHeight: Int = 0
        /**
         * Holds android.view.Gravity flags; the value is stored without checking that it is a
         * known combination.
         */
        private var textAlign: Int = Gravity.CENTER
        private var isScaleEnable: Boolean = true
        /**
         * Inside the allowed range; a value set through scaleRatio() is checked only when build()
         * runs.
         */
        private var scaleRatio: Float = 0.7f
        private var isScaleCenterFollowText: Boolean = false
        private var isAlphaGradientEnable: Boolean = true
        /**
         * Checked against the same inclusive range only when build() runs.
         */
        private var minAlpha: Float = 0.3f
        private var is3DEffectEnable: Boolean = false
        private var effect3DDepth: Float = 0.5f
        /**
         * Zero equals Color.TRANSPARENT as an int.
         */
        private var selectedItemBackgroundColor: Int = 0
        /**
         * Zero is never a valid Android resource id.
         */
        private var selectedItemBackgroundDrawableRes: Int = 0
        /**
         * Parsed per Builder like the text colors, yielding an opaque int.
         */
        private var dividerColor: Int = Color.parseColor("#E5E5E5")
        /**
         * Not validated, so any int, including 0 or a negative, is forwarded.
         */
        private var dividerHeight: Int = 2
        private var scrollSpeedCoefficient: Float = 1.0f
        /**
         * Every setter stores its value without checks and returns this Builder through apply so
         * calls chain; a value such as 1.5f here is accepted now and only throws
         * IllegalArgumentException when build() constructs the config.
         */
        private var flingVelocityDecay: Float = 0.95f
        
        /**
         * 设置可见项目数量
         */
        fun visibleItemCount(count: Int) = apply { this.visibleItemCount = count }
        
        /**
         * 设置选中字体大小
         */
        fun selectedTextSize(size: Float) = apply { this.selectedTextSize = size }
        
        /**
         * 设置未选中字体大小
         */
        fun normalTextSize(size: Float) = apply { this.normalTextSize = size }
        
        /**
         * 设置选中字体颜色
         */
        fun selectedTextColor(color: Int) = apply { this.selectedTextColor = color }
        
        /**
         * 设置未选中字体颜色
         */
        fun normalTextColor(color: Int) = apply { this.normalTextColor = color }
        
        /**
         * 设置选中字体样式
         */
        fun selectedTextTypeface(typeface: Typeface) = apply { this.selectedTextTypeface = typeface }
        
        /**
         * 设置未选中字体样式
         */
        fun normalTextTypeface(typeface: Typeface) = apply { this.normalTextTypeface = typeface }
        
        /**
         * 设置选中字体是否加粗
         */
        fun isSelectedTextBold(bold: Boolean?) = apply { this.isSelectedTextBold = bold }
        
        /**
         * 设置未选中字体是否加粗
         */
        fun isNormalTextBold(bold: Boolean?) = apply { this.isNormalTextBold = bold }
        
        /**
         * 设置是否循环滚动
         */
        fun isCyclic(cyclic: Boolean) = apply { this.isCyclic = cyclic }
        
        /**
         * 设置 Item 左内边距
         */
        fun itemPaddingLeft(padding: Int) = apply { this.itemPaddingLeft = padding }
        
        /**
         * 设置 Item 右内边距
         */
        fun itemPaddingRight(padding: Int) = apply { this.itemPaddingRight = padding }
        
        /**
         * 设置 Item 高度
         */
        fun itemHeight(height: Int) = apply { this.itemHeight = height }
        
        /**
         * 设置文本对齐方式
         */
        fun textAlign(align: Int) = apply { this.textAlign = align }
        
        /**
         * 设置是否启用缩放效果
         */
        fun isScaleEnable(enable: Boolean) = apply { this.isScaleEnable = enable }
        
        /**
         * 设置缩放比例
         */
        fun scaleRatio(ratio: Float) = apply { this.scaleRatio = ratio }
        
        /**
         * 设置缩放中心是否跟随文字
         */
        fun isScaleCenterFollowText(follow: Boolean) = apply { this.isScaleCenterFollowText = follow }
        
        /**
         * 设置是否启用透明度渐变
         */
        fun isAlphaGradientEnable(enable: Boolean) = apply { this.isAlphaGradientEnable = enable }
        
        /**
         * 设置最小透明度
         */
        fun minAlpha(alpha: Float) = apply { this.minAlpha = alpha }
        
        /**
         * 设置是否启用 3D 效果
         */
        fun is3DEffectEnable(enable: Boolean) = apply { this.is3DEffectEnable = enable }
        
        /**
         * 设置 3D 效果深度
         */
        fun effect3DDepth(depth: Float) = apply { this.effect3DDepth = depth }
        
        /**
         * 设置选中区域背景颜色
         */
        fun selectedItemBackgroundColor(color: Int) = apply { this.selectedItemBackgroundColor = color }
        
        /**
         * 设置选中区域 Drawable 资源
         */
        fun selectedItemBackgroundDrawableRes(resId: Int) = apply { 
            // Stored as given with no check that the id refers to an existing drawable.
            this.selectedItemBackgroundDrawableRes = resId 
        }
        
        /**
         * 设置分割线颜色
         */
        fun dividerColor(color: Int) = apply { this.dividerColor = color }
        
        /**
         * 设置分割线高度
         */
        fun dividerHeight(height: Int) = apply { this.dividerHeight = height }
        
        /**
         * 设置滚动速度系数
         */
        fun scrollSpeedCoefficient(coefficient: Float) = apply { 
            // A zero or negative coefficient is kept here and rejected only at build().
            this.scrollSpeedCoefficient = coefficient 
        }
        
        /**
         * 设置惯性滚动衰减因子
         */
        fun flingVelocityDecay(decay: Float) = apply { this.flingVelocityDecay = decay }
        
        /**
         * 构建 WheelPickerConfig 对象
         */
        fun build(): WheelPickerConfig = WheelPickerConfig(
            visibleItemCount = visibleItemCount,
            selectedTextSize = selectedTextSize,
            normalTextSize = normalTextSize,
            selectedTextColor = selectedTextColor,
            normalTextColor = normalTextColor,
            selectedTextTypeface = selectedTextTypeface,
            normalTextTypeface = normalTextTypeface,
            isSelectedTextBold = isSelectedTextBold,
            isNormalTextBold = isNormalTextBold,
            isCyclic = isCyclic,
            itemPaddingLeft = itemPaddingLeft,
            itemPaddingRight = itemPaddingRight,
            itemHeight = itemHeight,
            textAlign = textAlign,
            isScaleEnable = isScaleEnable,
            scaleRatio = scaleRatio,
            isScaleCenterFollowText = isScaleCenterFollowText,
            isAlphaGradientEnable = isAlphaGradientEnable,
            minAlpha = minAlpha,
            is3DEffectEnable = is3DEffectEnable,
            effect3DDepth = effect3DDepth,
            selectedItemBackgroundColor = selectedItemBackgroundColor,
            selectedItemBackgroundDrawableRes = selectedItemBackgroundDrawableRes,
            dividerColor = dividerColor,
            dividerHeight = dividerHeight,
            scrollSpeedCoefficient = scrollSpeedCoefficient,
            flingVelocityDecay = flingVelocityDecay
        )
    }
}
