/*
 * Builds a picker demo screen entirely in code, with no layout file: a vertical white layout holds
 * a label and a 400 dp WheelPickerView. The picker's adapter and the label read the same items
 * list, so the position passed to the selection listener indexes straight into it. Everything is
 * set up in onCreate and nothing is kept in fields.
 */
package com.eltara.util.picker

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * 测试循环滚动的 Activity (opened from TestFunctionActivity's "AI Chat 2" entry)
 *
 * A cyclic WheelPickerView over 60 items: flinging past the last item wraps to the first; the
 * text above shows the selected item.
 */
class TestCyclicScrollActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Two-digit labels "00" to "59"; %02d pads single digits, so 7 becomes "07".
        val items = (0 until 60).map { String.format("%02d", it) }

        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(16f), dpToPx(16f), dpToPx(16f), dpToPx(16f))
            setBackgroundColor(android.graphics.Color.WHITE)
        }

        val selectedTextView = TextView(this).apply {
            // The label starts at the first item, before any selection is reported.
            text = "选中: ${items[0]}"
            textSize = 18f
            setTextColor(android.graphics.Color.BLACK)
            gravity = Gravity.CENTER
            setPadding(0, 0, 0, dpToPx(16f))
        }
        layout.addView(selectedTextView)

        val picker = WheelPickerView(this)
        picker.setConfig(
            WheelPickerConfig.Builder()
                .visibleItemCount(5)
                .itemHeight(80)
                .selectedTextSize(20f)
                .normalTextSize(16f)
                .selectedTextColor(android.graphics.Color.parseColor("#333333"))
                .normalTextColor(android.graphics.Color.parseColor("#999999"))
                .isCyclic(true)
                .build()
        )
        picker.setAdapter(SimpleWheelAdapter(items))
        // The listener only rewrites the label, looking the text up by position in the same list
        // the adapter shows.
        picker.setOnItemSelectedListener { position ->
            selectedTextView.text = "选中: ${items[position]}"
        }
        layout.addView(
            picker,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(400f))
        )

        setContentView(layout)
    }

    /**
     * Rounds to the nearest pixel: 16 dp at density 2.75 is 44 + 0.5, truncated to 44; 400 dp
     * gives 1100.
     */
    private fun dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
}
