/*
 * Builds one scrolling screen of visual checks for how WheelPickerView draws text colours that
 * carry their own alpha. The background is black so partial transparency is easy to see. onCreate
 * builds the root column, then adds a title, an explanation, three picker cases and a status line,
 * in that order. Each case helper appends its own heading, info text and pickers to the column it
 * is given. The first two cases share statusText through their selection listeners, and every
 * padding, height and margin goes through dpToPx so it scales with screen density.
 */
package com.eltara.util.picker

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class TestAlphaColorActivity : AppCompatActivity() {
    /**
     * The selection listeners in the first two cases read this field, so it must be initialised
     * before any of them fires; onCreate assigns it only after all three cases have been built.
     */
    private lateinit var statusText: TextView
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sections are added to this column after setContentView has run; they still appear
        // because the column is already attached through the ScrollView.
        val rootLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(16f), dpToPx(16f), dpToPx(16f), dpToPx(16f))
            setBackgroundColor(Color.BLACK) // 黑色背景
        }

        // A ScrollView accepts only one direct child, so every section goes into rootLayout rather
        // than into the scroll view, which lets the stacked content grow past the screen height.
        val scrollView = ScrollView(this).apply {
            addView(rootLayout)
        }
        setContentView(scrollView)

        // 标题
        val titleText = TextView(this).apply {
            text = "透明度颜色值测试"
            textSize = 20f
            setTextColor(Color.WHITE)
            setPadding(0, 0, 0, dpToPx(16f))
        }
        rootLayout.addView(titleText)

        // 测试说明
        val descText = TextView(this).apply {
            text = "测试带透明度的颜色值是否正确生效\n" +
                  "背景设置为黑色，方便观察透明效果\n\n" +
                  "测试颜色值：\n" +
                  "- 选中项：#FFFFFFFF（白色，不透明）\n" +
                  "- 未选中项：#66FFFFFF（白色，40%透明度）"
            textSize = 14f
            setTextColor(Color.parseColor("#CCCCCC"))
            setPadding(0, 0, 0, dpToPx(16f))
        }
        rootLayout.addView(descText)

        // 测试用例 1: 不开启渐变透明，验证颜色值本身的透明度
        createAlphaColorPicker(rootLayout)

        // 测试用例 2: 开启渐变透明，验证颜色值 + 渐变透明叠加
        createAlphaColorWithGradientPicker(rootLayout)

        // 测试用例 3: 多个不同透明度对比
        createAlphaColorMultiplePicker(rootLayout)

        // 状态显示
        statusText = TextView(this).apply {
            text = "请观察未选中项是否呈现半透明效果"
            textSize = 16f
            setTextColor(Color.parseColor("#CCCCCC"))
            setPadding(0, dpToPx(16f), 0, dpToPx(16f))
        }
        rootLayout.addView(statusText)
    }

    /**
     * 测试用例 1: 不开启渐变透明的颜色值测试
     * 验证 #66FFFFFF 这种带透明度的颜色值是否正确生效
     */
    private fun createAlphaColorPicker(parent: LinearLayout) {
        val titleView = TextView(this).apply {
            text = "1. 透明度颜色值测试（不开启渐变透明）"
            textSize = 16f
            setTextColor(Color.WHITE)
            setPadding(0, dpToPx(16f), 0, dpToPx(8f))
        }
        parent.addView(titleView)

        val infoView = TextView(this).apply {
            text = "normalTextColor = #66FFFFFF (白色40%透明)\n" +
                  "isAlphaGradientEnable = false"
            textSize = 13f
            setTextColor(Color.parseColor("#4CAF50"))
            setPadding(0, 0, 0, dpToPx(8f))
        }
        parent.addView(infoView)

        val picker = WheelPickerView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(220f)
            )
        }

        val dataList = listOf(
            "北京市", "上海市", "广州市", "深圳市",
            "杭州市", "南京市"
        )

        // Scaling and the alpha gradient are both off here, so the only thing that sets unselected
        // rows apart from the selected one is the alpha byte of normalTextColor: 0x66 is 102 of
        // 255, about 40 percent, against 0xFF for the selected colour.
        val config = WheelPickerConfig.Builder()
            .visibleItemCount(5)
            .selectedTextSize(22f)
            .normalTextSize(18f)
            .selectedTextColor(Color.parseColor("#FFFFFFFF"))  // 白色不透明
            .normalTextColor(Color.parseColor("#66FFFFFF"))    // 白色40%透明
            .textAlign(Gravity.CENTER)
            .isScaleEnable(false)
            .isAlphaGradientEnable(false)
            .selectedItemBackgroundColor(Color.parseColor("#333333"))
            .dividerColor(Color.parseColor("#666666"))
            .dividerHeight(dpToPx(1f))
            .build()

        picker.setConfig(config)
        picker.setAdapter(SimpleWheelAdapter(dataList))
        // Index 2 of dataList, counted from zero, is 广州市.
        picker.setSelectedPosition(2)

        // The listener receives only a position, so the status line reports the index and not the
        // city name.
        picker.setOnItemSelectedListener { position ->
            statusText.text = "测试1 - 选中: [$position] \n" +
                    "未选中项应该呈现半透明效果 ✅"
        }

        parent.addView(picker)
        addDivider(parent)
    }

    /**
     * 测试用例 2: 开启渐变透明，验证颜色值 + 渐变透明叠加
     * 验证 #66FFFFFF 的基础透明度 + 渐变透明是否叠加
     */
    private fun createAlphaColorWithGradientPicker(parent: LinearLayout) {
        val titleView = TextView(this).apply {
            text = "2. 透明度颜色值 + 渐变透明"
            textSize = 16f
            setTextColor(Color.WHITE)
            setPadding(0, dpToPx(16f), 0, dpToPx(8f))
        }
        parent.addView(titleView)

        val infoView = TextView(this).apply {
            text = "normalTextColor = #66FFFFFF (白色40%透明)\n" +
                  "isAlphaGradientEnable = true, minAlpha = 0.3"
            textSize = 13f
            setTextColor(Color.parseColor("#FF9800"))
            setPadding(0, 0, 0, dpToPx(8f))
        }
        parent.addView(infoView)

        val picker = WheelPickerView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(220f)
            )
        }

        // Produces 24 two-digit labels, with 0 giving "00", 9 giving "09" and 23 giving "23", so
        // index 12 selected below is the label "12".
        val dataList = (0..23).map { String.format("%02d", it) }

        // Unlike case 1, scaling and the alpha gradient are on. This case checks by eye whether
        // the gradient settings, minAlpha 0.3 and scaleRatio 0.7, combine with the 40 percent base
        // alpha of normalTextColor. The info text above repeats these values so the viewer can
        // compare them with what is drawn.
        val config = WheelPickerConfig.Builder()
            .visibleItemCount(5)
            .selectedTextSize(24f)
            .normalTextSize(20f)
            .selectedTextColor(Color.parseColor("#FFFFFFFF"))  // 白色不透明
            .normalTextColor(Color.parseColor("#66FFFFFF"))    // 白色40%透明
            .textAlign(Gravity.CENTER)
            .isScaleEnable(true)
            .scaleRatio(0.7f)
            .isAlphaGradientEnable(true)  // 开启渐变透明
            .minAlpha(0.3f)               // 最小透明度30%
            .selectedItemBackgroundColor(Color.parseColor("#333333"))
            .dividerColor(Color.parseColor("#666666"))
            .dividerHeight(dpToPx(1f))
            .build()

        picker.setConfig(config)
        picker.setAdapter(SimpleWheelAdapter(dataList))
        picker.setSelectedPosition(12)

        picker.setOnItemSelectedListener { position ->
            statusText.text = "测试2 - 选中: [$position] \n" +
                    "基于40%透明度再进行渐变 ✅"
        }

        parent.addView(picker)
        addDivider(parent)
    }

    /**
     * 测试用例 3: 多个不同透明度对比
     * 同时显示多个 WheelPickerView，对比不同透明度的效果
     */
    private fun createAlphaColorMultiplePicker(parent: LinearLayout) {
        val titleView = TextView(this).apply {
            text = "3. 多种透明度对比"
            textSize = 16f
            setTextColor(Color.WHITE)
            setPadding(0, dpToPx(16f), 0, dpToPx(8f))
        }
        parent.addView(titleView)

        val infoView = TextView(this).apply {
            text = "测试不同透明度值：100%, 70%, 40%, 20%"
            textSize = 13f
            setTextColor(Color.parseColor("#2196F3"))
            setPadding(0, 0, 0, dpToPx(8f))
        }
        parent.addView(infoView)

        // 创建 4 个 picker，显示不同的透明度
        val colors = listOf(
            "100%" to "#FFFFFFFF",
            "70%" to "#B3FFFFFF",
            "40%" to "#66FFFFFF",
            "20%" to "#33FFFFFF"
        )

        // The row has a fixed height of 180dp, and each child uses width 0 with weight 1, so the
        // four pickers split the width equally after their 4dp end margins.
        val pickerRow = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(180f)
            )
        }

        // A new picker, config and adapter are built for each colour, and only normalTextColor
        // differs between the four pickers, so any visible difference comes from that alpha.
        colors.forEach { (label, color) ->
            val picker = WheelPickerView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f // 每个picker平分宽度
                ).apply {
                    marginEnd = dpToPx(4f)
                }
            }

            val dataList = listOf("A", "B", "C", "D", "E")

            val config = WheelPickerConfig.Builder()
                .visibleItemCount(3)
                .selectedTextSize(18f)
                .normalTextSize(14f)
                .selectedTextColor(Color.WHITE)
                .normalTextColor(Color.parseColor(color))
                .textAlign(Gravity.CENTER)
                .isScaleEnable(false)
                .isAlphaGradientEnable(false)
                .dividerColor(Color.parseColor("#666666"))
                .dividerHeight(dpToPx(1f))
                .build()

            picker.setConfig(config)
            picker.setAdapter(SimpleWheelAdapter(dataList))
            // Index 2 is C, the middle of the five items, leaving two items on each side of the
            // selection.
            picker.setSelectedPosition(2)

            pickerRow.addView(picker)
        }

        parent.addView(pickerRow)

        // 添加标签
        val labelRow = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // The labels use the same width 0 and weight 1 as the pickers, so each label lines up
        // under its picker; the colour half of each pair is ignored here.
        colors.forEach { (label, _) ->
            val labelView = TextView(this).apply {
                text = label
                textSize = 12f
                setTextColor(Color.parseColor("#CCCCCC"))
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )
            }
            labelRow.addView(labelView)
        }

        parent.addView(labelRow)
    }

    /**
     * A TextView 1dp tall with only a background colour serves as a horizontal rule, with 16dp of
     * space above and 8dp below. It is added after cases 1 and 2 but not after case 3.
     */
    private fun addDivider(parent: LinearLayout) {
        val divider = TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(1f)
            ).apply {
                topMargin = dpToPx(16f)
                bottomMargin = dpToPx(8f)
            }
            setBackgroundColor(Color.parseColor("#444444"))
        }
        parent.addView(divider)
    }
    
    override fun onResume() {
        super.onResume();
    }

    /**
     * Multiplies by the display density and truncates toward zero with toInt. For example, at
     * density 2.625, 16dp gives 42 and 1dp gives 2.625, which truncates to 2.
     */
    private fun dpToPx(dp: Float): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }
}
