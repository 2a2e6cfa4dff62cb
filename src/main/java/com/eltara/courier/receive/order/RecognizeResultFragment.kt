/*
 * Shows recipient entries recognised from text, passed in as a JSON list. The user can hold an
 * entry to see its source text, delete it, or edit it in an address screen. On finish, the entries
 * are checked and returned to the host activity as JSON. newInstance stores the JSON string,
 * onCreate parses it, initView loads it into mAdapter, and the listeners then edit mAdapter.data
 * directly and re-run checkRepeatData after each change. An edit is a round trip: the item click
 * stores currentEditPosition and currentEditAddress, and onActivityResult reads and clears them.
 */
package com.eltara.courier.receive.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eltara.courier.address.add.MyAddressAdd
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.RecognizeResultFragmentBinding
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.receive.R
import com.eltara.courier.receive.order.model.mapper.OrderUserInfoMapper
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo

class RecognizeResultFragment : Fragment() {

    private lateinit var viewBind: RecognizeResultFragmentBinding
    private lateinit var mAdapter: RecognizeTextResultAdapter
    private lateinit var tvHeaderContent: TextView

    /**
     * Replaced once in onCreate. After that, the list in use is mAdapter.data, not this field.
     */
    private var recognizeResult = listOf<RecognizeResultInfo>()

    //当前编辑的地址索引
    private var currentEditPosition = -1

    //当前编辑地址的信息
    private var currentEditAddress: RecognizeResultInfo? = null

    /**
     * Indexes in mAdapter.data of entries that fail checkResultIsError. dealFinishData fills this
     * list and showModifyTipDialog reads it.
     */
    private val currentEmptyDataIndex by lazy {
        ArrayList<Int>()
    }

    /**
     * Indexes of entries that pass checkResultIsError but fail checkPhoneIsError. These entries
     * are still mapped into selectedData, but any index here blocks finishing.
     */
    private val currentErrorDataIndex by lazy {
        ArrayList<Int>()
    }

    companion object {
        private const val REQUEST_TO_MODIFY_ADDRESS = 10001

        /**
         * The "extra_data" key must match the one read in onCreate.
         */
        fun newInstance(result: String): RecognizeResultFragment {
            val bundle = Bundle()
            bundle.putString("extra_data", result)
            val fragment = RecognizeResultFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gson returns null for an empty string, so a missing argument becomes an empty list
        // through the fallback.
        recognizeResult = Gson().fromJson(
            arguments?.getString("extra_data") ?: "",
            object : TypeToken<List<RecognizeResultInfo>>() {}.type
        ) ?: listOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = RecognizeResultFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result carries no data, so nothing changes.
        data ?: return
        if (requestCode == REQUEST_TO_MODIFY_ADDRESS && resultCode == Activity.RESULT_OK) {
            // A missing or wrongly typed extra becomes an empty AddressBook, which is still merged
            // into the entry.
            val address = data.getSerializableExtra("EXTRA_ADDRESS_INFO") as? AddressBook ?: AddressBook()
            // The position must have been set by an item click and must still fit the current
            // list.
            if (currentEditPosition != -1 && currentEditPosition < mAdapter.data.size && currentEditAddress != null) {
                // The entry is removed and re-added at the same index, which keeps the list order.
                // The new entry merges the original recognised entry with the edited address.
                mAdapter.data.removeAt(currentEditPosition)
                mAdapter.data.add(
                    currentEditPosition,
                    OrderUserInfoMapper.mapToRecognizeResultInfo(currentEditAddress!!, address)
                )
                mAdapter.checkRepeatData(mAdapter.data)
                mAdapter.notifyDataSetChanged()
                // Clearing both fields means a later result with no new item click is ignored.
                currentEditPosition = -1
                currentEditAddress = null
            }
        }
    }

    private fun initView() {
        viewBind.topBar.setTitle("批量识别文字")

        viewBind.recognizeResultList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        mAdapter = RecognizeTextResultAdapter()

        val headerView = View.inflate(context, com.eltara.courier.R.layout.item_rv_tip_content, null)
        tvHeaderContent = headerView.findViewById(R.id.item_tip_tv_text)
        // The header shows the entry count. Deleting an entry refreshes it, while an edit leaves
        // the count unchanged.
        tvHeaderContent.text = Html.fromHtml("共识别出<font color='#FFA200'>${recognizeResult.size}组</font>信息：")
        tvHeaderContent.textSize = 12f
        tvHeaderContent.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_bebebe
            )
        )
        tvHeaderContent.setPadding(dip2px(16f), 0, dip2px(16f), 0)
        tvHeaderContent.layoutParams.height = dip2px(34f)

        mAdapter.setHeaderView(headerView)
        // The header stays visible even when the list is empty.
        mAdapter.setHeaderAndEmpty(true)

