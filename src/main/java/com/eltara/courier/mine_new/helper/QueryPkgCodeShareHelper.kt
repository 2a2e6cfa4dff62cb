/*
 * Chooses, for the query code feature, between a VIP upsell dialog and a social share of the code.
 * Both overloads ask needShowVip first. The activity overload shows the dialog in the activity's
 * fragment manager, and the fragment overload uses its child fragment manager and binds sharing to
 * the fragment.
 */
package com.eltara.courier.mine_new.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.tools.share.SocialShareData
import com.eltara.courier.tools.share.SocialShareHelper
import com.eltara.mine.vip.dialog.VipMemberDialog
import com.eltara.mine.vip.helper.VipHelper

object QueryPkgCodeShareHelper {
    /**
     * Tip text that both overloads pass to the dialog.
     */
    private const val ABILITY_TIP = "解锁查单码功能"

    /**
     * 如果是新vip则展示vip或去分享
     */
    @JvmStatic
    fun shareOrShowVip(activity: FragmentActivity) {
        if (needShowVip()) {
            VipMemberDialog()
                    .setAbilityTip(ABILITY_TIP)
                    .setFeatureKey("QUERY_CODE")
                    .show(activity.supportFragmentManager, null)
        } else {
            SocialShareHelper().bind(activity)
                    .share(SocialShareData.shareQueryPkgCode(activity))
        }
    }

    @JvmStatic
    fun shareOrShowVip(fragment: Fragment) {
        // Does nothing when the fragment has no attached activity.
        fragment.activity?.let {
            if (needShowVip()) {
                VipMemberDialog()
                        .setAbilityTip(ABILITY_TIP)
                        .setFeatureKey("QUERY_CODE")
                        .show(fragment.childFragmentManager, null)
            } else {
                SocialShareHelper().bind(fragment)
                        .share(SocialShareData.shareQueryPkgCode(it))
            }
        }
    }

    /**
     * True only when new VIP is enabled and the "QUERY_CODE" ability is missing. With new VIP
     * disabled, sharing goes ahead even without the ability.
     */
    private fun needShowVip(): Boolean {
        return LoginData.hasNewVipEnable() && !VipHelper.INSTANCE.hasAbility("QUERY_CODE")
    }
}
