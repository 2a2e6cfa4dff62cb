/*
 * Renders a single-choice list of notification types, each row with a description, an optional tip
 * icon and a radio button. With a NotificationConfigLiveData, the checked row and tap handling
 * come from its current value; without one, the adapter keeps the chosen description in
 * currentSelected and redraws every row on each tap.
 */
package com.eltara.courier.newcourier.module.dispatch.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.newcourier.module.dispatch.config.NotificationConfigLiveData
import com.eltara.courier.newcourier.module.dispatch.config.NotificationTypeInfo

class NotificationTypeAdapter(
    val config: NotificationConfigLiveData? = null,
    var currentSelected: String? = null
) :
    BaseQuickAdapter<NotificationTypeInfo, BaseViewHolder>(R.layout.item_notification_type) {

    override fun convert(holder: BaseViewHolder, item: NotificationTypeInfo) {
        holder.setText(R.id.item_tv_notification_type, item.typeDesc).run {
            // The tip icon's setGone flag is true only for types with a non-empty typeTip.
            holder.setGone(R.id.item_iv_notification_tip, !TextUtils.isEmpty(item.typeTip))
            holder.getView<ImageView>(R.id.item_iv_notification_tip).setOnClickListener {
                mContext.showTip(item.typeTipTitle ?: "温馨提示", item.typeTip ?: "")
            }
        }
        config?.let { // notification config
            holder.getView<RadioButton>(R.id.item_rb_notification_type).isChecked =
                    config.value?.checkCurrentTypeChosen(item.typeId) ?: false
            holder.getView<RelativeLayout>(R.id.item_rl_notification_type).setOnClickListener {
                // Tapping the already chosen type sends no update, while a null config value
                // counts as not chosen, so the tap goes through.
                if (config.value?.checkCurrentTypeChosen(item.typeId) != true)
                    config.updateNotificationType(item.typeId)
            }
        } ?: run { // no config: selection is tracked locally by type description
            // Without an initial selection, no row is checked until one is tapped.
            holder.getView<RadioButton>(R.id.item_rb_notification_type).isChecked =
                    currentSelected == item.typeDesc
            holder.getView<RelativeLayout>(R.id.item_rl_notification_type).setOnClickListener {
                currentSelected = item.typeDesc
                // A full redraw is needed so the previously checked row unchecks; rows sharing a
                // typeDesc would all show as checked.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns the description, not the typeId, and in config mode it stays whatever was passed in.
     */
    fun getCurrentSelectedType() = currentSelected
}
