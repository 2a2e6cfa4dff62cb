/*
 * Shows a bottom dialog where the user picks a role type in two steps: a category button first,
 * then, for categories with several types, one type from a flexbox list. The chosen type, its
 * category label and the source are kept in fields that survive recreation through the
 * instance-state bundle. On submit the choice is either passed back through successCallbackWithPar
 * when the source is the register value, or sent with MktCourierService on a main-thread scope,
 * after which successCallback runs. The chained setters must be called before show, because show
 * checks source to decide whether to appear.
 */
package com.eltara.courier.mine_new.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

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

class RoleTypeSettingBottomDialog :
    BaseVBDialogFragment<UserRoleSettingDialogBinding>() {

    companion object {
        const val SOURCE_REGISTER = "register"//注册时判断身份

        /**
         * Indexed by the three category buttons: 0 for the net button, 1 for station, 2 for
         * enterprise. Only index 1 holds a single type, so it is the only group selected directly
         * with its list hidden.
         */
        private val RoleTypes = listOf(
            listOf(RoleType.COURIER, RoleType.NETBOSS),
            listOf(RoleType.STATION),
            listOf(RoleType.PEDDLER, RoleType.ESHOP, RoleType.REALSHOP),
        )

        /**
         * These labels are stored in roleSort; submitRoleType compares roleSort with BUSINESS to
         * choose the send status.
         */
        const val COURIER_NET = "快递网点"

        const val STATION = "驿站"

        const val BUSINESS = "商家/企业"
    }

    /**
     * The SupervisorJob keeps one failed submit from cancelling the scope, so the user can retry;
     * onDestroy cancels the scope.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val roleTypeAdapter by lazy { RoleTypeAdapter() }
    /**
     * Buttons with several types set this back to null, so submit is refused until a list item is
     * tapped.
     */
    private var roleType: RoleType? = null//选中的身份
    private var successCallback: (() -> Unit)? = null
    private var successCallbackWithPar: ((roleType: RoleType, roleSort: String) -> Unit)? = null
    /**
     * Set by the category buttons right after selectRoleType; it is not changed by list taps.
     */
    private var roleSort: String = ""
    private var source: String = ""

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserRoleSettingDialogBinding {
        return UserRoleSettingDialogBinding.inflate(inflater, container, false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A restored null selection stays null. Callbacks are not restored.
            roleType = savedInstanceState.getSerializable("role") as? RoleType
            roleSort = savedInstanceState.getString("roleSort") ?: ""
            source = savedInstanceState.getString("source") ?: ""
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("role", roleType)
        outState.putString("roleSort", roleSort)
        outState.putString("source", source)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // SPACE_EVENLY spreads the item views evenly along each wrapped row.
        viewBind.recycler.layoutManager = FlexboxLayoutManager(context).apply {
            justifyContent = JustifyContent.SPACE_EVENLY
        }
        viewBind.recycler.adapter = roleTypeAdapter

        viewBind.btnClose.setOnClickListener { dismiss() }
        // Tip views start hidden and are shown only once a category with several types is chosen.
        for (i in 0 until viewBind.layoutSelectTip.childCount) {
            val child = viewBind.layoutSelectTip.getChildAt(i)
            child.inVisible()
        }

        // Passing null forces a second pick from the list (COURIER or NETBOSS) before submit
        // accepts the choice.
        viewBind.rbNet.setOnClickListener {
            selectRoleType(RoleTypes[0], null)
            roleSort = COURIER_NET
        }

        viewBind.rbStation.setOnClickListener {
            // Station has one type, so it is selected at once and the list and tips stay hidden.
            selectRoleType(RoleTypes[1], RoleTypes[1][0])
            roleSort = STATION
        }

        viewBind.rbEnterprise.setOnClickListener {
            selectRoleType(RoleTypes[2], null)
            roleSort = BUSINESS
        }
        viewBind.btnSubmit.setOnClickListener {
            if (roleType == null) {
                toast("您有信息未设置")
            } else {
                // In the register flow nothing is sent here; the caller receives the type and
                // label and the dialog closes.
                if (source == SOURCE_REGISTER) {
                    successCallbackWithPar?.invoke(roleType!!, roleSort)
                    dismiss()
                } else {
                    submitRoleType(roleType!!)
                }
            }
        }
        // Replaces the button's top and bottom margins with 28dp each, converted to pixels,
        // keeping the existing LinearLayout params object.
        viewBind.btnSubmit.run {
            val layoutParams = layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, dip2px(28f), 0, dip2px(28f))
            setLayoutParams(layoutParams)
        }
    }


    inner class RoleTypeAdapter(private val types: MutableList<RoleType> = mutableListOf()) :
        RecyclerView.Adapter<BaseViewHolder>() {
        /**
         * Item views are built in code with no layout file. The selected state switches the text
         * between the blue and grey colors in the state list below.
         */
        override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): BaseViewHolder {
            return TextView(parent.context).apply {
                minWidth = dip2px(96f)
                gravity = Gravity.CENTER
                setPadding(dip2px(10f))

                val primaryColorInt = Color.parseColor("#317EE7")
                val notCheckColorInt = Color.parseColor("#C7C7C7")

                background = RoundDrawable.Builder().bgColor(Color.WHITE)
                    .borderWidth(dip2px(1f))
                    .borderColor(colorInt(notCheckColorInt, primaryColorInt))
                    .radius(dip2px(4f))
                    .build()
                setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf()
                        ),
                        intArrayOf(
                            primaryColorInt,
                            notCheckColorInt
                        )
                    )
                )
            }.let { BaseViewHolder(it) }
        }

        override fun getItemCount(): Int {
            return types.size
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val type = types[position]
            (holder.itemView as? TextView)?.text = type.desc
            // Compares with the dialog's current roleType, so after a tap the list is rebound and
            // exactly the tapped entry shows as selected.
            holder.itemView.isSelected = type == roleType
            holder.itemView.setOnClickListener {
                // pass a copy, replace() clears the adapter's own list
                selectRoleType(ArrayList(types), type)
            }
        }

        /**
         * Clears before copying. If the adapter's own list were passed in, clearing would empty it
         * first, which is why the item click passes a copy.
         */
        fun replace(types: List<RoleType>) {
            this.types.clear()
            this.types.addAll(types)
            notifyDataSetChanged()
        }
    }

    /**
     * Sets the selection, then picks the view mode from the group size. For example, tapping an
     * item in the business group passes three types and that type, so the list stays visible and
     * is rebound with the new item highlighted, while station passes one type and hides the list.
     */
    private fun selectRoleType(types: List<RoleType>, selectType: RoleType?) {
        this.roleType = selectType

        if (types.size == 1) {
            for (i in 0 until viewBind.layoutSelectTip.childCount) {
                val child = viewBind.layoutSelectTip.getChildAt(i)
                child.inVisible()
            }
            viewBind.recycler.inVisible()
        } else {
            for (i in 0 until viewBind.layoutSelectTip.childCount) {
                val child = viewBind.layoutSelectTip.getChildAt(i)
                child.visible()
            }
            viewBind.recycler.visible()
            roleTypeAdapter.replace(types)
        }
    }

    /**
     * Created on first use and bound to this dialog; the submit path both shows and hides it.
     */
    internal val progressHelper by lazy { ProgressHelper(this) }
    private fun submitRoleType(roleType: RoleType) {
        // On any failure the handler hides the progress and hands the error to defaultHandle. The
        // dialog stays open because dismiss is never reached.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            progressHelper.hide()
            defaultHandle(throwable)
        }) {
            progressHelper.show("提交中...")
            MktCourierService.updateRoleType(roleType)
            // Example: roleSort BUSINESS sends status 0 and stores send = 0 locally; any other
            // label, including an empty one, sends and stores 1.
            if (this@RoleTypeSettingBottomDialog.roleSort != BUSINESS) {
                MktCourierService.updateSendStauts(1)
                LoginData.getInstance().loginData.send = 1
            } else {
                MktCourierService.updateSendStauts(0)
                LoginData.getInstance().loginData.send = 0
            }
            progressHelper.hide()
            toast("提交成功")
            // May be null after recreation because callbacks are not restored, in which case the
            // dialog just closes.
            successCallback?.invoke()
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // For non-managers outside the register flow the call returns without showing anything, so
        // setSource must be called before show.
        if (LoginData.isManager() || source == SOURCE_REGISTER)
            super.show(manager, tag)
    }

    fun successCallback(block: () -> Unit): RoleTypeSettingBottomDialog {
        successCallback = block
        return this
    }

    fun setSource(source: String): RoleTypeSettingBottomDialog {
        this.source = source
        return this
    }

    fun successCallbackWithPar(block: (roleType: RoleType, roleSort: String) -> Unit): RoleTypeSettingBottomDialog {
        successCallbackWithPar = block
        return this
    }

    /**
     * Cancels any submit still running so it cannot touch the dialog after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    override fun enableCancelOutside(): Boolean = true

    override val gravity: Int get() = Gravity.BOTTOM

    override val widthRatio: Float get() = 1f
}
