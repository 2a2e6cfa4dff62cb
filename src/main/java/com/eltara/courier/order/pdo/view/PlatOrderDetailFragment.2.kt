package com.eltara.courier.order.pdo.view

import android.app.Activity
import android.content.Intent
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.isExpressNumber
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.ele.EleAcctAuthActivity
import com.eltara.courier.mine.view.ele.ExpressBrandUnPayDetail
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager
import com.eltara.courier.mine.view.steelyard.SteelyardBeepHelper
import com.eltara.courier.order.viewmodel.PlatOrderDetailViewModel
import com.eltara.util.BlueToothChecker
import java.io.Serializable
import java.util.ArrayList
import org.json.JSONObject
import com.google.gson.reflect.TypeToken

/**
 * Fragment that shows a platform order's details.
 * Handles activity results and the follow-up actions they trigger, and sets up
 * the Bluetooth steelyard.
 */
class PlatOrderDetailFragment : Fragment() {

    lateinit var viewModel: PlatOrderDetailViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10004 -> {
                dealCallReturn()
            }

            10007 -> {
                viewModel.setCompanyAndServiceTypeList(null)
            }

            10013 -> {
                viewModel.setShouldRefreshDataFlag()
                dealActivityFinish()
            }
        }
        // Request codes above run even when no intent comes back; every branch below needs one, so
        // a result with null data stops here.
        data ?: return
        when {
            requestCode == 10003 && resultCode == Activity.RESULT_OK -> {
                viewModel.updateCertificationInfo(
                    data.getStringExtra("name") ?: "",
                    data.getStringExtra("cardno") ?: ""
                )
            }

            requestCode == 10001 && resultCode == Activity.RESULT_OK -> {
                dealModifyUserInfoReturn("SENDER", data)
            }

            requestCode == 10002 && resultCode == Activity.RESULT_OK -> {
                dealModifyUserInfoReturn("ADDRESSEE", data)
            }

            requestCode == 10005 && resultCode == Activity.RESULT_OK -> {
                val expressNum = data.getStringExtra("text")
                dealScanExpressNumReturn(expressNum)
            }

            // Electronic waybill authorization reports back with RESULT_CANCELED rather than
            // RESULT_OK, so this branch matches the canceled code.
            requestCode == 10008 && resultCode == Activity.RESULT_CANCELED -> {
                dealElecAuthReturn(data)
            }

            requestCode == 10009 && resultCode == Activity.RESULT_OK -> {
                viewModel.passToFriend(
                    data.getLongExtra("fid", 0L),
                    data.getLongExtra("courierid", 0L)
                )
            }

            // Codes 10010 to 10012 are handled whatever the result code; the cancel handler checks
            // it itself.
            requestCode == 10010 -> {
                dealCancelOrderReturn(data, resultCode)
            }

            requestCode == 10011 -> {
                dealSkipToComplete(1)
            }

            requestCode == 10012 -> {
                dealSkipToComplete(2)
            }

            // Runs only when "pics" passes checkValueEffective; the extra is parsed as a JSON
            // array of strings, e.g. ["a.jpg","b.jpg"] gives a two-item list.
            requestCode == 10014 && checkValueEffective(data.getStringExtra("pics")) -> {
                val gson = Gson()
                val pics = data.getStringExtra("pics")
                val picList = gson.fromJson<ArrayList<String>>(
                    pics ?: "",
                    object : TypeToken<ArrayList<String>>() {}.type
                )
                viewModel.updatePremiumPicUrls(true, picList)
            }

            requestCode == 10015 -> {
                val address = data.getStringExtra("RETURN_EXTRA_ADDRESS")
                viewModel.updateNoTouchPlacement(true, address ?: "")
            }

            // Both request codes return the same express-number and get-code extras.
            requestCode == 10016 || requestCode == 10017 -> {
                dealGetCodeUploadReturn(data)
            }

            requestCode == 10018 -> {
                dealActivityFinish()
            }
        }
    }

    private fun dealGetCodeUploadReturn(data: Intent) {
        // Only night orders can be switched back to normal, and only when the returned "isNormal"
        // flag is true; the get-code update below runs for every order.
        val isYsOrder = order != null &&
                order!!.checkIsNightOrder()
        if (isYsOrder) {
            val isNormalOrder = data.getBooleanExtra("isNormal", false)
            if (isNormalOrder) {
                viewModel.updateDarkOrder(false, true)
                showChangeOrderToNormalTip(order)
            }
        }
        val expressNo = data.getStringExtra("kuaidiNumber") ?: ""
        val isRevice = data.getStringExtra("getCode") ?: ""
        viewModel.updateGetCode(true, expressNo, isRevice)
    }

    private fun dealCancelOrderReturn(data: Intent, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            // 取消订单成功时，标记需要刷新并关闭页面
            viewModel.setShouldRefreshDataFlag()
            dealActivityFinish()
        } else if (resultCode == 202) {
            viewModel.updateTotalFee(data.getStringExtra("fill_info_price") ?: "")
            viewModel.uploadExpressNumber(data.getStringExtra("fill_info_number")) {
                viewModel.requestCollectMoney(
                    false,
                    "正在取件...",
                    viewModel.getActualPriceForCollect(order?.price),
                    "SHIPPER",
                    "CASH"
                )
            }
        }

    }

    /**
     * The hosting activity's caller sees 666 when the refresh flag is set and 789 otherwise, then
     * this activity finishes.
     */
    private fun dealActivityFinish() {
        if (viewModel.getShouldRefreshDataFlag()) {
            requireActivity().setResult(666)
        } else {
            requireActivity().setResult(789)
        }
        requireActivity().finish()
    }

    private fun dealScanExpressNumReturn(expressNum: String?) {
        if (expressNum.isExpressNumber()) {
            viewBind.orderDetailItemNumber.setItemContent(expressNum ?: "")
        } else {
            toast("含有不可用字符")
        }
    }

    /**
     * 电联返回后，未接单时弹出接单引导框
     */
    private fun dealCallReturn() {
        // The guide dialog appears only for an order waiting to be picked up that has not been
        // accepted yet; with no order loaded nothing happens.
        val order = this.order ?: return
        if (!order.checkIsGotWaitOrder()) return
        // 未接单前提示接单
        if (!order.checkOrderHasAccepted()) {
            orderDialogHelper.showAcceptOrderGuideDialog(
                clickAccept = {
                    viewModel.requestAcceptOrder()
                },
                clickMsg = {
                    viewModel.requestSendMsgToSender()
                },
                clickCancel = {
                    cancelOrder()
                }

            )
        }
    }

    private fun dealModifyUserInfoReturn(userType: String, data: Intent) {
        data.getParcelableExtra<AddressBook>("SEND_ADDRESS")?.let {
            // 商务件通过 businessOrderHelper 修改信息，其余订单通过 viewModel 上传信息
            val isBusinessSend = order?.checkIsBusinessSend() ?: false
            if (isBusinessSend) {
                if (userType == "SENDER") {
                    businessOrderHelper.modifySendInfo(
                        order?.expid ?: "",
                        it.name,
                        it.phone,
                        it.address,
                        it.xzqName.replace(",", "#"),
                        it.fixedPhone,
                        data.getStringExtra("company")?:""
                    )
                } else {
                    businessOrderHelper.modifyReceiveInfo(
                        order?.expid ?: "",
                        it.name,
                        it.phone,
                        it.address,
                        it.xzqName.replace(",", "#"),
                        it.fixedPhone,
                        data.getStringExtra("company")?:""
                    )
                }
            }else{
                viewModel.uploadUserInfo(userType, it,data.getStringExtra("company"))
            }
        }

    }

    private fun dealElecAuthReturn(data: Intent) {
        val authInfo = data.getStringExtra("want")
        val jsonObject = JSONObject(authInfo ?: "")
        val array = jsonObject.optJSONArray("data")
        if (array.isNull(0)) return
        // Only the first entry's partnerId is checked against the current partner name; a mismatch
        // offers re-authorization under the same request code 10008.
        val returnpartnerId = array.optJSONObject(0).optString("partnerId")
        if (viewModel.partnerName == returnpartnerId) {
            toast("获取授权成功")
        } else {
            orderDialogHelper.showNormalOrderTipDialog(
                msg = "授权失败，您使用的电子面单账号与之前账号（${viewModel.partnerName}）不一致",
                cancelString = "我要更换账号",
                confirmString = "重新授权",
                clickConfirm = {
                    val intent =
                        Intent(activity, EleAcctAuthActivity::class.java)
                    startActivityForResult(
                        intent.putExtra(
                            "accountType",
                            viewModel.accountType as Serializable?
                        ), 10008
                    )
                },
                clickCancel = {
                    startActivity(
                        Intent(activity, ExpressBrandUnPayDetail::class.java)
                    )
                }
            )
        }
    }

    private fun initBlueToothSteelyard() {
        // The steelyard counts as connected only when Bluetooth is not disabled and the manager
        // reports a connection; otherwise no callbacks are registered.
        val isSpported = !BlueToothChecker.isBlueDisable()
        val isConnected =
            isSpported && BlueToothSteelyardManager.getInstance().isConnected
        if (isConnected) {
            BlueToothSteelyardManager.getInstance()
                .setDisconnectCallBack {
                    itemViewSteelyard.setStatus(false)
                    visible(itemViewAddAndSub)
                }
            BlueToothSteelyardManager.getInstance().setOnWeightCallback {
                viewBind.orderDetailItemWeight.setItemContent(it)
                // Every reading updates the weight field, but the sound plays only when tryBeep
                // returns true for that reading.
                if (SteelyardBeepHelper.tryBeep(it)) {
                    soundPool.play(weightSoundId, 1f, 1f, 1, 0, 1f)
                }
            }
        }
        itemViewSteelyard.setStatus(isConnected)
        // Manual weight adjustment is offered only while no scale is connected.
        itemViewAddAndSub.isVisible = !isConnected
    }

}
