/*
 * Builds a test screen, entirely in code, where a wheel picker can be switched between cyclic and
 * bounded scrolling while it is running. onCreate stacks a title, a status label, a toggle button,
 * the picker and an instruction panel in a vertical LinearLayout. createWheelPicker configures the
 * picker to start in cyclic mode with five string items. Each button tap runs toggleCyclicMode,
 * which inverts isCyclic and then updates the picker's mode, its selected-item background, the
 * status label and the button label.
 */
package com.eltara.util.picker

import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * 测试动态切换循环模式的 Activity
 */
class TestDynamicCyclicActivity : AppCompatActivity() {
    
    /**
     * These lateinit views are assigned in onCreate before the button listener exists, so
     * toggleCyclicMode always finds them initialised.
     */
    private lateinit var wheelPicker: WheelPickerView
    private lateinit var toggleButton: Button
    private lateinit var statusTextView: TextView
    /**
     * This flag must start true so that it matches isCyclic(true) in the picker config and the
     * initial status and button texts. Otherwise the first tap would show the wrong mode.
     */
    private var isCyclic = true
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 创建布局
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            setPadding(dpToPx(16f), dpToPx(16f), dpToPx(16f), dpToPx(16f))
            setBackgroundColor(android.graphics.Color.WHITE)
        }
        
        // 标题
        val titleTextView = TextView(this).apply {
            text = "动态切换循环模式测试"
            textSize = 20f
            setTextColor(android.graphics.Color.BLACK)
            gravity = Gravity.CENTER
            setPadding(0, 0, 0, dpToPx(16f))
        }
        layout.addView(titleTextView)
        
        // 状态显示
        statusTextView = TextView(this).apply {
            text = "当前模式: 循环模式"
            textSize = 16f
            setTextColor(android.graphics.Color.parseColor("#FF5722"))
            gravity = Gravity.CENTER
            setPadding(0, 0, 0, dpToPx(16f))
        }
        layout.addView(statusTextView)
        
        // 切换按钮
        toggleButton = Button(this).apply {
            text = "切换为非循环模式"
            textSize = 16f
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = dpToPx(16f)
            }
            // The listener is attached inside onCreate, after statusTextView is set. wheelPicker
            // is assigned a few steps later, but that still happens before any tap can be handled.
            setOnClickListener { toggleCyclicMode() }
        }
        layout.addView(toggleButton)
        
        // WheelPickerView
        wheelPicker = createWheelPicker()
        // The picker gets a fixed 400dp height rather than WRAP_CONTENT, so its visible area does
        // not depend on how the view measures itself.
        val wheelPickerParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dpToPx(400f)
        )
        layout.addView(wheelPicker, wheelPickerParams)
        
        // 说明文本
        val descTextView = TextView(this).apply {
            text = """
                使用说明：
                
                1. 点击"切换"按钮可以动态改变循环模式
                2. 观察切换后滚轮的滚动行为：
                   - 循环模式：可以无限滚动
                   - 非循环模式：有边界限制
                3. 在循环模式下滚动多圈，然后切换到非循环模式
                4. 观察是否会自动调整到有效位置
                
                预期结果：
                ✓ 可以随时切换循环模式
                ✓ 切换后滚轮位置自动调整
                ✓ 切换后边界行为符合预期
                ✓ 无跳动、无卡顿
            """.trimIndent()
            textSize = 12f
            setTextColor(android.graphics.Color.parseColor("#666666"))
            setPadding(dpToPx(16f), dpToPx(16f), dpToPx(16f), dpToPx(16f))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dpToPx(16f)
            }
            setBackgroundColor(android.graphics.Color.parseColor("#F5F5F5"))
        }
        layout.addView(descTextView)
        
        // setContentView runs last, once every child has been added to the root layout.
        setContentView(layout)
    }
    
    /**
     * 创建 WheelPickerView
     */
    private fun createWheelPicker(): WheelPickerView {
        val picker = WheelPickerView(this)
        
        // The selected-item background here is the same colour toggleCyclicMode applies in cyclic
        // mode. Switching back to cyclic therefore restores the initial look exactly.
        val config = WheelPickerConfig.Builder()
            .visibleItemCount(5)
            .itemHeight(80)
            .selectedTextSize(20f)
            .normalTextSize(16f)
            .selectedTextColor(android.graphics.Color.parseColor("#333333"))
            .normalTextColor(android.graphics.Color.parseColor("#999999"))
            .isCyclic(true) // 初始为循环模式
            .isScaleEnable(true)
            .scaleRatio(0.7f)
            .isAlphaGradientEnable(true)
            .minAlpha(0.3f)
            .selectedItemBackgroundColor(android.graphics.Color.parseColor("#E3F2FD"))
            .dividerColor(android.graphics.Color.parseColor("#E5E5E5"))
            .dividerHeight(dpToPx(1f))
            .build()
        
        picker.setConfig(config)
        
        // 设置数据
        val adapter = SimpleWheelAdapter(
            listOf("选项1", "选项2", "选项3", "选项4", "选项5")
        )
        // The adapter holds five items, so bounded mode has only five valid positions (indices 0
        // to 4). Cyclic mode wraps past both ends.
        picker.setAdapter(adapter)
        
        // 监听选中事件
        picker.setOnItemSelectedListener { position ->
            println("选中: (索引: $position)")
        }
        
        return picker
    }
    
    /**
     * 切换循环模式
     */
    private fun toggleCyclicMode() {
        // The flag is flipped before anything else, so every later update in this method reads the
        // new mode. For example, the first tap turns true into false: the picker becomes bounded,
        // the background turns green, and the button offers to switch back to cyclic.
        isCyclic = !isCyclic
        
        // 使用 setIsCyclic 方法动态切换模式
        wheelPicker.setIsCyclic(isCyclic)
        
        // 设置选中项背景颜色
        // 循环模式：使用原选中项样式（浅蓝色），非循环模式：使用浅绿色背景
        val backgroundColor = if (isCyclic) {
            android.graphics.Color.parseColor("#E3F2FD") // 循环模式：原颜色
        } else {
            android.graphics.Color.parseColor("#E8F5E9") // 非循环模式：浅绿色
        }
        // The background colour is set after setIsCyclic, so the new mode and its matching colour
        // are applied together on every toggle.
        wheelPicker.setSelectedItemBackgroundColor(backgroundColor)
        
        // 更新状态显示
        statusTextView.text = "当前模式: ${if (isCyclic) "循环模式" else "非循环模式"}"
        statusTextView.setTextColor(
            if (isCyclic) android.graphics.Color.parseColor("#FF5722") 
            else android.graphics.Color.parseColor("#4CAF50")
        )
        
        // 更新按钮文本
        toggleButton.text = "切换为${if (isCyclic) "非循环" else "循环"}模式"
    }
    
    /**
     * dp 转 px
     */
    private fun dpToPx(dp: Float): Int {
        // Adding 0.5 before truncating to Int rounds positive values to the nearest pixel. For
        // example, 1dp at density 1.5 gives 1.5 + 0.5 = 2.0, which becomes 2px, and 16dp at
        // density 2.0 gives 32.5, which becomes 32px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun onResume() {
        super.onResume()
    }
}
