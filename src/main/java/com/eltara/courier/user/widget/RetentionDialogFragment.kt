/*
 * Shows a centered dialog of fixed size with two buttons whose callbacks are set before showing.
 * Each button runs its stored listener, if any, with this fragment and then dismisses, allowing
 * state loss. showDialog calls show only while the FragmentManager is not destroyed and has not
 * saved its state, and returns the fragment for chaining.
 */
package com.eltara.courier.user.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.user.databinding.DialogFragmentRetentionBinding

/**
 * 留人弹窗
 */
class RetentionDialogFragment : DialogFragment() {

    /**
     * Used when a setter is called with no argument, so that button only dismisses.
     */
    private val defaultListener: (DialogFragment) -> Unit = {
        dismiss()
    }

    /**
     * Stays null until setLeftListener is called, and then a click on the left button just
     * dismisses the dialog.
     */
    private var leftListener:((DialogFragment) -> Unit)? = null

    /**
     * 设置左边点击回调事件
     */
    fun setLeftListener(leftListener:((DialogFragment) -> Unit)? = defaultListener){
        this.leftListener = leftListener
    }

    private var rightListener:((DialogFragment) -> Unit)? = null

    /**
     * 设置右边点击回调事件
     */
    fun setRightListener(rightListener:((DialogFragment) -> Unit)? = defaultListener){
        this.rightListener = rightListener
    }



    private lateinit var viewBinding:DialogFragmentRetentionBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = DialogFragmentRetentionBinding.inflate(inflater,container,false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.qbtnContinue.setOnClickListener {
            rightListener?.invoke(this)
            dismissAllowingStateLoss()
        }
        viewBinding.qbtnTempLeave.setOnClickListener {
            leftListener?.invoke(this)
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window settings go here because the dialog and its window already exist at this point;
        // 315 by 325 dp is converted to pixels.
        dialog?.window?.run {
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Removing the decor padding lets the layout reach the edges of the window.
            decorView?.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = dip2px(315f)
            lp.height = dip2px(325f)
            // Attributes are assigned back so the window applies the new width and height.
            attributes = lp

        }
    }

    fun showDialog(manager: FragmentManager,tag:String?):RetentionDialogFragment{
        if (!manager.isDestroyed&&!manager.isStateSaved){
            show(manager,tag)
        }
        return this
    }

    /**
     * Returns false before the dialog is created or after it has been released.
     */
    fun isDialogShowing() = dialog != null && dialog?.isShowing ?: false
}
