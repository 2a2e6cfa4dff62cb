/*
 * Shows the list of recipient records recognized from images and lets the courier review, correct,
 * delete or accept them. The list lives in a view model scoped to the activity, and this fragment
 * observes it. Each record is drawn as lacking, erroneous, duplicated or normal. Edits open an
 * address editor for a result; the edited record is remembered in currentEditItem so that the
 * returned data can be written back through updateItem. Completion is blocked while any record
 * lacks a field or has an invalid contact.
 */
package com.eltara.courier.receive.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.address.add.MyAddressAdd
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isLandLine
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ImageRecResultFragmentBinding
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.receive.order.model.mapper.AddressBookMapper
import com.eltara.courier.tools.ocr.AddressRecInfo
import com.eltara.util.SpannableUtil
import com.eltara.util.TransparentDividerDecoration

/*
*   图片识别列表页面
* */
class ImageRecResultFragment : Fragment() {

    companion object {
        fun newInstance() = ImageRecResultFragment().apply { arguments = Bundle() }
        private const val REQUEST_CODE_EDIT = 2
    }

    private lateinit var viewBind: ImageRecResultFragmentBinding
    /**
     * Obtained from the activity in onCreate, so it exists before onViewCreated observes it and
     * its list is shared with the other screens of the same activity.
     */
    private lateinit var shareViewModel: ImageRecViewModel
    private val recResultAdapter by lazy { RecListAdapter() }
    private lateinit var headerView: TextView
    /**
     * Holds the record sent to the editor, because the returned intent only carries an
     * AddressBook. It is set before the editor starts and read in onActivityResult.
     */
    private var currentEditItem: AddressRecInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareViewModel = getViewModel(requireActivity(), ImageRecViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = ImageRecResultFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.rvResult.layoutManager = LinearLayoutManager(context)
        headerView = createHeaderView()
        // The header is a plain TextView added before the adapter is attached; its text is
        // refreshed on every list change.
        recResultAdapter.addHeaderView(headerView)
        viewBind.rvResult.adapter = recResultAdapter

        // A null list is shown as empty, and the header count falls back to 0. replaceData also
        // rebuilds the duplicate counters before rows are bound.
        shareViewModel.imageRecInfoList.observe(viewLifecycleOwner) { list ->
            recResultAdapter.replaceData(list ?: emptyList())
            headerView.text = getHeaderTip(list?.size ?: 0)
        }
        recResultAdapter.onDeleteClick = { address ->
            shareViewModel.deleteItem(address)
        }
        recResultAdapter.onShowImgClick = { address ->
            ImagePopupDialog().setImagePath(address)
                .show(childFragmentManager, null)
        }
        recResultAdapter.setOnItemClickListener { adapter, view, position ->
            val itemAny = adapter.getItem(position)
            // Only items that are AddressRecInfo open the editor; any other item is ignored.
            itemAny.takeIf { it is AddressRecInfo }?.let { item ->
                if (item is AddressRecInfo) {
                    goToModifyInfo(item)
                }
            }
        }
        viewBind.rvResult.addItemDecoration(TransparentDividerDecoration(dividerHeight = 4f))

        viewBind.btnRecAgain.setChangeAlphaWhenPress(true)
        viewBind.btnComplete.setChangeAlphaWhenPress(true)

        viewBind.btnRecAgain.setOnClickListener {
            shareViewModel.onRecAgainClick()
        }
        viewBind.btnComplete.setOnClickListener {
            // Reads the current list directly rather than through the observed LiveData. A record
            // counts as faulty if it lacks a field or fails the contact check.
            val list = shareViewModel.imageRecInfos
            val errCount = list.count { isInfoLack(it) || isInfoError(it) }
            if (errCount > 0) {
                val tipStr = SpannableStringBuilder()
                    .append("识别到")
                    .append(SpannableUtil.color(color(com.eltara.courier.receive.R.color.font_color_orange), "${errCount}个"))
                    .append("收件人信息有错误或缺失")

                // The tip's confirm action scrolls to the index of the first faulty record in the
                // same list.
                context?.showTip(
                    content = tipStr,
                    okText = "去修改",
                    okListener = {
                        val index = list.indexOfFirst { isInfoLack(it) || isInfoError(it) }
                        viewBind.rvResult.scrollToPosition(index)
                    }
                )
            } else {
                shareViewModel.onCompleteClick()
            }
        }

    }

    /**
     * Builds the editor intent from the mapped AddressBook. It also passes a save-to-db flag of 0,
     * the raw text, the source image path, and false for the title-bar right text and for
     * locating.
     */
    private fun goToModifyInfo(item: AddressRecInfo) {
        val bundle = Intent(context, MyAddressAdd::class.java)
        bundle.putExtra(
            "EXTRA_ADDRESS_INFO",
            AddressBookMapper.mapToAddressBook(item)
        )
        bundle.putExtra("EXTRA_IS_SAVE_TO_DB", 0)
        // The three fields are joined with commas, e.g. "Li,13800000000,Main St 1". Because this
        // is a string template, a null field appears as the text "null".
        bundle.putExtra("EXTRA_ADDRESS_TEXT", "${item.name},${item.contact},${item.fullAddress}")
        bundle.putExtra("EXTRA_ADDRESS_IMAGE_PATH", item.imagePath)
        bundle.putExtra("showTitleBarTextRight", false)
        bundle.putExtra("needLocate", false)
        currentEditItem = item
        startActivityForResult(bundle, REQUEST_CODE_EDIT)
    }

