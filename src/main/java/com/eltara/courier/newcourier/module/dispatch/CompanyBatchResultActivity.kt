/*
 * Shows the outcome of a batch station-open request as a list with one row per courier company.
 * The launcher passes the results as a JSON string through newIntent, and onCreate parses it into
 * StationOpenResult objects and hands them to the adapter. The adapter looks up each company's
 * short name and logo in the local database and caches them per company code, so repeated codes
 * cost one lookup each. Both the back button and the confirm button just close the screen.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ActivityCompanyBatchResultBinding
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.newcourier.module.dispatch.api.StationOpenResult

class CompanyBatchResultActivity : BaseViewBindingActivity<ActivityCompanyBatchResultBinding>() {

    private lateinit var viewModel: CompanyViewModel

    override fun createViewBinding(): ActivityCompanyBatchResultBinding {
        return ActivityCompanyBatchResultBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(CompanyViewModel::class.java)
        val data = intent.getStringExtra(KEY_DATA) ?: ""
        // A missing extra becomes an empty string, and a null parse result falls back to an empty
        // list, so the screen shows the empty state instead of crashing.
        val results = Gson().fromJson<List<StationOpenResult>>(
            data,
            object : TypeToken<List<StationOpenResult>>() {}.type
        ) ?: listOf()
        viewBind.topBar.setTitle("开启结果")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        viewBind.batchResultList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewBind.batchResultList.adapter = mAdapter
        // The status view picks empty or content from the parsed list before the adapter is
        // filled.
        if (results.isEmpty()) {
            viewBind.batchResultStatusView.showEmpty()
        } else {
            viewBind.batchResultStatusView.showContent()
        }
        mAdapter.replaceData(results)
        viewBind.batchResultBtConfirm.setChangeAlphaWhenPress(true)
        viewBind.batchResultBtConfirm.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Created lazily on first use, which is the assignment in onCreate, so the inner adapter gets
     * the live activity as its context.
     */
    private val mAdapter: StationOpenResultAdapter by lazy { StationOpenResultAdapter(this) }

    inner class StationOpenResultAdapter(
        val context: Context,
    ) : BaseQuickAdapter<StationOpenResult, BaseViewHolder>(R.layout.item_company_open_result) {

        // Caches of company lookups from the local database, keyed by company code
        private val shortNameMap: MutableMap<String, String> = mutableMapOf()
        private val logoUrlMap: MutableMap<String, String> = mutableMapOf()
        /**
         * Blank codes return null without touching the database. Otherwise the first call for a
         * code stores the DBHelper result, and later calls for that code read the map.
         */
        private fun getCompanyName(comCode: String) : String? {
            if (TextUtils.isEmpty(comCode)) {
                return null
            } else {
                if (!shortNameMap.containsKey(comCode)) {
                    shortNameMap[comCode] = DBHelper.getShortNameByComcode(context, comCode)
                }
                return shortNameMap[comCode]
            }
        }
        /**
         * Same caching rule as getCompanyName, for logo URLs.
         */
        private fun getLogoUrl(comCode: String) : String? {
            if (TextUtils.isEmpty(comCode)) {
                return null
            } else {
                if (!logoUrlMap.containsKey(comCode)) {
                    logoUrlMap[comCode] = DBHelper.getLogoUrlByComcode(context, comCode)
                }
                return logoUrlMap[comCode]
            }
        }

        override fun convert(holder: BaseViewHolder, item: StationOpenResult) {
            // A null company code gives a null name. A null code or a missing logo gives an empty
            // URL, so loadCircle gets the two drawables to fall back on.
            holder.setText(R.id.tv_company_name, item.kuaidiCom?.let { getCompanyName(it) })
            holder.getView<ImageView>(R.id.iv_company_logo).loadCircle(
                item.kuaidiCom?.let { getLogoUrl(it) } ?: "",
                R.drawable.ico_m,
                R.drawable.none
            )
            holder.getView<TextView>(R.id.tv_status).let { tv ->
                if (item.syncSuccess == true) {
                    tv.text = "开启成功"
                    tv.setTextColor(Color.parseColor("#52CD13"))
                    // Rows are recycled, so each branch must set the description's visibility, or
                    // a reused failure row would keep an old reason on a success row.
                    holder.getView<TextView>(R.id.tv_desc).gone()
                } else {
                    tv.text = "开通失败"
                    tv.setTextColor(Color.parseColor("#FF5253"))
                    holder.getView<TextView>(R.id.tv_desc).visible()
                    holder.getView<TextView>(R.id.tv_desc).text = item.failReason
                }
            }
        }
    }

    companion object {
        private const val KEY_DATA = "extra_data"

        /**
         * openResult must be the JSON form of a list of StationOpenResult, the same form onCreate
         * parses.
         */
        fun newIntent(context: Context, openResult: String): Intent {
            return Intent(context, CompanyBatchResultActivity::class.java).also {
                it.putExtra(KEY_DATA, openResult)
            }
        }
    }

}
