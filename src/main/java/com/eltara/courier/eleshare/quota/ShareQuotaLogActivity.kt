/*
 * Hosts the quota change log screen: newIntent packs the share id, elec id and display strings
 * into Intent extras, and onCreate reads them back under the same keys to build the log fragment
 * that fills the container. The fragment is added only on first creation, so the fragment
 * manager's restored copy is reused after recreation.
 */
package com.eltara.courier.eleshare.quota

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.databinding.ActivityShareQuotaLogBinding

/**
 * 配额变更详情日志容器页。
 */
class ShareQuotaLogActivity : BaseViewBindingActivity<ActivityShareQuotaLogBinding>() {

    /** 创建 ViewBinding。 */
    override fun createViewBinding(): ActivityShareQuotaLogBinding = ActivityShareQuotaLogBinding.inflate(layoutInflater)

    /** 初始化页面并挂载日志 Fragment。 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // replacing it here would rebuild it and drop its state.
        if (savedInstanceState == null) {
            // A missing extra yields 0L, which is passed on unchanged as the share id.
            val shareId = intent.getLongExtra(EXTRA_SHARE_ID, 0L)
            // The elec id travels as a String and is parsed here; null or non-numeric text such as
            // "abc" becomes null rather than throwing.
            val elecId = intent.getStringExtra(EXTRA_ELEC_ID)?.toLongOrNull()
            supportFragmentManager.beginTransaction()
                .replace(
                    viewBind.fragmentContainer.id,
                    ShareQuotaLogFragment.newInstance(
                        shareId = shareId,
                        elecId = elecId,
                        name = intent.getStringExtra(EXTRA_NAME),
                        mobile = intent.getStringExtra(EXTRA_MOBILE),
                        type = intent.getStringExtra(EXTRA_TYPE),
                        logo = intent.getStringExtra(EXTRA_LOGO),
                        remark = intent.getStringExtra(EXTRA_REMARK),
                        companyName = intent.getStringExtra(EXTRA_COMPANY_NAME),
                    )
                )
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * These keys are the only link between newIntent and onCreate, so a key renamed in one place
     * must match in the other or the value reads back as its default.
     */
    companion object {
        private const val EXTRA_SHARE_ID = "extra_share_id"
        private const val EXTRA_ELEC_ID = "extra_elec_id"
        private const val EXTRA_NAME = "extra_name"
        private const val EXTRA_MOBILE = "extra_mobile"
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_LOGO = "extra_logo"
        private const val EXTRA_REMARK = "extra_remark"
        private const val EXTRA_COMPANY_NAME = "extra_company_name"

        /** 构建日志页 Intent。 */
        fun newIntent(
            context: Context,
            shareId: Long,
            elecId: String?,
            name: String?,
            mobile: String?,
            type: String?,
            logo: String?,
            remark: String?,
            companyName: String?,
        ): Intent = Intent(context, ShareQuotaLogActivity::class.java)
            .putExtra(EXTRA_SHARE_ID, shareId)
            .putExtra(EXTRA_ELEC_ID, elecId)
            .putExtra(EXTRA_NAME, name)
            .putExtra(EXTRA_MOBILE, mobile)
            .putExtra(EXTRA_TYPE, type)
            .putExtra(EXTRA_LOGO, logo)
            .putExtra(EXTRA_REMARK, remark)
            .putExtra(EXTRA_COMPANY_NAME, companyName)
    }
}
