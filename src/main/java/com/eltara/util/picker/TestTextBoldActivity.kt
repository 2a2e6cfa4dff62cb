/*
 * Builds a scrollable test screen with four WheelPickerView sections that compare bold settings
 * for selected and unselected items, followed by a shared status line. onCreate wraps a vertical
 * LinearLayout in a ScrollView and adds the sections in a fixed order. Each section adds a label,
 * a coloured explanation line and a 200dp-high picker configured through
 * WheelPickerConfig.Builder. Every picker's selection listener writes into statusText. The fourth
 * section keeps a captured boolean that a button flips, then reapplies a copied config to that
 * picker.
 */
package com.eltara.util.picker

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep

/**
 * WheelPicker 文本加粗配置测试 Activity
 *
 * 测试场景：
 * 1. 选中项加粗，未选中项不加粗（推荐）
 * 2. 选中项加粗，未选中项也加粗
 * 3. 选中项不加粗，未选中项也不加粗
 * 4. 动态切换加粗状态
 */
class TestTextBoldActivity : AppCompatActivity() {

    /**
     * Assigned near the end of onCreate, after all four pickers exist; the picker listeners and
     * the toggle button read it only when they are invoked, and reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var statusText: TextView

    /**
     * Adds no behaviour beyond the superclass call; the AopKeep annotation is the only difference
     * from the inherited method.
     */
    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 创建主布局
        val scrollView = ScrollView(this)
        // The same 16dp padding is converted once per side; on a density-3.0 screen each side gets
        // 48px.
        val mainLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(16f), dpToPx(16f), dpToPx(16f), dpToPx(16f))
        }
        // The single LinearLayout goes inside the ScrollView, so the four 200dp pickers and their
        // labels can extend past the screen height.
        scrollView.addView(mainLayout)
        setContentView(scrollView)

        // 标题
        val title = TextView(this).apply {
            text = "文本加粗配置测试"
            textSize = 20f
            setTextColor(Color.BLACK)
            setPadding(0, 0, 0, dpToPx(16f))
        }
        mainLayout.addView(title)

        // 1. 选中加粗，未选中不加粗
        createSelectedBoldPicker(mainLayout)

        // 2. 所有都加粗
        createAllBoldPicker(mainLayout)

        // 3. 所有都不加粗
        createNoneBoldPicker(mainLayout)

        // 4. 动态切换加粗
        createDynamicBoldPicker(mainLayout)

        // 状态提示
        statusText = TextView(this).apply {
            text = "请对比不同加粗组合的效果"
            textSize = 16f
            setTextColor(Color.parseColor("#666666"))
            setPadding(0, dpToPx(16f), 0, dpToPx(16f))
        }
        mainLayout.addView(statusText)
    }

    /**
     * 1. 选中项加粗，未选中项不加粗（推荐配置）
     */
    private fun createSelectedBoldPicker(parent: LinearLayout) {
        val label1 = TextView(this).apply {
            text = "1. 选中项加粗，未选中项不加粗（推荐）"
            textSize = 16f
            setTextColor(Color.BLACK)
            setPadding(0, dpToPx(16f), 0, dpToPx(8f))
        }
        parent.addView(label1)

        val explanation1 = TextView(this).apply {
            text = "isSelectedTextBold = true, isNormalTextBold = false"
            textSize = 13f
            setTextColor(Color.parseColor("#4CAF50"))
            setPadding(0, 0, 0, dpToPx(8f))
        }
        parent.addView(explanation1)

        // The explicit MATCH_PARENT by 200dp layout params give the picker a fixed height inside
        // the vertical parent; the other three pickers use the same size.
        val picker1 = WheelPickerView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(200f)
            )

            // Only the bold flags and the colours separate this config from the fourth section's,
            // which makes this the baseline for comparing boldness.
            val config1 = WheelPickerConfig.Builder()
                .visibleItemCount(5)
                .selectedTextSize(22f)
                .normalTextSize(18f)
                .selectedTextColor(Color.parseColor("#333333"))
                .normalTextColor(Color.parseColor("#999999"))
                .textAlign(Gravity.CENTER)
                .isSelectedTextBold(true)  // 选中加粗
                .isNormalTextBold(false)   // 未选中不加粗
                .isScaleEnable(true)
                .scaleRatio(0.7f)
                .isAlphaGradientEnable(true)
                .minAlpha(0.3f)
                .selectedItemBackgroundColor(Color.parseColor("#E8F5E9"))
                .dividerColor(Color.parseColor("#4CAF50"))
                .dividerHeight(dpToPx(1f))
                .build()

            setConfig(config1)

            val data1 = listOf("北京市", "上海市", "广州市", "深圳市", "杭州市")
            setAdapter(SimpleWheelAdapter(data1))
            // Indexes into data1, so position 2 shows "广州市" as the initial selection; the listener
            // is attached afterwards.
            setSelectedPosition(2)
            // The position is the adapter index, not the text; choosing "深圳市" reports [3].
            setOnItemSelectedListener { position ->
                statusText.text = "选中项加粗 - 选中: [$position]\n效果：选中项醒目突出 ✅"
            }
        }

        parent.addView(picker1)
        addDivider(parent)
    }

    /**
     * 2. 所有文本都加粗（粗犷风格）
     */
    private fun createAllBoldPicker(parent: LinearLayout) {
        val label2 = TextView(this).apply {
            text = "2. 所有文本都加粗（粗犷风格）"
            textSize = 16f
            setTextColor(Color.BLACK)
            setPadding(0, dpToPx(16f), 0, dpToPx(8f))
        }
        parent.addView(label2)

        val explanation2 = TextView(this).apply {
            text = "isSelectedTextBold = true, isNormalTextBold = true"
            textSize = 13f
            setTextColor(Color.parseColor("#FF9800"))
            setPadding(0, 0, 0, dpToPx(8f))
        }
        parent.addView(explanation2)

        val picker2 = WheelPickerView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(200f)
            )

            val config2 = WheelPickerConfig.Builder()
                .visibleItemCount(5)
                .selectedTextSize(28f)
                .normalTextSize(22f)
                .selectedTextColor(Color.parseColor("#2196F3"))
                .normalTextColor(Color.parseColor("#666666"))
                .textAlign(Gravity.CENTER)
                .isSelectedTextBold(true)  // 选中加粗
                .isNormalTextBold(true)    // 未选中也加粗
                .isScaleEnable(true)
                .scaleRatio(0.6f)
                .selectedItemBackgroundColor(Color.parseColor("#E3F2FD"))
                .dividerColor(Color.parseColor("#2196F3"))
                .dividerHeight(dpToPx(1f))
                .build()

            setConfig(config2)

            // Produces 24 zero-padded strings from "00" to "23", so position 12 below selects
            // "12".
            val data2 = (0..23).map { String.format("%02d", it) }
            setAdapter(SimpleWheelAdapter(data2))
            setSelectedPosition(12)
            setOnItemSelectedListener { position ->
                statusText.text = "所有加粗 - 选中: [$position]\n效果：整体粗犷风格"
            }
        }

        parent.addView(picker2)
        addDivider(parent)
    }

    /**
     * 3. 所有文本都不加粗（轻量风格）
     */
    private fun createNoneBoldPicker(parent: LinearLayout) {
        val label3 = TextView(this).apply {
            text = "3. 所有文本都不加粗（轻量风格）"
            textSize = 16f
            setTextColor(Color.BLACK)
            setPadding(0, dpToPx(16f), 0, dpToPx(8f))
        }
        parent.addView(label3)

        val explanation3 = TextView(this).apply {
            text = "isSelectedTextBold = false, isNormalTextBold = false"
            textSize = 13f
            setTextColor(Color.parseColor("#9C27B0"))
            setPadding(0, 0, 0, dpToPx(8f))
        }
        parent.addView(explanation3)

        val picker3 = WheelPickerView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(200f)
            )

            // This is the only section that sets END alignment together with itemPaddingRight; the
            // 24 is passed as a raw number, unlike dividerHeight, which goes through dpToPx.
            val config3 = WheelPickerConfig.Builder()
                .visibleItemCount(5)
                .selectedTextSize(26f)
                .normalTextSize(20f)
                .selectedTextColor(Color.parseColor("#FF5722"))
                .normalTextColor(Color.parseColor("#999999"))
                .textAlign(Gravity.END)
                .itemPaddingRight(24)
                .isSelectedTextBold(false)  // 选中不加粗
                .isNormalTextBold(false)    // 未选中也不加粗
                .isScaleEnable(true)
                .scaleRatio(0.7f)
                .selectedItemBackgroundColor(Color.parseColor("#FFEBEE"))
                .dividerColor(Color.parseColor("#FF5722"))
                .dividerHeight(dpToPx(1f))
                .build()

            setConfig(config3)

            // The amounts are plain strings, so the wheel shows them exactly as written; position
            // 2 selects "500.00".
            val data3 = listOf("100.00", "200.00", "500.00", "1000.00", "2000.00")
            setAdapter(SimpleWheelAdapter(data3))
            setSelectedPosition(2)
            setOnItemSelectedListener { position ->
                statusText.text = "都不加粗 - 选中: [$position]\n效果：轻量柔和风格"
            }
        }

        parent.addView(picker3)
        addDivider(parent)
    }

    /**
     * 4. 动态切换加粗状态
     */
    private fun createDynamicBoldPicker(parent: LinearLayout) {
        val label4 = TextView(this).apply {
            text = "4. 动态切换加粗状态"
            textSize = 16f
            setTextColor(Color.BLACK)
            setPadding(0, dpToPx(16f), 0, dpToPx(8f))
        }
        parent.addView(label4)

        val explanation4 = TextView(this).apply {
            text = "点击按钮动态切换"
            textSize = 13f
            setTextColor(Color.parseColor("#FF9800"))
            setPadding(0, 0, 0, dpToPx(8f))
        }
        parent.addView(explanation4)

        // Both the picker listener and the toggle button's click handler capture this local, so a
        // flip made by the button shows up in the listener's next status text.
        var isBold = true

        val picker4 = WheelPickerView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(200f)
            )

            // Reads isBold once, while it is still true; later changes reach the picker only
            // through the setConfig call in the button handler.
            val config4 = WheelPickerConfig.Builder()
                .visibleItemCount(5)
                .selectedTextSize(22f)
                .normalTextSize(18f)
                .selectedTextColor(Color.parseColor("#333333"))
                .normalTextColor(Color.parseColor("#999999"))
                .textAlign(Gravity.CENTER)
                .isSelectedTextBold(isBold)
                .isNormalTextBold(false)
                .isScaleEnable(true)
                .scaleRatio(0.7f)
                .selectedItemBackgroundColor(Color.parseColor("#FFF3E0"))
                .dividerColor(Color.parseColor("#FF9800"))
                .dividerHeight(dpToPx(1f))
                .build()

            setConfig(config4)

            val data4 = listOf("选项A", "选项B", "选项C", "选项D", "选项E")
            setAdapter(SimpleWheelAdapter(data4))
            setSelectedPosition(2)
            // Reports the captured flag rather than reading the picker's config; the two stay in
            // step because only the button changes either of them.
            setOnItemSelectedListener { position ->
                val boldText = if (isBold) "加粗" else "不加粗"
                statusText.text = "动态切换 - 选中: [$position]\n当前状态：$boldText"
            }
        }

        // This section adds no addDivider after the picker; its toggle button is the last control
        // before statusText.
        parent.addView(picker4)

        val toggleButton = Button(this).apply {
            text = "切换加粗状态"
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dpToPx(8f)
            }
            // The order is fixed: flip the flag, then copy the picker's current config with the
            // new value, then update the labels. After the first click isBold is false and the
            // button reads "切换为加粗".
            setOnClickListener {
                isBold = !isBold
                // Starting from the live config rather than config4 keeps any earlier setConfig
                // changes; copy replaces only isSelectedTextBold, so isNormalTextBold stays false.
                val config = picker4.config
                picker4.setConfig(
                    config.copy(isSelectedTextBold = isBold)
                )
                // Inside apply, this is the Button, so the button's own label changes and not a
                // view from the enclosing scope.
                this.text = if (isBold) "切换为不加粗" else "切换为加粗"
                statusText.text = "已切换为：${if (isBold) "加粗 ✅" else "不加粗 ✅"}"
            }
        }
        parent.addView(toggleButton)
    }

    /**
     * 添加分隔线
     */
    private fun addDivider(parent: LinearLayout) {
        // A TextView with no text draws a line using only its 1dp height and grey background; the
        // top and bottom margins space it from the next section's label.
        val divider = TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(1f)
            ).apply {
                topMargin = dpToPx(16f)
                bottomMargin = dpToPx(8f)
            }
            setBackgroundColor(Color.parseColor("#E0E0E0"))
        }
        parent.addView(divider)
    }

    /**
     * Converts density-independent units to whole pixels and truncates instead of rounding. With
     * density 2.75, 16dp gives 44.0 and becomes 44, while 1dp gives 2.75 and becomes 2. With
     * density 0.75, 1dp becomes 0, so the divider heights come out zero.
     */
    private fun dpToPx(dp: Float): Int {
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }
}
