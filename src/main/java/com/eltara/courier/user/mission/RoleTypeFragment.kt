/*
 * Shows a registration step where the user picks one of three top-level roles and, for two of
 * them, a sub-identity from up to three reusable buttons whose labels are rewritten for each role.
 * No separate fields hold the choices: selection lives only in each view's isSelected flag, and
 * the click handlers keep each group of buttons mutually exclusive. Choosing a role runs
 * showSubItem, which clears any earlier sub-choice and relabels or hides the buttons. Each change
 * to a sub-choice repaints the button colours through setSubItemTextStyle. Next step runs go2Next,
 * which validates the choices, stores the derived role string in the activity's MissionVm, logs an
 * analytics event and navigates on.
 */
package com.eltara.courier.user.mission

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.user.R
import com.eltara.courier.user.databinding.FragmentRoleTypeBinding
import com.eltara.courier.user.mission.vm.MissionVm
import com.eltara.module_login_api.model.RoleType
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

/**
 * 确定角色流程
 */
class RoleTypeFragment : EasyVBFragment<FragmentRoleTypeBinding>() {
    /**
     * Taken from the hosting activity rather than this fragment, so the roleType written in
     * go2Next can be read after navigating away; assigned in onCreate, before any click handler
     * can read it.
     */
    lateinit var missionVm: MissionVm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        missionVm = requireActivity().getViewModel(MissionVm::class.java)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRoleTypeBinding = FragmentRoleTypeBinding.inflate(layoutInflater, container, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Starts with no sub-button selected, all of them painted in the unselected colour, and
        // all hidden, because no role is chosen yet.
        resetAllSubItemSelected()
        setSubItemTextStyle()
        hideAllSubItem()
        // Each role handler sets all three role flags before calling showSubItem, because
        // showSubItem branches on those flags.
        myViewBinding.rtvStation.setOnClickListener {
            myViewBinding.rtvStation.isSelected = true
            myViewBinding.rtvNet.isSelected = false
            myViewBinding.rtvBusiness.isSelected = false
            showSubItem()
        }

        myViewBinding.rtvNet.setOnClickListener {
            myViewBinding.rtvStation.isSelected = false
            myViewBinding.rtvNet.isSelected = true
            myViewBinding.rtvBusiness.isSelected = false
            showSubItem()
        }

        myViewBinding.rtvBusiness.setOnClickListener {
            myViewBinding.rtvStation.isSelected = false
            myViewBinding.rtvNet.isSelected = false
            myViewBinding.rtvBusiness.isSelected = true
            showSubItem()
        }

        // Colours are not updated from the selected state on their own here, so each sub-button
        // handler repaints all three explicitly.
        myViewBinding.qbtnFirst.setOnClickListener {
            myViewBinding.qbtnFirst.isSelected = true
            myViewBinding.qbtnSecond.isSelected = false
            myViewBinding.qbtnThird.isSelected = false
            setSubItemTextStyle()
        }

        myViewBinding.qbtnSecond.setOnClickListener {
            myViewBinding.qbtnFirst.isSelected = false
            myViewBinding.qbtnSecond.isSelected = true
            myViewBinding.qbtnThird.isSelected = false
            setSubItemTextStyle()
        }

        myViewBinding.qbtnThird.setOnClickListener {
            myViewBinding.qbtnFirst.isSelected = false
            myViewBinding.qbtnSecond.isSelected = false
            myViewBinding.qbtnThird.isSelected = true
            setSubItemTextStyle()
        }

        myViewBinding.qbtnNextStep.setOnClickListener {
            go2Next()
        }

        myViewBinding.ivTopBarBack.setOnClickListener {
            // Finishes the whole hosting activity instead of going back one navigation step.
            requireActivity().finish()
        }
    }

    private fun go2Next() {
        if (!myViewBinding.rtvStation.isSelected
            && !myViewBinding.rtvNet.isSelected
            && !myViewBinding.rtvBusiness.isSelected
        ) {
            toast("请选择角色类型")
            return
        }

        // Only the first two sub-buttons are checked for this role: showSubItem hides the third
        // and clears its selection.
        if (myViewBinding.rtvNet.isSelected
            && !myViewBinding.qbtnFirst.isSelected
            && !myViewBinding.qbtnSecond.isSelected
        ) {
            toast("请选择身份类型")
            return
        }

        if (myViewBinding.rtvBusiness.isSelected
            && !myViewBinding.qbtnFirst.isSelected
            && !myViewBinding.qbtnSecond.isSelected
            && !myViewBinding.qbtnThird.isSelected
        ) {
            toast("请选择身份类型")
            return
        }

        // Reached only when a role is chosen and, for the two roles that have sub-items, one
        // visible sub-button is selected.
        missionVm.roleType = getRoleType()
        JAnalyticsUtil.countEvent("Register_SelectRole")
        Navigation.findNavController(requireView()).navigate(R.id.action_open_right_now)
    }

