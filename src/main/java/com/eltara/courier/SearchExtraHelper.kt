/*
 * Backs a search screen with three features: a search history saved on the device and shown as
 * clickable tags, hot recommendations loaded from the advert system, and a lookup of export
 * targets for a keyword. bind must run first, because it supplies the activity used to inflate
 * tags, show dialogs and build the progress dialog, and it registers the helper for lifecycle
 * events. Results reach the caller only through listeners set by the set methods. Coroutines run
 * on the main thread in uiScope, which is cancelled on ON_DESTROY.
 */
package com.eltara.courier

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADSystem
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.market.export.SelectExportTargetDialog
import com.eltara.courier.receive.order.model.service.OrderService
import com.eltara.courier.receive.order.model.vo.ExportSearchResultInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 搜索公共（包括：本地搜索历史、热门推荐以及导出目标查询）
 */
class SearchExtraHelper : LifecycleObserver {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later fetches still run;
     * after onDestroy cancels it, new launches do not run.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Assigned only in bind; creating tags, showing a dialog or showing progress before bind
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity

    /**
     * Receives the list fetched by getHotRecommendTag; if no listener is set, the fetched list is
     * dropped.
     */
    private var mGetHotRecommendTagSuccess: ((ArrayList<AD>) -> Unit)? = null

    private var mSearchHistoryTagClicked: ((String) -> Unit)? = null

    /**
     * 监听导出目标
     */
    private var mExportTargetSelected: ((tagName: String) -> Unit)? = null

    /**
     * 查询导出数据时显示的进度框
     */
    private val progressHelper: ProgressHelper by lazy {
        // Built lazily on first use, so activity must already be bound; it cannot be cancelled, so
        // the user cannot dismiss it while the query runs.
        ProgressHelper(activity).cancelable(false).canceledOnTouchOutside(false)
    }

    /**
     * Returns this so that the listener setters can be chained after it.
     */
    fun bind(activity: FragmentActivity): SearchExtraHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        uiScope.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    /**
     * When parsing yields null, the elvis fallback returns a new empty list.
     */
    fun getLocalSearchHistory(): ArrayList<String> {
        val json = UserPref.getString(SP_SEARCH_HISTORY_DATA, "")
        val type = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson(json, type) ?: ArrayList()
    }

    /**
     * Saves at most the first 12 entries, so callers should keep the newest first. For example, 15
     * entries save indexes 0 to 11 and drop the last 3. An empty list stores an empty string.
     */
    fun saveSearchHistory(history: ArrayList<String>) {
        if (history.size == 0) {
            UserPref.putString(SP_SEARCH_HISTORY_DATA, "")
        } else {
            val realHistory = when {
                history.size > 12 -> {
                    history.subList(0, 12)
                }
                else -> {
                    history
                }
            }

            UserPref.putString(SP_SEARCH_HISTORY_DATA, Gson().toJson(realHistory))
        }
    }

    /**
     * Appends one tag per entry in list order without clearing fb first; a click passes that tag's
     * text to the history listener.
     */
    fun dealSearchHistoryShow(fb: FlexboxLayout, history: ArrayList<String>) {
        history.forEach { content ->
            fb.addView(
                createDefaultTag(
                    content = content,
                    tvColor = color(R.color.grey_878787),
                    clickListener = object : View.OnClickListener {
                        override fun onClick(view: View) {
                            mSearchHistoryTagClicked?.invoke(content)
                        }
                    }
                )
            )
        }
    }

    /**
     * The default position 0 puts the new tag first, which matches the newest-first order that
     * saveSearchHistory truncates.
     */
    fun addSearchHistoryTag(fb: FlexboxLayout, tagContent: String, addPosition: Int = 0) {
        fb.addView(
            createDefaultTag(
                content = tagContent,
                tvColor = color(R.color.grey_878787),
                clickListener = object : View.OnClickListener {
                    override fun onClick(view: View) {
                        mSearchHistoryTagClicked?.invoke(tagContent)
                    }
                }
            ),
            addPosition
        )
    }

    fun clearSearchHistoryTag(fb: FlexboxLayout) {
        fb.removeAllViews()
    }

    fun setSearchHistoryTagClicked(listener: (String) -> Unit) {
        mSearchHistoryTagClicked = listener
    }

