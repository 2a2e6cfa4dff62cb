/*
 * Shows a customer's cooperating courier brands so the shares under a protocol account can be
 * changed. initData reads the customer id, account type and brand code from the intent and creates
 * both view models; the later steps use those lateinit view models, so initData must run first.
 * Touches on the list go to ProtocolModifyClick, which reports results through
 * ProtocolShareItemClickVM. The observers here apply those results to the shared mList and
 * adapter. Each reload of cooperateList replaces mList, sets each brand row's expansion from its
 * status, then scrolls to the brand from the intent.
 */
package com.eltara.courier.eleshare.share

import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.join
import com.eltara.courier.base.ext.visible
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.eleshare.bean.ElecData
import com.eltara.courier.eleshare.vm.BaseBrandShareControlVM
import com.eltara.courier.eleshare.vm.ProtocolShareItemClickVM

class ProtocolAcctModifyShareManagerActivity : BaseBrandShareControlActivity() {

    private var customerId: Long = 0L
    private var protocolAcctType = ""
    private var expectBrand = ""
    /**
     * Reads the same "comcode" extra as expectBrand but stays null when the extra is absent, and
     * scroll2Position treats null and empty differently.
     */
    private var kuaidiCom: String? = ""

    private lateinit var baseViewModel: BaseBrandShareControlVM

    private lateinit var protocolShareItemClickVM: ProtocolShareItemClickVM

    override fun initData() {
        customerId = intent?.getLongExtra("extra_data", 0L) ?: 0L
        protocolAcctType = intent?.getStringExtra("extra_data2") ?: ""
        expectBrand = intent?.getStringExtra("comcode") ?: ""
        kuaidiCom = intent?.getStringExtra("comcode")
        baseViewModel = getViewModel(BaseBrandShareControlVM::class.java)
        baseViewModel.registerGlobalLoading(this)
        protocolShareItemClickVM = getViewModel(ProtocolShareItemClickVM::class.java)
        protocolShareItemClickVM.registerGlobalLoading(this)
    }

    override fun initView() {
        super.initView()
        if (expectBrand.isNotEmpty() && expectBrand.split(",").isNotEmpty()) {
            // Each comma-separated code becomes its short name, and unknown codes become "", so
            // two codes give two names joined by the full-width "，".
            viewBind.tvExpectBrand.text = SpannableStringBuilder().append("客户期望品牌：").append(expectBrand.split(",").map {
                DBHelper.getShortNameByComcode(this, it) ?: ""
            }.join("，"))
            viewBind.tvExpectBrand.visible()
        } else {
            viewBind.tvExpectBrand.gone()
        }

        viewBind.rvBrandShareList.addOnItemTouchListener(
            ProtocolModifyClick(this, protocolShareItemClickVM, customerId, protocolAcctType)
        )
    }

    override fun showParentControl(): Boolean {
        return true
    }

    override fun showBillStatement(): Boolean {
        return true
    }

    override fun registerObserver() {
        // Each non-null emission replaces the whole list, so local changes made by the observers
        // below last only until the next load.
        baseViewModel.cooperateList.observe(this, NoNullObserver {
            mList.clear()
            mList.addAll(it)
            adapter.notifyDataSetChanged()
            // Deferred with post so expansion runs after the data-set change has been handed to
            // the RecyclerView.
            viewBind.rvBrandShareList.post {
                // Walks backwards because expand inserts children after index i; with brands at 0
                // and 3, expanding 0 first with two children would move the second brand to 5.
                for (i in mList.size - 1 downTo 0) {
                    if (mList[i] is Level0Item) {
                        // 按开关状态展开或折叠
                        (mList[i] as Level0Item).apply {
                            when (status) {
                                1 -> adapter.expand(i)
                                else -> if (isExpanded) adapter.collapse(i)
                            }
                        }
                    }
                }
                scroll2Position()
            }
        })

        protocolShareItemClickVM.brandStatus.observe(this, EventObserver {
            it.run {
                // first is the adapter position, and second says whether the switch request
                // succeeded.
                if (second && adapter.getItem(first) is Level0Item) { // 品牌状态开关
                    val item = adapter.getItem(first) as Level0Item
                    // Flips between 0 and 1, with null counted as 0 so it becomes 1.
                    item.status = 1 - (item.status ?: 0)
                    adapter.notifyItemChanged(first)
                    when (item.status) {
                        1 -> adapter.expand(first)
                        else -> if (item.isExpanded) {
                            // Switching a brand off also sets every child share's status to 0, but
                            // only when the brand is currently expanded.
                            item.subItems?.run {
                                for (data in this) {
                                    data ?: continue
                                    data.status = 0
                                }
                            }
                            adapter.collapse(first)
                        }
                    }
                }
            }
        })

        protocolShareItemClickVM.availableSetCount.observe(this, EventObserver {
            // 保存面单数
            val data = adapter.data
            val entity = data[it.first]
            if (entity is ElecData) {
                // second is the new sheet limit, and null is stored as 0.
                entity.limit = it.second ?: 0
                adapter.notifyItemChanged(it.first)
            }
        })

        // The triple carries position, success flag and the shareId returned for the share.
        protocolShareItemClickVM.switchEleStatus.observe(this, EventObserver {
            val data = adapter.data
            val entity = data[it.first]
            if (entity is ElecData && it.second) {
                // 修改状态
                entity.status = 1 - entity.status
                // 保存shareId
                if (entity.shareId.isNullOrEmpty() && it.third.isNotEmpty()) {
                    entity.shareId = it.third
                }
                adapter.notifyItemChanged(it.first)
            }
        })

        // Observers are registered before this request, so its result reaches the cooperateList
        // observer above.
        baseViewModel.getCooperatesV3(customerId.toString(), "MONTHCUST", true)
    }

    private fun scroll2Position() {
        // Only an empty code skips scrolling; a null code continues and matches brand rows whose
        // kuaidiCom is also null.
        if (kuaidiCom != null && kuaidiCom!!.isEmpty()) return
        for (entity in mList) {
            // 获取ParentPosition
            if (entity is Level0Item && TextUtils.equals(entity.kuaidiCom, kuaidiCom)) {
                viewBind.rvBrandShareList.scrollToPosition(adapter.getParentPosition(entity))
                // Stops at the first matching brand.
                break
            }
        }
    }
}
