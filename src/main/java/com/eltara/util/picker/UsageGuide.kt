/*
 * Walks through setting up a WheelPickerView: create the view, optionally assign a config from
 * WheelPickerConfig.Builder, assign a SimpleWheelAdapter over a list of strings, then attach a
 * selection listener and an edit-state listener. The second function only prints a fixed summary
 * text and touches no picker state.
 */
package com.eltara.util.picker

import android.content.Context

/**
 * 使用说明和最佳实践
 */
object UsageGuide {
    
    /**
     * 快速开始
     */
    fun quickStart(context: Context) {
        // 1. 创建视图
        val wheelPicker = WheelPickerView(context)
        
        // 2. 设置配置（可选）
        wheelPicker.config = WheelPickerConfig.Builder()
            .visibleItemCount(5)
            .itemPaddingLeft(16)
            .itemPaddingRight(16)
            .build()
        
        // 3. 设置数据（推荐使用泛型版本）
        wheelPicker.adapter = SimpleWheelAdapter(listOf("选项1", "选项2"))
        
        // 4. 设置选中监听器
        wheelPicker.setOnItemSelectedListener { index ->
            // index 是选中项的索引
            println("选中: $index")
        }
        
        // 5. 设置编辑状态监听器（可选）
        wheelPicker.setOnWheelEditStateListener(object : OnWheelEditStateListener {
            // Only onScrollStopped is overridden, so the interface's other members must have
            // default bodies; the other edit-state callbacks named in the summary below keep those
            // defaults.
            override fun onScrollStopped() {
                println("编辑完成")
            }
        })
    }
    
    /**
     * 优化总结
     */
    fun optimizationSummary() {
        // trimIndent removes the shared leading indentation and the blank first and last lines, so
        // the printed text starts at the heading line.
        println("""
            ===== 优化总结 =====
            
            ✅ 优化1：性能和健壮性
               - 越界处理
               - 判空处理
               - 性能优化（可见区域裁剪）
            
            ✅ 优化2：简化接口
               - 移除泛型，降低耦合
               - 回调只返回索引
               - 外部管理数据映射
            
            ✅ 优化3：编辑状态回调
               - onTouchDown()
               - onScrolling()
               - onTouchUp()
               - onFlingStart()
               - onScrollStopped()
            
            ✅ 优化4：DP单位
               - itemPaddingLeft/itemPaddingRight使用DP
               - 左右间距可单独设置，可设置为0
               - 自动适配不同密度
            
            ✅ 优化5：文本省略
               - 超宽自动添加省略号
               - 使用TextUtils.ellipsize
            
            ===== 使用建议 =====
            
            1. 优先使用泛型版本，提高类型安全
            2. 使用DP设置间距，保证跨设备一致
            3. 利用编辑状态回调，精确控制交互
            4. 长文本会自动省略，无需手动处理
            5. 所有优化都不影响现有功能
        """.trimIndent())
    }
}
