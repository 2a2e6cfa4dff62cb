/*
 * Lets the user pick, add and delete customer tags, then hands the chosen ones back or saves them.
 * Every displayed tag lives in one LiveData list of Tag; each change copies the current list,
 * edits the copy and assigns it back, and one observer pushes it to the diff adapter. Tags passed
 * in the intent are added first as selected, then tags fetched from CustomerService are merged in
 * as unselected, skipping names already shown. With no mobile the selected names go straight back
 * to the caller; otherwise they are first sent to the service as one comma-joined string.
 */
package com.eltara.courier.market.customer

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.setVisible
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.databinding.CustCommMakeTagActivityBinding
import com.eltara.courier.market.customer.model.CustTag
import com.eltara.courier.market.customer.model.CustomerService
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CommCustMakeTagActivity : BaseViewBindingActivity<CustCommMakeTagActivityBinding>() {
    /**
     * Order is insertion order: intent tags, then server tags, then typed tags at the end.
     */
    private val tags: MutableLiveData<List<Tag>> = MutableLiveData()
    private val tagAdapter by lazy { TagsAdapter() }
    private lateinit var uiScope: CoroutineScope
    /**
     * Server tags with their bind counts, refilled by initData and read only by getBindCount to
     * decide how a delete is done.
     */
    private val allCustTags = ArrayList<CustTag>()
    private lateinit var mobile: String

    companion object {
        /**
         * A null tags argument still puts an empty ArrayList under extra_data, so initData always
         * finds a list.
         */
        fun newIntent(context: Context, mobile: String? = null, tags: List<String>? = null): Intent {
            val intent = Intent(context, CommCustMakeTagActivity::class.java)
            intent.putExtra("extra_mobile", mobile)
            intent.putExtra("extra_data", ArrayList(tags.orEmpty()))
            return intent
        }
    }

    /**
     * Yields the count() of the first server tag with that name, or 0 for a tag the server list
     * doesn't hold, such as one just typed.
     */
    private fun getBindCount(tag: String): Int = allCustTags.firstOrNull { it.tag == tag }?.count() ?: 0
    override fun createViewBinding(): CustCommMakeTagActivityBinding =
        CustCommMakeTagActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SupervisorJob keeps one failed launch from cancelling the scope, so later deletes and
        // saves can still run.
        uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        // An empty mobile makes saveTag return the result without calling the service.
        mobile = intent.getStringExtra("extra_mobile").orEmpty()
        initView()
        initData()
        registerObservers()
    }

    private fun initData() {
        val data = intent.getStringArrayListExtra("extra_data").orEmpty()
        // Added before the network load so these stay selected; the later merge by name keeps them
        // selected when the server repeats a name.
        addTags(data.map { Tag(it, true) })
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideProgress()
            defaultHandle(throwable)
        }) {
            showProgress("加载中...")
            // On failure the handler hides progress and the list keeps only the intent tags.
            val noSelected = CustomerService.getTagList().data
            allCustTags.clear()
            allCustTags.addAll(noSelected)
            addTags(allCustTags.map { Tag(it.tag, false) })
            hideProgress()
        }
    }

    private fun registerObservers() {
        tags.observe(this) {
            val data = it.orEmpty()
            tagAdapter.submitList(data, true)
            // The label header shows only while at least one tag exists.
            viewBind.tvLabelExist.setVisible(data.isNotEmpty())
        }
    }

    private fun initView() {
        viewBind.topBar.setTitle("打标签")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        viewBind.topBar.addRightTextButton("保存", QMUIViewHelper.generateViewId()).setOnClickListener { saveTag() }
        viewBind.recycler.layoutManager = FlexboxLayoutManager(this)
        viewBind.recycler.adapter = this@CommCustMakeTagActivity.tagAdapter
        // Callbacks get the Tag bound in convert, but only its text is passed on, so each handler
        // looks the tag up in the current list by name.
        tagAdapter.onDeleteClick = { tag -> deleteTag(tag.text) }
        tagAdapter.onTagClick = { tag -> toggleTag(tag.text) }
        viewBind.edtTag.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (addTagByInput(viewBind.edtTag.text.toString().trim())) {
                    viewBind.edtTag.hideKeyboard()
                    viewBind.edtTag.setText("")
                }
            }
            // Returning false leaves the action unconsumed, so the IME still handles it.
            return@setOnEditorActionListener false
        }
        viewBind.edtTag.requestFocus()
    }

    private data class Tag(val text: String, var isSelected: Boolean)

    private class TagsAdapter : DiffAdapter<Tag>(R.layout.cust_comm_make_tag_list_item) {
        var onDeleteClick: ((Tag) -> Unit)? = null
        var onTagClick: ((Tag) -> Unit)? = null
        /**
         * Identity is the name and contents the whole data class, so toggling isSelected rebinds
         * just that item.
         */
        override fun areItemsTheSame(oldItem: Tag, newItem: Tag): Boolean = oldItem.text == newItem.text

        override fun areContentsTheSame(oldItem: Tag, newItem: Tag): Boolean = oldItem == newItem
        override fun convert(helper: BaseViewHolder, item: Tag) {
            helper.getView<View>(R.id.iv_del).setOnClickListener {
                onDeleteClick?.invoke(item)
            }
            val button = helper.getView<QMUIRoundButton>(R.id.btn_tag)
            button.setOnClickListener {
                onTagClick?.invoke(item)
            }
            button.text = item.text
            // The cast throws if the layout gives the button any other background type.
            val drawable = button.background as QMUIRoundButtonDrawable
            if (item.isSelected) {
                drawable.setBgData(ColorStateList.valueOf(Color.parseColor("#1F317EE7")))
                drawable.setStrokeData(dip2px(1f), ColorStateList.valueOf(Color.parseColor("#317EE7")))
            } else {
                drawable.setBgData(ColorStateList.valueOf(Color.WHITE))
                drawable.setStrokeData(dip2px(0f), ColorStateList.valueOf(Color.WHITE))
            }
            button.background = drawable
        }

    }

    private fun toggleTag(text: String) {
        val tempTags = tags.value.orEmpty().toMutableList()
        val idx = tempTags.indexOfFirst { it.text == text }
        val tagTemp = tempTags.getOrNull(idx) ?: return
        val selected = tempTags.count { it.isSelected }
        // The limit of 10 applies only when selecting: with 10 selected, tapping an unselected tag
        // toasts, while tapping a selected one drops the count to 9.
        if (!tagTemp.isSelected && selected >= 10) {
            toast("每个客户最多支持打10个标签")
            return
        }
        tempTags[idx] = tagTemp.copy(isSelected = !tagTemp.isSelected)
        tags.value = tempTags
    }

    private fun showTagExistTip() {
        showTip(null, "该标签已存在,请换个标签名字试试")
    }

    private fun isTagExist(tag: String): Boolean {
        return tags.value.orEmpty().any { it.text == tag }
    }

    /**
     * Checks run in order: empty, over 10 characters, existing name, 30 tags in total; true tells
     * the editor listener to hide the keyboard and clear the field.
     */
    private fun addTagByInput(tag: String): Boolean {
        if (TextUtils.isEmpty(tag)) {
            toast("请先输入标签")
            return false
        }
        // length counts UTF-16 chars, so each Chinese character counts as one.
        if (tag.length > 10) {
            toast("每个标签最多10个字")
            return false
        }
        val tempTags = tags.value.orEmpty().toMutableList()
        if (isTagExist(tag)) {
            showTagExistTip()
            return false
        } else {
            if (tempTags.size >= 30) {
                toast("最多可设置30个标签")
                return false
            } else {
                val selectCount = tempTags.count { it.isSelected }
                // A new tag starts selected only while fewer than 10 are selected; with 10 already
                // selected it is added unselected.
                val tagTemp = Tag(tag, selectCount < 10)
                tempTags.add(tagTemp)
            }
        }
        tags.value = tempTags
        return true
    }

    private fun addTags(tags: List<Tag>) {
        val tempTags = this.tags.value.orEmpty().toMutableList()
        val keys = tempTags.map { it.text }.toSet()
        // New tags are checked only against names already in the list, and the result is assigned
        // as a new list so the observer fires.
        tempTags.addAll(tags.filter { it.text !in keys })
        this.tags.value = tempTags
    }

    private fun deleteTag(text: String) {
        val count = getBindCount(text)
        // A tag with no bound customers is removed locally; otherwise the user must confirm, and
        // the server deletes it before the list does.
        if (count == 0) {
            deleteTagDirectly(text)
        } else {
            // 调接口删除
            showAlert("该标签已经关联${count}个客户,确定要删除吗?", positiveText = "确定删除") {
                uiScope.launch(CoroutineExceptionHandler { _, throwable ->
                    hideProgress()
                    defaultHandle(throwable)
                }) {
                    showProgress("正在删除标签...")
                    CustomerService.deleteTag(text)
                    // Set as soon as the server delete succeeds, so the result stays OK even if
                    // the user then leaves with back.
                    setResult(RESULT_OK)
                    deleteTagDirectly(text)
                    hideProgress()
                }
            }
        }
    }

    private fun deleteTagDirectly(text: String) {
        val tempTags = tags.value.orEmpty().toMutableList()
        tempTags.removeAt(tempTags.indexOfFirst { it.text == text })
        tags.value = tempTags
    }

    private fun getSelectedTags(): List<Tag> {
        return tags.value.orEmpty().filter { it.isSelected }
    }

    private fun saveTag() {
        // Text still in the field counts as one more selected tag even without pressing done; a
        // name already in the list aborts the save.
        val tagArr = getSelectedTags().toMutableList()
        val inputTag = viewBind.edtTag.text.toString().trim()
        if (inputTag.isNotEmpty()) {
            if (isTagExist(inputTag)) {
                showTagExistTip()
                return
            } else {
                tagArr.add(Tag(inputTag, true))
            }
        }
        if (tagArr.isEmpty()) {
            toast("请先添加或选择标签")
            return
        }
        // The typed tag is counted too: 10 selected plus typed text gives 11 and is rejected.
        if (tagArr.size > 10) {
            toast("每个客户最多支持打10个标签")
            return
        }

        if (mobile.isEmpty()) {
            setResultOK(tagArr)
            return
        }

        // 保存标签接口
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideProgress()
            defaultHandle(throwable)
        }) {
            showProgress("正在保存...")
            // For example, tags A and B are sent as "A,B".
            val tagStr = tagArr.joinToString(separator = ",") { it.text }
            CustomerService.saveTags(mobile, tagStr)
            hideProgress()
            toast("保存成功")
            // Reached only after saveTags returns; a thrown error goes to the handler and the
            // screen stays open.
            setResultOK(tagArr)
        }
    }

    private fun setResultOK(tagArr: MutableList<Tag>) {
        val intent = Intent()
        // Only the names go back to the caller, under extra_result_data; finish follows at once.
        intent.putStringArrayListExtra("extra_result_data", ArrayList(tagArr.map { it.text }))
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a load, delete or save still running so it can't touch views after
        // destroy.
        uiScope.cancel()
    }
}
