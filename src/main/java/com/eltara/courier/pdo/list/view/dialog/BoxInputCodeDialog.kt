/*
 * Shows an order's pickup code, box address and price tip in a centred dialog, and polls the
 * order's status until it reports the box as opened. The order arrives through arguments under
 * "extra_data" and is written back under the same key in saved state, so a recreated dialog reads
 * it from there first. onCreate starts a coroutine on uiScope that fetches the order every two
 * seconds; on status 10 it swaps the code text for the success text, calls the listener once and
 * stops. onDestroy cancels uiScope, which ends any polling still running.
 */
package com.eltara.courier.pdo.list.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.roundHalfUp
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.PdoBoxInputCodeDialogBinding
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.courier.pdo.model.PDOService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 展示格口取件码和格口地址，并轮询订单状态直到开箱成功
 */
class BoxInputCodeDialog : BaseVBDialogFragment<PdoBoxInputCodeDialogBinding>() {

    companion object {
        /**
         * The order is stored as a Serializable, so it must be passed here rather than set later.
         */
        fun newInstance(order: PlatOrderItem): BoxInputCodeDialog {
            return BoxInputCodeDialog().apply {
                val bundle = Bundle()
                bundle.putSerializable("extra_data", order)
                arguments = bundle
            }
        }
    }

    private lateinit var order: PlatOrderItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        order = if (savedInstanceState != null) {
            // Saved state takes precedence over arguments, so the restored order is used after
            // recreation.
            savedInstanceState.getSerializable("extra_data") as PlatOrderItem
        } else {
            // The cast is non-null, so the order has to be present in the arguments.
            arguments?.getSerializable("extra_data") as PlatOrderItem
        }

        // Polling starts here and stops only on status 10 or when onDestroy cancels uiScope.
        watchBoxOpenStatus()
    }

    private var onBoxOpenListener: ((PlatOrderItem) -> Unit)? = null
    /**
     * Returns the dialog so this call can be chained after newInstance; the listener is held only
     * in memory and is not part of the saved state.
     */
    fun setOnBoxOpenListener(listener: (PlatOrderItem) -> Unit): BoxInputCodeDialog {
        this.onBoxOpenListener = listener
        return this
    }

    /* 保存一个页面级的CoroutineScope，它的生命周期和当前页面保持一致 */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun watchBoxOpenStatus() {
        // An exception thrown while fetching is printed and polling continues; the handler only
        // prints any other exception.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            // The first fetch happens two seconds after onCreate, and each later fetch comes two
            // seconds after the previous one finishes.
            delay(2_000)
            while (true) {
                var tempOrder = try {
                    PDOService.fetchPendingOrder(order.expid)
                } catch (e: CancellationException) {
                    // Rethrowing keeps the cancellation from onDestroy from being swallowed by the
                    // general catch below, which would otherwise keep the loop running.
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // 状态 10 表示已开箱
                if (tempOrder?.status == 10) {
                    viewBind.tvOpenSuccess.visible()
                    viewBind.tvInputCode.gone()
                    // The status check already proves tempOrder is non-null; the !! is needed only
                    // because tempOrder is a var.
                    onBoxOpenListener?.invoke(tempOrder!!)
                    break
                }

                delay(2_000)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }


    override val gravity: Int
        get() = Gravity.CENTER
    override val widthRatio: Float
        get() = 0.92f

    override val style: Int
        get() = 0

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("extra_data", order)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PdoBoxInputCodeDialogBinding {
        return PdoBoxInputCodeDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.ivClose.setOnClickListener { dismiss() }

        viewBind.tvInputCode.text = order.gotcode ?: ""
        // The second address field is preferred, then the first, then an empty string.
        viewBind.tvBoxAddress.text = order.gotaddr2 ?: order.gotaddr ?: ""
        viewBind.tvTipAboutPrice.text = "提示：该格口订单仅可收到${order.price.roundHalfUp(2)}元。"
    }
}
