/*
 * Shows a bottom sheet holding a grid of share platforms, each drawn as an icon and name, plus a
 * cancel button. Callers set platforms and listeners through the chained setters, then call open.
 * The setters must run before the view is created, because onViewCreated reads platformList to
 * size the grid and fill the adapter. Tapping an item or cancel dismisses the sheet first and then
 * calls the matching listener, if one is set.
 */
package com.eltara.share.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eltara.courier.R

class ShareBoardDialog : BottomSheetDialogFragment() {

    /**
     * Each setter replaces this list rather than changing it, and item clicks look up platforms by
     * adapter position.
     */
    private var platformList: ArrayList<SharePlatform> = arrayListOf()
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvCancel: TextView

    /**
     * Binds each platform's icon to ivIcon and its cnName to tvName.
     */
    private class MAdapter :
        BaseQuickAdapter<SharePlatform, BaseViewHolder>(R.layout.layout_share_item) {
        override fun convert(helper: BaseViewHolder, item: SharePlatform) {
            helper.setImageResource(R.id.ivIcon, item.icon)
                .setText(R.id.tvName, item.cnName)
        }

    }

    private val mAdapter by lazy { MAdapter() }

    private var onSelectedListener: ((SharePlatform) -> Unit)? = null

    private var onCancelClickedListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_share_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)!!
        //列数随平台数量变化，最多4列
        recyclerView.layoutManager = GridLayoutManager(requireContext(), platformList.size.coerceIn(1, 4))
        recyclerView.adapter = mAdapter
        mAdapter.setNewData(platformList)
        mAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            // The position indexes platformList, which is the same list handed to the adapter
            // above.
            onSelectedListener?.invoke(platformList[position])
        }
        tvCancel = view.findViewById(R.id.tvCancel)!!
        tvCancel.setOnClickListener {
            dismiss()
            onCancelClickedListener?.invoke()
        }
    }

    fun open(transaction: FragmentTransaction) {
        // Shows the sheet with an empty tag; the show call commits the given transaction itself.
        super.show(transaction, "")
    }

    fun setSharePlatforms(vararg platforms: SharePlatform): ShareBoardDialog {
        // The varargs are copied into a fresh list, so the caller's array stays separate from the
        // dialog's list.
        platformList = arrayListOf(*platforms)
        return this@ShareBoardDialog
    }

    fun setSharePlatformArray(platforms: Array<SharePlatform>): ShareBoardDialog {
        platformList = ArrayList(platforms.asList())
        return this@ShareBoardDialog
    }

    fun setOnSelectedListener(listener: (SharePlatform) -> Unit): ShareBoardDialog {
        onSelectedListener = listener
        return this@ShareBoardDialog
    }

    fun setOnCancelClickedListener(listener: () -> Unit): ShareBoardDialog {
        onCancelClickedListener = listener
        return this@ShareBoardDialog
    }

}
