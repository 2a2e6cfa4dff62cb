/*
 * Lets a courier print pickup codes built from a shelf number, an optional middle part and a
 * running sequence. A shared rule object is observed: its load state drives the status view, and
 * each rule it emits reshapes the inputs through dealRuleShow, which also records which parts are
 * required. Pressing start hides the keyboard, checks the inputs against those flags and the 1 to
 * 99 count range, then builds the print parameters and opens the print menu, whose Bluetooth or
 * cloud choice starts printing. onCreate creates the print controller before initView wires the
 * buttons that use it.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ReplacementTransformationMethod
import android.widget.EditText
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.databinding.ActivityPackageCodePrintBinding
import com.eltara.courier.newcourier.module.dispatch.config.CustomCodeRule
import com.eltara.courier.newcourier.module.dispatch.config.PkgCodeRuleLiveData
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.params.PickupCodeParams
import com.eltara.courier.print.ui.OnClickListener
import com.eltara.courier.print.ui.PickupCodePrintMenu
import java.util.Calendar
import java.util.Locale

/**
 *描述：自定义编码
 */
class PackageCodePrintActivity : BaseViewBindingActivity<ActivityPackageCodePrintBinding>() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, PackageCodePrintActivity::class.java)
        }
    }

    /**
     * Holds the singleton rule object itself, so its latest rule and load state are shared rather
     * than owned by this screen.
     */
    private val pkgCodeRule = PkgCodeRuleLiveData
    // 输入框中的小写字母显示为大写
    private val toUppercaseLetter by lazy {
        // The replacement only changes what is displayed; the stored text keeps its lowercase
        // letters, which is why showPrintMenu uppercases the values itself.
        object : ReplacementTransformationMethod() {
            override fun getOriginal(): CharArray = "abcdefghijklmnopqrstuvwxyz".toCharArray()

            override fun getReplacement(): CharArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
        }
    }
    /**
     * Assigned in onCreate before initView, because the start and stop button handlers call it.
     */
    private lateinit var printController: PickupCodePrintMenu

    override fun createViewBinding(): ActivityPackageCodePrintBinding {
        return ActivityPackageCodePrintBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 打印控制工具
        printController = PickupCodePrintMenu(this)
        initView();
    }

    private fun initView() {
        viewBind.topBar.setTitle("打印编码")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        // Retrying re-requests the rule; the state observer below then switches the status view.
        viewBind.pkgCodeStatusView.setOnRetryClickListener {
            pkgCodeRule.update()
        }
        viewBind.pkgCodeEtFirst.transformationMethod = toUppercaseLetter
        viewBind.pkgCodeEtSecond.transformationMethod = toUppercaseLetter
        viewBind.pkgCodeBtStartPrint.setChangeAlphaWhenPress(true)
        viewBind.pkgCodeBtEndPrint.setChangeAlphaWhenPress(true)
        viewBind.pkgCodeBtStartPrint.setOnClickListener {
            hideKeyboard()
            if (checkBeforeShowPrintMenu()) {
                showPrintMenu()
            }
        }
        //终止打印
        viewBind.pkgCodeBtEndPrint.setOnClickListener { stopPrinter() }
        //只要点击了输入框，光标就要在末尾
        viewBind.pkgCodeEtPrintNum.setOnClickListener {
            if (!TextUtils.isEmpty(viewBind.pkgCodeEtPrintNum.text.toString())) {
                setSelectionEnd(viewBind.pkgCodeEtPrintNum)
            }
        }
        viewBind.pkgCodeEtPrintNum.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Only the exact text "0" is cleared, so a count cannot be typed starting with
                // zero, while values like "10" stay.
                if (s?.toString() == "0") {
                    viewBind.pkgCodeEtPrintNum.setText("")
                }
            }

        })
        pkgCodeRule.loadNetworkState.observe(this, EventObserver {
            when (it.status) {
                Status.SUCCESS -> viewBind.pkgCodeStatusView.showContent()
                Status.RUNNING -> viewBind.pkgCodeStatusView.showLoading()
                Status.FAILED -> viewBind.pkgCodeStatusView.showError()
            }
        })
        // Each new rule rebuilds the inputs and clears editable fields, so a later emission
        // discards what the user typed.
        pkgCodeRule.observe(this, NoNullObserver { rule ->
            currentCustomizedRule = rule
            dealRuleShow(currentCustomizedRule)
        })
        // Requested after both observers are attached, so the first loading state and rule reach
        // them.
        pkgCodeRule.update()
    }

    override fun onResume() {
        super.onResume()
    }

    private var currentCustomizedRule: CustomCodeRule? = null
    private var currentHasFirst = false
    private var currentHasSecond = false

    /**
     * Sets visibility, editability and the required flags for each part, and composes the rule
     * text, for example start "frame" with middle "day" gives "货架号+日期+顺序累加", and "empty" with
     * "empty" gives just "顺序累加".
     */
    private fun dealRuleShow(rule: CustomCodeRule?) {
        var tmpRule = "货架号+"
        // A null rule or an unknown start takes the else branch, behaving the same as "frame".
        when (rule?.start) {
            "frame" -> {
                currentHasFirst = true
                viewBind.pkgCodeEtFirst.visible()
                viewBind.pkgCodeEtFirst.setText("")
                viewBind.pkgCodeLineFirst.visible()
            }
            "empty" -> {
                currentHasFirst = false
                viewBind.pkgCodeEtFirst.gone()
                viewBind.pkgCodeLineFirst.gone()
                tmpRule = ""
            }
            else -> {
                currentHasFirst = true
                viewBind.pkgCodeEtFirst.visible()
                viewBind.pkgCodeEtFirst.setText("")
                viewBind.pkgCodeLineFirst.visible()
            }
        }
        // A null or unknown middle matches no branch, so currentHasSecond and the second field
        // keep their previous state.
        when (rule?.middle) {
            "empty" -> {
                currentHasSecond = false
                viewBind.pkgCodeEtSecond.gone()
                viewBind.pkgCodeEtSecond.isEnabled = false
                viewBind.pkgCodeLineSecond.gone()
            }
            "day" -> {
                tmpRule += "日期+"
                currentHasSecond = true
                viewBind.pkgCodeEtSecond.visible()
                // Day and week values are filled from the device clock and locked; only the "area"
                // value is typed in.
                viewBind.pkgCodeEtSecond.isEnabled = false
                // On the 5th of the month the field shows "5".
                viewBind.pkgCodeEtSecond.setText("${Calendar.getInstance().get(Calendar.DAY_OF_MONTH)}")
                viewBind.pkgCodeLineSecond.visible()
            }
            "week" -> {
                tmpRule += "星期几+"
                currentHasSecond = true
                viewBind.pkgCodeEtSecond.visible()
                viewBind.pkgCodeEtSecond.isEnabled = false
                // Calendar numbers Sunday as 1 through Saturday as 7; adding 6 modulo 7 makes
                // Monday 1 and Sunday 0, which the next line turns into 7.
                val month = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 6) % 7
                viewBind.pkgCodeEtSecond.setText("${if (month == 0) 7 else month}")
                viewBind.pkgCodeLineSecond.visible()

            }
            "area" -> {
                tmpRule += "货架层+"
                currentHasSecond = true
                viewBind.pkgCodeEtSecond.visible()
                viewBind.pkgCodeEtSecond.isEnabled = true
                viewBind.pkgCodeEtSecond.setText("")
                viewBind.pkgCodeLineSecond.visible()
            }
        }
        tmpRule += "顺序累加"
        viewBind.pkgCodeTvEnd.text = "顺序累加"
        viewBind.pkgCodeTvRule.text = tmpRule
        //两个都没得用 隐藏整个布局
        if (!currentHasSecond && !currentHasFirst) {
            viewBind.pkgCodeLlInput.gone()
        } else {
            viewBind.pkgCodeLlInput.visible()
        }
    }

    private fun showPrintMenu() {
        // Trimmed and uppercased here because the display transformation never altered the stored
        // text.
        val first = viewBind.pkgCodeEtFirst.text.toString().trim().uppercase(Locale.ROOT)
        val second = viewBind.pkgCodeEtSecond.text.toString().trim().uppercase(Locale.ROOT)
        // Relies on checkBeforeShowPrintMenu having already confirmed the count is present and
        // between 1 and 99.
        val printNum = viewBind.pkgCodeEtPrintNum.text.toString().trim().toInt()
        val printParams = PickupCodeParams(first, second, printNum)

        // The listener captures these parameters, so edits made while the menu is open are not
        // printed until the menu is shown again.
        printController.setOnClickListener(
            object : OnClickListener {
                override fun blueToothPrintClick(printer: BlueToothPrinter) {
                    printController.startBlueToothPrint(printParams)
                }

                override fun cloudPrintClick(printer: CloudPrinter) {
                    printController.startCloudPrint(printParams)
                }

            }
        )
        printController.show()
    }

    /**
     * 打印之前的校验工作，看要打印的数据是否齐全
     */
    private fun checkBeforeShowPrintMenu(): Boolean {
        val printNum = viewBind.pkgCodeEtPrintNum.text.toString().trim()
        val first = viewBind.pkgCodeEtFirst.text.toString().trim()
        val mid = viewBind.pkgCodeEtSecond.text.toString().trim()
        if (currentHasFirst && TextUtils.isEmpty(first)) {
            toast("请添加货架号")
            return false
        }
        // An empty middle also blocks printing for day or week, but only the "area" case shows a
        // message.
        if (currentHasSecond && TextUtils.isEmpty(mid)) {
            if (currentCustomizedRule?.middle == "area") {
                toast("请添加货架层")
            }
            return false
        }

        if (TextUtils.isEmpty(printNum)) {
            toast("请输入打印数量")
            return false
        }
        // Together with the next check this accepts counts 1 to 99; for example "100" is rejected
        // with the limit message.
        if (printNum.toInt() <= 0) {
            toast("请输入正确的打印数量")
            return false
        }
        if (printNum.toInt() > 99) {
            toast("一次最多打印99张")
            return false
        }
        return true
    }

    /**
     * Delegates directly to the print controller, whichever printer was chosen.
     */
    private fun stopPrinter() {
        printController.stopPrint()
    }

    private fun setSelectionEnd(editText: EditText) {
        // Placing the selection at the text length puts the cursor after the last character.
        editText.setSelection(editText.text.length)
    }
}
