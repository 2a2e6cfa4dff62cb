package com.eltara.courier.order.pdo.view

import android.os.Bundle
import android.os.Message
import androidx.fragment.app.Fragment
import com.eltara.courier.common.WeakHandler
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager
import com.eltara.courier.order.viewmodel.PlatOrderDetailViewModel
import com.eltara.util.BlueToothChecker

class PlatOrderDetailFragment : Fragment() {

    private lateinit var viewModel: PlatOrderDetailViewModel

    private val myHandler = MyHandler(this)

    private fun showPlatPayWayEnsureDialog() {
        paymentHelper.showPlatPayWayEnsureDialog(order, { viewModel.collectMoneyCheck(payWay = it) }) {
            viewBind.orderDetailItemOtherFee.setItemContent(it)
        }
    }

    /**
     * Any pending message with the same code is removed first, so repeated calls within the delay
     * collapse into one: only the last call runs, and its delay starts over.
     */
    private fun sendEventMessage(message: Int, data: Bundle? = null, delay: Long = 0L) {
        removeEventMessage(message)
        if (data == null) {
            myHandler.sendEmptyMessageDelayed(message, delay)
        } else {
            // A Bundle can only travel on a full Message; code 5 reads its "extra_data" boolean,
            // which is false when absent.
            val obtain = Message.obtain()
            obtain.data = data
            obtain.what = message
            myHandler.sendMessageDelayed(obtain, delay)
        }
    }

    private fun removeEventMessage(message: Int) {
        myHandler.removeMessages(message)
    }


    override fun onDestroy() {
        super.onDestroy()
        soundPool.release()
        // The weight callback is cleared only when Bluetooth is not disabled.
        if (!BlueToothChecker.isBlueDisable()) {
            BlueToothSteelyardManager.getInstance().clearOnWeightCallback()
        }
        // drop every pending event handled by MyHandler
        removeEventMessage(1)
        removeEventMessage(2)
        removeEventMessage(3)
        removeEventMessage(4)
        removeEventMessage(5)
        removeEventMessage(6)
        removeEventMessage(7)
        removeEventMessage(8)
        removeEventMessage(9)
        removeEventMessage(10)
        removeEventMessage(11)
        removeEventMessage(12)
    }


    private class MyHandler(target: PlatOrderDetailFragment) : WeakHandler<PlatOrderDetailFragment>(target) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // get() may return null, and then the message does nothing.
                1 -> get()?.uploadKuaidiNumber()
                2 -> get()?.viewModel?.clearExpressNumber()
                3 -> get()?.uploadOrderRemark()
                4 -> get()?.uploadOrderCargo()
                5 -> get()?.viewModel?.dealPackageCountChange(msg.data.getBoolean("extra_data", false))
                6 -> get()?.pkgNumNeedNewExpressNum()
                7 -> get()?.viewModel?.uploadStamp()
                8 -> get()?.viewModel?.queryCurrentPrice(true)
                9 -> get()?.viewModel?.syncOrderInfo()
                10 -> get()?.showExpressNumChangeConfirm()
                11 -> get()?.viewModel?.uploadPlatformValins()
                12 -> get()?.showValinsChangeConfirmDialog()
            }
        }
    }

    companion object {
        fun newInstance(expId: String): PlatOrderDetailFragment {
            val bundle = Bundle()
            // The order id is stored under the "id" key.
            bundle.putString("id", expId)
            return PlatOrderDetailFragment().apply {
                arguments = bundle
            }
        }
    }

}
