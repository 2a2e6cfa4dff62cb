/*
 * Builds, entirely in code, a scrollable test screen with two wheel pickers and a running log.
 * onCreate stacks a title, the sections from createTest1 and createTest2, and the log view. Picker
 * callbacks feed addLog, which keeps at most twenty messages and rewrites the log view on each
 * call. onResume does not call its superclass directly: it builds one join point on first use and
 * sends every resume through it, and that point's invoke object calls the companion method at the
 * end of the class.
 */
package com.eltara.util.picker

import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep

/**
 * 快速测试 - 验证核心功能
 */
class TestOptimizationsActivity : AppCompatActivity() {
    
    /**
     * Assigned in onCreate after both picker sections are built; addLog writes to it, so it must
     * be assigned before the first log message.
     */
    private lateinit var logTextView: TextView
    @Volatile
    private var `onResume$$5ebf9e3eaf31fc4f23740ea977b92263$$AndroidAOPField`: AndroidAopJoinPoint? = null
    /**
     * Message history shown in logTextView; addLog is its only writer and trims it to the newest
     * 20.
     */
    private val logs = mutableListOf<String>()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }
        
        root.addView(TextView(this).apply {
            text = "滚轮选择器优化测试"
            textSize = 20f
            setTextColor(Color.BLACK)
            setPadding(0, 0, 0, 32)
        })
        
        root.addView(createTest1())
        root.addView(createTest2())
        
        logTextView = TextView(this).apply {
            text = "日志:\n"
            textSize = 12f
            setTextColor(Color.GRAY)
            setPadding(0, 32, 0, 0)
            maxLines = 20
        }
        root.addView(logTextView)
        
        setContentView(ScrollView(this).apply { addView(root) })
    }
    
    /**
     * 测试1：String泛型 + 编辑状态回调
     */
    private fun createTest1(): LinearLayout {
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            
            addView(TextView(this@TestOptimizationsActivity).apply {
                text = "测试1：String泛型 + 编辑状态回调"
                textSize = 16f
                setTextColor(Color.parseColor("#FF5722"))
                setPadding(0, 0, 0, 16)
            })
            
            // The view is 400 pixels tall, which equals visibleItemCount 5 times itemHeight 80
            // from the config below.
            val picker = WheelPickerView(this@TestOptimizationsActivity).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 400
                )
                
                // Test 1 turns on isCyclic and a selected-row background color; test 2 instead
                // turns isCyclic off and enables scaling at ratio 0.8, so the two pickers differ
                // in those settings.
                setConfig(WheelPickerConfig.Builder()
                    .visibleItemCount(5)
                    .itemHeight(80)
                    .selectedTextSize(20f)
                    .normalTextSize(16f)
                    .isCyclic(true)
                    .itemPaddingLeft(24)
                    .itemPaddingRight(24)
                    .selectedItemBackgroundColor(Color.parseColor("#E3F2FD"))
                    .build())
                
                val items = listOf("卧室6", "阳台", "4老人房", "卫生间", "厨房1", "客厅")
                setAdapter(SimpleWheelAdapter(items))
                
                setOnItemSelectedListener { index ->
                    addLog("✅ [泛型回调] 选中: (索引: $index)")
                    Toast.makeText(this@TestOptimizationsActivity, "选中:", Toast.LENGTH_SHORT).show()
                }
                
                // Only onScrolling writes nothing, so the log shows touch, release, fling start
                // and full stop, one line each.
                setOnWheelEditStateListener(object : OnWheelEditStateListener {
                    override fun onTouchDown() {
                        addLog("👆 [状态] 触摸")
                    }
                    override fun onTouchUp() {
                        addLog("☝️ [状态] 抬起")
                    }
                    override fun onFlingStart() {
                        addLog("🚀 [状态] Fling开始")
                    }
                    override fun onScrollStopped() {
                        addLog("⏹️ [状态] 完全停止")
                    }
                    override fun onScrolling() {}
                })
            }
            addView(picker)
        }
    }
    
    /**
     * 测试2：自定义对象泛型 + 长文本省略
     */
    private fun createTest2(): LinearLayout {
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            
            addView(TextView(this@TestOptimizationsActivity).apply {
                text = "测试2：自定义对象泛型 + 长文本省略"
                textSize = 16f
                setTextColor(Color.parseColor("#4CAF50"))
                setPadding(0, 48, 0, 16)
            })
            
            val picker = WheelPickerView(this@TestOptimizationsActivity).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 400
                )
                
                setConfig(WheelPickerConfig.Builder()
                    .visibleItemCount(5)
                    .itemHeight(80)
                    .selectedTextSize(18f)
                    .normalTextSize(14f)
                    .isCyclic(false)
                    .itemPaddingLeft(16)
                    .itemPaddingRight(16)
                    .isScaleEnable(true)
                    .scaleRatio(0.8f)
                    .build())
                
                // The second and fourth entries are long enough to overflow a row, to exercise the
                // ellipsis behavior described in the note below the picker.
                val items = listOf(
                    "商品1 - ¥99.9",
                    "一个名字特别特别长的商品名称超过了显示宽度会自动省略号 - ¥199.9",
                    "商品3 - ¥299.9",
                    "超级超级超级超级长的商品名称用来测试文本省略功能是否正常工作 - ¥399.9",
                )
                setAdapter(SimpleWheelAdapter(items))
                
                setOnItemSelectedListener { index ->
                    config
                    // getOrNull gives null for an index outside 0..3, and the log then shows an
                    // empty data field rather than throwing.
                    val item = items.getOrNull(index)
                    addLog("✅ 选中索引:$index, 数据:" + (item ?: ""))
                }
            }
            addView(picker)
            
            addView(TextView(this@TestOptimizationsActivity).apply {
                text = "注意：长文本会自动显示省略号（...）"
                textSize = 12f
                setTextColor(Color.GRAY)
                setPadding(0, 16, 0, 0)
            })
        }
    }
    
    /**
     * Appends, then drops the oldest entry once the list passes 20, so after the 21st call it
     * holds messages 2 through 21; the whole text is rebuilt from logs each time.
     */
    private fun addLog(message: String) {
        logs.add(message)
        if (logs.size > 20) logs.removeAt(0)
        logTextView.text = "日志:\n" + logs.joinToString("\n")
    }

    // Routes onResume through the AOP join point matched by MatchActLifecycle
    @AopKeep
    override fun onResume() {
        // The outer check skips the lock once the point exists; the inner one stops two threads
        // that both saw null from each building a point.
        if (`onResume$$5ebf9e3eaf31fc4f23740ea977b92263$$AndroidAOPField` == null) {
            synchronized(this) {
                if (`onResume$$5ebf9e3eaf31fc4f23740ea977b92263$$AndroidAOPField` == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_util_picker_TestOptimizationsActivity\$Invoke83570f8cf6f5853e502ae406dedfc204",
                        TestOptimizationsActivity::class.java, "onResume",
                        "onResume\$\$5ebf9e3eaf31fc4f23740ea977b92263\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    // Empty argument and parameter-name arrays plus Void.TYPE describe onResume as
                    // taking nothing and returning nothing.
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    // This invoke object casts the target back to this class and calls the
                    // companion method.
                    point.setInvokeMethod(`TestOptimizationsActivity$Invoke83570f8cf6f5853e502ae406dedfc204`(), false)
                    `onResume$$5ebf9e3eaf31fc4f23740ea977b92263$$AndroidAOPField` = point
                }
            }
        }
        // The field is set before the lock is released and never cleared, so the non-null
        // assertion holds; every resume, including the first, goes through joinPointExecute.
        `onResume$$5ebf9e3eaf31fc4f23740ea977b92263$$AndroidAOPField`!!.joinPointExecute(null, null)
    }

    /**
     * Public so the separate invoke class can reach it; it is the only place in this class that
     * calls super.onResume.
     */
    @AopKeep
    fun `onResume$$5ebf9e3eaf31fc4f23740ea977b92263$$AndroidAOP`() {
        super.onResume()
    }
}
