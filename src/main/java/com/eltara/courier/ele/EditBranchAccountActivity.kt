/*
 * Lets the user fill in or edit a branch's electronic waybill account parameters and save them.
 * onCreate first hands the company code to the view model. It then either loads the supported
 * brands or parses the JSON passed in the intent; both paths end in branchAccountData, whose
 * observer builds one input row per parameter key. When the view model's comCode is "jd", an
 * authorization block is appended, and a handler polls the auth status every second after the auth
 * page is opened, until a non-zero status arrives. Saving requires every field to be filled and,
 * for "jd", a successful auth check.
 */
package com.eltara.courier.ele

import com.eltara.courier.base.ext.attachLoading
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Observer
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.common.WeakHandler
import com.eltara.courier.databinding.ActivityEditBranchAccountBinding
import com.eltara.courier.ele.model.EleBranchAccountData
import com.eltara.courier.order.widget.OrderParamsItemView
import com.qmuiteam.qmui.widget.QMUILoadingView

/**
 * 网点电子面单账号编辑
 */
class EditBranchAccountActivity : BaseViewBindingActivity<ActivityEditBranchAccountBinding>() {
    companion object {
        /**
         * Message code used both to schedule each auth-status poll and to cancel pending polls.
         */
        const val KEY_QUERY_AUTH_STATUS = 10001
        const val EDIT_TYPE_UPDATE = 1//网点电子面单修改
        const val EDIT_TYPE_ADD = 0//网点电子面单新增
        const val EDIT_TYPE_JUST_ADD = 2//仅新增网点电子面单，不跳转
        /**
         * The extra keys set here are read back in onCreate, in the save observer and in
         * dealRequestData. When type is omitted it is EDIT_TYPE_ADD, so after a save the manage
         * screen opens and this screen finishes.
         */
        fun newIntent(
                context: Context,
                paramsTitleJson: String? = null,
                paramsContentJson: String? = null,
                comCode: String? = null,
                eleId: String? = null,
                type: Int = EDIT_TYPE_ADD
        ): Intent {
            return Intent(context, EditBranchAccountActivity::class.java)
                    .putExtra("extra_data", paramsTitleJson)
                    .putExtra("extra_data2", paramsContentJson)
                    .putExtra("comcode", comCode)
                    .putExtra("id", eleId)
                    .putExtra("extra_type", type)
        }
    }