    /**
     * For 3 records this yields "共识别出3组信息", with only "3组" coloured orange.
     */
    private fun getHeaderTip(recCount: Int): CharSequence {
        return SpannableStringBuilder()
            .append("共识别出")
            .append(SpannableUtil.color(color(com.eltara.courier.receive.R.color.font_color_orange), "${recCount}组"))
            .append("信息")
    }

    /**
     * The padding is relative, 14dp at start and end and 8dp at top and bottom, so it follows
     * layout direction.
     */
    private fun createHeaderView(): TextView {
        return TextView(context).apply {
            setTextColor(color(com.eltara.courier.receive.R.color.font_color_gray))
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            ViewCompat.setPaddingRelative(
                this,
                dip2px(14f), dip2px(8f),
                dip2px(14f), dip2px(8f),
            )
            textSize = 14f
        }
    }

    inner class RecListAdapter :
        BaseQuickAdapter<AddressRecInfo, BaseViewHolder>(R.layout.image_rec_result_item) {
        var onDeleteClick: ((String) -> Unit)? = null
        var onShowImgClick: ((String) -> Unit)? = null
        /**
         * repeatCountMap counts records per name+contact+address key. repeatIndexMap gives each
         * image path its running number among records sharing that key. For two records with the
         * same key, the counts are 2 and the indexes are 1 and 2.
         */
        private val repeatCountMap = mutableMapOf<String, Int>()
        private val repeatIndexMap = hashMapOf<String, Int>()
        override fun convert(holder: BaseViewHolder, item: AddressRecInfo) {
            val tvRecErr = holder.getView<TextView>(R.id.tv_rec_error)
            val isInfoLack = isInfoLack(item)
            // isInfoErr includes the lacking case. Because the lacking branch below is tested
            // first, a record with an empty contact shows the "missing" text, not the "error"
            // text.
            val isInfoErr = isInfoLack || isInfoError(item)
            // 识别内容有缺失或错误
            holder.setVisible(R.id.tv_user_name, !isInfoErr)
            holder.setVisible(R.id.tv_user_mobile, !isInfoErr)
            holder.setVisible(R.id.tv_user_address, !isInfoErr)
            // 是否要显示重复
            val re = if (isInfoErr) {
                false
            } else {
                (repeatCountMap[getKey(item)] ?: 0) > 1
            }
            holder.setVisible(R.id.tv_repeat_desc, re)
            if (isInfoLack) {
                tvRecErr.visible()
                tvRecErr.text = Html.fromHtml(
                    "<font color='#FF7F02'>识别内容有缺失,</font> " +
                            "<font color='#3B84E8'><u>去完善 ></u></font>"
                )
            } else if (isInfoError(item)) {
                tvRecErr.visible()
                tvRecErr.text = Html.fromHtml(
                    "<font color='#FF1402'>识别内容有错误,</font> " +
                            "<font color='#3B84E8'><u>去修改 ></u></font>"
                )
            } else {
                tvRecErr.gone()
                holder.setText(R.id.tv_user_name, item.name ?: "")
                holder.setText(R.id.tv_user_mobile, item.contact ?: "")
                holder.setText(R.id.tv_user_address, item.fullAddress ?: "")
                // Yields "重复1", "重复2" and so on, in list order, for records sharing a key.
                holder.setText(R.id.tv_repeat_desc, "重复${repeatIndexMap[item.imagePath]}")
            }
            // Both callbacks identify the record by its image path, not by adapter position.
            holder.getView<View>(R.id.btn_show_image).setOnClickListener {
                onShowImgClick?.invoke(item.imagePath)
            }
            holder.getView<View>(R.id.btn_delete).setOnClickListener {
                onDeleteClick?.invoke(item.imagePath)
            }
        }

        /**
         * Joins the three fields with no separator, so equal keys mean equal concatenated text.
         */
        private fun getKey(item: AddressRecInfo): String =
            item.name + item.contact + item.fullAddress

        /**
         * Counters are rebuilt before super.replaceData, so that the rebinding it triggers reads
         * counts for the new data rather than stale ones.
         */
        override fun replaceData(data: Collection<AddressRecInfo>) {
            repeatIndexMap.clear()
            repeatCountMap.clear()
            data.forEach { item ->
                val key = getKey(item)
                val index = (repeatCountMap[key] ?: 0) + 1
                repeatCountMap[key] = index
                repeatIndexMap[item.imagePath] = index
            }
            super.replaceData(data)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed edit leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_CODE_EDIT) {
            val raw: AddressBook? = data?.getParcelableExtra("EXTRA_ADDRESS_INFO")
            if (currentEditItem != null && raw != null) {
                // Converts the edited AddressBook back to a recognition record and copies over the
                // image path of the record that was sent out. This keeps the image path, which the
                // adapter uses as the record's identifier.
                val info = AddressBookMapper.mapToRecAddressInfo(raw).apply {
                    imagePath = currentEditItem?.imagePath ?: ""
                }
                shareViewModel.updateItem(info)
            }
        }
    }

    /**
     * A record lacks information when name, contact or full address is null or empty.
     */
    private fun isInfoLack(addressRecInfo: AddressRecInfo): Boolean {
        return TextUtils.isEmpty(addressRecInfo.name) ||
                TextUtils.isEmpty(addressRecInfo.contact) ||
                TextUtils.isEmpty(addressRecInfo.fullAddress)
    }

    private fun isInfoError(addressRecInfo: AddressRecInfo): Boolean {
        // Contact must pass either the mobile check or the landline check. In the adapter, this is
        // only consulted after isInfoLack has ruled out an empty contact.
        return !(addressRecInfo.contact.isMobile() || addressRecInfo.contact.isLandLine())
    }

}
