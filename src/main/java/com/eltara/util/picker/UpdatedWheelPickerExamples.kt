/*
 * Holds seven example functions that each construct a WheelPickerView for a given Context. Most of
 * them apply a WheelPickerConfig, a SimpleWheelAdapter over a fixed string list and one or more
 * listeners inside an apply block, then return the view for the caller to place. Heights are
 * passed to LinearLayout.LayoutParams as raw pixel values rather than dp. The listeners only print
 * or show toasts, so selection and edit-state events go no further than these callbacks. example6
 * differs: it returns nothing and reads the selected index and text straight after setting the
 * adapter.
 */
package com.eltara.util.picker

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.Toast

/**
 * 滚轮选择器功能示例
 */
object UpdatedWheelPickerExamples {

    /**
     * 示例1: 基础用法 - 简单字符串列表
     */
    fun example1_BasicString(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context).apply {
            // The height is 400 px, not dp, and equals visibleItemCount 5 times itemHeight 80 set
            // below; that 400 px does not change with screen density.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                400
            )

            // 1. 设置配置
            setConfig(
                WheelPickerConfig.Builder()
                    .visibleItemCount(5)
                    .itemHeight(80)
                    .selectedTextSize(20f)
                    .normalTextSize(16f)
                    .isCyclic(true)
                    .itemPaddingLeft(16)
                    .itemPaddingRight(16)
                    .build()
            )

            // 2. 设置适配器
            val data = listOf("卧室6", "阳台", "4老人房", "卫生间", "厨房1", "客厅")
            // The toast shows only the index; position is never looked up in data.
            adapter = SimpleWheelAdapter(data)

