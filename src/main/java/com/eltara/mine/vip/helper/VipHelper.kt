/*
 * Keeps a background-fetched list of VIP categories in LiveData and answers questions about the
 * logged-in user's VIP abilities. These cover whether a feature is owned, which higher tiers offer
 * it with a better limit, and the tip text naming those tiers. getFeatureTip and getAbilityName
 * read the cached list, so they return empty text until syncVipCategoryData has posted a value.
 * getVisibleCategories works only on the list passed to it.
 */
package com.eltara.mine.vip.helper

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.mine.vip.api.VipService
import com.eltara.mine.vip.dialog.VipMemberDialog
import com.eltara.mine.vip.model.VipCategoryData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VipHelper {
    /**
     * Holds the last launched sync so that an overlapping call can be skipped.
     */
    private var syncVipJob: Job? = null

    companion object {
        val INSTANCE: VipHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VipHelper() }

        /**
         * Splits on '#' and keeps only the first two parts, so "A#B#C" shows "A" and "B". A null
         * message becomes "" and shows two empty texts.
         */
        fun dealServerVipErrorShow(activity: FragmentActivity, message: String?) {
            val list = (message ?: "").split("#")
            val orNull = list.getOrNull(0)
            val msg1 = if (orNull == null) "" else orNull
            val msg2Optional = list.getOrNull(1)
            VipMemberDialog.show(activity, msg1, msg2Optional ?: "")
        }
    }

    val vipCategoryData: MutableLiveData<List<VipCategoryData>> by lazy {
        MutableLiveData()
    }

    fun getVipCategoryCache(): List<VipCategoryData>? = vipCategoryData.value

    fun syncVipCategoryData() {
        // A finished, failed or never-started job allows a new launch.
        if (syncVipJob?.isActive == true) return
        // Exceptions are only printed, so a failed fetch leaves the previous cached value in
        // place.
        syncVipJob = GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
        }) {
            // postValue delivers the value later on the main thread, so reading the cache right
            // after calling sync may still return the old value or null.
            vipCategoryData.postValue(VipService.getVipCategoryData())
        }
    }

    /**
     * 是否有xxx能力
     */
    fun hasAbility(featureKey: String): Boolean {
        if (featureKey.isBlank()) return false
        val abilityList = LoginData.getVipAbility() ?: return false
        return abilityList.any { it.name == featureKey }
    }

    /**
     * 过滤出包含该功能、比当前VIP等级和限额数字更高的VIP分类
     */
    fun getVisibleCategories(featureKey: String?, categories: List<VipCategoryData>): List<VipCategoryData> {
        // vipType 3 is dropped in every case, including when no feature key is given.
        val filtered = categories.filter { it.vipType != 3 } // 过滤掉 vipType 为 3 的分类
        if (TextUtils.isEmpty(featureKey)) return filtered
        val currentVipType = LoginData.getVipType()
        val abilityList = LoginData.getVipAbility()
        val currentAbility = abilityList?.find { it.name == featureKey }
        // 用户没有该功能，只按等级过滤
        if (currentAbility == null) {
            // The user lacks the feature, so any higher tier whose vipAbilityKey contains it
            // qualifies, whatever its limit.
            return filtered
                .filter { it.vipAbilityKey?.contains(featureKey) == true && it.vipType > currentVipType }
                .sortedBy { it.vipType }
        }
        val currentLimit = currentAbility.limit
        // The user already has the feature, so a higher tier must also offer a larger limit.
        return filtered.filter { category ->
            val contains = category.vipAbilityKey?.contains(featureKey) == true
            contains &&
                    category.vipType > currentVipType &&
                    isLimitBetter(category, featureKey, currentLimit)
        }.sortedBy { it.vipType } // 从低到高排序
    }

    /**
     * 多档位同功能：比较limit数字，数字大则显示
     */
    private fun isLimitBetter(category: VipCategoryData, featureKey: String?, currentLimit: Int): Boolean {
        // A tier with no matching ability entry is treated as better.
        val candidateLimit = category.vipAbility?.find { it.name == featureKey }
            ?.limit ?: return true
        return isLimitGreaterThan(candidateLimit, currentLimit)
    }

    /**
     * 若有要弹窗提示的业务，这里拿到要弹窗的提示，形如：高级打印功能，需开通网络版会员/单号版会员，享受更多会员特权！
     */
    fun getFeatureTip(featureKey: String, visibleCategories: List<VipCategoryData>): String {
        if (featureKey.isBlank() || visibleCategories.isEmpty()) return ""
        // 取等级最高的分类
        val specCategory = getVipCategoryCache()?.maxByOrNull { it.vipType } ?: return ""
        val specAbility = specCategory.vipAbility
        val currentAbility = specAbility?.find { it.name == featureKey } ?: return ""
        val desc = currentAbility.desc ?: return ""
        return "$desc，需开通${visibleCategories.joinToString("/") { it.vipShopName ?: "" }}" + "会员，享受更多会员特权！"
    }

    /**
     * 拿到会员功能名称
     */
    fun getAbilityName(featureKey: String): String {
        if (featureKey.isBlank()) return ""
        val specCategory = getVipCategoryCache()?.maxByOrNull { it.vipType } ?: return ""
        val specAbility = specCategory.vipAbility
        val currentAbility = specAbility?.find { it.name == featureKey } ?: return ""
        return currentAbility.desc ?: ""
    }

    /**
     * 比较：candidate > base，-1 表示不限
     */
    private fun isLimitGreaterThan(candidate: Int, base: Int): Boolean {
        // -1 means unlimited, so nothing beats an unlimited base and unlimited beats any finite
        // limit. For example, (100, 50) gives true and (-1, 50) gives true.
        if (base == -1) return false
        if (candidate == -1) return true
        return candidate > base
    }

    /**
     * 拿到哪个分类作为默认选中
     */
    fun getDefaultSelectedIndex(visibleCategories: List<VipCategoryData>): Int {
        // This always picks the first entry, which after getVisibleCategories' sort is the lowest
        // vipType.
        return 0
    }
}
