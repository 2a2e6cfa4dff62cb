/*
 * Shows and edits one customer's record, found by the mobile and optional id in the launching
 * Intent. onCreate asks CommCustDetailViewModel to load the detail and then observes it. Each
 * non-null detail repaints the name, mobile, tags, block list and sent/dispatch counts, while
 * one-shot events close the screen after a delete or start a phone call. User actions such as name
 * edits, the auto-get switch, the limit dialog, delete and a tap on the mobile go to the view
 * model. Tag or block-list changes made in a child activity or dialog reload the whole detail
 * through refreshPage.
 */
package com.eltara.courier.market.customer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toInt
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.EditInputDialog
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.databinding.CustCommDetailActivityBinding
import com.eltara.courier.market.customer.model.CommCustDetail
import com.eltara.courier.market.customer.view.CommCustBlackDialog
import com.qmuiteam.qmui.util.QMUIViewHelper

/**
 * 通用客户的信息
 */
class CommCustDetailActivity : BaseViewBindingActivity<CustCommDetailActivityBinding>() {

    companion object {

        /**
         * onActivityResult matches this code so that it reloads after the tag screen returns
         * RESULT_OK.
         */
        private const val REQUEST_CODE_ADD_TAG = 100

        private const val EXTRA_MOBILE = "extra_mobile"

        private const val EXTRA_ID = "id"

        // 未设置数量限制时显示的默认值
        private const val defaultNumLimit = 10

        /**
         * Both extras are always put, even when null; onCreate turns a null mobile into "" and a
         * null or empty id into null.
         */
        fun newIntent(context: Context, mobile: String?,id: String? = null): Intent{
            return Intent(context,CommCustDetailActivity::class.java).apply {
                putExtra(EXTRA_MOBILE, mobile)
                putExtra(EXTRA_ID, id)
            }
        }
    }

    override fun createViewBinding(): CustCommDetailActivityBinding
            = CustCommDetailActivityBinding.inflate(layoutInflater)

    private lateinit var btnDelete: Button

    lateinit var viewModel: CommCustDetailViewModel

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewModel must be set before initView and the observers below, because every listener
        // and nameTextWatcher read it.
        viewModel = getViewModel(CommCustDetailViewModel::class.java)
        attachLoading(viewModel.globalLoading)

        val mobile = intent.getStringExtra(EXTRA_MOBILE).orEmpty()
        // An empty id extra is treated the same as a missing one.
        val id = intent.getStringExtra(EXTRA_ID).takeIf { !it.isNullOrEmpty() }

        // The loaded detail reaches the screen only through the custDetail observer registered
        // below.
        viewModel.refreshCustDetail(mobile, id)

        initView()

        viewModel.custDetail.observe(this, NoNullObserver { displayCustDetail(it) })

        // A successful delete reports RESULT_OK to the caller and closes this screen.
        viewModel.eventDeleteSuccess.observe(this, EventObserver {
            setResult(RESULT_OK)
            finish()
        })

        // An empty number from the view model is ignored, so no call is started.
        viewModel.eventCallMobile.observe(this, EventObserver {
            if (it.isNotEmpty()) {
                SystemIntent.startCall(this, it)
            }
        })

