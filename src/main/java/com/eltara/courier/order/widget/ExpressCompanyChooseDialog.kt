package com.eltara.courier.order.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogExpressCompanyChooseBinding
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order_detail.bean.CompanyAndServiceTypeInfo
import com.eltara.courier.order_detail.widget.ChooseCompanyAndServiceTypeMenu

/**
 * Bottom dialog that hosts a ChooseCompanyAndServiceTypeMenu. The setters return the dialog so
 * calls can be chained, and they should run before the view is created because initView reads the
 * company list and order once.
 */
class ExpressCompanyChooseDialog : BottomVBDialogFragment<DialogExpressCompanyChooseBinding>() {
    /**
     * Created lazily so setCompanyData can fill it before any view exists; this same list object
     * is handed to the menu.
     */
    private val companyList by lazy { arrayListOf<CompanyAndServiceTypeInfo>() }
    private var mOnCompanyChoosedListener: ((typeCode: String, companyCode: String, companyCodeName: String) -> Unit)? =
        null
    private var orderDetail: OrderDetailData? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogExpressCompanyChooseBinding {
        // Uses the fragment's own layoutInflater rather than the inflater parameter, and does not
        // attach to the container.
        return DialogExpressCompanyChooseBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val chooseMenu = ChooseCompanyAndServiceTypeMenu(requireContext(), companyList)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        viewBind.expressCompanyChooseRlContent.addView(chooseMenu, params)
        // The title is hidden only when an order is set and checkIsStationSend returns true; a
        // null order keeps it shown.
        chooseMenu.dealHideTitleView(orderDetail?.checkIsStationSend() == true)
        // If no listener was set, the confirmed selection is dropped.
        chooseMenu.setEnsureClickListener { typeCode, companyCode, companyCodeName ->
            mOnCompanyChoosedListener?.invoke(typeCode, companyCode, companyCodeName)
        }
        // The dialog is dismissed only when the menu reports that it disappeared.
        chooseMenu.setViewDisappearListener {
            dismiss()
        }
        chooseMenu.appear()
    }

    fun setCompanyData(data: ArrayList<CompanyAndServiceTypeInfo>?): ExpressCompanyChooseDialog {
        this.companyList.clear()
        // A null argument leaves the list empty, clearing any earlier entries.
        companyList.addAll(data ?: emptyList())
        return this
    }

    fun setOrderData(detail: OrderDetailData?): ExpressCompanyChooseDialog {
        this.orderDetail = detail
        return this
    }

    fun setOnCompanyChoosedListener(listener: ((typeCode: String, companyCode: String, companyCodeName: String) -> Unit)?): ExpressCompanyChooseDialog {
        mOnCompanyChoosedListener = listener
        return this
    }

}