            // 3. 设置监听器
            onItemSelectedListener = { position ->
                Toast.makeText(context, "选中: (索引: $position)", Toast.LENGTH_SHORT).show()
            }
        }

        return wheelPicker
    }

    /**
     * 示例2: 高级用法 - 带后缀显示
     */
    fun example2_AdvancedText(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context).apply {
            // Same 400 px height and 5 × 80 row arithmetic as example1, with side padding of 20
            // instead of 16.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                400
            )

            // 配置
            setConfig(
                WheelPickerConfig.Builder()
                    .visibleItemCount(5)
                    .itemHeight(80)
                    .itemPaddingLeft(20)
                    .itemPaddingRight(20)
                    .build()
            )

            // 使用简单字符串适配器
            val testData = listOf(
                "卧室6 (15.5㎡)",
                "阳台 (5.2㎡)",
                "4老人房 (18.0㎡)",
                "卫生间 (8.5㎡)",
                "厨房1 (12.0㎡)"
            )
            // The area suffix is part of each string itself; no formatting step adds it.
            adapter = SimpleWheelAdapter(testData)

            // 监听器
            onItemSelectedListener = { position ->
                Toast.makeText(
                    context,
                    "选中: ${testData.getOrNull(position)}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        return wheelPicker
    }

    /**
     * 示例3: 编辑状态回调（触摸拖动、滑动确认等）
     */
    fun example3_EditStateCallback(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context).apply {
            // No itemHeight is set in this example, so the 400 px height is not tied to a row
            // height given here.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                400
            )

            // 配置
            setConfig(
                WheelPickerConfig.Builder()
                    .visibleItemCount(5)
                    .isCyclic(true)
                    .build()
            )

            // 数据
            val testData = listOf("选项1", "选项2", "选项3", "选项4", "选项5")
            adapter = SimpleWheelAdapter(testData)

            // 编辑状态回调
            setOnWheelEditStateListener(object : OnWheelEditStateListener {
                // Every callback in this listener only prints to standard output except
                // onScrollStopped, which also shows a toast.
                override fun onTouchDown() {
                    // 用户开始编辑（手指按下）
                    println("用户开始编辑")
                }

                override fun onScrolling() {
                    // 正在滚动
                    println("正在滚动...")
                }

                override fun onTouchUp() {
                    // 手指抬起
                    println("手指抬起")
                }

                override fun onFlingStart() {
                    // 惯性滑动开始
                    println("Fling开始")
                }

                override fun onScrollStopped() {
                    // 滚动完全停止
                    println("滚动完全停止")
                    // The toast is this listener's only user-visible signal and is raised once per
                    // onScrollStopped call.
                    Toast.makeText(context, "已确认选择", Toast.LENGTH_SHORT).show()
                }
            })
        }

        return wheelPicker
    }

    /**
     * 示例4: 完整功能集合（自定义文字颜色、字体大小、背景色等）
     */
    fun example4_FullFeatures(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context).apply {
            // 7 rows × 70 = 490, which is 10 less than this 500 px height.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                500
            )

            // 高级配置
            setConfig(
                WheelPickerConfig.Builder()
                    .visibleItemCount(7)
                    .itemHeight(70)
                    .selectedTextSize(22f)
                    .selectedTextColor(Color.parseColor("#FF5722"))
                    .normalTextSize(16f)
                    .normalTextColor(Color.parseColor("#999999"))
                    .isCyclic(true)
                    .itemPaddingLeft(24)
                    .itemPaddingRight(24)
                    .isScaleEnable(true)
                    .scaleRatio(0.8f)
                    .isAlphaGradientEnable(true)
                    .minAlpha(0.3f)
                    .selectedItemBackgroundColor(Color.parseColor("#FFF3E0"))
                    .build()
            )

            // 数据
            val testData = listOf(
                "商品1 - ¥99.9",
                "一个名字特别特别长的商品名称超过了显示宽度 - ¥199.9",
                "商品3 - ¥299.9",
                "商品4 - ¥399.9",
                "商品5 - ¥499.9"
            )
            adapter = SimpleWheelAdapter(testData)

            // 监听器
            setOnWheelChangedListener(object : OnWheelChangedListener {
                // Prints one of two labels chosen by the isScrolling flag.
                override fun onScrollStateChanged(isScrolling: Boolean) {
                    println("滚动状态: ${if (isScrolling) "滚动中" else "已停止"}")
                }

                override fun onItemSelected(oldIndex: Int, newIndex: Int) {
                    // getOrNull turns an out-of-range newIndex into null, and the null check then
                    // skips printing, so only indices 0..4 print a product.
                    val selectedItem = testData.getOrNull(newIndex)
                    if (selectedItem != null) {
                        println("选中商品: $selectedItem")
                    }
                }

                // Receives a Float position and prints it unchanged on every call.
                override fun onScrolling(currentPosition: Float) {
                    println("当前位置: $currentPosition")
                }
            })

            // 编辑状态回调
            setOnWheelEditStateListener(object : OnWheelEditStateListener {
                // A field on the anonymous listener object, so its value persists across callbacks
                // for this one picker; it starts false.
                var isEditing = false

                // Sets the flag that onScrolling checks.
                override fun onTouchDown() {
                    isEditing = true
                    println("=== 开始编辑 ===")
                }

                // Prints only between a touch-down and the next scroll stop; scrolling reported
                // while the flag is false, such as before any touch, prints nothing.
                override fun onScrolling() {
                    if (isEditing) {
                        println("编辑中...")
                    }
                }

                override fun onTouchUp() {
                    println("手指抬起，等待确认...")
                }

                override fun onFlingStart() {
                    println("快速滑动")
                }

                // Clears the flag, so later onScrolling calls stay silent until the next
                // touch-down.
                override fun onScrollStopped() {
                    isEditing = false
                    println("=== 编辑结束 ===")
                    
                    Toast.makeText(context, "编辑完成", Toast.LENGTH_SHORT).show()
                }
            })
        }

        return wheelPicker
    }

    /**
     * 示例5: 边界情况 - 空数据、单项、空字符串
     */
    fun example5_RobustnessTest(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                400
            )

            // Cyclic mode is off for all three adapters assigned below.
            setConfig(
                WheelPickerConfig.Builder()
                    .visibleItemCount(5)
                    .isCyclic(false) // 测试非循环模式
                    .build()
            )

            // 设置空适配器
            adapter = SimpleWheelAdapter(emptyList())

            // 设置只有一项的适配器
            adapter = SimpleWheelAdapter(listOf("唯一选项"))

            // 设置空字符串列表
            adapter = SimpleWheelAdapter(listOf("", "正常项", ""))
        }

        // The adapter was last set to the three-entry list whose first and last entries are empty
        // strings; the empty and single-item adapters were only passed through the setter before
        // it.
        return wheelPicker
    }

    /**
     * 示例6: 如何获取当前选中索引
     */
    fun example6_GetCurrentItem(context: Context) {
        // The picker has no config, layout params or parent and is never returned; the values
        // below are read from it right after the adapter is set, with no selection made.
        val wheelPicker = WheelPickerView(context)
        
        val data = listOf("卧室6", "阳台", "4老人房", "卫生间")
        wheelPicker.adapter = SimpleWheelAdapter(data)

        // 在任意时刻获取当前选中索引
        val currentIndex = wheelPicker.currentSelectedIndex
        println("当前索引: $currentIndex")
        // getOrNull prints null instead of throwing if currentIndex is negative or beyond the four
        // entries.
        println("通过索引获取: ${data.getOrNull(currentIndex)}")

        // 获取当前选中文本
        val currentText = wheelPicker.getCurrentSelectedText()
        // The text is printed as returned, with no check against data.
        println("当前选中文本: $currentText")
    }

    /**
     * 示例7: 非循环模式 - 默认选中第一项
     */
    fun example7_NonCyclicDefaultFirst(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context).apply {
            // 5 × 80 = 400 again matches the 400 px height.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                400
            )

            // 配置 - 非循环模式
            setConfig(
                WheelPickerConfig.Builder()
                    .visibleItemCount(5)
                    .itemHeight(80)
                    .selectedTextSize(20f)
                    .normalTextSize(16f)
                    .isCyclic(false) // 禁用循环
                    .selectedItemBackgroundColor(Color.parseColor("#E8F5E9"))
                    .build()
            )

            // 数据
            val testData = listOf("选项1", "选项2", "选项3", "选项4", "选项5")
            // The adapter is set before setSelectedPosition(0) and the listener, the same order as
            // the property assignments in example1.
            adapter = SimpleWheelAdapter(testData)

            // 设置默认选中第一项
            setSelectedPosition(0)

            // 监听器
            setOnItemSelectedListener { position ->
                println("选中索引: $position")
            }
        }

        return wheelPicker
    }

    /**
     * 数据模型 - 用于对象列表
     */
    data class RoomInfo(
        val id: Int,
        val name: String,
        val type: String,
        val area: Float
    )
}
