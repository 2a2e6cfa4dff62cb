/*
 * Shows a bottom dialog that fills its content area with a remaining-count bubble, displays the
 * given bill data in it, and then loads the current balance from the order detail service. Callers
 * set the data and the print listener through the chained setters before showing the dialog,
 * because initView reads both only once, when the view is created. When the bubble disappears, the
 * dialog dismisses itself. The balance request runs on a main-thread scope that is cancelled in
 * onDestroy.
 */
package com.eltara.courier.order.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import com.eltara.bean.GetNumberBackBean
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogContentCompatibleViewBinding
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.widget.EleOrderLeftCountMenu
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EleBillLastAmountDialog : BottomVBDialogFragment<DialogContentCompatibleViewBinding>() {

    private var eleBillData: GetNumberBackBean? = null
    private var printClickedListener: (() -> Unit)? = null//点击打印事件监听
    private var eleBillMenu: EleOrderLeftCountMenu? = null

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, and the Main dispatcher
     * lets the coroutine update the bubble's views directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogContentCompatibleViewBinding {
        // Inflates without a parent; the bubble view is added into dialogRlContent later, in
        // initView.
        return DialogContentCompatibleViewBinding.inflate(layoutInflater)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    /**
     * 设置电子面单数据
     * */
    fun setEleBillData(data: GetNumberBackBean?): EleBillLastAmountDialog {
        eleBillData = data
        return this
    }

    /**
     * 电子面单数数量气泡打印监听
     * */
    fun setPrintListener(listener: (() -> Unit)?): EleBillLastAmountDialog {
        printClickedListener = listener
        return this
    }


    private fun initView() {
        //添加电子面单气泡
        eleBillMenu = EleOrderLeftCountMenu(activity)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        viewBind.dialogRlContent.addView(eleBillMenu, layoutParams)
        eleBillMenu?.setDisappearTriggerListener(object : EleOrderLeftCountMenu.AppearStateListener {
            override fun disappearTrigger() {
                dismiss()
            }

            override fun appearTrigger() {
            }
        })
        // A null listener stays null, so no print click handler is set; otherwise the listener is
        // wrapped in a new lambda.
        eleBillMenu?.setOnToPrintClickListener(printClickedListener?.let { listener -> { listener.invoke() } })
        // Falls back to the default bean when setEleBillData was not called or was given null.
        eleBillMenu?.appear(eleBillData ?: GetNumberBackBean.getDefaultBean())

        getEleBalance()
    }

    /**
     * 获取电子面单余额
     * */
    private fun getEleBalance() {
        // On any failure the handler hides loading and shows the count view with -2 and empty
        // tips, the same -2 used when "data" is absent.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            eleBillMenu?.dealShowLoadingView(false)
            eleBillMenu?.dealShowEleNumView(true, -2, "")
        }) {
            // Loading is shown and the count view hidden until the request returns.
            eleBillMenu?.dealShowLoadingView(true)
            eleBillMenu?.dealShowEleNumView(false, 0, "")
            val jsonObject =
                OrderDetailService.getEleRest(
                    eleBillData?.expId.orEmpty(),
                    eleBillData?.elecAccountId.orEmpty(),
                    eleBillData?.shareId.orEmpty()
                )
            eleBillMenu?.dealShowLoadingView(false)
            eleBillMenu?.dealShowEleNumView(
                true,
                jsonObject.optIntOrThrow("data", -2),
                jsonObject.optStringOrThrow("tips")
            )
        }
    }


    override fun show(manager: FragmentManager, tag: String?) {
        // Removes this fragment from the manager first, so a repeated show does not add an
        // instance that is already added.
        manager.beginTransaction().remove(this).commit()
        super.show(manager, tag)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending balance request so it cannot update the bubble after the fragment is
        // destroyed.
        uiScope.cancel()
    }

}
