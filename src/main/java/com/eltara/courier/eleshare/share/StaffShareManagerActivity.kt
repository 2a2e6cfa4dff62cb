/*
 * Shows a staff member's electronic waybill shares grouped by brand. initData reads userId, elecId
 * and kuaidiCom from the intent and passes the last two to StaffControlVM; initView and
 * registerObserver depend on that setup. registerObserver starts the "WORKER" fetch. Each result
 * replaces mList, expands every group and scrolls to the requested carrier. Events from
 * ShareItemClickVM, triggered by StaffChildClick, update single rows in place by position.
 */
package com.eltara.courier.eleshare.share

import android.app.Activity
import android.text.TextUtils
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.eleshare.bean.ElecData
import com.eltara.courier.eleshare.vm.ShareItemClickVM
import com.eltara.courier.eleshare.vm.StaffControlVM

/**
 * 员工电子面单管理
 */
class StaffShareManagerActivity : BaseBrandShareControlActivity() {

    private lateinit var baseViewModel: StaffControlVM

    private lateinit var shareItemClickVM: ShareItemClickVM

    var userId: Long? = 0

    var focusElecId: String? = ""

    var kuaidiCom: String? = ""

    override fun initData() {
        baseViewModel = getViewModel(StaffControlVM::class.java)
        baseViewModel.registerGlobalLoading(this)
        shareItemClickVM = getViewModel(ShareItemClickVM::class.java)
        shareItemClickVM.registerGlobalLoading(this)
        // A missing extra gives 0L; userId is null only when there is no intent.
        userId = intent?.getLongExtra("userId", 0L)
        focusElecId = intent?.getStringExtra("elecId")
        kuaidiCom = intent?.getStringExtra("kuaidiCom")
        // orEmpty turns a missing extra into "".
        baseViewModel.elecId = focusElecId.orEmpty()
        baseViewModel.kuaidiCom = kuaidiCom.orEmpty()
    }

    override fun initView() {
        super.initView()
        // The listener captures shareItemClickVM and userId, so initData has to run first.
        viewBind.rvBrandShareList.addOnItemTouchListener(
            StaffChildClick(this@StaffShareManagerActivity, shareItemClickVM, userId ?: 0)
        )
    }

    override fun registerObserver() {
        baseViewModel.cooperateList.observe(this, NoNullObserver {
            // The list is replaced, not merged; expandAll runs before the notify so that child
            // rows are part of the flat data.
            mList.clear()
            mList.addAll(it)
            adapter.expandAll()
            adapter.notifyDataSetChanged()
            scroll2Position()
        })

        shareItemClickVM.availableSetCount.observe(this, EventObserver {
            val position = it.first
            val limit = it.second
            val mutableList = adapter.data
            // The position indexes adapter.data, the expanded flat list, so it has to match the
            // position the click handler sent.
            val item = mutableList[position]
            if (item is ElecData) {
                // A null limit is stored as 0.
                item.limit = limit ?: 0
                adapter.notifyItemChanged(position)
            }
        })
        shareItemClickVM.switchEleStatus.observe(this, EventObserver {
            val position = it.first
            val success = it.second
            val shareId = it.third
            val mutableList = adapter.data
            val item = mutableList[position]
            if (item is ElecData && success) {
                // The row changes only on success: status flips between 0 and 1. A shareId from
                // the response is kept, so the next toggle sends only shareId.
                item.status = 1 - item.status
                if ((item.shareId ?: "").isEmpty() && shareId.isNotEmpty()) {
                    item.shareId = shareId
                }
                adapter.notifyItemChanged(position)
            }
        })

        // Runs after every observer is attached and asks for this user's list with the type
        // "WORKER".
        baseViewModel.getCooperatesV3(userId?.toString(), "WORKER", true)
    }

    private fun scroll2Position() {
        // Only a non-null empty kuaidiCom returns early; a null one goes on and matches a brand
        // row whose kuaidiCom is also null.
        if (kuaidiCom != null && kuaidiCom?.isEmpty() == true) {
            return
        }
        mList.forEach {
            if (it is Level0Item && TextUtils.equals(it.kuaidiCom, kuaidiCom)) {
                // Scrolls to the first matching brand row and stops there.
                viewBind.rvBrandShareList.scrollToPosition(adapter.getParentPosition(it))
                return
            }
        }
    }

    override fun showParentControl():Boolean = false

    override fun showBillStatement():Boolean = true

    override fun onBackPressed() {
        // Back always reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }
}
