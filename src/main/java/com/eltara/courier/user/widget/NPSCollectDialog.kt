/*
 * Shows a bottom-sheet survey where the user picks a score from 0 to 10 and may type a suggestion.
 * Scores sit in an eleven-column grid driven by NPSScoreAdapter, and each tap recolours and
 * enables or disables the commit button from the adapter's current selection. Committing with a
 * score passes the score, the suggestion text and the dialog to the listener set through
 * setOnCommitClickedListener; the dialog does not dismiss itself then.
 */
package com.eltara.courier.user.widget

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogCollectNpsBinding
import com.eltara.courier.user.R
import com.eltara.util.GridSpaceItemDecoration
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

/**
 * NPS 满意度调查弹窗，提交时回调所选评分、建议内容和弹窗本身。
 */
class NPSCollectDialog : BottomVBDialogFragment<DialogCollectNpsBinding>() {

    /**
     * Stays null until a caller sets it, so committing then does nothing.
     */
    private var mOnCommitClickedListener: ((String, String, NPSCollectDialog) -> Unit)? = null

    /**
     * Lazy, so requireContext runs only on first use in initView, after the fragment is attached.
     */
    private val mAdapter: NPSScoreAdapter by lazy { NPSScoreAdapter(requireContext()) }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?)
            : DialogCollectNpsBinding {
        return DialogCollectNpsBinding.inflate(inflater, container, false)
    }

    /*
        NPS 是英文 Net Promoter Score 的缩写，中文意思是 净推荐值，
        用户在 0-10 分之间选择一个评分。*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Eleven columns hold all scores 0 to 10 in one row.
        viewBind.dialogRvScore.layoutManager = GridLayoutManager(requireContext(), 11)
        viewBind.dialogRvScore.addItemDecoration(
                GridSpaceItemDecoration(11, 0, dip2px(3f))
        )
        viewBind.dialogRvScore.adapter = mAdapter
        // 0-10 分
        mAdapter.replaceData(arrayListOf("0", "1", "2", "3", "4", "5", "6",
                "7", "8", "9", "10"))
        // The button turns grey and disabled with no selection, blue and enabled otherwise; the
        // cast needs a QMUIRoundButtonDrawable background.
        mAdapter.setOnScoreClickedListener {
            (viewBind.dialogBtCommit.background as QMUIRoundButtonDrawable).setBgData(
                    ColorStateList
                            .valueOf(
                                    color(if (TextUtils.isEmpty(mAdapter.currentSelected))
                                        R.color.grey_dcdcdc else R.color.blue_0082FA)))
            viewBind.dialogBtCommit.isEnabled = !TextUtils.isEmpty(mAdapter.currentSelected)
        }
        viewBind.dialogTvClose.setOnClickListener { dismiss() }
        // Sets the starting state before any tap.
        viewBind.dialogBtCommit.isEnabled = !TextUtils.isEmpty(mAdapter.currentSelected)
        viewBind.dialogBtCommit.setOnClickListener {
            // Guards the click with a toast even though the button is normally disabled without a
            // score.
            if (TextUtils.isEmpty(mAdapter.currentSelected)) {
                toast("请选择您的满意度")
                return@setOnClickListener
            }
            // Passing the dialog lets the caller dismiss it after handling the result.
            if (mOnCommitClickedListener != null) mOnCommitClickedListener!!.invoke(
                    mAdapter.currentSelected, viewBind.dialogEtSuggest.text.toString(), this
            )
        }
    }

    /**
     * 设置提交按钮点击回调
     */
    fun setOnCommitClickedListener(listener: (String, String, NPSCollectDialog) -> Unit)
            : NPSCollectDialog {
        mOnCommitClickedListener = listener
        // Returns the dialog so calls can be chained.
        return this
    }

}
