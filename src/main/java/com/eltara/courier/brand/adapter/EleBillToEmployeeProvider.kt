/*
 * Binds one employee-sharing row. It looks up the brand's name and logo in the local database by
 * kuaidiCom and fills in the usage and remaining counts. It then sets the share switch and its two
 * detail rows from status. Clicks on the switch and on the two rows go to nullable callbacks that
 * the owning adapter assigns, and each callback gets the item and its position with header rows
 * excluded.
 */
package com.eltara.courier.brand.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.brand.bean.EleBillShareManageData
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch

class EleBillToEmployeeProvider (var headerLayoutCount: Int) : BaseItemProvider<EleBillShareManageData, BaseViewHolder>() {

    var onStatementClickedListener: ((data: EleBillShareManageData, position: Int) -> Unit)? = null
    var onNumSettingClickedListener: ((data: EleBillShareManageData, position: Int) -> Unit)? = null

    // 保存共享的状态为启用的brand情况
    private val shareSwitchOnList = ArrayList<String>()
    var onSwitchChangedListener: ((data: EleBillShareManageData, status: Boolean, position: Int) -> Unit)? = null


    override fun viewType() = 1


    override fun convert(holder: BaseViewHolder, data: EleBillShareManageData, position: Int) {
        val switchView =
            holder.getView<ExpressBrandListSwitch>(R.id.share_express_brand_switch)
        val statementView =
            holder.getView<RelativeLayout>(R.id.share_ele_bill_rl_statement)
        val numSettingView =
            holder.getView<RelativeLayout>(R.id.share_ele_bill_rl_residue)

        adapterItemData(holder, data)
        // 根据共享的状态，控制switch的显示与隐藏，展开与收起
        holder.setGone(R.id.share_express_brand_switch, true)
        // 注意这里switch控件的反逻辑，因为status本来记录的就是反的。
        switchView.status = data.status == 0
        // With sharing on, the statement and remaining-count rows are shown; otherwise both are
        // hidden.
        if (data.status == 0) {
            // 开启共享
            holder.setGone(R.id.share_ele_bill_rl_statement, true)
            holder.setGone(R.id.share_ele_bill_rl_residue, true)
            // The code is added on every bind while sharing is on, and remove drops only one
            // matching entry.
            shareSwitchOnList.add(data.kuaidiCom)
        } else {
            // 关闭共享
            holder.setGone(R.id.share_ele_bill_rl_statement, false)
            holder.setGone(R.id.share_ele_bill_rl_residue, false)
            shareSwitchOnList.remove(data.kuaidiCom)
        }

        switchView.setOnClickListener {
            // Passes the negation of the current switch state, meaning the state being requested,
            // and reads adapterPosition at click time so a row moved since binding reports its
            // current index.
            onSwitchChangedListener?.invoke(data, !(switchView.status), holder.adapterPosition - headerLayoutCount)
        }

        statementView.setOnClickListener {
            onStatementClickedListener?.invoke(data, holder.adapterPosition - headerLayoutCount)
        }

        numSettingView.setOnClickListener {
            onNumSettingClickedListener?.invoke(data, holder.adapterPosition - headerLayoutCount)
        }
    }

    // 加载布局
    override fun layout(): Int {
        return R.layout.item_ele_bill_share_manager
    }

    private fun adapterItemData(holder: BaseViewHolder, data: EleBillShareManageData) {
        // brand name
        val company = DBHelper.getCompanyByNumber(BaseApplication.get(), data.kuaidiCom)
        // The lookup can yield null when the code is unknown, and that null is passed straight to
        // setText.
        holder.setText(R.id.share_express_brand_name, company?.name)

        // company logo
        val logoUrl = DBHelper.getLogoUrlByComcode(BaseApplication.get(), data.kuaidiCom)
        // The same unknown-company drawable is shown while loading and on failure, and the loaded
        // logo is cropped to a circle.
        Glide.with(holder.itemView.context).load(logoUrl)
            .placeholder(R.drawable.unknown_company)
            .error(R.drawable.unknown_company)
            .transform(GlideCircleTransform())
            .into(holder.getView<ImageView>(R.id.share_express_brand_logo))

        // 统计多少条
        holder.setText(R.id.share_ele_bill_tv_statement,"近30天使用${data.used}条 >")
        // 剩余多少条
        if (data.rest == -1L) {
            // A rest of -1 means no limit; any other value is printed as is, so a rest of 5 gives
            // 剩余5条 >.
            holder.setText(R.id.share_ele_bill_tv_residue,"无限制 >")
        } else {
            holder.setText(R.id.share_ele_bill_tv_residue, "剩余${data.rest}条 >")
        }

    }
}
