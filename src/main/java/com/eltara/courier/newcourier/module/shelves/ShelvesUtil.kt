/*
 * Shows a two-column picker at the bottom of the screen: the first column lists shelves from a
 * list of FrameAreas, and the second lists the areas of the shelf selected in the first. When the
 * user confirms, the picked shelf and area names are passed to the caller's action. Labels get the
 * 货架 and 区 suffixes plus an optional comment, and the pick listener strips these again to get the
 * raw names. Tapping the title closes the picker and opens SetFrameActivity.
 */
package com.eltara.courier.newcourier.module.shelves

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import cn.qqtheme.framework.picker.LinkagePicker
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.newcourier.module.dispatch.entity.FrameAreas

class ShelvesUtil {
    companion object {
        fun showChooseDialog(activity: Activity, data: List<FrameAreas>, action: (String, String) -> Unit) {
            val picker = LinkagePicker(activity, object : LinkagePicker.DataProvider() {
                override fun provideFirstData(): MutableList<String> {
                    // A comment that is null or blank leaves the label as name plus suffix only,
                    // so frame A with comment " " becomes "A货架" and frame A with comment "冷藏"
                    // becomes "A货架-冷藏".
                    return data.map { it -> if (TextUtils.isEmpty((it.frame.comment ?: "").trim())) "${it.frame.frame}货架" else "${it.frame.frame}货架-${it.frame.comment}" }.toMutableList()
                }

                override fun provideSecondData(firstIndex: Int): MutableList<String> {
                    // firstIndex is a position in data, so the second column shows the areas of
                    // the shelf at the same position as the selected first label.
                    return data[firstIndex].areas.map { it -> if (TextUtils.isEmpty((it.comment ?: "").trim())) "${it.area}区" else "${it.area}区-${it.comment}" }.toMutableList()
                }

                // Returning true here and null for the third column makes the picker show only two
                // wheels.
                override fun isOnlyTwo(): Boolean {
                    return true
                }

                override fun provideThirdData(firstIndex: Int, secondIndex: Int): MutableList<String>? {
                    return null
                }
            })
            picker.setCycleDisable(true)
            picker.setUseWeight(true)
            picker.setDividerColor(color(R.color.grey_dedede))
            picker.setTopLineColor(color(R.color.grey_dedede))
            picker.setDividerVisible(true)
            // Only managers see a title, but the click handler below is attached to the title view
            // for every user.
            picker.setTitleText(if (LoginData.isManager()) "设置货架与区域" else "")
            picker.setTitleTextColor(color(R.color.font_color_blue))
            // The picker opens on the first shelf and its first area.
            picker.setSelectedIndex(0, 0)
            picker.setTitleTextSize(18)
            picker.setTextSize(18)
            picker.setTextColor(color(R.color.grey_333333))
            picker.setCancelTextSize(18)
            picker.setSubmitTextSize(18)
            picker.setCancelTextColor(color(R.color.font_color_blue))
            picker.setSubmitTextColor(color(R.color.font_color_blue))
            picker.setContentPadding(15, 10)
            picker.setGravity(Gravity.BOTTOM)
            picker.setOnStringPickListener(object : LinkagePicker.OnStringPickListener() {
                override fun onPicked(first: String, second: String, third: String?) {
                    // Strip the "货架" / "区" suffixes to get the raw frame and area names
                    val firstIndex = first.indexOf("货架")
                    val secondIndex = second.indexOf("区")

                    // Each raw name is the text before the first suffix, so "A货架-冷藏" and "3区-东"
                    // yield "A" and "3". If either suffix is missing, the action is not called.
                    if (firstIndex > -1 && secondIndex > -1) {
                        val frame = first.substring(0, firstIndex)
                        val area = second.substring(0, secondIndex)
                        action.invoke(frame, area)
                    }
                }
            })
            picker.show()
            // The title listener is attached only if show() left the dialog showing.
            if (picker.isShowing) {
                picker.titleView.setOnClickListener {
                    // On this path the picker is dismissed and the action is never invoked.
                    picker.dismiss()
                    activity.startActivity(Intent(activity, SetFrameActivity::class.java))
                }
            }
        }
    }
}
