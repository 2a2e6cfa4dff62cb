/*
 * Builds WheelPickerView instances in several configurations. Each function creates a fresh view,
 * optionally assigns a config built with WheelPickerConfig.Builder, then sets a SimpleWheelAdapter
 * over a list of strings and returns the view. Listeners receive only positions, so each example
 * that reads a value looks it up in the same list it handed to the adapter. The two lists
 * therefore have to stay in the same order. RoomInfo shows the pattern where the adapter gets only
 * display names while the caller keeps the full objects and maps the selected index back to them.
 */
package com.eltara.util.picker

import android.content.Context
import android.graphics.Color
import android.view.Gravity

/**
 * 使用示例
 */
object WheelPickerUsageExample {
    
    /**
     * 基础用法
     */
    fun basicUsage(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context)
        
        val data = listOf("卧室6", "阳台", "4老人房", "卫生间", "儿童房", "客厅", "厨房")
        val adapter = SimpleWheelAdapter(data)
        wheelPicker.adapter = adapter
        
        // The callback gets only an index, and data[index] resolves it against the same list given
        // to the adapter, so index 0 is "卧室6" and index 6 is "厨房".
        wheelPicker.setOnItemSelectedListener { index ->
            println("选中了: ${data[index]}")
        }
        
        return wheelPicker
    }
    
    /**
     * 自定义配置
     */
    fun customizedUsage(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context)
        
        // 自定义配置
        val config = WheelPickerConfig.Builder()
            .visibleItemCount(5)                    // 显示5项
            .selectedTextSize(20f)                  // 选中项字体20
            .normalTextSize(16f)                    // 普通项字体16
            .selectedTextColor(Color.parseColor("#333333"))
            .normalTextColor(Color.parseColor("#999999"))
            .isCyclic(true)                         // 循环滚动
            .isScaleEnable(true)                    // 启用缩放
            .scaleRatio(0.7f)                       // 最小缩放到70%
            .isAlphaGradientEnable(true)            // 启用透明度渐变
            .minAlpha(0.3f)                         // 最小透明度30%
            .dividerColor(Color.parseColor("#E5E5E5"))
            .dividerHeight(2)                       // 分割线高度
            .textAlign(Gravity.CENTER)              // 文字居中
            .build()
        
        // In every function here that sets a config, the config is assigned before the adapter is
        // set.
        wheelPicker.config = config
        
        val data = listOf("卧室6", "阳台", "4老人房", "卫生间", "儿童房")
        wheelPicker.adapter = SimpleWheelAdapter(data)
        
        return wheelPicker
    }
    
    /**
     * 3D效果
     */
    fun with3DEffect(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context)
        
        // The 3D effect, scaling and alpha gradient are switched on together here, with scaleRatio
        // 0.6 and minAlpha 0.2 as their lower limits.
        val config = WheelPickerConfig.Builder()
            .visibleItemCount(7)
            .is3DEffectEnable(true)                 // 启用3D效果
            .effect3DDepth(0.6f)                    // 3D深度
            .isScaleEnable(true)
            .scaleRatio(0.6f)
            .isAlphaGradientEnable(true)
            .minAlpha(0.2f)
            .build()
        
        wheelPicker.config = config
        
        // This produces 50 labels from "选项 1" to "选项 50", so index 0 holds "选项 1" and index 49
        // holds "选项 50".
        val data = (1..50).map { "选项 $it" }
        wheelPicker.adapter = SimpleWheelAdapter(data)
        
        return wheelPicker
    }
    
    /**
     * 使用自定义对象
     */
    fun withCustomObjects(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context)
        
        // 真实数据对象
        val rooms = listOf(
            RoomInfo(1, "卧室6", "bedroom"),
            RoomInfo(2, "阳台", "balcony"),
            RoomInfo(3, "4老人房", "bedroom"),
            RoomInfo(4, "卫生间", "bathroom"),
            RoomInfo(5, "儿童房", "bedroom")
        )
        
        // 数据显示列表（只包含展示文本）
        val displayData = rooms.map { it.name }
        // Only the names reach the adapter. Because map keeps element order, displayData and rooms
        // share positions, so an index valid for one is valid for the other.
        wheelPicker.adapter = SimpleWheelAdapter(displayData)
        
        // 外部维护真实数据映射
        wheelPicker.setOnItemSelectedListener { index ->
            val selectedRoom = rooms[index]
            // rooms[index] needs index within 0..4 for this five-room list; here index 2 gives
            // "4老人房" with type "bedroom".
            println("选中房间: ${selectedRoom.name}, 类型: ${selectedRoom.type}")
        }
        
        return wheelPicker
    }
    
    /**
     * 完整回调监听器
     */
    fun withFullListener(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context)
        
        val data = listOf("选项A", "选项B", "选项C", "选项D", "选项E")
        wheelPicker.adapter = SimpleWheelAdapter(data)
        
        // 设置完整的变化监听器
        wheelPicker.setOnWheelChangedListener(object : OnWheelChangedListener {
            // This listener reports three separate things: whether the wheel is scrolling, the old
            // and new selected index, and the current scroll position as a Float.
            override fun onScrollStateChanged(isScrolling: Boolean) {
                println("滚动状态: ${if (isScrolling) "滚动中" else "停止"}")
            }
            
            override fun onItemSelected(oldIndex: Int, newIndex: Int) {
                // data[newIndex] requires newIndex within 0..4 for this five-item list, since the
                // lookup goes straight into the caller's list.
                println("选中变化: $oldIndex -> $newIndex, 当前项: ${data[newIndex]}")
            }
            
            override fun onScrolling(currentPosition: Float) {
                println("滚动位置: $currentPosition")
            }
        })
        
        return wheelPicker
    }
    
    /**
     * 程序控制滚动
     */
    fun programmaticScroll(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context)
        
        val data = (1..20).map { "项目 $it" }
        wheelPicker.adapter = SimpleWheelAdapter(data)
        
        // 滚动到指定位置
        wheelPicker.smoothScrollToPosition(5)
        
        // 获取当前选中项
        val currentIndex = wheelPicker.currentSelectedIndex
        // getOrNull returns null instead of throwing when currentIndex falls outside 0..19, for
        // example -1.
        val currentItem = data.getOrNull(currentIndex)
        // This text is read from the view itself rather than looked up in data.
        println("当前选中: ${wheelPicker.getCurrentSelectedText()}")
        
        return wheelPicker
    }
    
    /**
     * 选中项背景
     */
    fun withSelectedBackground(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context)
        
        // The divider is made transparent so that only the background color marks the selected
        // row.
        val config = WheelPickerConfig.Builder()
            .visibleItemCount(5)
            .selectedItemBackgroundColor(Color.parseColor("#F5F5F5"))  // 选中项背景
            .dividerColor(Color.TRANSPARENT)                           // 隐藏分割线
            .build()
        
        wheelPicker.config = config
        
        val data = listOf("春", "夏", "秋", "冬")
        wheelPicker.adapter = SimpleWheelAdapter(data)
        
        return wheelPicker
    }
    
    /**
     * 非循环模式
     */
    fun nonCyclicMode(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context)
        
        val config = WheelPickerConfig.Builder()
            .isCyclic(false)                        // 关闭循环
            .visibleItemCount(7)
            .build()
        
        wheelPicker.config = config
        
        // The range 2020..2030 is inclusive, which gives 11 labels: index 0 is "2020年" and index
        // 10 is "2030年".
        val data = (2020..2030).map { "${it}年" }
        wheelPicker.adapter = SimpleWheelAdapter(data)
        
        return wheelPicker
    }
    
    /**
     * 滚动速度调整
     */
    fun adjustScrollSpeed(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context)
        
        // Both values here are below 1, and they are the only settings this config changes.
        val config = WheelPickerConfig.Builder()
            .scrollSpeedCoefficient(0.5f)           // 降低滚动速度
            .flingVelocityDecay(0.9f)               // 惯性衰减
            .build()
        
        wheelPicker.config = config
        
        val data = listOf("慢速", "中速", "快速")
        wheelPicker.adapter = SimpleWheelAdapter(data)
        
        return wheelPicker
    }
    
    /**
     * 自定义项目大小
     */
    fun customItemSize(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context)
        
        // Gravity.START aligns the text to the leading edge inside the 10 dp left and right
        // paddings.
        val config = WheelPickerConfig.Builder()
            .itemHeight(120)                        // 项目高度120
            .itemPaddingLeft(10)                     // 左间距10dp
            .itemPaddingRight(10)                    // 右间距10dp
            .textAlign(Gravity.START)               // 左对齐
            .build()
        
        wheelPicker.config = config
        
        val data = listOf("项目1", "项目2", "项目3")
        wheelPicker.adapter = SimpleWheelAdapter(data)
        
        return wheelPicker
    }
    
    // 自定义数据类
    data class RoomInfo(val id: Int, val name: String, val type: String)
}
