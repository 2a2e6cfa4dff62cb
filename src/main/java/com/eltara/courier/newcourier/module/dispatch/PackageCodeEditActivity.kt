/*
 * Lets the user fill in the frame and area inputs that a package code rule calls for, then saves
 * them. The rule comes from the shared PkgCodeRuleLiveData object. onCreate builds the views,
 * loads the saved history list from UserPref and only then subscribes to the rule and asks it to
 * load. Each rule emission sets currentCustomizedRule, rebuilds which inputs are shown, prefills
 * the saved frame and area, and refreshes the history tags. dealPkgCodeSave checks the inputs
 * against the rule, moves the entry to the front of the history, stores it through saveFrameArea
 * and UserPref, and finishes.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ReplacementTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ActivityPackageCodeEditBinding
import com.eltara.courier.newcourier.module.dispatch.config.CustomCodeRule
import com.eltara.courier.newcourier.module.dispatch.config.PkgCodeRuleLiveData
import com.eltara.courier.newcourier.module.dispatch.dialog.ParcelCodeCustomDialog
import com.eltara.courier.pojo.login.LoginData
import java.util.Calendar
import java.util.Locale

class PackageCodeEditActivity : BaseViewBindingActivity<ActivityPackageCodeEditBinding>() {
    companion object {
        /**
         * UserPref key for the history list, stored as a JSON array of strings such as "A3" or
         * "A3-2".
         */
        const val SP_FRAME_AND_AREA_HISTORY_KEY = "SP_FRAME_AND_AREA_HISTORY_KEY"
        fun newIntent(context: Context) = Intent(context, PackageCodeEditActivity::class.java)
    }

    // 输入框中的小写字母显示为大写
    private val toUppercaseLetter by lazy {
        // Maps a–z to A–Z only for display, so the stored text keeps its case; that is why
        // dealPkgCodeSave uppercases the input again.
        object : ReplacementTransformationMethod() {
            override fun getOriginal(): CharArray = CharArray(26) { 'a' + it }
            override fun getReplacement(): CharArray = CharArray(26) { 'A' + it }
        }
    }
    /**
     * Refers to the shared object, not a new instance, so its value, load state and update calls
     * are common to every user of it.
     */
    private var pkgCodeRule = PkgCodeRuleLiveData

    /**
     * Entries are "first" or "first-second", newest first; initData trims the list to 16 on load,
     * but saves add to it without trimming.
     */
    private val frameAndAreaHistory: ArrayList<String> by lazy { arrayListOf() }
    override fun createViewBinding(): ActivityPackageCodeEditBinding =
        ActivityPackageCodeEditBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initData must run before initObserver so the history is filled before the first rule
        // emission checks whether it is empty in dealRuleShow.
        initView()
        initData()
        initObserver()
    }

    private fun initView() {
        viewBind.topBar.setTitle("设置包裹编码")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        // Retry simply asks the rule to load again; the loadNetworkState observer then switches
        // the status view back.
        viewBind.pkgCodeStatusView.setOnRetryClickListener { pkgCodeRule.update() }
        viewBind.pkgCodeLlRule.setOnClickListener {
            //只有店长才能改规则
            if (LoginData.isManager()) {
                showCustomizeRuleDialog()
            } else {
                toast("仅店长可以修改编码规则")
            }
        }
        viewBind.pkgCodeEtFirst.setTransformationMethod(toUppercaseLetter)
        viewBind.pkgCodeEtSecond.setTransformationMethod(toUppercaseLetter)
        viewBind.pkgCodeHistoryBtSave.setChangeAlphaWhenPress(true)
        viewBind.pkgCodeHistoryBtSave.setOnClickListener {
            dealPkgCodeSave()
        }
    }

    override fun onResume() {
        super.onResume()
    }


    private fun initObserver() {

        pkgCodeRule.loadNetworkState.observe(this, EventObserver {
            when (it.status) {
                Status.SUCCESS -> {
                    viewBind.pkgCodeStatusView.showContent()

                }
                Status.RUNNING -> viewBind.pkgCodeStatusView.showLoading()
                Status.FAILED -> viewBind.pkgCodeStatusView.showError()
                else -> {
                }
            }
        })
        pkgCodeRule.observe(this, NoNullObserver {
            // Must be set before dealRuleShow and autoInputFrameAndArea, which both read middle
            // from currentCustomizedRule rather than from pkgCodeRule.value.
            currentCustomizedRule = it
            dealRuleShow(currentCustomizedRule)
            autoInputFrameAndArea()
            //更新数据后，如果正在展示历史数据，则根据规则刷新一下
            if (viewBind.pkgCodeHistoryFbTag.visibility == View.VISIBLE) {
                dealFrameAndAreaHistory()
            }

        })

        // Starts the load; results arrive through the two observers registered above.
        pkgCodeRule.update()
    }

    /**
     * While no rule is loaded the value is null, and null != "empty" is true, so a first input
     * counts as present until a rule says otherwise.
     */
    private fun hasFirstInput() = pkgCodeRule.value?.start != "empty"
    /**
     * Any middle other than empty, day or week counts as a typed second input, including null and
     * values other than "area".
     */
    private fun hasSecondInput() =
        !(pkgCodeRule.value?.middle == "empty" || pkgCodeRule.value?.middle == "day" || pkgCodeRule.value?.middle == "week")

    private fun initData() {
        val spStr =
            UserPref.getString(SP_FRAME_AND_AREA_HISTORY_KEY, "")
        val fromJson: ArrayList<String>? =
            Gson().fromJson(spStr, object : TypeToken<ArrayList<String>>() {}.type)
        // Falls back to an empty list when nothing usable is stored or the parse yields null.
        val list = fromJson ?: arrayListOf()
        frameAndAreaHistory.clear()
        // Keeps only the first 16 entries, which are the newest because saves insert at index 0.
        frameAndAreaHistory.addAll(if (list.size > 16) list.subList(0, 16) else list)
    }

    //自定义规则的编辑相关,展示对应的规则
    private fun dealRuleShow(it: CustomCodeRule?) {
        // Builds a summary such as "货架号+日期+手机尾号 >" for start frame, middle day, end mobile.
        var ruleStr = ""

        // Every start value other than "frame", including null, hides the first input.
        when (it?.start) {
            "frame" -> {
                viewBind.pkgCodeEtFirst.visible()
                viewBind.pkgCodeEtFirst.setText("")
                viewBind.pkgCodeLineFirst.visible()
                ruleStr += ("货架号" + "+")
            }
            "empty" -> {
                viewBind.pkgCodeEtFirst.gone()
                viewBind.pkgCodeLineFirst.gone()
            }
            else -> {
                viewBind.pkgCodeEtFirst.gone()
                viewBind.pkgCodeLineFirst.gone()
            }
        }

        // A middle value not listed here leaves the second input as the previous rule left it.
        when (it?.middle) {
            "day" -> {
                ruleStr += ("日期" + "+")
                viewBind.pkgCodeEtSecond.visible()
                viewBind.pkgCodeEtSecond.isEnabled = false
                // Day of the month, for example "5" on the fifth; the field is disabled so this
                // value cannot be edited.
                viewBind.pkgCodeEtSecond.setText(Calendar.getInstance().get(Calendar.DATE).toString())
                viewBind.pkgCodeLineSecond.visible()

            }
            "area" -> {
                ruleStr += ("货架层" + "+")
                viewBind.pkgCodeEtSecond.visible()
                viewBind.pkgCodeEtSecond.isEnabled = true
                viewBind.pkgCodeEtSecond.setText("")
                viewBind.pkgCodeLineSecond.visible()
            }
            "week" -> {
                ruleStr += ("星期几" + "+")
                viewBind.pkgCodeEtSecond.visible()
                viewBind.pkgCodeEtSecond.isEnabled = false
                // DAY_OF_WEEK runs Sunday=1 to Saturday=7; adding 6 mod 7 gives Monday=1 to
                // Saturday=6 and Sunday=0, shown as 7. For Wednesday, (4+6)%7 = 3.
                val index = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 6) % 7
                viewBind.pkgCodeEtSecond.setText(if (index == 0) "7" else index.toString())
                viewBind.pkgCodeLineSecond.visible()
            }
            "empty" -> {
                viewBind.pkgCodeEtSecond.gone()
                viewBind.pkgCodeEtSecond.isEnabled = false
                viewBind.pkgCodeLineSecond.gone()
            }
        }

        when (it?.end) {
            "mobile" -> {
                ruleStr += ("手机尾号" + " >")
                viewBind.pkgCodeTvEnd.text = "手机尾号"
            }
            "seq" -> {
                ruleStr += ("顺序累加" + " >")
                viewBind.pkgCodeTvEnd.text = "顺序累加"
            }
            "kuaidinum" -> {
                ruleStr += ("运单尾号" + " >")
                viewBind.pkgCodeTvEnd.text = "运单尾号"
            }
        }
        viewBind.pkgCodeTvRule.text = ruleStr

        // The whole input row is hidden only when both start and middle are "empty".
        if (it?.start == "empty" && it.middle == "empty") {
            viewBind.pkgCodeLlInput.gone()
        } else {
            viewBind.pkgCodeLlInput.visible()
        }

        //无起始规则时,隐藏历史数据标题
        if (!hasFirstInput() || frameAndAreaHistory.isEmpty()) {
            viewBind.pkgCodeHistoryTvTitle.gone()
            viewBind.pkgCodeHistoryFbTag.gone()
        } else {
            viewBind.pkgCodeHistoryTvTitle.visible()
            viewBind.pkgCodeHistoryFbTag.visible()
        }
    }

    /**
     * 处理货架和分区的历史记录展示
     * 1.无起始规则时,默认不展示,也不可点击
     * 2.有起始无二次时,默认只展示单独货架号，然后点击时只有货架号
     * 3.有起始和二次时，默认展示的是货架号和区号，如果二次是日期或者星期，则点击后只有货架号，如果是货架层则保持原有
     */
    private fun dealFrameAndAreaHistory() {
        // Cleared on every call so repeated rule updates do not stack duplicate tags.
        viewBind.pkgCodeHistoryFbTag.removeAllViews()


        val list = arrayListOf<String>()
        //首先处理展示哪些数据
        frameAndAreaHistory.forEach {
            // Only entries whose dash-split part count fits the rule are kept. For example, "A3-2"
            // is shown only when both inputs apply, and "A3" only when just the first does. split
            // always returns at least one element, so the last branch keeps nothing.
            val matchField = if (hasFirstInput() && hasSecondInput()) {
                //有起始有二次，组合展示
                it.split("-").size == 2
            } else if (hasFirstInput()) {
                //只有起始，只展示第一项
                it.split("-").size == 1
            } else {
                //否则，都不展示
                it.split("-").isEmpty()
            }
            if (matchField) {
                list.add(it)
            }
        }
        list.forEach { tag ->
            viewBind.pkgCodeHistoryFbTag.addView(createDefaultTag(tag) {
                val s = tag.split("-")


                fun tagMatchFail(){
                    toast("不匹配")
                }

                if (!hasFirstInput()) {
                    tagMatchFail()
                    return@createDefaultTag
                }
                // A tag fills both fields only when middle is "area" and the tag has two parts.
                // Every other rule accepts only single-part tags, which fill just the first field.
                if (hasSecondInput() && currentCustomizedRule?.middle == "area") {
                    if (s.size < 2) {
                        tagMatchFail()
                        return@createDefaultTag
                    }else{
                        //如果有二次且显示的是分区，则需要显示两项
                        viewBind.pkgCodeEtFirst.setText(s[0])
                        viewBind.pkgCodeEtFirst.setSelection(s[0].length)
                        viewBind.pkgCodeEtSecond.setText(s[1])
                        viewBind.pkgCodeEtSecond.setSelection(s[1].length)
                    }
                } else {
                    if (s.size > 1) {
                        tagMatchFail()
                        return@createDefaultTag
                    } else {
                        viewBind.pkgCodeEtFirst.setText(s[0])
                        viewBind.pkgCodeEtFirst.setSelection(s[0].length)
                    }
                }
            })
        }

    }

    private fun autoInputFrameAndArea() {
        // frame and area come from the rule's saved values and fall back to empty, in which case
        // nothing is prefilled.
        val frame = pkgCodeRule.value?.frame ?: ""
        val area = pkgCodeRule.value?.area ?: ""

        if (hasFirstInput()) {

            //根据不同起使规则，显示不同东西
            if (!TextUtils.isEmpty(frame)) {
                viewBind.pkgCodeEtFirst.setText(frame)
                viewBind.pkgCodeEtFirst.setSelection(frame.length)
            }
        }

        if (hasSecondInput()) {
            if (!TextUtils.isEmpty(area)) {
                // Area is prefilled only for the "area" middle; day and week set their own fixed
                // text in dealRuleShow.
                if (currentCustomizedRule?.middle == "area") {
                    viewBind.pkgCodeEtSecond.setText(area)
                    viewBind.pkgCodeEtSecond.setSelection(area.length)
                }
            }
        }
    }


    private fun dealPkgCodeSave() {
        // Trimmed and uppercased with Locale.ROOT so the saved value matches what the display
        // showed.
        val firstInput = viewBind.pkgCodeEtFirst.text.toString().trim().uppercase(Locale.ROOT)
        val secondInput = viewBind.pkgCodeEtSecond.text.toString().trim().uppercase(Locale.ROOT)

        //还必须要有起始规则
        if (hasFirstInput()) {
            if (TextUtils.isEmpty(firstInput)) {
                toast("请添加货架号")
                return
            }
        }

        //有二次规则且不是日期和星期几的话，需要有值
        if (hasSecondInput()) {
            if (TextUtils.isEmpty(secondInput)) {
                // An empty second input blocks saving only when middle is "area"; other middles
                // that count as a second input pass with it empty.
                if (currentCustomizedRule?.middle == "area") {
                    toast("请添加货架层")
                    return
                }
            }
        }

        //保存
        if (TextUtils.isEmpty(firstInput).not() && hasFirstInput()) {
            if (currentCustomizedRule?.middle == "area") {
                //保留货架和分区的历史记录:相同的数据删除旧的，然后放到最前面
                frameAndAreaHistory.remove("$firstInput-$secondInput")
                frameAndAreaHistory.add(0, "$firstInput-$secondInput")
                //保存当前组合
                PkgCodeRuleLiveData.saveFrameArea(firstInput, secondInput)
            } else {
                //保留货架和分区的历史记录:相同的数据删除旧的，然后放到最前面
                frameAndAreaHistory.remove(firstInput)
                frameAndAreaHistory.add(0, firstInput)
                //保存当前组合
                PkgCodeRuleLiveData.saveFrameArea(firstInput,"")
            }
            // A null JSON result is stored as "", which initData reads back as an empty list.
            UserPref.putString(SP_FRAME_AND_AREA_HISTORY_KEY,frameAndAreaHistory.toJson()?:"")
        } else {
            // With no first input, the saved frame and area are cleared.
            PkgCodeRuleLiveData.saveFrameArea("","")
        }
        // Reached on both save branches; only the validation toasts above keep the screen open.
        finish()
    }

    //region 自定义编码规则的切换
    private var currentCustomizedRule: CustomCodeRule? = null

    private fun showCustomizeRuleDialog() {
        // Reached only for managers; the confirmed rule is saved with empty frame and area.
        ParcelCodeCustomDialog()
            .setCurrentCodeRule(currentCustomizedRule)
            .setOnConfirmClickedListener { newRule ->
                pkgCodeRule.save(newRule, "", "")
            }
            .show(supportFragmentManager, null)
    }


    /**
     * Builds one fixed 70×28 dp single-line tag that ellipsizes long text. The -2 values are
     * WRAP_CONTENT for the layout params, and the margins add 10 dp above and 15 dp to the right.
     */
    private fun createDefaultTag(content: String = "", clickListener: View.OnClickListener): View {

        return TextView(this).apply {
            text = content
            setTextColor(color(R.color.grey_888888))
            maxLines = 1
            setBackgroundResource(R.drawable.rect_grey_b)
            textSize = 15f
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            height = dip2px(28f)
            width = dip2px(70f)
            val marginLayoutParams = ViewGroup.MarginLayoutParams(-2, -2)
            marginLayoutParams.setMargins(0, dip2px(10f), dip2px(15f), 0)
            layoutParams = marginLayoutParams
            setOnClickListener(clickListener)
        }
    }
    //endregion
}
