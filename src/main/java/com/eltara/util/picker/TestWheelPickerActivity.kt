/*
 * Builds the screen entirely in code. A vertical LinearLayout holds two title TextViews, and each
 * title is followed by a WheelPickerView 250 dp tall. That layout is wrapped in a white
 * ScrollView, which becomes the content view. Each picker comes from its own factory method. One
 * shows five rows over eight room names and shows a toast from a lambda listener. The other shows
 * seven rows with the 3D option over fifty generated labels and shows a toast from an
 * OnWheelChangedListener. Every size written in dp goes through dpToPx before it reaches a view.
 */
package com.eltara.util.picker

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * 滚轮选择器测试Activity
 */
class TestWheelPickerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The root uses WRAP_CONTENT height so that, inside the ScrollView, it can grow taller
        // than the screen when the titles and two 250 dp pickers do not fit.
        val rootLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // At a density of 2.0, each 16 dp padding becomes 16 × 2 + 0.5 = 32.5, truncated to 32
            // px on all four sides.
            setPadding(dpToPx(16f), dpToPx(16f), dpToPx(16f), dpToPx(16f))
        }

        // 标题
        val titleText = TextView(this).apply {
            text = "基础滚轮选择器"
            textSize = 16f
            setTextColor(Color.parseColor("#333333"))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = dpToPx(8f)
            }
        }
        rootLayout.addView(titleText)

        // 基础滚轮选择器
        val basicPicker = createBasicWheelPicker()
        // The picker gets the full width and an exact height of 250 dp; the 24 dp bottom margin
        // below separates it from the 3D section's title.
        val basicLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dpToPx(250f)
        ).apply {
            bottomMargin = dpToPx(24f)
        }
        rootLayout.addView(basicPicker, basicLayoutParams)

        // 3D效果标题
        val title3D = TextView(this).apply {
            text = "3D效果滚轮选择器"
            textSize = 16f
            setTextColor(Color.parseColor("#333333"))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = dpToPx(8f)
            }
        }
        rootLayout.addView(title3D)

        // 3D效果滚轮选择器
        val picker3D = create3DWheelPicker()
        // No bottom margin here: this picker is the last child, so only the root's 16 dp bottom
        // padding follows it.
        val picker3DLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dpToPx(250f)
        )
        rootLayout.addView(picker3D, picker3DLayoutParams)

        // A ScrollView accepts only one direct child, so the titles and both pickers must stay
        // inside rootLayout rather than being added here.
        val scrollView = ScrollView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.WHITE)
            addView(rootLayout)
        }

        setContentView(scrollView)
    }

    /**
     * 创建基础滚轮选择器
     */
    private fun createBasicWheelPicker(): WheelPickerView {
        // The divider height is the only size in this builder passed through dpToPx; the text
        // sizes go in as plain floats.
        val picker = WheelPickerView(this).apply {
            // 设置配置
            setConfig(
                WheelPickerConfig.Builder()
                    .visibleItemCount(5)
                    .selectedTextSize(20f)
                    .normalTextSize(16f)
                    .selectedTextColor(Color.parseColor("#333333"))
                    .normalTextColor(Color.parseColor("#999999"))
                    .isCyclic(true)
                    .isScaleEnable(true)
                    .scaleRatio(0.7f)
                    .isAlphaGradientEnable(true)
                    .minAlpha(0.3f)
                    .dividerColor(Color.parseColor("#E5E5E5"))
                    .dividerHeight(dpToPx(1f))
                    .textAlign(Gravity.START)
                    .isScaleCenterFollowText(true)
                    .build()
            )

            // 创建适配器
            val items = listOf("卧室6", "阳台", "4老人房", "卫生间", "儿童房", "客厅", "厨房", "书房")
            // The same items list backs both the adapter and the toast, so items[position] in the
            // listener is the entry the adapter holds at that index, and selectedPosition 2 refers
            // to 4老人房.
            adapter = SimpleWheelAdapter(items)

            // 设置默认选中项
            selectedPosition = 2

            // 设置监听器
            onItemSelectedListener = { position ->
                Toast.makeText(
                    this@TestWheelPickerActivity,
                    "基础选择器选中: ${items[position]}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        return picker
    }

    /**
     * 创建3D效果滚轮选择器
     */
    private fun create3DWheelPicker(): WheelPickerView {
        // This builder turns on the 3D option at depth 0.6 and makes the divider transparent, and
        // it leaves divider height and text alignment unset.
        val picker = WheelPickerView(this).apply {
            // 设置配置 - 启用3D效果
            setConfig(
                WheelPickerConfig.Builder()
                    .visibleItemCount(7)
                    .selectedTextSize(18f)
                    .normalTextSize(14f)
                    .selectedTextColor(Color.parseColor("#FF5722"))
                    .normalTextColor(Color.parseColor("#BDBDBD"))
                    .isCyclic(true)
                    .is3DEffectEnable(true)
                    .effect3DDepth(0.6f) // 3D效果深度
                    .isScaleEnable(true)
                    .scaleRatio(0.6f)
                    .isAlphaGradientEnable(true)
                    .minAlpha(0.2f)
                    .selectedItemBackgroundColor(Color.parseColor("#FFF3E0"))
                    .dividerColor(Color.TRANSPARENT) // 无分割线
                    .build()
            )

            // 创建适配器
            val items = (1..50).map { "选项 $it" }
            // Generates fifty labels numbered 1 to 50, so indices run 0..49 and index 0 is 选项 1;
            // newIndex in the listener looks up this list.
            adapter = SimpleWheelAdapter(items)

            // 设置监听器
            setOnWheelChangedListener(object : OnWheelChangedListener {
                // Only newIndex is used to build the toast text; oldIndex is ignored.
                override fun onItemSelected(oldIndex: Int, newIndex: Int) {
                    Toast.makeText(
                        this@TestWheelPickerActivity,
                        "3D选择器选中: ${items[newIndex]}",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Scroll state changes reach this body and are dropped.
                override fun onScrollStateChanged(isScrolling: Boolean) {
                    // 不处理滚动状态
                }
            })
        }

        return picker
    }

    /**
     * dp转px
     */
    private fun dpToPx(dp: Float): Int {
        // Multiplies by the screen density and adds 0.5 before toInt truncates, which rounds
        // positive values to the nearest pixel: at density 2.75, 16 dp gives 44.0 + 0.5 = 44.5,
        // truncated to 44, and 1 dp gives 3.25, truncated to 3.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }
}
