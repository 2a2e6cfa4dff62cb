/*
 * Shows a centered dialog where the user picks one group of orders by label type and passes that
 * group's expIds to a listener. The companion show puts the options into the fragment arguments
 * and sets the listener directly on the new instance. onViewCreated reads the options back, builds
 * one row per option with divider views between rows, and wires the cancel and confirm buttons.
 * The row click handlers, refreshOptionSelection, refreshConfirmText and the confirm button all
 * share selectedIndex.
 */
package com.eltara.courier.receive.list.group.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ui.dialog.CenterVBDialogFragment
import com.eltara.courier.databinding.DialogGroupPrintEleTypeBinding
import com.eltara.courier.receive.list.group.model.GroupPrintEleTypeOptionData

class GroupPrintEleTypeDialog : CenterVBDialogFragment<DialogGroupPrintEleTypeBinding>() {

    private var options: List<GroupPrintEleTypeOptionData> = emptyList()
    private var selectedIndex = 0
    /**
     * Set only by the companion show and not stored in arguments, so a dialog restored by the
     * system has it null.
     */
    private var onConfirmListener: OnConfirmListener? = null

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogGroupPrintEleTypeBinding =
        DialogGroupPrintEleTypeBinding.inflate(inflater, container, false)

    /**
     * Committing a fragment transaction after state is saved throws, so in that case, or on a
     * destroyed manager, the dialog is just not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.showNow(manager, tag)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast turns a missing entry or one of another type into an empty list, which the
        // next check dismisses.
        options =
            (arguments?.getSerializable(ARG_OPTIONS) as? ArrayList<GroupPrintEleTypeOptionData>)
                ?: emptyList()
        if (options.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // A dialog rebuilt after recreation has no listener to hand the choice to, so it closes.
        if (onConfirmListener == null) {
            dismissAllowingStateLoss()
            return
        }
        // Every view creation starts on the first option.
        selectedIndex = 0

        // The subtitle totals every group, so options with counts 3 and 5 give 8 orders across 2
        // types.
        val totalCount = options.sumOf { it.count }
        viewBind.tvSubtitle.text = "已选 $totalCount 单，包含 ${options.size} 种面单类型。请选择一种类型继续打印。"

        bindOptions()
        refreshConfirmText()

        viewBind.btnCancel.setOnDeBounceClickListener {
            dismissAllowingStateLoss()
        }
        viewBind.btnConfirm.setOnDeBounceClickListener {
            // getOrNull guards an index that has fallen outside the list; toList passes the
            // listener its own list rather than the option's collection.
            val selected = options.getOrNull(selectedIndex) ?: return@setOnDeBounceClickListener
            onConfirmListener?.onConfirm(selected.expIds.toList())
            dismissAllowingStateLoss()
        }
    }

    private fun bindOptions() {
        // Clearing first keeps a second bind from adding the rows again.
        viewBind.llOptions.removeAllViews()
        val inflater = layoutInflater
        options.forEachIndexed { index, option ->
            if (index > 0) {
                viewBind.llOptions.addView(View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dip2px(1f)
                    )
                    setBackgroundColor(0xFFE5E6EB.toInt())
                })
            }
            val itemView = inflater.inflate(
                R.layout.item_group_print_ele_type, viewBind.llOptions, false
            )
            // The click handler captures the option's position in the list, not its child position
            // in the container.
            bindOptionItem(itemView, option, index)
            viewBind.llOptions.addView(itemView)
        }
    }

    private fun bindOptionItem(
        itemView: View, option: GroupPrintEleTypeOptionData, index: Int
    ) {
        val ivRadio = itemView.findViewById<ImageView>(R.id.iv_radio)
        val tvTypeName = itemView.findViewById<TextView>(R.id.tv_type_name)
        val tvCount = itemView.findViewById<TextView>(R.id.tv_count)
        tvTypeName.text = option.typeName
        tvCount.text = "${option.count} 单"
        ivRadio.isSelected = index == selectedIndex
        itemView.setOnClickListener {
            // Clicking the row that is already selected does nothing.
            if (selectedIndex == index) return@setOnClickListener
            selectedIndex = index
            refreshOptionSelection()
            refreshConfirmText()
        }
    }

    private fun refreshOptionSelection() {
        // Divider views have no radio, so only option rows advance the index
        var selectableIndex = 0
        // Counting only the children that have a radio maps child positions back to option
        // positions; child 4 is option 2.
        for (i in 0 until viewBind.llOptions.childCount) {
            val itemView = viewBind.llOptions.getChildAt(i)
            val ivRadio = itemView.findViewById<ImageView?>(R.id.iv_radio) ?: continue
            ivRadio.isSelected = selectableIndex == selectedIndex
            selectableIndex++
        }
    }

    private fun refreshConfirmText() {
        val selected = options.getOrNull(selectedIndex)
        // Shows 0 if the index has no matching option.
        viewBind.btnConfirm.text = "确认打印 ${selected?.count ?: 0} 单"
    }

    companion object {

        private const val ARG_OPTIONS = "arg_options"
        private const val TAG = "GroupPrintEleTypeDialog"

        fun show(
            activity: FragmentActivity,
            options: ArrayList<GroupPrintEleTypeOptionData>,
            onConfirm: OnConfirmListener
        ) {
            if (activity.isFinishing || activity.isDestroyed) return
            val fm = activity.supportFragmentManager
            if (fm.isDestroyed || fm.isStateSaved) return
            // Only one dialog per tag can exist; a call made while one is showing is dropped
            // together with its listener.
            if (fm.findFragmentByTag(TAG) != null) return
            GroupPrintEleTypeDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_OPTIONS, options)
                }
                onConfirmListener = onConfirm
            }.show(fm, TAG)
        }

        interface OnConfirmListener {
            /**
             * Receives the chosen group's expIds once, just before the dialog closes.
             */
            fun onConfirm(expIds: List<String>)
        }
    }
}
