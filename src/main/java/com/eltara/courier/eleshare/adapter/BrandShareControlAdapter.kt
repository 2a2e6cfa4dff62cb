/*
 * Binds a two-level list of express brands and the share entries under them, with view type 0
 * drawn from Level0Item rows and view type 1 from ElecData rows. A parent row looks up its company
 * name and logo through DBHelper by kuaidiCom, and shows its master switch only when
 * showParentControl is true. Child rows show the bill line only when showBillStatement is true,
 * and show the available-count lines only when their status is 1. The adapter only registers
 * clicks on switches and detail texts, so the child-click listener set on it decides what they do.
 */
package com.eltara.courier.eleshare.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.eleshare.bean.ElecData
import com.eltara.courier.eleshare.share.Level0Item
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch
import com.kyleduo.switchbutton.SwitchButton
import java.text.MessageFormat

//公司，和子个单品分享控制列表

class BrandShareControlAdapter(
    data: List<MultiItemEntity>,
    var showParentControl: Boolean,//控制是否显示总开关，如果为false，则不显示总开关
    var showBillStatement: Boolean
) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * convert casts each row by this number, so an entity reporting type 0 must be a Level0Item
     * and one reporting type 1 must be an ElecData, or the cast throws.
     */
    init {
        addItemType(0, R.layout.item_brand_share_control_lv0)
        addItemType(1, R.layout.item_brand_share_control_lv1)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        if (item == null) {
            return
        }
        when (helper.itemViewType) {
            0 -> {
                //父级品牌快递
                item as Level0Item
                // If no company matches, the name is set to null and the logo loads from an empty
                // string.
                val kuaidiCompany = DBHelper.getCompanyByNumber(mContext, item.kuaidiCom)
                helper.setText(R.id.tv_company_name, kuaidiCompany?.name)
                helper.getView<ImageView>(R.id.iv_company_logo).loadCircle(
                    kuaidiCompany?.logoUrl ?: ""
                )
                // In this adapter library setVisible uses INVISIBLE, so a hidden switch still
                // keeps its space in the row layout.
                helper.setVisible(R.id.es_share_switch, showParentControl)
                if (showParentControl) {
                    helper.addOnClickListener(R.id.es_share_switch)
                    val expressBrandListSwitch =
                        helper.getView<ExpressBrandListSwitch>(R.id.es_share_switch)
                    // Only status 1 shows the switch as on; 0 or any other value shows it off.
                    expressBrandListSwitch.setStatus(item.status == 1)
                }
                //item 背景分未开启和其他两种
                helper.setBackgroundRes(
                    R.id.cl_root,
                    if (item.status == 0) R.drawable.bg_solid_white_corner_4dp else R.drawable.bg_solid_white_corner_top_4dp
                )

            }

            1 -> {
                //公司下面子账户（责任公司） / 子级（品牌快递）
                val data = item as ElecData

                //showBillStatement 控制账单详情栏的显示
                if (!showBillStatement) {
                    // setGone with false hides the view with GONE, so the label and the detail
                    // both collapse out of the row.
                    helper.setGone(R.id.tv_bill_statement_label, false)
                    helper.setGone(R.id.tv_bill_statement_detail, false)
                } else {
                    // A null used count prints as 0, so the text becomes the 30-day line with 0 in
                    // it; a value of 12 gives 12 instead.
                    helper.setText(
                        R.id.tv_bill_statement_detail,
                        MessageFormat.format("近30天使用{0}条", data.used ?: "0")
                    )
                    helper.addOnClickListener(R.id.tv_bill_statement_detail)
                }
                //开启分享时显示可用次数
                helper.setGone(R.id.tv_available_use_label, data.status == 1)
                // With status 1 these views stay visible; for any other status setGone removes
                // both the label and its detail.
                helper.setGone(R.id.tv_available_use_detail, data.status == 1)

                //最后一个子item设置圆角背景
                if (data.endPosition == true) {
                    // The last child closes the card with bottom corners, matching the top-only
                    // corners its parent gets when its status is not 0.
                    helper.setBackgroundRes(
                        R.id.cl_child_root, R.drawable.bg_solid_white_corner_bottom_4dp
                    )
                } else {
                    //非最后一个item为白色纯色背景
                    helper.setBackgroundColor(
                        R.id.cl_child_root,
                        color(R.color.white)
                    )
                }
                // Rows are recycled, so every text is set on every bind even when it is empty.
                helper.setText(R.id.tv_shared_name, data.getNickName())
                helper.setText(R.id.tv_shared_desc, data.netName ?: "")
                helper.setText(R.id.tv_shared_relation, data.platformZh)
                // setCheckedImmediately changes the state without animating, so a recycled row
                // does not visibly flip when it is rebound.
                val switchButton = helper.getView<SwitchButton>(R.id.sb_cancel_share)
                val isOpenDetail = data.status == 1
                //根据status设置开关状态
                switchButton.setCheckedImmediately(isOpenDetail)
                // The click is registered after the state is set, so a tap is seen against the
                // status just bound.
                helper.addOnClickListener(R.id.sb_cancel_share)
                helper.setText(R.id.tv_available_use_detail, data.getLimitCountStr())
                helper.addOnClickListener(R.id.tv_available_use_detail)
            }
        }
    }
}