        viewModel.autoGetNumberFlag.observe(this, NoNullObserver {
            viewBind.autoGetNumberSwitchView.setStatus(it)
            viewBind.flAutoGetNumberSetting.setGone(it)

            // The limit comes from the current detail; zero, a negative value or no detail shows
            // defaultNumLimit, so autoGetLimit 0 shows "10" and 25 shows "25".
            val number = viewModel.custDetail.value?.autoGetLimit ?: 0

            viewBind.tvNumberSetting.text = (if (number<=0) defaultNumLimit else number).toString()
        })
    }

    private fun initView() {

        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBind.topBar.setTitle("客户信息")

        // The delete button starts hidden, and displayCustDetail shows it only once a detail has
        // loaded.
        btnDelete = viewBind.topBar.addRightTextButton("删除", QMUIViewHelper.generateViewId()).also { it.gone() }
        btnDelete.setOnClickListener {
            // deleteCust runs only after the user confirms the alert.
            showAlert("确定删除该客户吗？"){
                viewModel.deleteCust()
            }
        }

        viewBind.rgType.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.rb_left -> {
                    setMonthlyCount()
                }
                R.id.rb_right -> {
                    setAnnualCount()
                }
            }
        }

        viewBind.itemTag.setOnClickListener {
            // A tap before any detail has loaded does nothing.
            val detail = getDetail() ?: return@setOnClickListener
            startActivityForResult(
                CommCustMakeTagActivity.newIntent(
                    this,
                    viewModel.requestMobile,
                    detail.tags
                ),
                REQUEST_CODE_ADD_TAG
            )
        }

        viewBind.itemBlack.setOnClickListener {
            val detail = getDetail() ?: return@setOnClickListener
            // When the dialog succeeds, the whole detail is reloaded rather than the block list
            // being patched on the screen.
            CommCustBlackDialog.newInstance(viewModel.requestMobile, detail.blackList)
                .setOnSuccessListener { refreshPage() }
                .show(supportFragmentManager, null)
        }

        viewBind.edtName.addTextChangedListener(nameTextWatcher)

        viewBind.autoGetNumberSwitchView.setOnClickListener {
            // The switch sends the inverse of its current status; the status it shows is set from
            // autoGetNumberFlag in onCreate.
            viewModel.updateAutoGetNumber(!viewBind.autoGetNumberSwitchView.getStatus())
        }

        viewBind.tvNumberSetting.setOnClickListener {
            showEditAutoNumDialog()
        }

        viewBind.itemMobile.setOnClickListener {
            viewModel.requestCallMobile()
        }
    }

    fun refreshPage(){
        viewModel.refresh()
    }

    /**
     * Every text change sends the trimmed name to the view model. setText in displayCustDetail
     * also fires this watcher, so each loaded detail passes its own name back through updateName.
     */
    private val nameTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)

            viewModel.updateName(s?.toString().orEmpty().trim())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun displayCustDetail(detail: CommCustDetail) {
        btnDelete.visible()

        viewBind.edtName.setText(detail.name.orEmpty())
        // Moves the cursor to the end of the name that was just set.
        viewBind.edtName.setSelection(viewBind.edtName.text.length)

        viewBind.itemMobile.setRightText(detail.mobile.orEmpty())

        viewBind.itemTag.setRightText(detail.tags?.joinToString(",").orDef("未打标签"))

        // Block-list codes 1 and 2 become labels and any other code is dropped, so [2, 1, 5] shows
        // two labels, in that order, joined by "、".
        viewBind.itemBlack.setRightText(
            detail.blackList?.mapNotNull {
                when (it) {
                    1 -> "禁止寄件"
                    2 -> "驿站入库拦截"
                    else -> null
                }
            }?.joinToString("、").orDef("未设置")
        )

        // Counts are redrawn for whichever period is currently selected, so a reload keeps the
        // user's choice.
        if (viewBind.rbLeft.isChecked) {
            setMonthlyCount()
        } else {
            setAnnualCount()
        }
    }

    private fun getDetail(): CommCustDetail? = viewModel.custDetail.value

    private fun setMonthlyCount() {
        // Checking the button from code fires the rgType listener, which calls this method again;
        // on that second call the guard is false, so the recursion stops after one extra pass.
        if (!viewBind.rbLeft.isChecked) {
            viewBind.rbLeft.isChecked = true
        }
        // The counts are left unchanged until a detail exists.
        val detail = getDetail() ?: return
        viewBind.tvCountSent.text = detail.sentMonthlyCount.toString()
        viewBind.tvCountDispatch.text = detail.dispatchMonthlyCount.toString()
    }

    private fun setAnnualCount() {
        if (!viewBind.rbRight.isChecked) {
            viewBind.rbRight.isChecked = true
        }
        val detail = getDetail() ?: return
        viewBind.tvCountSent.text = detail.sentAnnualCount.toString()
        viewBind.tvCountDispatch.text = detail.dispatchAnnualCount.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled child results are ignored.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_ADD_TAG -> {
                refreshPage()
            }
        }
    }

    private fun showEditAutoNumDialog() {
        EditInputDialog()
            .title("请输入数量限制")
            .hint("请输入数量限制")
            .setEtInputType(InputType.TYPE_CLASS_NUMBER)
            .focus()
            .positiveListener { _, dialog ->
                if (dialog.getInputText().toInt(0) <= 0) {
                    // Input that toInt(0) turns into 0 or less is rejected and the dialog stays
                    // open; for example "0" or an empty field shows the toast.
                    toast("请输入大于0的数字")
                } else {
                    dialog.dismiss()
                    // Valid input closes the dialog and turns auto-get on, passing the entered
                    // text as the limit.
                    viewModel.updateAutoGetNumber(true,dialog.getInputText(),true)
                }
            }
            .negativeListener { _, dialog ->
                dialog.dismiss()
            }
            .show(supportFragmentManager, null)
    }

    override fun onResume() {
        super.onResume()
    }
}
