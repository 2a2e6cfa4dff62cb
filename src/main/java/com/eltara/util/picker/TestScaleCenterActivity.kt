/*
 * Shows two wheel pickers with the same six cities and nearly the same config, so the two scaling
 * modes can be compared. They differ in isScaleCenterFollowText (false, then true) and in the
 * colors of the selected band and divider. onCreate sets up the scroll container and intro text,
 * then createDefaultScaleCenter and createFollowTextScaleCenter each append a heading, a picker
 * and extras to the shared container, and statusText goes last. Both pickers' listeners write to
 * statusText, so it reports whichever changed most recently. onResume runs through a lazily built
 * join point whose invoke object calls the companion method holding super.onResume.
 */
package com.eltara.util.picker

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep

/**
 * 测试缩放中心配置
 * 演示缩放中心固定和跟随文本两种模式的区别
 */
class TestScaleCenterActivity : AppCompatActivity() {

    @Volatile
    private var `onResume$$a31d115ceb6f1cf5dfec5dc6f675523f$$AndroidAOPField`: AndroidAopJoinPoint? = null
    /**
     * Assigned at the end of onCreate and written by both pickers' selection listeners.
     */
    private lateinit var statusText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val scrollView = ScrollView(this)
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // All sizes go through dpToPx; at density 2.0, 16 dp becomes 32 px.
            setPadding(dpToPx(16f), dpToPx(16f), dpToPx(16f), dpToPx(16f))
        }
        scrollView.addView(container)
        // Content is set before the rest of the views exist; later addView calls on container
        // still show up because container is already in the view tree.
        setContentView(scrollView)

        // 标题
        container.addView(TextView(this).apply {
            text = "缩放中心配置测试"
            textSize = 20f
            setTextColor(Color.BLACK)
            setPadding(0, 0, 0, dpToPx(16f))
        })

        // 说明文本
        container.addView(TextView(this).apply {
            text = "对比两种缩放模式：\n\n" +
                    "1. 缩放中心固定在视图中心（默认）\n" +
                    "   - 视觉平衡，所有文本向中心聚拢\n" +
                    "   \n" +
                    "2. 缩放中心跟随文本位置\n" +
                    "   - 文本位置固定，从自身位置缩放\n" +
                    "   - 左对齐文本从左侧缩放，保持左侧对齐"
            textSize = 14f
            setTextColor(Color.parseColor("#666666"))
            setPadding(0, 0, 0, dpToPx(16f))
        })

        // 模式1：默认（缩放中心在视图中心）
        createDefaultScaleCenter(container)

        // 模式2：跟随文本（缩放中心在文本位置）
        createFollowTextScaleCenter(container)

        // 状态显示
        statusText = TextView(this).apply {
            text = "请对比两种缩放模式的区别"
            textSize = 16f
            setTextColor(Color.parseColor("#666666"))
            setPadding(0, dpToPx(16f), 0, dpToPx(16f))
        }
        container.addView(statusText)
    }

    private fun createDefaultScaleCenter(parent: LinearLayout) {
        // 标题
        parent.addView(TextView(this).apply {
            text = "1. 缩放中心固定在视图中心（默认）"
            textSize = 16f
            setTextColor(Color.BLACK)
            setPadding(0, dpToPx(16f), 0, dpToPx(8f))
        })

        parent.addView(TextView(this).apply {
            text = "isScaleCenterFollowText = false（默认）"
            textSize = 13f
            setTextColor(Color.parseColor("#FF5722"))
            setPadding(0, 0, 0, dpToPx(8f))
        })

        WheelPickerView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(220f)
            )

            val items = listOf("北京市", "上海市", "广州市", "深圳市", "杭州市", "南京市")

            // Identical to the second picker's builder except isScaleCenterFollowText(false) and
            // the two color values for the selected background and divider.
            setConfig(
                WheelPickerConfig.Builder()
                    .visibleItemCount(5)
                    .selectedTextSize(20f)
                    .normalTextSize(16f)
                    .selectedTextColor(Color.parseColor("#333333"))
                    .normalTextColor(Color.parseColor("#999999"))
                    .textAlign(Gravity.START)
                    .itemPaddingLeft(20)
                    .itemPaddingRight(10)
                    .isScaleEnable(true)
                    .scaleRatio(0.6f)
                    .isScaleCenterFollowText(false) // 默认：缩放中心在视图中心
                    .isAlphaGradientEnable(true)
                    .minAlpha(0.3f)
                    .selectedItemBackgroundColor(Color.parseColor("#E3F2FD"))
                    .dividerColor(Color.parseColor("#2196F3"))
                    .dividerHeight(dpToPx(1f))
                    .build()
            )

            setAdapter(SimpleWheelAdapter(items))
            // The listener is attached only after this call, so this initial selection cannot
            // reach it; that matters because statusText is not assigned until onCreate finishes
            // building both sections.
            setSelectedPosition(2) // 选中"广州市"在第三项

            setOnItemSelectedListener { index ->
                statusText.text = "默认模式 - 选中: [$index]\n缩放中心：视图中心"
            }

            // Added from inside apply, so the picker lands after its two labels and before the
            // divider added next.
            parent.addView(this)
        }

        // Only the first section gets a divider; the second ends with the orange note instead.
        parent.addView(createDivider())
    }

    private fun createFollowTextScaleCenter(parent: LinearLayout) {
        // 标题
        parent.addView(TextView(this).apply {
            text = "2. 缩放中心跟随文本位置（推荐用于左/右对齐）"
            textSize = 16f
            setTextColor(Color.BLACK)
            setPadding(0, dpToPx(16f), 0, dpToPx(8f))
        })

        parent.addView(TextView(this).apply {
            text = "isScaleCenterFollowText = true ✅"
            textSize = 13f
            setTextColor(Color.parseColor("#4CAF50"))
            setPadding(0, 0, 0, dpToPx(8f))
        })

        WheelPickerView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(220f)
            )

            val items = listOf("北京市", "上海市", "广州市", "深圳市", "杭州市", "南京市")

            setConfig(
                WheelPickerConfig.Builder()
                    .visibleItemCount(5)
                    .selectedTextSize(20f)
                    .normalTextSize(16f)
                    .selectedTextColor(Color.parseColor("#333333"))
                    .normalTextColor(Color.parseColor("#999999"))
                    .textAlign(Gravity.START)
                    .itemPaddingLeft(20)
                    .itemPaddingRight(10)
                    .isScaleEnable(true)
                    .scaleRatio(0.6f)
                    .isScaleCenterFollowText(true) // 缩放中心跟随文本
                    .isAlphaGradientEnable(true)
                    .minAlpha(0.3f)
                    .selectedItemBackgroundColor(Color.parseColor("#E8F5E9"))
                    .dividerColor(Color.parseColor("#4CAF50"))
                    .dividerHeight(dpToPx(1f))
                    .build()
            )

            setAdapter(SimpleWheelAdapter(items))
            setSelectedPosition(2) // 选中"广州市"在第三项

            // Writes the same statusText as the first picker, replacing its message.
            setOnItemSelectedListener { index ->
                statusText.text = "跟随文本模式 - 选中: [$index]\n缩放中心：文本左侧（保持左对齐）✅"
            }

            parent.addView(this)
        }

        // 说明
        parent.addView(TextView(this).apply {
            text = "💡 注意观察区别：\n" +
                    "- 默认模式：文本会向视图中心\"聚拢\"\n" +
                    "- 跟随文本模式：文本始终保持左对齐，从左侧缩放"
            textSize = 13f
            setTextColor(Color.parseColor("#FF9800"))
            setPadding(dpToPx(8f), dpToPx(16f), dpToPx(8f), 0)
            setBackgroundColor(Color.parseColor("#FFF3E0"))
        })
    }

    /**
     * A text-less TextView serving as a 1 dp full-width rule, with 16 dp of space above and 8 dp
     * below from its margins.
     */
    private fun createDivider(): TextView {
        return TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(1f)
            ).apply {
                topMargin = dpToPx(16f)
                bottomMargin = dpToPx(8f)
            }
            setBackgroundColor(Color.parseColor("#E0E0E0"))
        }
    }

    /**
     * Multiplies by display density and truncates with toInt: at density 2.625, 16 dp gives 42 px
     * and 1 dp gives 2 px, and anything under 1 px becomes 0.
     */
    private fun dpToPx(dp: Float): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    // Routes onResume through the AOP join point matched by MatchActLifecycle
    @AopKeep
    override fun onResume() {
        // Same double-checked locking as in TestOptimizationsActivity: the lock is taken only
        // while the point is still null, and the inner check stops a second build.
        if (`onResume$$a31d115ceb6f1cf5dfec5dc6f675523f$$AndroidAOPField` == null) {
            synchronized(this) {
                if (`onResume$$a31d115ceb6f1cf5dfec5dc6f675523f$$AndroidAOPField` == null) {
                    // Ties the point to this instance, naming onResume and the companion method
                    // that holds the superclass call.
                    val point = AndroidAopJoinPoint(
                        "com_eltara_util_picker_TestScaleCenterActivity\$Invoke27e5eda45b3cc630fef5644da7acc8c9",
                        TestScaleCenterActivity::class.java, "onResume",
                        "onResume\$\$a31d115ceb6f1cf5dfec5dc6f675523f\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    // Empty argument and parameter arrays with Void.TYPE describe onResume's
                    // no-argument, no-result signature.
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`TestScaleCenterActivity$Invoke27e5eda45b3cc630fef5644da7acc8c9`(), false)
                    `onResume$$a31d115ceb6f1cf5dfec5dc6f675523f$$AndroidAOPField` = point
                }
            }
        }
        // The field is non-null here because it is set before the lock is released and never
        // cleared; every resume goes through joinPointExecute.
        `onResume$$a31d115ceb6f1cf5dfec5dc6f675523f$$AndroidAOPField`!!.joinPointExecute(null, null)
    }

    /**
     * Public so the invoke class can call it; this is where super.onResume actually runs.
     */
    @AopKeep
    fun `onResume$$a31d115ceb6f1cf5dfec5dc6f675523f$$AndroidAOP`() {
        super.onResume()
    }
}
