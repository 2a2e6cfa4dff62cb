/*
 * A bottom-sheet dialog that shows a two-column brand and model wheel picker built from
 * SupportedPrinter entries, preselects the current brand and model, and passes the chosen pair to
 * a confirm callback. Callers configure it with chained setters before it is shown, because
 * initOptionView reads the list, the current selection and the title once, when the view is
 * created. Confirm makes the picker report its selection and then closes both picker and dialog.
 * The not-found action calls its own listener instead.
 */
package com.eltara.courier.print.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.print.R
import com.eltara.courier.print.databinding.DialogSelectPrinterBrandBinding
import com.eltara.courier.print.db.SupportedPrinter
import kotlin.math.max

class BTPrinterBrandDialog : BottomVBDialogFragment<DialogSelectPrinterBrandBinding>() {

    private lateinit var pvOptions: OptionsPickerView<String>
    private val printerBrands: ArrayList<SupportedPrinter> by lazy {
        arrayListOf()
    }

    private var currentTitle: String? = null

    private var currentBrand: String? = null
    private var currentModel: String? = null

    private var onNotFoundClickedListener: (() -> Unit)? = null
    private var onConfirmListener: ((brand: String, model: String) -> Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogSelectPrinterBrandBinding =
        DialogSelectPrinterBrandBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOptionView()
    }


    private fun initOptionView() {

        // Printers grouped by brand, keeping the original order
        val brandAndModel = printerBrands.groupBy { it.brand }
        val brandOptions = brandAndModel.keys.toList()
        // Keys and values come from the same map in the same order, so index i of each refers to
        // the same brand and its models.
        val modelOptions = brandAndModel.values.toList()

        // A brand that is not found gives -1, and the model index then falls back to 0. A model
        // that is not found also gives -1. Both are clamped when the picker is preselected.
        // Example: with brands [A, B] and currentBrand B whose model is absent, the selection
        // becomes (1, 0).
        val selectBrandId = brandOptions.indexOfFirst { it == currentBrand }
        val selectModelId = if (selectBrandId != -1) {
            modelOptions[selectBrandId].indexOfFirst { it.model == currentModel }
        } else {
            0
        }
        pvOptions = OptionsPickerBuilder(
            requireContext()
        ) { optionsPosition1, optionsPosition2, _, _ ->
            val brand = if (brandOptions.isNotEmpty()) brandOptions[optionsPosition1] else ""

            var model = ""
            if (modelOptions.isNotEmpty()) {
                val instance = modelOptions[optionsPosition1][optionsPosition2]
                model = instance.model
            }

            onConfirmListener?.invoke(brand, model)

        }.setLayoutRes(R.layout.view_printer_brand_picker) { view ->
            val tvTitle = view.findViewById<TextView>(R.id.view_picker_tv_title)!!
            if (TextUtils.isEmpty(currentTitle)) {
                tvTitle.gone()
            } else {
                tvTitle.text = currentTitle
                tvTitle.visible()
            }
            val ivCancel = view.findViewById<TextView>(R.id.dialog_tv_cancel)!!
            val ivConfirm = view.findViewById<TextView>(R.id.dialog_tv_confirm)!!
            val tvNotFind = view.findViewById<TextView>(R.id.dialog_tv_not_find)!!

            ivCancel.setOnClickListener {
                dismiss()
            }
            ivConfirm.setOnClickListener {
                // returnData runs the selection lambda above with the current wheel positions, so
                // onConfirmListener fires before the dialog closes.
                pvOptions.returnData()
                dismiss()
            }
            tvNotFind.setOnClickListener {
                onNotFoundClickedListener?.invoke()
                dismiss()
            }
        }
            .setLineSpacingMultiplier(1.8f)
            .setContentTextSize(17)
            .setDecorView(viewBind.printerBrandFlContent)
            .isDialog(false)
            .setOutSideColor(0)
            .setOutSideCancelable(false)
            .build()


        pvOptions.setPicker(
            brandOptions,
            modelOptions.map { list -> list.map { it.model } })

        // max(0, ...) turns a -1 from an unmatched brand or model into the first entry.
        pvOptions.setSelectOptions(max(0, selectBrandId), max(0, selectModelId))

        pvOptions.setKeyBackCancelable(false)
        // The picker is placed inside printerBrandFlContent through setDecorView rather than shown
        // as its own dialog.
        pvOptions.show(null, false)

    }

    /**
     * This replaces any earlier list rather than adding to it.
     */
    fun setPrinterBrands(brands: List<SupportedPrinter>): BTPrinterBrandDialog {
        printerBrands.clear()
        printerBrands.addAll(brands)
        return this
    }

    fun setCurrentBrands(brand: String?, model: String?): BTPrinterBrandDialog {
        currentBrand = brand
        currentModel = model
        return this
    }

    fun setCurrentTitle(title: String?): BTPrinterBrandDialog {
        currentTitle = title
        return this
    }

    /**
     * The embedded picker is closed before the fragment itself is dismissed.
     */
    override fun dismiss() {
        pvOptions.dismiss()
        super.dismiss()
    }

    fun setOnConfirmListener(listener: (brand: String, model: String) -> Unit): BTPrinterBrandDialog {
        onConfirmListener = listener
        return this
    }

    fun setOnNotFoundClickedListener(listener: () -> Unit): BTPrinterBrandDialog {
        onNotFoundClickedListener = listener
        return this
    }

}
