/*
 * Shows the self-service query-code screen. On every resume it asks the view model for the share
 * code and refreshes the membership strip. The activity observes the view model's QR code and load
 * status to fill the QR view and drive the loading animation. The query entry and share button
 * open a web page or the share helper. When the new VIP scheme is enabled and the user lacks the
 * "QUERY_CODE" ability, they open the membership dialog instead.
 */
package com.eltara.courier.mine_new.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ActivityQueryPkgCodeBinding
import com.eltara.courier.mine_new.vm.QueryPkgCodeVM
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.tools.share.SocialShareData
import com.eltara.courier.tools.share.SocialShareHelper
import com.eltara.mine.vip.dialog.VipMemberDialog
import com.eltara.mine.vip.helper.VipHelper
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

/**
 * 快件自助[查单码]界面
 */
class QueryPkgCodeActivity : BaseViewBindingActivity<ActivityQueryPkgCodeBinding>() {

    private lateinit var viewModel: QueryPkgCodeVM

    private lateinit var tbBack: QMUIAlphaImageButton//标题栏-返回

    override fun createViewBinding(): ActivityQueryPkgCodeBinding =
        ActivityQueryPkgCodeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be assigned before the listeners and observers below use it.
        viewModel = getViewModel(QueryPkgCodeVM::class.java)
        // initView must run before initListener, because it assigns the lateinit tbBack that
        // initListener reads.
        initView()
        initListener()
        registerObserver()
    }

    private fun initView() {
        with(viewBind) {
            topBar.setTitle("自助查单码")
            tbBack = topBar.addLeftBackImageButton()
        }
    }

    private fun initListener() {
        //-返回
        tbBack.setOnClickListener {
            onBackPressed()
        }
        //开通会员条
        viewBind.llVip.setOnClickListener {
            showVipDialog()
        }
        //打开查单页面
        viewBind.llViewQuery.setOnClickListener {
            // This is the same gate used by the share button and by onResume. Opening the page
            // needs either the VIP scheme disabled or the ability granted.
            if (LoginData.hasNewVipEnable() && !VipHelper.INSTANCE.hasAbility("QUERY_CODE")) {
                showVipDialog()
            } else {
                WebHelper.openWeb(this, viewModel.getShareUrl())
            }
        }
        //分享
        viewBind.btShare.setOnClickListener {
            if (LoginData.hasNewVipEnable() && !VipHelper.INSTANCE.hasAbility("QUERY_CODE")) {
                showVipDialog()
            } else {
                SocialShareHelper().bind(this).share(SocialShareData.shareQueryPkgCode(this))
            }
        }
    }

    private fun registerObserver() {
        viewModel.qrCode.observe(this, NoNullObserver {
            viewBind.qrCodeView.setContent(it, true)
            viewBind.qrCodeView.visible()
        })
        viewModel.loadDataStatus.observe(this, NoNullObserver { status ->
            when (status) {
                Status.RUNNING -> {
                    // RUNNING only starts the animation and does not make the view visible.
                    viewBind.loadingView.start()
                }
                // Both outcomes stop and hide the loader. Any other status is ignored.
                Status.SUCCESS, Status.FAILED -> {
                    viewBind.loadingView.stop()
                    viewBind.loadingView.gone()
                }
                else -> {}
            }
        })
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
        // The share code is requested on every resume, not only in onCreate. The QR code therefore
        // reloads each time the user returns, for example from the web page or the dialog.
        viewModel.getShareCode(true)

        // Visibility is recomputed on each resume, so an ability change made elsewhere shows up
        // when the user comes back.
        if (LoginData.hasNewVipEnable() && !VipHelper.INSTANCE.hasAbility("QUERY_CODE")) {
            viewBind.llVip.visible()
        } else {
            viewBind.llVip.gone()
        }
    }

    private fun showVipDialog() {
        VipMemberDialog().setAbilityTip("解锁查单码功能")
            .setFeatureKey("QUERY_CODE")
            .show(supportFragmentManager, null)
    }

    companion object {
        /**
         * 启动[QueryPkgCodeActivity]。
         */
        fun start(context: Context) {
            // No extras are passed, because the screen loads everything it needs through its view
            // model.
            val intent = Intent(context, QueryPkgCodeActivity::class.java)
            context.startActivity(intent)
        }
    }


}
