/*
 * Shows the share entries of one ele and filters them by typed text, updating single rows as item
 * actions report results. onCreate reads the intent extras, builds the views and listeners,
 * subscribes to both view models, then asks EleSearchVM for the list belonging to eleId. Typed
 * text goes through DelayInput to searchData, and each searchList value replaces the adapter's
 * data. Row touches go to MyItemChildClick, which works through ShareItemClickVM; its events carry
 * a row position and change or remove that row. The calls in onCreate must keep their order, since
 * MyItemChildClick copies the extras when built and initListener needs the lateinit
 * itemChildClick.
 */
package com.eltara.courier.eleshare

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.databinding.ActivityEleSearchBinding
import com.eltara.courier.eleshare.adapter.EleShareListAdapter
import com.eltara.courier.eleshare.vm.EleSearchVM
import com.eltara.courier.eleshare.vm.ShareItemClickVM
import com.eltara.util.KeyBoardUtil

class EleSearchActivity : BaseViewBindingActivity<ActivityEleSearchBinding>() {
    private lateinit var eleSearchVM: EleSearchVM
    private lateinit var shareItemClickVM: ShareItemClickVM
    private lateinit var delayInput: DelayInput

    /**
     * Filled once by getIntentParams; each stays "" when its extra is absent.
     */
    private var kuaidiCom: String = ""
    private var eleId: String = ""
    private var eleAddress: String = ""
    private var companyName: String = ""

    private lateinit var itemChildClick: MyItemChildClick

    override fun createViewBinding(): ActivityEleSearchBinding {
        return ActivityEleSearchBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eleSearchVM = getViewModel(EleSearchVM::class.java)
        shareItemClickVM = getViewModel(ShareItemClickVM::class.java)

        getIntentParams()
        initView()
        initListener()
        registerObserver()
        // Initial load for eleId with an empty query string.
        eleSearchVM.getShareDataList(eleId, true, "")
    }


    private fun getIntentParams() {
        // orEmpty turns a missing extra or null intent into "", so later code never receives null.
        kuaidiCom = intent?.getStringExtra("kuaidiCom").orEmpty()
        eleId = intent?.getStringExtra("eleId").orEmpty()
        eleAddress = intent?.getStringExtra("eleAddress").orEmpty()
        companyName = intent?.getStringExtra("companyName").orEmpty()
    }

    private fun initView() {
        delayInput = DelayInput()
        delayInput.setInputCallBack(object : DelayInput.InputCallBack {
            override fun getInputStr(inputStr: String?) {
                eleSearchVM.searchData(inputStr)
            }
        })

        viewBind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Passes the raw, untrimmed text with a 500 ms delay on every edit.
            override fun afterTextChanged(s: Editable?) {
                // debounce the search while typing
                delayInput.delayCallBack(s?.toString(), 500)
            }
        })

        viewBind.etSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The keyboard's search key sends the trimmed text with no delay and hides the keyboard;
        // returning false leaves the action unconsumed.
        viewBind.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val inputStr = viewBind.etSearch.text?.toString()?.trim()
                delayInput.delayCallBack(inputStr, 0)
                KeyBoardUtil.hideKeyBord(this@EleSearchActivity)
            }
            false
        }

        viewBind.rvSearch.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // First access to the lazy adapter creates it here.
        viewBind.rvSearch.adapter = adapter
        // Gets the extras by value, so it must be built after getIntentParams.
        itemChildClick = MyItemChildClick(
            this,
            shareItemClickVM,
            kuaidiCom,
            eleId,
            eleAddress,
            companyName
        )
    }

    private fun initListener() {
        viewBind.tvCancel.setOnClickListener {
            onBackPressed()
        }

        viewBind.rvSearch.addOnItemTouchListener(itemChildClick)
    }

    private fun registerObserver() {
        eleSearchVM.searchList.observe(this, NoNullObserver {
            adapter.setNewData(it)
        })

        // Event pairs a row position with a new available count. Example: event (3, 20) on a row
        // whose quotaLogCount30d is 7 sets limit to 20 and the count to 8; a null count becomes
        // 0L. Positions outside the current list, for example after a new search replaced it, are
        // ignored.
        shareItemClickVM.availableSetCount.observe(this, EventObserver {
            val position = it.first
            val availableCount = it.second
            val dataList = adapter.data
            if (position in dataList.indices) {
                val eleShareData = dataList.get(position)
                eleShareData.limit = availableCount ?: 0L
                val oldCount = eleShareData.quotaLogCount30d ?: 0
                eleShareData.quotaLogCount30d = oldCount + 1
                adapter.notifyItemChanged(position)
            }
        })

        // Unlike the handler above, this sets the reported call count directly instead of adding
        // one.
        shareItemClickVM.quotaLogCountUpdate.observe(this, EventObserver {
            val position = it.first
            val callCount = it.second
            val dataList = adapter.data
            if (position in dataList.indices) {
                val eleShareData = dataList.get(position)
                eleShareData.quotaLogCount30d = callCount
                adapter.notifyItemChanged(position)
            }
        })

        shareItemClickVM.switchEleStatus.observe(this, EventObserver {
            val position = it.first
            val bussinessSuccess = it.second
            // A row is removed only when the action succeeded and the position still exists;
            // notifyItemRemoved updates just that slot and shifts later rows up by one.
            if (bussinessSuccess && position in adapter.data.indices) {
                adapter.data.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Lazy, so initView and the observers share one instance created on first use.
     */
    private val adapter: EleShareListAdapter by lazy {
        EleShareListAdapter()
    }
}
