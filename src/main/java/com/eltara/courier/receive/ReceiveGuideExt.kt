/*
 * Builds the ordered list of onboarding step cards for a courier, with one variant for business
 * users and one for non-business new users. Both variants return an empty list when the user is
 * not new and the electronic waybill is already set up. Otherwise they add one card per unfinished
 * task, judged from stored preference flags, the shop address in the login data and the waybill
 * setup flag. Cards appear in the order their checks run.
 */
package com.eltara.courier.receive

import android.graphics.Color
import com.eltara.courier.R
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.guide.bean.ReceiveGuideStepData
import com.eltara.courier.pojo.login.LoginData

class ReceiveGuideExt {

    fun getStepListByBusiness(
        newUser: Int,
        elecSetUp: Int,
        inviter: Int
    ): java.util.ArrayList<ReceiveGuideStepData> {
        val result = arrayListOf<ReceiveGuideStepData>()
        // The list is empty only when both conditions hold: newUser=0 with elecSetUp=1 gives no
        // cards, while newUser=1 with elecSetUp=1 can still show the trial cards.
        if (newUser != 1 && elecSetUp == 1) {
            return result
        }
        // A missing preference key reads as false, so the print-trial card shows until the flag is
        // stored as true.
        if (!UserPref.getBoolean("SP_KEY_GUIDE_PRINT_FINISH", false)) {
            result.add(
                ReceiveGuideStepData(
                    5, "体验模拟打单", Color.parseColor("#1D2129"),
                    "了解基本打单流程", Color.parseColor("#4E5969"),
                    null, "", "去体验",
                    R.drawable.icon_guide_print
                )
            )
        }
        // Only elecSetUp == 0 adds the waybill card, so values such as 1 or 2 add nothing. A
        // non-zero inviter changes the subtitle and adds a share link text; with inviter 0 the
        // link text is null.
        if (elecSetUp == 0) {
            result.add(
                ReceiveGuideStepData(
                    2, "配置电子面单", Color.parseColor("#1D2129"),
                    if (inviter == 0) "支持各平台面单，打单必备" else "没有面单？找邀请人", Color.parseColor("#4E5969"),
                    if (inviter == 0) null else "共享>", "#317EE7", "去配置",
                    R.drawable.icon_guide_elc
                )
            )
        }
        return result
    }

    fun getStepListByNonBusinessForNewUser(
        newUser: Int,
        elecSetUp: Int,
        inviter: Int
    ): java.util.ArrayList<ReceiveGuideStepData> {
        val result = arrayListOf<ReceiveGuideStepData>()
        if (newUser != 1 && elecSetUp == 1) {
            return result
        }
        // The shop card is needed when the shop info object is null or its address is null or
        // empty.
        val needGuide = (LoginData.getInstance().mktInfo?.address.isNullOrEmpty())
        //设置完善店铺信息
        if (needGuide) {
            result.add(
                ReceiveGuideStepData(
                    6, "完善店铺信息", Color.parseColor("#1D2129"),
                    "补充店铺信息免费领定制名片", Color.parseColor("#4E5969"),
                    null, "", "去完善",
                    R.drawable.icon_guide_shop
                )
            )
        }
        //设置接单体验
        if (!UserPref.getBoolean("SP_KEY_NEW_USER_GUIDE_FINISH", false)) {
            result.add(
                ReceiveGuideStepData(
                    4, "体验模拟接单", Color.parseColor("#1D2129"),
                    "了解基本接单流程", Color.parseColor("#4E5969"),
                    null, "", "去体验",
                    R.drawable.icon_guide_receive
                )
            )
        }
        //设置配置面单
        if (elecSetUp == 0) {
            // This is the same waybill card as in the business list, placed here after the shop
            // and receive cards.
            result.add(
                ReceiveGuideStepData(
                    2, "配置电子面单", Color.parseColor("#1D2129"),
                    if (inviter == 0) "支持各平台面单，打单必备" else "没有面单？找邀请人", Color.parseColor("#4E5969"),
                    if (inviter == 0) null else "共享>", "#317EE7", "去配置",
                    R.drawable.icon_guide_elc
                )
            )
        }
        return result
    }
}