    /**
     * Station maps straight to its enum name. Otherwise the label of the selected sub-button is
     * passed to missionVm.getRoleTypeByDesc, so the text written in showSubItem is the lookup key,
     * and changing a label changes the result.
     */
    private fun getRoleType(): String {
        if (myViewBinding.rtvStation.isSelected) {
            return RoleType.STATION.name
        } else if (myViewBinding.qbtnFirst.isSelected) {
            return missionVm.getRoleTypeByDesc(myViewBinding.qbtnFirst.text.toString())
        } else if (myViewBinding.qbtnSecond.isSelected) {
            return missionVm.getRoleTypeByDesc(myViewBinding.qbtnSecond.text.toString())
        } else if (myViewBinding.qbtnThird.isSelected) {
            return missionVm.getRoleTypeByDesc(myViewBinding.qbtnThird.text.toString())
        }
        return ""
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    private fun hideAllSubItem() {
        myViewBinding.qbtnFirst.gone()
        myViewBinding.qbtnSecond.gone()
        myViewBinding.qbtnThird.gone()
    }

    private fun resetAllSubItemSelected() {
        myViewBinding.qbtnFirst.isSelected = false
        myViewBinding.qbtnSecond.isSelected = false
        myViewBinding.qbtnThird.isSelected = false
        setSubItemTextStyle()
    }

    private fun showSubItem() {
        // Clearing first stops a stale choice from carrying over. For example, after choosing the
        // third sub-button under Business and then switching to Net, qbtnThird would stay selected
        // while hidden, and getRoleType would map its old label.
        resetAllSubItemSelected()
        if (myViewBinding.rtvNet.isSelected) {
            myViewBinding.qbtnFirst.text = "快递员"
            myViewBinding.qbtnSecond.text = "网点老板"
            myViewBinding.qbtnFirst.visible()
            myViewBinding.qbtnSecond.visible()
            myViewBinding.qbtnThird.gone()
        } else if (myViewBinding.rtvStation.isSelected) {
            hideAllSubItem()
        } else if (myViewBinding.rtvBusiness.isSelected) {
            myViewBinding.qbtnFirst.text = "微商"
            myViewBinding.qbtnSecond.text = "网店"
            myViewBinding.qbtnThird.text = "实体门店"
            myViewBinding.qbtnFirst.visible()
            myViewBinding.qbtnSecond.visible()
            myViewBinding.qbtnThird.visible()
        }
    }

    /**
     * Casting each background to QMUIRoundButtonDrawable throws if a layout gives these buttons
     * any other background. The stroke is 1dp converted to pixels. Stroke and text both use
     * #0082FA when the button is selected and #4E5969 when it is not, read fresh from isSelected
     * on every call.
     */
    private fun setSubItemTextStyle() {
        (myViewBinding.qbtnFirst.background as QMUIRoundButtonDrawable).setStrokeData(
            1f.dip2px(),
            ColorStateList.valueOf(Color.parseColor(if (myViewBinding.qbtnFirst.isSelected) "#0082FA" else "#4E5969"))
        )
        myViewBinding.qbtnFirst.setTextColor(Color.parseColor(if (myViewBinding.qbtnFirst.isSelected) "#0082FA" else "#4E5969"))
        (myViewBinding.qbtnSecond.background as QMUIRoundButtonDrawable).setStrokeData(
            1f.dip2px(),
            ColorStateList.valueOf(Color.parseColor(if (myViewBinding.qbtnSecond.isSelected) "#0082FA" else "#4E5969"))
        )
        myViewBinding.qbtnSecond.setTextColor(Color.parseColor(if (myViewBinding.qbtnSecond.isSelected) "#0082FA" else "#4E5969"))
        (myViewBinding.qbtnThird.background as QMUIRoundButtonDrawable).setStrokeData(
            1f.dip2px(),
            ColorStateList.valueOf(Color.parseColor(if (myViewBinding.qbtnThird.isSelected) "#0082FA" else "#4E5969"))
        )
        myViewBinding.qbtnThird.setTextColor(Color.parseColor(if (myViewBinding.qbtnThird.isSelected) "#0082FA" else "#4E5969"))
    }
}