    /**
     * Rows keyed by parameter key, so a later branchAccountData emission updates the existing rows
     * instead of adding duplicates. getJDAuthPartnerId also reads the "partnerId" entry from here.
     */
    private val itemViewList by lazy { HashMap<String, OrderParamsItemView>() }
    /**
     * Inflated once and reused. The indexOfChild check in dealOutletAccountDataLayout keeps it
     * from being added twice.
     */
    private val authView by lazy { View.inflate(this, R.layout.view_net_ele_empower, null) }
    private val mHandlerProperty by lazy { MyHandler(this) }
    private var loadingView: QMUILoadingView? = null
    private var tvAuthStatus: TextView? = null
    private class MyHandler(obj: EditBranchAccountActivity) : WeakHandler<EditBranchAccountActivity>(obj) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Each poll queries the status and then reschedules itself, which gives a loop with a
            // one-second period. It ends only when the message is removed: by a non-zero status, a
            // partnerId edit or onDestroy. Every get() call is null-safe, so if no activity is
            // returned the message does nothing.
            if (msg.what == KEY_QUERY_AUTH_STATUS) {
                get()?.viewModel?.queryAuthStatus(false, get()?.getJDAuthPartnerId())
                get()?.delayQueryAuthStatus()
            }
        }
    }

    /**
     * Removing the pending message first keeps at most one poll queued, so repeated calls restart
     * the delay rather than stacking polls.
     */
    private fun delayQueryAuthStatus(delay : Long = 1000L){
        mHandler.removeMessages(KEY_QUERY_AUTH_STATUS)
        mHandler.sendEmptyMessageDelayed(KEY_QUERY_AUTH_STATUS, delay)
    }

    private val mHandler : MyHandler
        get() = mHandlerProperty

    internal lateinit var viewModel: EleAcctTypeViewModel

    override fun createViewBinding(): ActivityEditBranchAccountBinding {
        return ActivityEditBranchAccountBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(EleAcctTypeViewModel::class.java)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        initView()
        registerObservers()
        val comCode = intent?.getStringExtra("comcode")
        val data = intent?.getStringExtra("extra_data")
        viewModel.branchAccountInit(comCode)
        // Without passed-in parameters the form definition comes from the supported-brand list.
        // With them, the passed title and content JSON are parsed directly.
        if (data.isNullOrEmpty()) {
            viewModel.loadSupportEleBillBrands()
        } else {//直接数据编辑
            viewModel.dealBranchAccountData(data, intent?.getStringExtra("extra_data2"))
        }
    }

    private fun registerObservers() {
        attachLoading(viewModel.globalLoading)
        viewModel.eventLoadSupportBrandStatus.observe(this, EventObserver
        {
            when (it) {
                Status.FAILED -> {
                    hideProgress()
                }
                Status.SUCCESS -> {
                    hideProgress()
                }
                Status.RUNNING -> {
                    showProgress("加载中")
                }
                else -> {
                }
            }
        })
        viewModel.supportEleBillBrands.observe(this, Observer {
            // Only the first brand's param is used. It is converted to JSON and sent through the
            // same parsing path as passed-in data, with null content, so the rows start empty.
            val param = it[0].param
            viewModel.dealBranchAccountData(param?.toJson().toString(), null)
        })
        viewModel.branchAccountData.observe(this, NoNullObserver {
            dealOutletAccountDataLayout(it)
        })
        viewModel.guideUrl.observe(this, NoNullObserver {
            viewBind.editTvGuide.setGone(!TextUtils.isEmpty(it))
            // The listener is replaced on each emission so that it opens the most recent URL.
            viewBind.editTvGuide.setOnClickListener { view ->
                WebHelper.openWeb(this, it ?: "", "如何获取${viewModel.companyName}电子面单")
            }
        })
        viewModel.eventSaveFinish.observe(this, EventObserver {
            // extra_type picks the outcome. EDIT_TYPE_ADD opens the manage screen and finishes.
            // EDIT_TYPE_JUST_ADD, and any other value such as EDIT_TYPE_UPDATE, only go back, each
            // with its own toast.
            if (intent?.getIntExtra("extra_type", EDIT_TYPE_ADD) == EDIT_TYPE_ADD) {
                //添加网点电子面单
                toast("添加网点电子面单成功")
                startActivity(EleBillManageActivity.newIntent(this@EditBranchAccountActivity))
                finish()
            } else if (intent?.getIntExtra("extra_type", EDIT_TYPE_ADD) == EDIT_TYPE_JUST_ADD) {
                //添加网点电子面单，仅添加不跳转
                toast("添加网点电子面单成功")
                onBackPressedDispatcher.onBackPressed()
            } else {//编辑网点电子面单成功
                toast("修改网点电子面单成功")
                onBackPressedDispatcher.onBackPressed()
            }
        })
        // first is a status code and second is the text shown. Any non-null, non-zero code stops
        // polling. A null code or a code of 1, 2 or 3 hides the spinner. For example, code 0 keeps
        // polling with the spinner shown, while code 4 stops polling but leaves the spinner
        // unchanged.
        viewModel.authStatus.observe(this, NoNullObserver{
            tvAuthStatus?.text = it.second
            if (it.first != null && it.first != 0) {
                viewModel.releaseQuery()
                mHandler.removeMessages(KEY_QUERY_AUTH_STATUS)
            }
            if(it.first == null || it.first == 1 || it.first == 2 || it.first == 3){
                gone(loadingView)
            }
        })
        viewModel.eventSkipToAuth.observe(this, EventObserver {
            WebHelper.openWeb(this, it)
            // Shows the spinner and starts polling one second after the auth page has been opened.
            visible(loadingView)
            delayQueryAuthStatus()
        })
    }

    /**
     * Rows are created in the order of the list on the first emission. On later emissions only the
     * title and content of rows with known keys are refreshed.
     */
    private fun dealOutletAccountDataLayout(branchAccountData: ArrayList<EleBranchAccountData>) {
        //网点电子面单授权参数集合列表
        branchAccountData.forEach {
            //获取指定特定参数的itemview
            var wtParamView = itemViewList.get(it.key)
            if (wtParamView == null) {
                wtParamView = OrderParamsItemView(this)
                wtParamView.setContentType(1)
                wtParamView.setItemTitle(it.title ?: "")
                wtParamView.setItemContent(it.content ?: "")
                wtParamView.setTextSize(15f, 15f)
                wtParamView.setTitleColor(color(R.color.black_333333))
                wtParamView.setItemClickable(false)
                wtParamView.setItemEtAttr(Gravity.END or Gravity.CENTER_VERTICAL, "请输入${it.title}", color(R.color.grey_bebebe), color(R.color.grey_878787))
                wtParamView.setItemPadding(16f.dip2px(), 0f.dip2px(), 10f.dip2px(), 10f.dip2px())
                wtParamView.itemEtView.setPadding(8f.dip2px(), 0f.dip2px(), 16f.dip2px(), 0f.dip2px())
                // For the "jd" partnerId row, every edit clears the spinner and all queued handler
                // messages, then checks whether the newly typed id is already authorized. This
                // keeps a poll for the old id from continuing.
                if (TextUtils.equals("jd", viewModel.comCode) && TextUtils.equals(it.key, "partnerId")) {
                    wtParamView.setItemAfterTextChanged {
                        viewModel.releaseQuery()
                        gone(loadingView)
                        mHandler.removeCallbacksAndMessages(null)
                        viewModel.checkInputHasAuth(it)
                    }
                }
                wtParamView.tag = it.key
                val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48f.dip2px())
                params.setMargins(0, 0, 0, 10f.dip2px())
                wtParamView.layoutParams = params
                // A null key is stored under "", so every row with a null key shares that entry.
                itemViewList[it.key ?: ""] = wtParamView
                viewBind.editLlContent.addView(wtParamView)
            } else {
                //跟新参数内容
                wtParamView.setItemTitle(it.title ?: "")
                wtParamView.setItemContent(it.content ?: "")
            }
        }
        // The auth block is placed after the rows that exist at this point. It is added only once,
        // and only when comCode is "jd".
        if (TextUtils.equals("jd", viewModel.comCode) && viewBind.editLlContent.indexOfChild(authView) == -1) {
            viewBind.editLlContent.addView(authView)
            tvAuthStatus = authView.findViewById(R.id.tv_auth_status)
            loadingView = authView.findViewById(R.id.view_loading)
            gone(loadingView)
            tvAuthStatus?.setOnClickListener {
                dealAuthOpera()
            }
            // An empty partner id shows the authorize prompt. A prefilled id is recorded as
            // successPartnerId and then checked.
            if(TextUtils.isEmpty(getJDAuthPartnerId())){
                tvAuthStatus?.text = "点击授权"
            }else{
                viewModel.successPartnerId = getJDAuthPartnerId()
                viewModel.checkInputHasAuth(getJDAuthPartnerId()?:"")
            }
        }
    }

    private fun dealAuthOpera() {
        val partnerId = getJDAuthPartnerId()
        if(TextUtils.isEmpty(partnerId)){
            toast("请输入商家编码")
        }else{
            viewModel.getAuthUrl(partnerId)
        }
    }

    /**
     * Returns null when there is no "partnerId" row, which is the case for forms without that key.
     */
    private fun getJDAuthPartnerId() : String?{
        return itemViewList["partnerId"]?.getItemEtContent()
    }


    private fun initView() {
        viewBind.topBar.setTitle("电子面单设置")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBind.editBtFinish.setChangeAlphaWhenPress(true)
        viewBind.editBtFinish.setOnClickListener {
            dealRequestData()
        }
    }

    /**
     * The map keys are parameter keys. HashMap iteration order is undefined, so which empty field
     * gets named in the toast is not tied to the on-screen order. The first empty field found
     * aborts the save.
     */
    private fun dealRequestData() {
        val map = HashMap<String, String>()
        itemViewList.forEach {
            if (TextUtils.isEmpty(it.value.itemEtContent)) {
                toast("请输入${it.value.itemTitleText}")
                return
            }else{
                map[it.key] = it.value.itemEtContent
            }
        }
        // For "jd", the form must also pass the view model's auth-success check before it is
        // saved.
        if(TextUtils.equals("jd",viewModel.comCode)){
            if(!viewModel.checkHasAuthSuccess()){
                toast("请先完成京东账号授权")
                return
            }
        }
        // The id extra is null when no id was passed, such as when adding.
        viewModel.saveBranchAccountData(intent?.getStringExtra("comcode"),map,intent?.getStringExtra("id"))
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued polls so that no message is handled after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }
}
