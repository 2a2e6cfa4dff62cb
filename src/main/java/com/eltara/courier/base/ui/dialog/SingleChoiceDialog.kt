/*
 * A dialog fragment that shows a scrollable list of strings, or an adapter supplied by the caller,
 * with an optional title, hint and negative and positive buttons. The chained setters only store
 * values in fields, and onViewCreated reads them once to fill the views. onActivityCreated then
 * sizes the window and attaches the cancel and dismiss hooks. Picking a row, tapping close or
 * tapping either button dismisses the dialog first and then calls the stored callback.
 */
package com.eltara.courier.base.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.eltara.courier.base.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ui.OnItemSelectedListener

/***
 *   通用的底部滑出的一个选择列表
 */
class SingleChoiceDialog : DialogFragment() {

    /**
     * This list is the same instance that the default TextAdapter wraps, so items() can refill it
     * in place and notify the adapter without building a new one.
     */
    private val items: ArrayList<String> = arrayListOf()
    private var title: String? = null
    private var hint: String? = null
    private var positive: String? = null
    private var positiveClickAction: (() -> Unit)? = null
    private var negative: String? = null
    private var negativeClickAction: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null
    private var itemClickListener: ((View?, Int) -> Unit)? = null
    /**
     * When this is set before onViewCreated, it replaces the default TextAdapter, and the strings
     * in items are then never shown.
     */
    private var adapter: RecyclerView.Adapter<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.style_dialog_bottom)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_choice_single, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, once the dialog and its window exist, so the window size
        // and listeners are applied to the built dialog.
        dialog!!.window!!.apply {
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            //显示宽度设置为屏幕宽度的90%左右
            val wm = windowManager
            val size = Point()
            wm.defaultDisplay.getSize(size)
            val windowWidth = size.x
            // For example, a display 1080 px wide gives a window width of (1080 * 0.90).toInt() =
            // 972 px, and the height follows the content.
            lp.width = (windowWidth * 0.90f).toInt()
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = lp
        }
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        // Back or a touch outside cancels the dialog, which dismisses it and then calls
        // cancelListener. The dismiss listener fires on every dismissal, including the ones from
        // row and button clicks.
        dialog!!.setOnCancelListener {
            dismiss()
            cancelListener?.invoke()
        }
        dialog!!.setOnDismissListener {
            dismissListener?.invoke()
        }
    }

    /**
     * Each setter returns this for chaining. Apart from items(), they must be called before the
     * view is created, because onViewCreated reads the fields only once.
     */
    fun cancelListener(listener: () -> Unit): SingleChoiceDialog {
        this.cancelListener = listener
        return this
    }

    fun dismissListener(listener: () -> Unit): SingleChoiceDialog {
        this.dismissListener = listener
        return this
    }

    fun itemClickListener(itemClickListener: (View?, Int) -> Unit): SingleChoiceDialog {
        this.itemClickListener = itemClickListener
        return this
    }

    fun title(title: String): SingleChoiceDialog {
        this.title = title
        return this
    }

    fun hint(hint: String): SingleChoiceDialog {
        this.hint = hint
        return this
    }

    fun negative(negative: String, clickAction: (() -> Unit)? = null): SingleChoiceDialog {
        this.negative = negative
        this.negativeClickAction = clickAction
        return this
    }

    fun positive(positive: String, clickAction: (() -> Unit)? = null): SingleChoiceDialog {
        this.positive = positive
        this.positiveClickAction = clickAction
        return this
    }

    /**
     * The list is copied into the shared list rather than stored, and an empty list leaves it
     * empty. The notify call only reaches an adapter that already exists, either after
     * onViewCreated or one set through adapter().
     */
    fun items(items: List<String>): SingleChoiceDialog {
        this.items.clear()
        if (items.isNotEmpty()) {
            this.items.addAll(items)
        }
        adapter?.notifyDataSetChanged()
        return this
    }

    fun adapter(adapter: RecyclerView.Adapter<*>): SingleChoiceDialog {
        this.adapter = adapter
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //限制列表区域的最大高度
        requireView().findViewById<MaxHeightLinearLayout>(R.id.layout_root)!!.maxHeight =
            context!!.dip2px(300f)
        requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<ImageButton>(R.id.btn_close)!!.setOnClickListener {
            dismiss()
            cancelListener?.invoke()
        }
        if (adapter == null) {
            // The default adapter keeps a reference to items, so later items() calls show up in
            // this list.
            adapter = TextAdapter(context!!, items)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.addOnItemTouchListener(
            object : OnItemSelectedListener(context) {
                override fun onItemSelected(holder: RecyclerView.ViewHolder?, position: Int) {
                    dismiss()
                    itemClickListener?.invoke(holder?.itemView, position)
                }
            })


        // A null title shows empty text, but the title view stays visible.
        requireView().findViewById<TextView>(R.id.tv_title)!!.text = title ?: ""

        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the hint view.
        if (TextUtils.isEmpty(hint)) {
            requireView().findViewById<TextView>(R.id.tv_hint)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_hint)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_hint)!!.text = hint ?: ""
        }

        // A button with no label is hidden, but it still gets its click listener below.
        requireView().findViewById<TextView>(R.id.tv_negative)!!.visibility =
            if (TextUtils.isEmpty(negative)) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_negative)!!.text = negative ?: ""

        requireView().findViewById<TextView>(R.id.tv_positive)!!.visibility =
            if (TextUtils.isEmpty(positive)) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_positive)!!.text = positive ?: ""

        requireView().findViewById<TextView>(R.id.tv_negative)!!.setOnClickListener {
            dismiss()
            negativeClickAction?.invoke()
        }
        requireView().findViewById<TextView>(R.id.tv_positive)?.setOnClickListener {
            dismiss()
            positiveClickAction?.invoke()
        }
    }

    /**
     * This adapter inflates one item layout per row and binds the string at each position, so the
     * row count always equals the size of the list it wraps.
     */
    class TextAdapter(val context: Context, val items: List<String>) :
        RecyclerView.Adapter<TextHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextHolder {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_choice_item_default, parent, false)
            return TextHolder(itemView)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: TextHolder, position: Int) {
            holder.bindValue(items[position])
        }

    }

    class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The text view is looked up once per holder, so rebinding on scroll only sets the text.
         */
        private val tvText = itemView.findViewById<TextView>(R.id.tv_text)!!
        fun bindValue(text: String) {
            tvText.text = text
        }

    }
}