    /**
     * On failure, defaultHandle handles the error and the success listener is not called.
     */
    fun getHotRecommendTag() {
        uiScope.launch(CoroutineExceptionHandler { _, it ->
            it.defaultHandle()
        }) {
            val recommendList = ADSystem.getADList("courier_searchpage_hot_rec")
            mGetHotRecommendTagSuccess?.invoke(ArrayList(recommendList))
        }
    }

    fun dealHotRecommendShow(fb: FlexboxLayout, recommend: ArrayList<AD>) {
        // Only the first two ads, at index 0 and 1, show the hot icon.
        recommend.forEachIndexed { index, ad ->
            fb.addView(
                createDefaultTag(
                    content = ad.title,
                    tvSize = 15f,
                    isShowIvTip = index < 2,
                    imageTipRes = R.drawable.icon_hot,
                    clickListener = object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // An ad with an empty url does nothing on click: no click report and
                            // no navigation.
                            if (!TextUtils.isEmpty(ad.url)) {
                                ADSystem.reportClickEvent(ad._id, ad.pos, ad.url, ad.title)
                                AppRouter.jump(activity, LoginData.addIdInfo(ad.url))
                            }
                        }
                    }
                )
            )
        }
    }

    fun setGetHotRecommendTagSuccess(listener: (ArrayList<AD>) -> Unit) {
        mGetHotRecommendTagSuccess = listener
    }

    /**
     * Inflates the tag layout with no parent. The text is one line, cut off with an ellipsis at
     * the end. The tip icon is GONE unless requested. The click listener and the tag go on the
     * inner LinearLayout, not the root view.
     */
    private fun createDefaultTag(
        content: String = "",
        tvSize: Float = 14f,
        tvColor: Int = color(R.color.black_333333),
        isShowIvTip: Boolean = false,
        @DrawableRes imageTipRes: Int = 0,
        clickListener: View.OnClickListener
    ): View {
        val customView = View.inflate(
            activity, R.layout.view_search_default_tag, null
        )

        val tv = customView.findViewById<TextView>(R.id.search_tag_tv_content).apply {
            text = content
            setTextColor(tvColor)
            maxLines = 1
            textSize = tvSize
            ellipsize = TextUtils.TruncateAt.END
        }

        val iv = customView.findViewById<ImageView>(R.id.search_tag_iv_tip)
        if (isShowIvTip) {
            iv.visibility = View.VISIBLE
            iv.setImageResource(imageTipRes)
        } else {
            iv.visibility = View.GONE
        }

        customView.findViewById<LinearLayout>(R.id.search_tag_ll_content).apply {
            tag = content
            setOnClickListener(clickListener)
        }

        return customView
    }

    /**
     * One result sends the keyword itself to the listener, with null becoming "". Several results
     * open a chooser dialog, and none shows a toast. The progress dialog is hidden at the end, or
     * by the exception handler when the query fails.
     */
    fun getExportTarget(keyword: String?) {
        uiScope.launch(CoroutineExceptionHandler { _, it ->
            it.defaultHandle()
            progressHelper.hide()
        }) {
            progressHelper.show("正在查询导出数据...")
            val searchResult = OrderService.getSearchExportResult(keyword)

            if (searchResult.isNotEmpty()) {
                if (searchResult.size == 1) {
                    mExportTargetSelected?.invoke(keyword ?: "")
                } else {
                    showOrderExportChooseDialog(searchResult)
                }
            } else {
                toast("当前无可导出订单数据")
            }

            progressHelper.hide()
        }
    }

    private fun showOrderExportChooseDialog(result: List<ExportSearchResultInfo>) {
        val dialog = SelectExportTargetDialog()
            .setTargetList(result)
            .setOnConfirmClickedListener {
                // Unlike the single-result path, this passes the chosen item's mobile rather than
                // the keyword.
                mExportTargetSelected?.invoke(it.mobile ?: "")
            }
        dialog.show(activity.supportFragmentManager, null)
    }

    fun setExportTargetSelected(listener: (String) -> Unit) {
        mExportTargetSelected = listener
    }

    companion object {
        /**
         * The UserPref key under which the history is stored as a JSON string list.
         */
        private const val SP_SEARCH_HISTORY_DATA = "SP_SEARCH_HISTORY_DATA"
    }
}
