package com.eltara.courier.receive.order

import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eltara.courier.address.add.MyAddressAdd
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.BatchPlaceOrderFragmentBinding
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.db.sqlite.AddressServiceImpl
import com.eltara.courier.market.MarketCompanyEntity
import com.eltara.courier.receive.order.model.vo.GoodInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderReceiverInfo

class BatchPlaceOrderFragment : Fragment() {

    /**
     * The two request codes tell the receiver and sender results apart in the activity result.
     */
    companion object {
        private const val EXTRA_IS_SAVE_TO_DB = "EXTRA_IS_SAVE_TO_DB"
        private const val OPEN_ADD_RECEIVER_REQUEST_CODE = 10003
        private const val OPEN_ADD_SENDER_REQUEST_CODE = 10002
    }

    private lateinit var binding: BatchPlaceOrderFragmentBinding
    private lateinit var viewModel: BatchPlaceOrderViewModel
    private lateinit var mAdapter: BatchDealReceiverAdapter

    private lateinit var tvSenderNameAndPhone: TextView
    private lateinit var tvSenderAddress: TextView
    private lateinit var tvNoInfo: TextView
    private lateinit var tvCertification: TextView
    private var currentEditReceiver: PlaceOrderReceiverInfo? = null
    private var currentEditSender: AddressBook? = null
    // 当前正在编辑收件人的下标  -1表示未编辑任何收件人
    private var currentEditPosition = -1
    // 当前正在修改的货物信息
    private var currentEditGoodInfo: GoodInfo? = null
    private var currentExpressBrand: MarketCompanyEntity? = null

    // 认证名/认证码
    private var certificationName: String? = null
    private var certificationCode: String? = null

    /**
     * A stored default sender is used only when it has a value; otherwise the cached sender passed
     * in is kept, and this may be null.
     */
    private fun resolveSenderOnEnter(cacheSender: AddressBook?): AddressBook? {
        val lastDefaultSender = MyAddressAdd.getDefaultSendAddress()
        return when {
            lastDefaultSender?.hasValue() == true -> {
                lastDefaultSender
            }
            else -> {
                cacheSender
            }
        }
    }
    /**
     * An empty pref means no default sender. A stored string that does not parse is reset to
     * empty, so later reads return null without parsing it again.
     */
    private fun getDefaultSendAddressFromSp(): AddressBook? {
        val sendAddressJsonStr = UserPref.getString("sp_key_my_address_default_send_address", "")
        if (sendAddressJsonStr.isEmpty()) {
            return null
        } else {
            sendAddressJsonStr.fromJson(AddressBook::class.java).let {
                if (it == null) {
                    UserPref.putString("sp_key_my_address_default_send_address", "")
                }
                return it
            }
        }
    }

