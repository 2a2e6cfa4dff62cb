/*
 * Backs a search screen by keeping search history as JSON in preferences, building tag views
 * inside FlexboxLayouts for history and hot recommendations, and looking up which order targets
 * can be exported. Call bind first, because the tag views, the progress dialog and the export
 * dialog all use the bound activity. Results go back to the screen only through the three callback
 * setters, which run on the main dispatcher inside uiScope. The bound lifecycle cancels uiScope in
 * onDestroy, which stops any request still running.
 */
package com.eltara.courier.receive.search.helper

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eltara.courier.AppRouter
import com.eltara.courier.R
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADSystem
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.market.export.SelectExportTargetDialog
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.order.model.service.OrderService
import com.eltara.courier.receive.order.model.vo.ExportSearchResultInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Des:搜索页对应的帮助类，方便管理
 */
class SearchExtraHelper : DefaultLifecycleObserver {

    /**
     * Set only by bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity

    /**
     * SupervisorJob stops one failed launch from cancelling the others, and Main lets callbacks
     * touch views directly.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Returns this so construction and binding can be chained.
     */
    fun bind(activity: FragmentActivity): SearchExtraHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }


    /*---------------------搜索历史-----------------------*/

    /**
     * 获取本地搜索历史
     */
    fun getLocalSearchHistory(): ArrayList<String> {
        // With nothing stored the default is an empty string; if that or stored text parses to
        // null, the elvis returns a new empty list.
        val historyStringArray = UserPref.getString(SP_SEARCH_HISTORY_DATA, "")
        return Gson().fromJson(
            historyStringArray,
            object : TypeToken<ArrayList<String>>() {}.type
        ) ?: ArrayList()
    }

    /**
     * 保存搜索历史
     */
    fun saveSearchHistory(history: List<String>) {
        // An empty list is stored as an empty string rather than "[]", and getLocalSearchHistory
        // reads either back as an empty list.
        if (history.isNotEmpty()) {
            UserPref.putString(SP_SEARCH_HISTORY_DATA,
                Gson().toJson(if (history.size > 12) {
                    // Keeps indices 0 to 11, so with 15 entries the last 3 are dropped.
                    history.subList(0, 12) // 只保存12个历史记录
                } else {
                    history
                })
            )
        } else {
            UserPref.putString(SP_SEARCH_HISTORY_DATA,
                ""
            )
        }
    }

    /**
     * 处理搜索历史展示
     */
    fun dealSearchHistoryShow(fb: FlexboxLayout, history: ArrayList<String>?) {
        // A null list adds nothing, and existing views stay, so callers clear the layout first to
        // avoid duplicate tags.
        history?.run {
            forEach { tag ->
                fb.addView(createDefaultTag(
                    tag,
                    tvColor = color(com.eltara.courier.receive.R.color.grey_878787),
                    isShowIvTip = false
                ) { mSearchHistoryTagClicked?.invoke(tag) })
            }
        }
    }

    /**
     * 增加搜索历史记录显示
     */
    fun addSearchHistoryTag(fb: FlexboxLayout, tagContent: String, addPosition: Int = 0) {
        // Changes the display only and saves nothing; the default position 0 puts the tag at the
        // front.
        fb.addView(createDefaultTag(
            tagContent,
            tvColor = color(com.eltara.courier.receive.R.color.grey_878787),
            isShowIvTip = false
        ) { mSearchHistoryTagClicked?.invoke(tagContent) }, addPosition)
    }

    /**
     * 清除搜索历史记录显示
     */
    fun clearSearchHistoryTag(fb: FlexboxLayout) {
        fb.removeAllViews()
    }

    /**
     * 搜索历史记录被点击
     */
    private var mSearchHistoryTagClicked: ((String) -> Unit)? = null
    /**
     * The listener is read at click time, so tags built before this call still reach it.
     */
    fun setSearchHistoryTagClicked(listener: ((String) -> Unit)) {
        this.mSearchHistoryTagClicked = listener
    }

    /*----------------------热门推荐----------------------*/
    /**
     * 请求热门推荐的内容
     */
    fun getHotRecommendTag() {
        // On failure the handler passes the error to defaultHandle and the success callback is
        // never called.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }) {

            val hotRecommendList = ArrayList(
                ADSystem.getADList("courier_searchpage_hot_rec"))

            // If no listener has been set, the loaded list is thrown away.
            mGetHotRecommendTagSuccess?.invoke(hotRecommendList)
        }
    }

    /**
     * 处理 热门推荐 的显示
     */
    fun dealHotRecommendShow(fb: FlexboxLayout, recommend: ArrayList<AD>) {
        // Only indices 0 and 1 show the hot icon; index 2 and later hide it.
        recommend.forEachIndexed { index, ad ->
            fb.addView(
                createDefaultTag(
                    ad.title,
                    15f,
                    isShowIvTip = index < 2,
                    imageTipRes = R.drawable.icon_hot
                ) {
                    // An ad with an empty url ignores clicks and reports nothing; otherwise the
                    // click is reported before the jump.
                    if (!TextUtils.isEmpty(ad.url)) {
                        ADSystem.reportClickEvent(ad._id, ad.pos, ad.url, ad.title)
                        AppRouter.jump(activity, LoginData.addIdInfo(ad.url))
                    }
                }
            )
        }
    }

    /**
     * 获取热门推荐成功
     */
    private var mGetHotRecommendTagSuccess: ((ArrayList<AD>) -> Unit)? = null
    fun setGetHotRecommendTagSuccess(listener: ((ArrayList<AD>) -> Unit)) {
        this.mGetHotRecommendTagSuccess = listener
    }

    /*---------------方法区-------------------*/
    companion object {
        private const val SP_SEARCH_HISTORY_DATA = "SP_SEARCH_HISTORY_DATA"
    }

    /**
     * Inflates without a parent so the caller adds the view; the text tag and the click listener
     * go on the inner LinearLayout, not on the root.
     */
    private fun createDefaultTag(
        content: String = "",
        tvSize: Float = 14f,
        tvColor: Int = color(com.eltara.courier.receive.R.color.black_333333),
        isShowIvTip: Boolean = false,
        imageTipRes: Int = 0,
        clickListener: View.OnClickListener
    ) : View {

        val tagView = View.inflate(activity, R.layout.view_search_default_tag, null)
            .apply {
            findViewById<TextView>(R.id.search_tag_tv_content).apply {
                text = content
                setTextColor(tvColor)
                maxLines = 1
                textSize = tvSize
                ellipsize = TextUtils.TruncateAt.END
            }
            findViewById<ImageView>(R.id.search_tag_iv_tip).apply {
                if (isShowIvTip) {
                    visibility = View.VISIBLE
                    setImageResource(imageTipRes)
                } else {
                    // GONE instead of INVISIBLE so the hidden icon takes no width.
                    visibility = View.GONE
                }
            }

            findViewById<LinearLayout>(R.id.search_tag_ll_content).apply {
                tag = content
                setOnClickListener(clickListener)
            }
        }

        return tagView
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // After cancel the scope no longer runs new launches, so this helper cannot run requests
        // again after destroy.
        uiScope.cancel()
        super.onDestroy(owner)
    }

    /*-----------------获取导出订单逻辑--------------------*/
    private val progressHelper: ProgressHelper by lazy {
        // Created on first use from the bound activity, and the user cannot dismiss it while a
        // query runs.
        ProgressHelper(activity).cancelable(false)
            .canceledOnTouchOutside(false)
    }

    /**
     * 获取快递订单是否存在，以及是否需要进一步挑选
     */
    fun getExportTarget(keyword: String?) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            // Needed because the hide at the end of the block is skipped when the service call
            // throws.
            progressHelper.hide()
        }) {
            progressHelper.show("正在查询导出数据...")

            val exportTarget = OrderService.getSearchExportResult(keyword)

            if (exportTarget.isNotEmpty()) {
                // One target passes the keyword itself to the callback; several open a dialog
                // whose confirm passes the chosen mobile; none shows a toast.
                if (exportTarget.size == 1) {
                    // 只有一项，不选择，直接回调
                    mExportTargetSelected?.invoke(keyword.orEmpty())
                } else {
                    // 展示选择目标的Dialog以及数据
                    showOrderExportChooseDialog(exportTarget)
                }
            } else {
                toast("当前无可导出订单数据")
            }

            progressHelper.hide()
        }
    }

    private fun showOrderExportChooseDialog(result: List<ExportSearchResultInfo>) {
        SelectExportTargetDialog()
            .setTargetList(result)
            .setOnConfirmClickedListener {
                // A null mobile is passed as an empty string.
                mExportTargetSelected?.invoke(it.mobile.orEmpty())
            }
            .show(activity.supportFragmentManager, null)
    }

    /**
     * 导出订单目标被选定
     */
    private var mExportTargetSelected: ((String) -> Unit)? = null
    fun setExportTargetSelected(listener: ((String) -> Unit)) {
        this.mExportTargetSelected = listener
    }
}
