/*
 * Lets the user pick a role type in two steps: first one of three category buttons, then, for
 * categories with several roles, one role from a flexbox list. The chosen RoleType and category
 * label are kept in roleType and roleSort, saved across recreation, and read by the submit button.
 * When source is SOURCE_REGISTER, the choice goes to successCallbackWithPar with no network call.
 * Otherwise submitRoleType sends it through MktCourierService on a main-thread scope that
 * onDestroy cancels. The chained setters must run before show, because show only displays the
 * dialog for managers or the register flow.
 */
package com.eltara.courier.mine_new.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.setPadding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.colorInt
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.RoundDrawable
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.UserRoleSettingDialogBinding
import com.eltara.courier.mktcourier.model.MktCourierService
import com.eltara.courier.mktcourier.model.entity.RoleType
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RoleTypeSettingDialog : BaseVBDialogFragment<UserRoleSettingDialogBinding>() {

    companion object {
        const val SOURCE_REGISTER = "register" //注册成为快递员，除此以外全部提交到服务器
        const val COURIER_NET = "快递网点"
        const val STATION = "驿站"
        const val BUSINESS = "商家/企业"
        /**
         * Each inner list holds one category's roles, indexed by the buttons: 0 for COURIER_NET, 1
         * for STATION, 2 for BUSINESS; only the one-element STATION list is picked directly.
         */
        private val RoleTypes = listOf(
            listOf(RoleType.COURIER, RoleType.NETBOSS),
            listOf(RoleType.STATION),
            listOf(RoleType.PEDDLER, RoleType.ESHOP, RoleType.REALSHOP)
        )
    }

    /**
     * Invoked only after both server updates in submitRoleType succeed, just before dismiss.
     */
    private var successCallback: (() -> Unit)? = null
    /**
     * Receives the chosen role and roleSort, and only on the SOURCE_REGISTER path.
     */
    private var successCallbackWithPar: ((RoleType, String) -> Unit)? = null
    /**
     * SupervisorJob keeps the scope usable after a failed launch, so the user can press submit
     * again.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val roleTypeAdapter: RoleTypeAdapter by lazy { RoleTypeAdapter() }
    /**
     * Null means no concrete role yet; a click on a multi-role category sets it back to null.
     */
    private var roleType: RoleType? = null
    private var roleSort: String = "" // 源数据 "快递网点" "驿站" "商家/企业"
    private var source: String = "" // 只有该变量为 register 时回调 successCallbackWithPar，不提交到服务器

    internal val progressHelper: ProgressHelper by lazy { ProgressHelper(this) }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): UserRoleSettingDialogBinding =
        UserRoleSettingDialogBinding.inflate(inflater, container, false)

    override val widthRatio: Float get() = 0.95f

    override val gravity: Int get() = Gravity.CENTER

    override fun enableCancelOutside(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.run {
            // A saved role that is missing or null stays null, so submit still reports unset
            // information.
            roleType = getSerializable("role") as? RoleType
            roleSort = getString("roleSort") ?: ""
            source = getString("source") ?: ""
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // source is saved too, so a recreated dialog keeps the register behaviour set before show.
        outState.putSerializable("role", roleType)
        outState.putString("roleSort", roleSort)
        outState.putString("source", source)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.recycler.layoutManager = FlexboxLayoutManager(context).apply {
            justifyContent = JustifyContent.SPACE_EVENLY
        }
        viewBind.recycler.adapter = roleTypeAdapter

        viewBind.btnClose.setOnClickListener { dismiss() }
        // The tip rows stay hidden until a category with more than one role is chosen.
        viewBind.layoutSelectTip.children.forEach { it.inVisible() }
        // Passing null forces a second pick from the list; for example, switching from STATION to
        // this button clears STATION.
        viewBind.rbNet.setOnClickListener {
            selectRoleType(RoleTypes[0], null)
            roleSort = COURIER_NET
        }
        viewBind.rbStation.setOnClickListener {
            selectRoleType(RoleTypes[1], RoleTypes[1][0]) //直接选择驿站
            roleSort = STATION
        }
        viewBind.rbEnterprise.setOnClickListener {
            selectRoleType(RoleTypes[2], null)
            roleSort = BUSINESS
        }
        // The null check comes first, so the !! in the later branches cannot throw.
        viewBind.btnSubmit.setOnClickListener {
            when {
                roleType == null -> {
                    "您有信息未设置".toast()
                }
                source == SOURCE_REGISTER -> {//注册成为快递员逻辑不同，其他的全部提交到服务器
                    successCallbackWithPar?.invoke(roleType!!, roleSort)
                    dismiss()
                }
                else -> {
                    submitRoleType(roleType!!)
                }
            }
        }
    }

    /**
     * A one-role list means the role was chosen directly, so the tips and list are hidden;
     * otherwise the list is refilled with that category's roles.
     */
    private fun selectRoleType(types: List<RoleType>, selectType: RoleType?) {
        roleType = selectType
        if (types.size == 1) { // click 了驿站
            viewBind.layoutSelectTip.children.forEach { it.inVisible() }
            viewBind.recycler.inVisible()
        } else {
            viewBind.layoutSelectTip.children.forEach { it.visible() }
            viewBind.recycler.visible()
            // roleType was just set, so on a category click no item binds as selected, and on an
            // item click only the clicked one does.
            roleTypeAdapter.replace(types)
        }
    }

    /**
     * The role is sent first, then the send status. If either call throws, the handler hides the
     * progress, the dialog stays open and successCallback is not run.
     */
    private fun submitRoleType(roleType: RoleType) {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            progressHelper.hide()
            t.defaultHandle()
        }) {
            progressHelper.show("提交中...")
            MktCourierService.updateRoleType(roleType)
            if (roleSort != BUSINESS) {// 商家/企业 sendstatus = 0，其他 sendstatus = 1
                MktCourierService.updateSendStauts(1)
                // The local login data is updated to match the status just sent: 1 for every
                // category except BUSINESS, which gets 0.
                LoginData.getInstance().loginData.send = 1
            } else {
                MktCourierService.updateSendStauts(0)
                LoginData.getInstance().loginData.send = 0
            }
            progressHelper.hide()
            "提交成功".toast()
            successCallback?.invoke()
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // For anyone else the call does nothing, so setSource must run before show for the
        // register flow to appear.
        if (LoginData.isManager() || source == SOURCE_REGISTER) {
            super.show(manager, tag)
        }
    }

    fun successCallback(callback: () -> Unit): RoleTypeSettingDialog {
        this.successCallback = callback
        return this
    }

    fun setSource(source: String): RoleTypeSettingDialog {
        this.source = source
        return this
    }

    fun successCallbackWithPar(callback: (RoleType, String) -> Unit): RoleTypeSettingDialog {
        this.successCallbackWithPar = callback
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any submit still running, so it cannot reach a destroyed dialog.
        uiScope.cancel()
    }

    /**
     * Inner class, so binding can read the dialog's roleType and a click can call selectRoleType.
     */
    private inner class RoleTypeAdapter(private val types: MutableList<RoleType> = mutableListOf()) :
        RecyclerView.Adapter<BaseViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): BaseViewHolder {
            return BaseViewHolder(TextView(parent.context).apply {
                minWidth = dip2px(96f)
                gravity = Gravity.CENTER
                setPadding(dip2px(10f))

                val normalBgColor = Color.parseColor("#317EE7")
                val normalTextColor = Color.parseColor("#C7C7C7")

                background = RoundDrawable.Builder()
                    .bgColor(Color.WHITE)
                    .borderWidth(dip2px(1f))
                    .borderColor(colorInt(normalTextColor, normalBgColor))
                    .radius(dip2px(4f))
                    .build()
                // The selected state shows normalBgColor. The empty state set matches any state,
                // so it must come last as the fallback to normalTextColor.
                setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf()
                        ),
                        intArrayOf(normalBgColor, normalTextColor)
                    )
                )
            })
        }

        override fun getItemCount() = types.size

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val type = types[position]
            (holder.itemView as? TextView)?.text = type.desc
            // isSelected drives the text colour list built in onCreateViewHolder.
            holder.itemView.isSelected = type == roleType
            holder.itemView.setOnClickListener {
                // replace() clears this list, so pass a copy
                selectRoleType(types.toList(), type)
            }
        }

        /**
         * notifyDataSetChanged rebinds every item, which also moves the highlight after a click.
         */
        fun replace(types: List<RoleType>) {
            this.types.clear()
            this.types.addAll(types)
            notifyDataSetChanged()
        }
    }

}
