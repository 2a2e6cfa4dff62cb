/*
 * Shows one role choice as a rounded card with an icon and a label, and restyles itself whenever
 * its selected state changes. The label, icon and checked flag are read once from XML attributes
 * while the view is built. After that, setSelected and the construction step both run one shared
 * styling routine. That routine sets the border, fill, check mark and label color from isSelected.
 */
package com.eltara.courier.user.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.user.R
import com.eltara.courier.user.databinding.ViewRoleTypeBinding
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout

/**
 * @Description: 选择角色类型view
 */
class RoleTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : QMUIRoundRelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var viewBinding: ViewRoleTypeBinding

    var checked = false

    var text: String? = ""

    /**
     * -1 means no icon attribute was given; initView sets the image only when a real resource id
     * was found.
     */
    var icon: Int = -1

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // The layout must be inflated into this view before bind(this), or the binding would not
        // find the child views.
        inflate(context, R.layout.view_role_type, this)
        this.viewBinding = ViewRoleTypeBinding.bind(this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoleTypeView)
        checked = array.getBoolean(R.styleable.RoleTypeView_role_type_check, false)
        text = array.getString(R.styleable.RoleTypeView_role_type_text)
        icon = array.getResourceId(R.styleable.RoleTypeView_role_type_icon, -1)
        // The attribute array is recycled once all three values are copied out, so it is not
        // touched again.
        array.recycle()
        // No setSelected call has run yet, so the first look is applied here from the current
        // isSelected value.
        setBackgroundSelected()
        if (icon != -1) {
            viewBinding.ivRoleIcon.setImageResource(icon)
        }
        viewBinding.tvRoleStatusName.text = text
    }

    /**
     * Each selection change, such as a parent toggling between cards, passes through here so the
     * styling stays in step with isSelected.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setBackgroundSelected()
    }

    private fun setBackgroundSelected() {
        val background: Drawable? = this.background
        // Border and fill change only when the background is the round button drawable; with any
        // other background only the check mark and text color react. The border is 1dp when
        // selected and 0dp when not.
        if (background is QMUIRoundButtonDrawable) {
            background.setStrokeData(
                dip2px(if (isSelected) 1f else 0f),
                ColorStateList.valueOf(Color.parseColor("#0082FA")))
            background.setBgData(
                ColorStateList.valueOf(
                    if (isSelected) Color.parseColor("#E5F2FE") else Color.parseColor(
                        "#F2F3F5"
                    )
                )
            )
        }
        if (isSelected) {
            viewBinding.ivRoleStatusSelected.visible()
        } else {
            viewBinding.ivRoleStatusSelected.gone()
        }
        if (isSelected) {
            viewBinding.tvRoleStatusName.setTextColor(Color.parseColor("#0082FA"))
        } else {
            viewBinding.tvRoleStatusName.setTextColor(Color.parseColor("#1D2129"))
        }
    }

}
