/*
 * Shows a bottom-styled dialog that lists strings, or rows from a caller-supplied adapter, in a
 * RecyclerView, with an optional title, hint and up to two text buttons. The chainable setters
 * only store values in fields. onViewCreated reads the title, hint and button texts once, so they
 * must be set before the view is built. Choosing a row, the close button, either text button, or a
 * cancel by back press or outside touch each dismiss the dialog and then run the matching stored
 * callback. onActivityCreated sizes the window to 90% of the screen width.
 */
package com.eltara.courier.base.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.base.R
import com.eltara.courier.base.databinding.DialogChoiceSingleBinding
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ui.OnItemSelectedListener

/**
 * 单选弹框
 */
class SingleSelectDialog : DialogFragment() {

    /**
     * Receives the chosen row's item view, or null when no holder is reported, plus its adapter
     * position; it runs after dismiss() has been called.
     */
    private var itemClickListener: ((View?, Int) -> Unit)? = null//item 点击监听

    private var title: String? = null//标题
    private var hint: String? = null//提示语

    private var negative: String? = null//取消的文本
    private var positive: String? = null//确定按钮的文本

    private var cancelListener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null
    private var negativeClickAction: (() -> Unit)? = null
    private var positiveClickAction: (() -> Unit)? = null
    /**
     * The default TextAdapter is given this same list instance, which is why items() refills it in
     * place instead of assigning a new list.
     */
    private var items = arrayListOf<String>()

    /**
     * Stays null unless adapter() is called; onViewCreated then fills it with a TextAdapter over
     * items.
     */
    private var adapter: RecyclerView.Adapter<*>? = null

    private var _binding: DialogChoiceSingleBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, because _binding is null during that
     * time.
     */
    private val viewBind get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.style_dialog_bottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogChoiceSingleBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no references to the destroyed view hierarchy.
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the dialog has no window, this returns early, so neither the sizing nor the cancel
        // and dismiss listeners are set up.
        val window = dialog?.window ?: return
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        //获取 WindowManager
        val windowManager = window.windowManager

        //定义一个 point 用来存放屏幕宽高
        val point = Point()

        windowManager.defaultDisplay.getSize(point)

        val screenWidth = point.x
        // A screen 1080 px wide gives a dialog 972 px wide; the height follows the content.
        attributes.width = (screenWidth * 0.9f).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
        //回退可取消
        dialog?.setCancelable(true)
        //点击外部可取消
        dialog?.setCanceledOnTouchOutside(true)
        // Dismisses first, so the user's cancel callback runs after the dialog has been asked to
        // close.
        dialog?.setOnCancelListener {
            dismiss()
            cancelListener?.invoke()
        }
        dialog?.setOnDismissListener {
            dismissListener?.invoke()
        }

    }

    //region ======================  start 构造函数 start ======================
    /**
     *@description  弹框取消监听
     */
    fun cancelListener(listener: () -> Unit): SingleSelectDialog {
        this.cancelListener = listener
        return this
    }

    fun dismissListener(listener: () -> Unit): SingleSelectDialog {
        this.dismissListener = listener
        return this
    }

    /**
     * item 点击事件监听
     */
    fun itemClickListener(itemClickListener: (View?, Int) -> Unit): SingleSelectDialog {
        this.itemClickListener = itemClickListener
        return this
    }

    /**
     * @description  设置标题
     */
    fun title(title: String): SingleSelectDialog {
        this.title = title
        return this
    }


    /**
     * @description  设置 hint
     */
    fun hint(hint: String): SingleSelectDialog {
        this.hint = hint
        return this
    }
    //endregion ======================  start 构造函数 start ======================

    /**
     * 设置按钮上的文字和点击事件处理，传空文本表示不需要此按钮
     */
    fun negative(
        negative: String,
        clickAction: (() -> Unit)? = null
    ): SingleSelectDialog {
        this.negative = negative
        this.negativeClickAction = clickAction
        return this
    }

    fun positive(
        positive: String,
        clickAction: (() -> Unit)? = null
    ): SingleSelectDialog {
        this.positive = positive
        this.positiveClickAction = clickAction
        return this
    }

    /**
     * 设置 item 数据
     * @param items 数据
     */
    fun items(items: List<String>): SingleSelectDialog {
        // Clearing first means a call with an empty list leaves no old rows. The notify only
        // affects an adapter that already exists, and only the default adapter reads this list.
        this.items.clear()
        if (items.isNotEmpty()) {
            this.items.addAll(items)
        }
        adapter?.notifyDataSetChanged()
        return this
    }

    /**
     * A custom adapter replaces the default text rows. items() does not pass data to it.
     */
    fun adapter(adapter: RecyclerView.Adapter<*>): SingleSelectDialog {
        this.adapter = adapter
        return this
    }

    class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each row layout must contain a view with id tv_text, or the !! throws while the holder
         * is built.
         */
        private val tvText = itemView.findViewById<TextView>(R.id.tv_text)!!

        fun bindValue(text: String) {
            tvText.text = text
        }

    }

    /**
     * Keeps a reference to the list it is given rather than a copy, so later edits appear after
     * notifyDataSetChanged.
     */
    class TextAdapter(val context: Context, val items: List<String>) :
        RecyclerView.Adapter<TextHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_choice_item_default, parent, false)
            return TextHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: TextHolder, position: Int) {
            holder.bindValue(items[position])
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Limits the root layout to 300 dp, converted to pixels, so a long list scrolls inside the
        // dialog instead of making it taller.
        _binding?.layoutRoot?.maxHeight = dip2px(300f)
        _binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        _binding?.btnClose?.setOnClickListener {
            dismiss()
            cancelListener?.invoke()
        }

        // 未设置自定义 adapter 时使用默认的文本列表
        if (adapter == null) {
            // The default adapter is created here rather than in a setter because it needs a
            // Context; context!! throws if the fragment has none.
            adapter = TextAdapter(context!!, items)
        }

        _binding?.recyclerView?.adapter = adapter

        _binding?.recyclerView?.addOnItemTouchListener(object :
            OnItemSelectedListener(context) {
            // The dialog closes before the listener is told the position; a null holder passes a
            // null view.
            override fun onItemSelected(vh: RecyclerView.ViewHolder?, position: Int) {
                dismiss()
                itemClickListener?.invoke(vh?.itemView,position)
            }

        })

        _binding?.tvTitle?.text = title ?: ""

        // A null or empty hint removes the hint view from the layout entirely.
        if (TextUtils.isEmpty(hint)) {
            _binding?.tvHint?.visibility = View.GONE
        } else {
            _binding?.tvHint?.visibility = View.VISIBLE
            _binding?.tvHint?.text = hint ?: ""
        }

        // A button is shown only when its text is non-empty, so passing "" to negative() or
        // positive() hides that button.
        _binding?.tvNegative?.visibility = if (TextUtils.isEmpty(negative)) View.GONE else View.VISIBLE
        _binding?.tvNegative?.text = negative ?: ""

        _binding?.tvPositive?.visibility = if (TextUtils.isEmpty(positive)) View.GONE else View.VISIBLE
        _binding?.tvPositive?.text = positive ?: ""

        // Both button handlers dismiss first and then run their action, which may be null, in
        // which case they only close the dialog.
        _binding?.tvNegative?.setOnClickListener {
            dismiss()
            negativeClickAction?.invoke()
        }

        _binding?.tvPositive?.setOnClickListener {
            dismiss()
            positiveClickAction?.invoke()
        }
    }
}
