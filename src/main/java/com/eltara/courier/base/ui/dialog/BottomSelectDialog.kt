/*
 * Shows a bottom-anchored, full-width list dialog for picking one item, which closes after a row
 * is tapped. Callers chain title, layout, items, convert, defaultPos and selectChangeListener.
 * These only store fields, and onViewCreated reads them once to build the adapter, so they must be
 * set before the view is created. The inner adapter holds the selected position and passes it to
 * the convert callback on every bind, so that callback decides how the chosen row looks. A tap
 * marks the row, notifies the listener with its position, then dismisses.
 */
package com.eltara.courier.base.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.base.R
import com.eltara.courier.base.databinding.DialogChoiceSingleBottomBinding
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ui.DividerDecoration
import com.eltara.courier.base.ui.OnItemSelectedListener

class BottomSelectDialog<T> : DialogFragment() {
    private val items: ArrayList<T> = ArrayList()
    /**
     * Passed unchanged to AdapterImpl as the row layout when the view is created; -1 until
     * layout() is called.
     */
    private var layoutRes: Int = -1
    private var convert: ((BaseViewHolder, T, selectPos: Int) -> Unit)? = null
    private var title: String? = null
    /**
     * -1 means no preselection; onViewCreated skips the initial select only for exactly -1.
     */
    private var defaultPos: Int = -1

    private lateinit var viewBind: DialogChoiceSingleBottomBinding
    private var onSelectChangeListener: ((dlg: BottomSelectDialog<T>, pos: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.style_dialog_bottom
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = DialogChoiceSingleBottomBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs only when the dialog and its window exist; otherwise none of these settings are
        // applied.
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)

            //设置dialog的宽度为当前手机屏幕的宽度
            val lp = attributes;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes = lp;
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
            // Back press or an outside tap routes through the fragment's dismiss, so the fragment
            // goes away along with the dialog.
            dialog?.setOnCancelListener { dismiss() }
        }

    }

    fun title(title: String): BottomSelectDialog<T> {
        this.title = title
        return this
    }

    fun layout(@LayoutRes layoutRes: Int): BottomSelectDialog<T> {
        this.layoutRes = layoutRes
        return this
    }

    fun items(items: List<T>): BottomSelectDialog<T> {
        this.items.clear()
        this.items.addAll(items)
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBind.recyclerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Math.max keeps the divider at least 1 pixel thick when 0.5dp converts to 0 on a
        // low-density screen.
        val decoration = DividerDecoration(
            Color.parseColor("#eeeeee"),
            Math.max(0.5f.dip2px(), 1)
        ).apply {
            setDrawLastItem(false)
        }
        viewBind.recyclerView.addItemDecoration(decoration)
        viewBind.tvCancel.setOnClickListener { dismiss() }
        val impl = AdapterImpl(layoutRes)
        viewBind.recyclerView.adapter = impl
        viewBind.recyclerView.addOnItemTouchListener(object : OnItemSelectedListener(context) {
            // The adapter records the row first, then the listener sees the position, and only
            // then does the dialog close.
            override fun onItemSelected(holder: RecyclerView.ViewHolder?, position: Int) {
                (impl as? Selectable)?.onSelect(position)
                onSelectChangeListener?.invoke(this@BottomSelectDialog, position)
                dismiss()
            }
        })
        viewBind.tvTitle.text = title ?: ""

        // onSelect only stores the position and refreshes, so it can run before data is loaded.
        // For example, defaultPos(2) makes the third row bind with selectedPos 2 once replaceData
        // runs.
        if (defaultPos != -1) {
            (impl as? Selectable)?.onSelect(defaultPos)
        }

        // With an empty list, the adapter keeps no data and only the title and cancel button show.
        if (items.isNotEmpty()) {
            impl.replaceData(items)
        }
        // Measures at the exact screen width with unbounded height to get the full list height,
        // then caps it. For example, 10 rows of 48dp give 480dp, which exceeds 300dp, so the list
        // is held to 300dp and scrolls.
        val maxDlgHeight = 300f.dip2px()
        viewBind.recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        if (viewBind.recyclerView.measuredHeight > maxDlgHeight) {
            viewBind.recyclerView.layoutParams.height = maxDlgHeight
        }
    }

    /**
     * Builds and returns a separate BottomSelectDialog<String>; nothing set on the receiver
     * carries over.
     */
    fun defaultStyle(): BottomSelectDialog<String> {
        return BottomSelectDialog<String>().layout(R.layout.dialog_choice_item_default_bottom)
            .convert { holder, item, selectedPos ->
                holder.setText(R.id.tv_text, item)
                // Matches rows by adapter position; with selectedPos -1, no row matches, so every
                // row shows black text and a hidden icon.
                if (selectedPos == holder?.adapterPosition) {
                    holder?.setVisible(R.id.iv_select, true)
                    holder?.setTextColor(R.id.tv_text, color(R.color.font_color_blue))
                } else {
                    holder?.setVisible(R.id.iv_select, false)
                    holder?.setTextColor(R.id.tv_text, color(R.color.font_color_black))
                }
            }
    }

    fun defaultPos(pos: Int): BottomSelectDialog<T> {
        defaultPos = pos
        return this
    }

    /**
     * The listener receives this dialog and the tapped position, and is invoked just before
     * dismissal.
     */
    fun selectChangeListener(onSelectChangeListener: (dlg: BottomSelectDialog<T>, pos: Int) -> Unit): BottomSelectDialog<T> {
        this.onSelectChangeListener = onSelectChangeListener
        return this
    }

    fun convert(convert: (holder: BaseViewHolder, item: T, selectedPos: Int) -> Unit): BottomSelectDialog<T> {
        this.convert = convert
        return this
    }

    /**
     * Lets onViewCreated push a selection into the adapter through a safe cast.
     */
    interface Selectable {
        fun onSelect(pos: Int)
    }

    inner class AdapterImpl(
        @LayoutRes layoutId: Int,
    ) : BaseQuickAdapter<T, BaseViewHolder>(layoutId), Selectable {
        /**
         * Stays -1 until onSelect is called, so no row counts as selected.
         */
        private var selectPos = -1
        override fun convert(holder: BaseViewHolder, item: T) {
            convert?.invoke(holder, item, selectPos)
        }

        override fun onSelect(pos: Int) {
            selectPos = pos
            // Refreshes the whole list so the previously selected row is rebound as well as the
            // new one.
            notifyDataSetChanged()
        }
    }
}