        viewBind.recognizeResultList.adapter = mAdapter

        // The initial check passes true, while later checks after delete or edit pass only the
        // data.
        mAdapter.checkRepeatData(recognizeResult, true)
        mAdapter.replaceData(recognizeResult)

        viewBind.recognizeBtReDo.setChangeAlphaWhenPress(true)
        viewBind.recognizeBtFinish.setChangeAlphaWhenPress(true)
    }

    private fun initListener() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            activity?.onBackPressed()
        }

        viewBind.recognizeBtReDo.setOnClickListener {
            activity?.onBackPressed()
        }

        viewBind.recognizeBtFinish.setOnClickListener {
            dealFinishData()
        }

        // Returning true consumes the touch. The source panel shows while the finger is down and
        // hides on up or cancel.
        mAdapter.setOnShowSourceTouchListener { _, event, data ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                viewBind.recognizeResultLlSource.visibility = View.VISIBLE
                viewBind.recognizeResultTvSource.text = data.content
            } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                viewBind.recognizeResultLlSource.visibility = View.GONE
            }
            true
        }

        // After removal, the duplicate check and the header count are recomputed from the
        // remaining data before the whole list is redrawn.
        mAdapter.setOnDeleteClickedListener { position, _ ->
            mAdapter.data.removeAt(position)
            mAdapter.checkRepeatData(mAdapter.data)
            tvHeaderContent.text = Html.fromHtml("共识别出<font color='#FFA200'>${mAdapter.data.size}组</font>信息：")
            mAdapter.notifyDataSetChanged()
        }

        // Stores the position and the original entry, so that onActivityResult can put the edited
        // address back in the same place.
        mAdapter.setOnItemClickedListener { position, data ->
            currentEditPosition = position
            currentEditAddress = data
            val addressInfo = OrderUserInfoMapper.mapToAddressBookInfo(data)
            startActivityForResult(
                Intent(activity, MyAddressAdd::class.java)
                    .putExtra("showTitleBarTextRight", false)
                    .putExtra("needLocate", false)
                    .putExtra("EXTRA_IS_SAVE_TO_DB", 0)
                    .putExtra("EXTRA_ADDRESS_TEXT", currentEditAddress?.content)
                    .putExtra("EXTRA_ADDRESS_INFO", addressInfo),
                REQUEST_TO_MODIFY_ADDRESS
            )
        }
    }

    /**
     * Example: entry 0 is valid, entry 1 fails checkResultIsError, and entry 2 has a bad phone.
     * Then selectedData holds entries 0 and 2, the empty list is [1] and the error list is [2], so
     * the dialog reports 2 and nothing is returned.
     */
    private fun dealFinishData() {
        currentEmptyDataIndex.clear()
        currentErrorDataIndex.clear()
        val selectedData = mutableListOf<Any>()
        mAdapter.data.forEachIndexed { index, recognizeResultInfo ->
            if (!recognizeResultInfo.checkResultIsError()) {
                selectedData.add(OrderUserInfoMapper.mapToPlaceOrderReceiverInfo(recognizeResultInfo))
                if (recognizeResultInfo.checkPhoneIsError()) {
                    currentErrorDataIndex.add(index)
                }
            } else {
                currentEmptyDataIndex.add(index)
            }
        }
        // Any flagged entry blocks the result, even when selectedData is not empty.
        if (currentEmptyDataIndex.size != 0 || currentErrorDataIndex.size != 0) {
            showModifyTipDialog()
        } else if (selectedData.size != 0) {
            // The mapped entries are returned under "extra_result_data", and then the back press
            // closes the screen.
            activity?.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("extra_result_data", Gson().toJson(selectedData))
            )
            activity?.onBackPressed()
        } else {
            toast("当前没有有效识别结果")
        }
    }

    private fun showModifyTipDialog() {
        showTip(
            context,
            "提示",
            "识别到${currentEmptyDataIndex.size + currentErrorDataIndex.size}个收件人信息有错误或缺失",
            "去修改", {
                // Data indexes are shifted by headerLayoutCount to become adapter positions.
                // data.size is the fallback when a list is empty, so minOf picks the other list's
                // first position. For example, with one header, empty=[3] and error=[1], positions
                // 4 and 2 scroll to 2.
                val positionA =
                    if (currentEmptyDataIndex.size == 0) mAdapter.data.size else currentEmptyDataIndex[0] + mAdapter.headerLayoutCount
                val positionB =
                    if (currentErrorDataIndex.size == 0) mAdapter.data.size else currentErrorDataIndex[0] + mAdapter.headerLayoutCount
                viewBind.recognizeResultList.smoothScrollToPosition(minOf(positionA, positionB))
            }, null
        )
    }
}
