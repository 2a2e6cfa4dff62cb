/*
 * Shows a centered dialog where the user picks a role type and submits it to the server. Each of
 * the three radio buttons maps to one group in RoleTypes. selectRoleType stores the choice in
 * roleType, and for groups with more than one entry it fills the flexbox list, whose taps call
 * selectRoleType again. Submit shows a toast while roleType is null; otherwise submitRoleType
 * sends the update on uiScope. roleType is kept in the saved bundle, but the success callback is
 * not.
 */
package com.eltara.martin.mine_new.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.colorInt
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.RoundDrawable
import com.eltara.courier.base.ui.dialog.BaseDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.mktcourier.model.MktCourierService
import com.eltara.courier.mktcourier.model.entity.RoleType
import kotlinx.android.synthetic.main.user_role_setting_dialog.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class RoleTypeSettingDialog : BaseDialogFragment() {

    private var roleType: RoleType? = null

    private var successCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.run {
            // Only a recreated dialog gets here. A selection that was still null, or is
            // unreadable, comes back as null, so submit stays blocked.
            roleType = getSerializable("role") as? RoleType
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("role", roleType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.user_role_setting_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler.layoutManager = FlexboxLayoutManager(context).apply {
            justifyContent = JustifyContent.SPACE_EVENLY
        }

        recycler.adapter = roleTypeAdapter

        btn_close.setOnClickListener { dismiss() }

        layout_select_tip.run {
            // The tips start hidden and only appear once a group with several entries is chosen.
            for (index in 0 until childCount) {
                layout_select_tip.getChildAt(index).inVisible()
            }
        }

        rb_net.setOnClickListener {
            selectRoleType(RoleTypes[0], null)
        }

        rb_station.setOnClickListener {
            // The station group has a single entry, so that entry becomes the selection right away
            // and submit works without a further tap.
            selectRoleType(RoleTypes[1], RoleTypes[1][0])
        }

        rb_enterprise.setOnClickListener {
            selectRoleType(RoleTypes[2], null)
        }

        btn_submit.setOnClickListener {
            // The net and enterprise buttons leave roleType null until a list item is tapped, so
            // submit stops at this toast until then.
            roleType?.let {
                submitRoleType(it)
            } ?: toast("您有信息未设置")
        }
    }

    private fun selectRoleType(types: List<RoleType>, selectType: RoleType?) {
        roleType = selectType

        // Only the station group has one entry. For example, rb_enterprise passes three types, so
        // the tips and the list show PEDDLER, ESHOP and REALSHOP.
        if (types.size == 1) {
            layout_select_tip.run {
                for (index in 0 until childCount) {
                    layout_select_tip.getChildAt(index).inVisible()
                }
            }

            recycler.inVisible()
        } else {
            layout_select_tip.run {
                for (index in 0 until childCount) {
                    layout_select_tip.getChildAt(index).visible()
                }
            }

            recycler.visible()

            roleTypeAdapter.replace(types)
        }
    }

    private val roleTypeAdapter by lazy { RoleTypeAdapter() }

    /**
     * 通用加载页
     */
    internal val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
    }

    /**
     * SupervisorJob keeps one failed submit from cancelling the scope, so the user can retry. Main
     * lets the coroutine update the progress view, toast and dialog.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun submitRoleType(roleType: RoleType) {
        uiScope.launch(
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    progressHelper.hide()
                    defaultHandle(exception)
                }
            }
        ) {
            progressHelper.show("提交中...")

            // The success toast, callback and dismiss below run only if this call returns without
            // throwing.
            MktCourierService.updateRoleType(roleType)

            progressHelper.hide()
            toast("提交成功")
            successCallback?.invoke()
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // For users who are not managers the call does nothing, so the dialog never appears.
        if (LoginData.isManager()) {
            super.show(manager, tag)
        }
    }

    /**
     * Returns this so the callback can be chained onto the constructor before show.
     */
    fun successCallback(callback: () -> Unit): RoleTypeSettingDialog {
        successCallback = callback
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels an update that is still running, so its callback and dismiss do not run after
        // the fragment is destroyed.
        uiScope.cancel()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun enableCancelOutside(): Boolean {
        return false
    }

    override fun getWidthRatio(): Float {
        return 0.95f
    }

    inner class RoleTypeAdapter(
        private val types: MutableList<RoleType> = mutableListOf()
    ) : RecyclerView.Adapter<BaseViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val itemView = TextView(parent.context).apply {
                minWidth = dip2px(96f)
                gravity = Gravity.CENTER
                val padding = dip2px(10f)
                setPadding(padding, padding, padding, padding)
                val selectColor = Color.parseColor("#317EE7")
                val noSelectColor = Color.parseColor("#C7C7C7")
                background = RoundDrawable.Builder()
                    .bgColor(Color.WHITE)
                    .borderWidth(dip2px(1f))
                    .borderColor(colorInt(noSelectColor, selectColor))
                    .radius(dip2px(4f))
                    .build()
                // The selected state is listed before the empty state array, which matches any
                // state. If the order were swapped, every item would get noSelectColor.
                setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf()
                        ),
                        intArrayOf(selectColor, noSelectColor)
                    )
                )
            }

            return BaseViewHolder(itemView)
        }

        override fun getItemCount(): Int = types.size

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val type = types[position]

            (holder.itemView as? TextView)?.text = type.desc
            // Compares the item with the dialog's current roleType, and this selected state drives
            // the text colour list above.
            holder.itemView.isSelected = type == roleType

            // Tapping goes through selectRoleType, which calls replace and rebinds every row, so
            // the highlight moves to the tapped item.
            holder.itemView.setOnClickListener {
                // Pass a copy, since replace() clears the backing list
                selectRoleType(types.toList(), type)
            }
        }

        fun replace(types: List<RoleType>) {
            this.types.clear()
            this.types.addAll(types)

            // A full rebind is needed because changing the selection can alter the selected state
            // of any row.
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The radio button handlers index these groups by position (0 net, 1 station, 2
         * enterprise), so reordering them changes which roles each button offers.
         */
        private val RoleTypes = listOf(
            listOf(RoleType.COURIER, RoleType.NETBOSS),
            listOf(RoleType.STATION),
            listOf(RoleType.PEDDLER, RoleType.ESHOP, RoleType.REALSHOP)
        )
    }
}
