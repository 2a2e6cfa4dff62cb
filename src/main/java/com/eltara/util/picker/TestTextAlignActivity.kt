/*
 * Builds a scrolling test screen that stacks three WheelPickerView instances, each given a
 * different text gravity (CENTER, START, END) and its own colors and item padding, so the
 * alignments can be compared side by side. onCreate builds the root layout and title, then calls
 * the three builder methods in order, so the pickers appear in that order. Each builder appends a
 * label, a picker with its config, adapter and start position, and a listener. The listeners all
 * write to the one shared status line at the bottom, so each tap of a picker replaces the previous
 * message.
 */
package com.eltara.util.picker

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * 文本对齐测试 Activity
 */
@SuppressLint("ClickableViewAccessibility")
class TestTextAlignActivity : AppCompatActivity() {

    private lateinit var wheelPicker: WheelPickerView
    /**
     * Assigned only after all three pickers and their listeners exist. It must be assigned before
     * any selection callback runs, because each listener writes to it without a check.
     */
    private lateinit var statusText: TextView

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 创建滚动视图
        val scrollView = ScrollView(this)

        // 根布局
        val rootLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(16f), dpToPx(16f), dpToPx(16f), dpToPx(16f))
        }

        // The ScrollView wraps the whole vertical layout, so the three 200dp pickers plus labels
        // can scroll on short screens instead of being clipped.
        scrollView.addView(rootLayout)
        setContentView(scrollView)

        // 标题
        rootLayout.addView(TextView(this).apply {
            text = "文本对齐方式测试"
            textSize = 20f
            setTextColor(Color.BLACK)
            setPadding(0, 0, 0, dpToPx(16f))
        })

        // 创建三个不同对齐方式的选择器
        createCenterAlignPicker(rootLayout)
        // The call order sets the vertical order on screen, because each builder appends its views
        // to the end of rootLayout.
        createStartAlignPicker(rootLayout)
        createEndAlignPicker(rootLayout)

        // 状态显示
        statusText = TextView(this).apply {
            text = "请测试三种对齐方式"
            textSize = 16f
            setTextColor(Color.parseColor("#666666"))
            setPadding(0, dpToPx(16f), 0, dpToPx(16f))
        }
        rootLayout.addView(statusText)
    }

    /**
     * 场景1：居中对齐（默认）- 适合短文本
     * 特点：文本和滚动动画都居中，视觉焦点在中心
     */
    @SuppressLint("SetTextI18n")
    private fun createCenterAlignPicker(parent: LinearLayout) {
        // 标签
        parent.addView(TextView(this).apply {
            text = "1. 居中对齐（CENTER）- 默认"
            textSize = 16f
            setTextColor(Color.BLACK)
            setPadding(0, dpToPx(16f), 0, dpToPx(8f))
        })

        // 选择器
        val picker = WheelPickerView(this).apply {
            // A fixed 200dp height is set here, while visibleItemCount(5) is set in the config
            // below.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(200f)
            )

            // 配置：居中对齐
            setConfig(
                WheelPickerConfig.Builder()
                    .visibleItemCount(5)
                    .selectedTextSize(20f)
                    .normalTextSize(16f)
                    .selectedTextColor(Color.parseColor("#333333"))
                    .normalTextColor(Color.parseColor("#999999"))
                    .textAlign(Gravity.CENTER)  // 居中对齐
                    .itemPaddingLeft(0)
                    .itemPaddingRight(0)
                    .isScaleEnable(true)  // 启用滚动动画
                    .scaleRatio(0.7f)
                    .isAlphaGradientEnable(true)
                    .minAlpha(0.3f)
                    .selectedItemBackgroundColor(Color.parseColor("#F5F5F5"))
                    .dividerColor(Color.parseColor("#E5E5E5"))
                    .dividerHeight(dpToPx(1f))
                    .build()
            )
        }

        // Five entries, so selectedPosition 2 below points at the third one, "选项C", the middle of
        // the list.
        val data = listOf("选项A", "选项B", "选项C", "选项D", "选项E")
        picker.adapter = SimpleWheelAdapter(data)
        // Set before the listener is registered, so this starting position is applied while no
        // listener from this method is attached.
        picker.selectedPosition = 2

        // The callback gets only the index, so the status line shows a position such as "[3]"
        // rather than the item text.
        picker.setOnItemSelectedListener { index ->
            statusText.text = "居中对齐 - 选中: [$index]"
        }

        parent.addView(picker)
        // A divider follows the center and start pickers only; the end picker is the last section
        // and is followed by the status line.
        addDivider(parent)
    }

    /**
     * 场景2：左对齐 - 适合长文本
     * 特点：文本左对齐，有足够空间展示长文本
     */
    @SuppressLint("SetTextI18n")
    private fun createStartAlignPicker(parent: LinearLayout) {
        // 标签
        parent.addView(TextView(this).apply {
            text = "2. 左对齐（START）- 适合长文本"
            textSize = 16f
            setTextColor(Color.BLACK)
            setPadding(0, dpToPx(16f), 0, dpToPx(8f))
        })

        // 选择器
        val picker = WheelPickerView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(200f)
            )

            // 配置：左对齐
            setConfig(
                WheelPickerConfig.Builder()
                    .visibleItemCount(5)
                    .selectedTextSize(20f)
                    .normalTextSize(16f)
                    .selectedTextColor(Color.parseColor("#333333"))
                    .normalTextColor(Color.parseColor("#999999"))
                    .textAlign(Gravity.START)  // 左对齐
                    .itemPaddingLeft(20)  // 左侧留出空白
                    .itemPaddingRight(10)  // 右侧留出空白
                    .isScaleEnable(true)  // 启用滚动动画
                    .scaleRatio(0.7f)
                    .isAlphaGradientEnable(true)
                    .minAlpha(0.3f)
                    .selectedItemBackgroundColor(Color.parseColor("#E3F2FD"))
                    .dividerColor(Color.parseColor("#2196F3"))
                    .dividerHeight(dpToPx(1f))
                    .build()
            )
        }

        // Six entries, so index 2 selected below is "广州市". Position 2 is valid for both the
        // five-item and six-item lists used in this screen.
        val data = listOf(
            "北京市",
            "上海市",
            "广州市",
            "深圳市",
            "杭州市",
            "南京市"
        )
        picker.adapter = SimpleWheelAdapter(data)
        // Must stay below data.size; it is set after the adapter so it refers to this list.
        picker.selectedPosition = 2

        picker.setOnItemSelectedListener { index ->
            statusText.text = "左对齐 - 选中: [$index]"
        }

        parent.addView(picker)
        addDivider(parent)
    }

    /**
     * 场景3：右对齐 - 适合数字、金额
     * 特点：文本右对齐，适合数字和金额展示
     */
    @SuppressLint("SetTextI18n")
    private fun createEndAlignPicker(parent: LinearLayout) {
        // 标签
        parent.addView(TextView(this).apply {
            text = "3. 右对齐（END）- 适合数字、金额"
            textSize = 16f
            setTextColor(Color.BLACK)
            setPadding(0, dpToPx(16f), 0, dpToPx(8f))
        })

        // 选择器
        val picker = WheelPickerView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(200f)
            )

            // 配置：右对齐
            setConfig(
                WheelPickerConfig.Builder()
                    .visibleItemCount(5)
                    .selectedTextSize(22f)  // 稍大一点
                    .normalTextSize(16f)
                    .selectedTextColor(Color.parseColor("#FF5722"))
                    .normalTextColor(Color.parseColor("#999999"))
                    .textAlign(Gravity.END)  // 右对齐
                    .itemPaddingLeft(10)  // 左侧留出空白
                    .itemPaddingRight(24)  // 右侧留出较多空白
                    .isScaleEnable(true)  // 启用滚动动画
                    .scaleRatio(0.7f)
                    .isAlphaGradientEnable(true)
                    .minAlpha(0.3f)
                    .selectedItemBackgroundColor(Color.parseColor("#FFEBEE"))
                    .dividerColor(Color.parseColor("#FF5722"))
                    .dividerHeight(dpToPx(1f))
                    .build()
            )
        }

        // 使用数字数据
        val data = listOf(
            "100.00",
            "200.00",
            "500.00",
            "1000.00",
            "2000.00",
            "5000.00"
        )
        picker.adapter = SimpleWheelAdapter(data)
        // Index 2 here is "500.00". The values are plain strings, so the picker only aligns them
        // and does no numeric formatting.
        picker.selectedPosition = 2

        picker.setOnItemSelectedListener { index ->
            statusText.text = "右对齐 - 选中: [$index]"
        }

        parent.addView(picker)
    }

    /**
     * 添加分隔线
     */
    private fun addDivider(parent: LinearLayout) {
        // Draws the separator as an empty TextView whose 1dp height and gray background form a
        // line. The margins give 16dp of space above it and 8dp below, before the next label's own
        // top padding.
        parent.addView(TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(1f)
            ).apply {
                topMargin = dpToPx(16f)
                bottomMargin = dpToPx(8f)
            }
            setBackgroundColor(Color.parseColor("#E0E0E0"))
        })
    }

    /**
     * Multiplies by the screen density and truncates toward zero. For example, 16dp at density
     * 2.75 gives 44.0, which becomes 44px, and 1dp gives 2.75, which becomes 2px. At density 0.75,
     * 1dp gives 0.75, which truncates to 0, so the divider lines would get zero height.
     */
    private fun dpToPx(dp: Float): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }
}