    /**
     * With no usable sender, the certification name and code are cleared so an earlier sender's
     * values do not carry over.
     */
    private fun dealSendInfo(sendAddress: AddressBook?) {
        if (sendAddress == null || sendAddress.hasValue() == false) {
            tvSenderNameAndPhone.gone()
            tvSenderAddress.gone()
            tvNoInfo.visible()
            tvCertification.text = Html.fromHtml("<font color='#FF7F02'>未认证 ></font>")
            showCertificationTip()
            certificationName = null
            certificationCode = null
        } else {
            tvSenderNameAndPhone.visible()
            tvSenderAddress.visible()
            tvNoInfo.gone()
            // For display, the fixed phone stands in when the mobile phone is empty.
            val sendPhone = if (TextUtils.isEmpty(sendAddress.phone)) sendAddress.fixedPhone else sendAddress.phone
            tvSenderNameAndPhone.text = "${sendAddress.name ?: ""}    ${sendPhone ?: ""}"
            tvSenderAddress.text = "${sendAddress.xzqName} ${sendAddress.address}"

            // Certification is checked only against the mobile phone. A sender with only a fixed
            // phone is shown as uncertified.
            if (!TextUtils.isEmpty(sendAddress.phone)) {
                viewModel.checkCertification(sendAddress.phone)
            } else {
                tvCertification.text = Html.fromHtml("<font color='#FF7F02'>未认证 ></font>")
            }
            viewModel.checkIsShowTip(sendAddress)
        }
    }
    /**
     * The address comes from the parcel, then from a guid lookup, then falls back to an empty
     * AddressBook, so it is never null.
     */
    private fun dealReceiverInfo(data: Intent) {
        var receiverAddress: AddressBook? = data.getParcelableExtra("EXTRA_ADDRESS_INFO")
        if (null == receiverAddress) {
            val guid = data.getStringExtra("guid") ?: ""
            val addressBook = AddressServiceImpl().getAddressBookByGuid(guid)
            receiverAddress = addressBook ?: AddressBook()
        }

        // 说明进入地址簿页面之前 没有选中任何收件人
        val needCreateReceiver = currentEditPosition == -1 && currentEditReceiver == null
        if (needCreateReceiver) {
            // Each batch field is copied only where its batch flag is set; otherwise defaults are
            // used. With no current good info, goodInfo stays null.
            val goodInfo = currentEditGoodInfo?.let {
                GoodInfo(if (it.cargoBatch) it.cargo else "生活用品", it.cargoBatch,
                        if (it.payWayBatch) it.payWay else "寄付", it.payWayBatch,  if (it.insureBatch) it.insureFee else null,
                        it.insureBatch,  if (it.payWayBatch) it.payAccount else null ,
                        if (it.payWayBatch) it.companyName else null, if (it.payWayBatch) it.department else null,
                        null, 1, 0.5, "") }
            val entity = PlaceOrderReceiverInfo(receiverAddress, goodInfo, null, null, 0)
            mAdapter.addData(entity)
            // The new row's adapter position is headers plus size minus one. For example, one
            // header and three rows give 3.
            mAdapter.notifyItemInserted(mAdapter.headerLayoutCount + mAdapter.data.size - 1)
            mAdapter.notifyDataSetChanged()
            viewModel.checkOrdersReachable(currentExpressBrand, currentEditSender, arrayListOf(entity), false)
        }
        else {
            currentEditReceiver?.addressBook = receiverAddress
            mAdapter.notifyItemChanged(currentEditPosition)
            viewModel.checkOrdersReachable(currentExpressBrand, currentEditSender, arrayListOf(currentEditReceiver), false)
        }
        // Clearing the edit state makes the next result append a new receiver.
        currentEditPosition = -1
        currentEditReceiver = null
        // 滑动列表至底部
        binding.batchPlaceOrderList.layoutManager?.scrollToPosition(mAdapter.headerLayoutCount + mAdapter.data.size + mAdapter.footerLayoutCount - 1)
        updateConfirmContent()
    }
    private fun updateReceiver(position: Int, data: PlaceOrderReceiverInfo?) {
        if (position == -1 || data == null) {
            currentEditPosition = -1
            currentEditReceiver = null
        }
        else {
            // This is stored as an adapter position, offset by the header count, because
            // notifyItemChanged uses it directly.
            currentEditPosition = position + mAdapter.headerLayoutCount
            currentEditReceiver = data
        }
        val intent = Intent(activity, MyAddressAdd::class.java)
        if (data?.addressBook?.hasValue() == true) {
            intent.putExtra("EXTRA_ADDRESS_INFO", data.addressBook)
        }
        // A receiver is not saved to the database (0); a sender is (1).
        intent.putExtra(EXTRA_IS_SAVE_TO_DB, 0)
        intent.putExtra("needLocate", false)
        intent.putExtra("AddressClickEvent", "在线下单路径")
        startActivityForResult(intent, OPEN_ADD_RECEIVER_REQUEST_CODE);
    }
    private fun updateSender(data: AddressBook?) {
        val intent = Intent(activity, MyAddressAdd::class.java)
        if (data != null) {
            intent.putExtra("EXTRA_ADDRESS_INFO", data)
        }
        intent.putExtra(EXTRA_IS_SAVE_TO_DB, 1)
        intent.putExtra("needLocate", false)
        intent.putExtra("AddressClickEvent", "在线下单路径")
        startActivityForResult(intent, OPEN_ADD_SENDER_REQUEST_CODE);
    }
}
