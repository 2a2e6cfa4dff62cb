/*
 * Builds one row of an order form: a title, a content area that shows either a TextView or an
 * EditText, an example image and a container for extra views. Construction inflates the bound
 * layout into this ConstraintLayout, then reads the OrderParamsItemView styled attributes to set
 * padding, colors, gravity, content type, image visibility and a decimal input filter. Callers
 * adjust the row through the setters below and read values back through getters that trim the
 * text. EditText changes reach one replaceable String callback through a watcher that initView
 * installs once.
 */
package com.eltara.courier.order.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.databinding.ViewOrderParamsItemBinding
import com.eltara.courier.order_detail.widget.DetailItem

/**
 * A single row view whose public methods all act on the views held by viewBind; the EditText and
 * TextView content views exist side by side, and setContentType decides which one is shown.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
class OrderParamsItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Property initializers and the init block run in declaration order, so viewBind and the
     * default colours must stay above the init block, because initView already uses them.
     */
    private var viewBind =
        ViewOrderParamsItemBinding.inflate(LayoutInflater.from(context), this)
    private val TAG = "OrderParamsItemView"

    /**
     * 单个条目标题的最大长度
     */
    private var itemTitleLength: Int = 5
    /**
     * Used as the fallback for iv_content_color in initView, while defaultHintTextColor is the
     * default hint colour for setItemEtAttr and setItemTvAttr.
     */
    private val defaultTextColor = color(R.color.black_333333)
    private val defaultHintTextColor = color(R.color.grey_aaaaaa)
    /**
     * Read by the watcher from initView on every change, so setting or removing it takes effect
     * without registering a new watcher; null means edits are not reported.
     */
    private var afterTextChangedListener: ((String) -> Unit)? = null

    init {
        initView(attributeSet)
    }

    /**
     * Every child inflated from XML into this layout gets its height forced to dip2px(51f),
     * whatever layout_height it declared; a wrap_content child still ends up that tall.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        val layoutParams = super.generateLayoutParams(attrs)
        layoutParams.height = dip2px(51f)
        return layoutParams
    }

    /**
     * Same forced height for children added with params of another type, which addView converts
     * through this method.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        val layoutParams = super.generateLayoutParams(lp)
        layoutParams.height = dip2px(51f)
        return layoutParams
    }

    /**
     * 初始化view
     */
    private fun initView(attributeSet: AttributeSet?) {
        // The TypedArray must stay open until the last attribute read and is recycled at the end;
        // reading from it after recycle() throws.
        val array =
            context.obtainStyledAttributes(attributeSet, R.styleable.OrderParamsItemView)

        val paddingStart = array.getDimension(R.styleable.OrderParamsItemView_iv_padding_start, 0f)
        val paddingEnd = array.getDimension(R.styleable.OrderParamsItemView_iv_padding_end, 0f)
        val paddingTop = array.getDimension(R.styleable.OrderParamsItemView_iv_padding_top, 0f)
        val paddingBottom = array.getDimension(R.styleable.OrderParamsItemView_iv_padding_bottom, 0f)
        // getDimension returns a float pixel size, and adding 0.5f before truncating rounds it:
        // 12.6f becomes 13 and 12.4f becomes 12. setPadding takes left, top, right, bottom, so
        // start goes to left and end goes to right.
        setPadding(
            (paddingStart + 0.5f).toInt(),
            (paddingTop + 0.5f).toInt(),
            (paddingEnd + 0.5f).toInt(),
            (paddingBottom + 0.5f).toInt()
        )

        // The iv_item_bg_color read below replaces this colour, falling back to Color.WHITE.
        setBackgroundColor(color(R.color.white))

        // item 标题的最大长度
        itemTitleLength = array.getInteger(R.styleable.OrderParamsItemView_iv_item_title_length, 5)
        // A missing title attribute gives an empty title instead of null.
        viewBind.orderParamsItemTvTitle.text = array.getString(R.styleable.OrderParamsItemView_iv_item_title) ?: ""
        // 背景色
        setBackgroundColor(array.getColor(R.styleable.OrderParamsItemView_iv_item_bg_color, Color.WHITE))
        // 设置条目显示内容
        setContentType(array.getInteger(R.styleable.OrderParamsItemView_iv_content_type, CONTENT_TYPE_TV))
        // 设置条目内容操作的颜色(可修改 EditText 和 TextView 的颜色)
        val contentColor = array.getColor(R.styleable.OrderParamsItemView_iv_content_color, defaultTextColor)
        // Both content views get the same colour, so the right colour is already in place
        // whichever view setContentType shows.
        setTvContentColor(contentColor)
        setEtContentColor(contentColor)
        // 设置内容的对齐方式  1:居中 2：局右
        when(array.getInteger(R.styleable.OrderParamsItemView_iv_content_gravity, 0)){
            // Any other value, including the default 0, matches neither branch, so the gravity
            // from the layout XML stays.
            1 -> setContentGravity(Gravity.CENTER, Gravity.CENTER)
            2 -> setContentGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL, Gravity.RIGHT or Gravity.CENTER_VERTICAL)
        }
        // 是否显示样例图片
        val isVisibility = array.getBoolean(R.styleable.OrderParamsItemView_iv_example_visibility, false)
        // GONE rather than INVISIBLE, so a hidden example image takes no space in the row.
        viewBind.orderParamsItemIvExample.visibility = if (isVisibility) VISIBLE else GONE
        // 设置最大小数位数
        val maxDigits = array.getInteger(R.styleable.OrderParamsItemView_iv_max_decimal_digits, 2)
        // Replaces the EditText's whole filter array with one DetailItem.DecimalFilter built from
        // iv_max_decimal_digits, which defaults to 2.
        viewBind.orderParamsItemEtInput.filters = arrayOf<InputFilter>(DetailItem.DecimalFilter(maxDigits))
        array.recycle()
        // Registered once, after the attributes are read. It also fires when setItemContent calls
        // setText, so the callback sees text set in code as well as typed text.
        viewBind.orderParamsItemEtInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                afterTextChangedListener?.invoke(s.toString())
            }
        })
    }

    /**
     * 设置 Item 包含的 TextView 或是 EditText
     * 默认：[CONTENT_TYPE_TV] 展示 [viewBind.orderParamsItemTvContent]
     *
     * @param type [CONTENT_TYPE_TV] 或 [CONTENT_TYPE_ET]
     */
    fun setContentType(type: Int = CONTENT_TYPE_TV) {
        // A type other than the two constants leaves both visibilities as they were.
        when (type) {
            CONTENT_TYPE_TV -> {
                viewBind.orderParamsItemTvContent.visibility = VISIBLE
                viewBind.orderParamsItemEtInput.visibility = GONE
            }
            CONTENT_TYPE_ET -> {
                viewBind.orderParamsItemTvContent.visibility = GONE
                viewBind.orderParamsItemEtInput.visibility = VISIBLE
            }
        }
    }

    /**
     * 修改标题的颜色
     * @param color 颜色，默认【通用的黑色】
     */
    fun setTitleColor(color: Int = color(R.color.black_333333)) {
        viewBind.orderParamsItemTvTitle.setTextColor(color)
    }

    /**
     * 修改 TextView 的颜色
     * @param contentColor 颜色，默认【通用的黑色】
     */
    fun setTvContentColor(contentColor: Int = color(R.color.black_333333)) {
        viewBind.orderParamsItemTvContent.setTextColor(contentColor)
    }

    /**
     * 修改 EditText 的颜色
     * @param contentColor 颜色，默认【通用的黑色】
     */
    fun setEtContentColor(contentColor: Int = color(R.color.black_333333)) {
        viewBind.orderParamsItemEtInput.setTextColor(contentColor)
    }

    /**
     * 修改 TextView 、EditText 的 Gravity 属性
     * @param tvGravity 字体的 Gravity 属性， 默认 Gravity.CENTER_VERTICAL 垂直居中
     * @param etGravity 输入框的 Gravity 属性， 默认 Gravity.CENTER_VERTICAL 垂直居中
     */
    fun setContentGravity(tvGravity: Int = Gravity.CENTER_VERTICAL, etGravity: Int = Gravity.CENTER_VERTICAL) {
        viewBind.orderParamsItemTvContent.gravity = tvGravity
        viewBind.orderParamsItemEtInput.gravity = etGravity
    }

    /**
     * 设置字体大小
     * @param titleSize 标题字体大小
     * @param contentSize 内容 TextView 和 EditText 的字体大小
     */
    fun setTextSize(titleSize: Float = 16f, contentSize: Float = 14f) {
        // textSize assignments are taken in sp, so the defaults give a 16sp title and 14sp
        // content.
        viewBind.orderParamsItemTvContent?.textSize = contentSize
        viewBind.orderParamsItemEtInput?.textSize = contentSize
        viewBind.orderParamsItemTvTitle?.textSize = titleSize
    }

    /**
     * 设置内边距
     * @param paddingStart 【开始】的内边距
     * @param paddingEnd 【结束】的内边距
     * @param paddingTop 【顶部】内边距
     * @param paddingBottom 【底部】内边距
     */
    fun setItemPadding(
        paddingStart: Int = dip2px(0f),
        paddingEnd: Int = dip2px(0f),
        paddingTop: Int = dip2px(0f),
        paddingBottom: Int = dip2px(0f)
    ) {
        // Parameters arrive as start, end, top, bottom but setPadding wants left, top, right,
        // bottom, hence the reordering.
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    /**
     * 控制条目 item的可点击性
     * @param able 可点击【true】 不可点击【false】, 默认不可点击
     * @param listener item的点击事件，默认 null
     */
    fun setItemClickable(able: Boolean = false, listener: (() -> Unit)? = null) {
        // setOnClickListener turns clickability on, so isClickable must be set after it; otherwise
        // able = false would be overridden.
        setOnClickListener(null)
        setOnClickListener {
            listener?.invoke()
        }
        isClickable = able
    }

    /**
     * 设置 Item 的长按事件
     * @param able 是否开启长按事件，【true】 开启，【false】关闭，默认关闭
     * @param listener 条目长按执行的方法
     */
    fun setItemLongClickable(able: Boolean = false, listener: (() -> Unit)? = null) {
        setOnLongClickListener(null)
        // Returning true consumes the long press, so no normal click follows it. isLongClickable
        // is set last for the same reason as in setItemClickable.
        setOnLongClickListener {
            listener?.invoke()
            true
        }
        isLongClickable = able
    }

    /**
     * 获取当前 item 的根布局
     */
    fun getItemRootView(): ConstraintLayout = this

    /**
     * 获取当前布局的 child
     *
     */
    fun getTextParentView() = viewBind.orderParamsItemRlContent

    /**
     * 修改条目标题
     */
    fun setItemTitle(title: String) {
        viewBind.orderParamsItemTvTitle.text = title
    }

    /**
     * 获取条目标题
     */
    fun getItemTitleText() = viewBind.orderParamsItemTvTitle.text?.toString() ?: ""

    /**
     * 统一设置 EditText 的属性方法
     * @param gravity EditText 的 Gravity 属性，-1 时不修改
     * @param hintText 提示文字, 默认【请输入内容】
     * @param hintColor 提示文字的颜色, 默认【灰色】aaaaaa
     * @param textColor 输入文字的颜色, -1 时不修改
     * @param inputType 输入类型, 默认 [InputType.TYPE_CLASS_TEXT]
     */
    fun setItemEtAttr(
        gravity: Int = -1,
        hintText: String = "请输入内容",
        hintColor: Int = defaultHintTextColor,
        textColor: Int = -1,
        inputType: Int = InputType.TYPE_CLASS_TEXT
    ) {
        // Hint, hint colour and inputType are assigned on every call, so a call that passes only
        // gravity also resets them to their defaults.
        viewBind.orderParamsItemEtInput.hint = hintText
        viewBind.orderParamsItemEtInput.setHintTextColor(hintColor)
        // -1 means "leave unchanged"; Color.WHITE is also -1 as an Int, so white cannot be set
        // through this parameter.
        if (textColor != -1) {
            setEtContentColor(textColor)
        }
        viewBind.orderParamsItemEtInput.inputType = inputType

        if (gravity != -1) {
            viewBind.orderParamsItemEtInput.gravity = gravity
        }
    }

    /**
     * Adds a watcher beside the internal one instead of replacing it, so each call stacks another
     * watcher; null is ignored.
     */
    fun setItemEtTextWatcher(watcher: TextWatcher? = null) {
        watcher?.let { viewBind.orderParamsItemEtInput.addTextChangedListener(it) }
    }

    /**
     * Holds only one callback; a new call replaces the previous one.
     */
    fun setItemAfterTextChanged(listener: (String) -> Unit) {
        afterTextChangedListener = listener
    }

    fun removeItemAfterTextChanged() {
        afterTextChangedListener = null
    }

    fun setItemEtResponse(enable: Boolean = true, clickable: Boolean = true, longClickable: Boolean = true, contextClickable: Boolean = true) {
        viewBind.orderParamsItemEtInput.isEnabled = enable
        viewBind.orderParamsItemEtInput.isClickable = clickable
        viewBind.orderParamsItemEtInput.isLongClickable = longClickable
        // Context clicks exist only from API 23, so on older devices the contextClickable argument
        // has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewBind.orderParamsItemEtInput.isContextClickable = contextClickable
        }
    }

    /**
     * 获取当前 [ViewOrderParamsItemBinding.orderParamsItemEtInput] 的控件
     */
    fun getItemEtView() = viewBind.orderParamsItemEtInput

    /**
     * 统一设置 TextView 的属性方法
     * @param gravity TextView 的 Gravity 属性，-1 时不修改
     * @param hintText 提示文字, 默认【无】
     * @param hintColor 提示文字的颜色, 默认【灰色】aaaaaa
     * @param textColor 文字的颜色, -1 时不修改
     */
    fun setItemTvAttr(
        gravity: Int = -1,
        hintText: String = "无",
        hintColor: Int = defaultHintTextColor,
        textColor: Int = -1
    ) {
        // The TextView shows this hint only while its text is empty, with "无" as the default.
        viewBind.orderParamsItemTvContent.hint = hintText
        viewBind.orderParamsItemTvContent.setHintTextColor(hintColor)
        // Same -1 rule as setItemEtAttr, so Color.WHITE as textColor leaves the colour unchanged.
        if (textColor != -1) {
            setTvContentColor(textColor)
        }

        if (gravity != -1) {
            viewBind.orderParamsItemTvContent.gravity = gravity
        }
    }

    /**
     * 获取当前 [ViewOrderParamsItemBinding.orderParamsItemTvContent] 的控件
     */
    fun getItemTvView() = viewBind.orderParamsItemTvContent

    /**
     * 同时设置 EditText 和 TextView 中的内容，并移动输入框的光标
     * @param content 要展示的内容
     */
    fun setItemContent(content: CharSequence) {
        // setText runs the EditText's input filters and its watchers, so the EditText may hold
        // different text than the TextView, which gets content as passed.
        viewBind.orderParamsItemEtInput.setText(content)
        // The cursor goes to the trimmed length, which never exceeds the text length, so
        // setSelection stays in range. For "12.5 " it lands at 4, before the trailing space; for "
        // ab" it lands at 2, not at the end.
        viewBind.orderParamsItemEtInput.setSelection(viewBind.orderParamsItemEtInput.text.toString().trim().length)
        viewBind.orderParamsItemTvContent.text = content
    }

    /**
     * 获取当前 [ViewOrderParamsItemBinding.orderParamsItemTvContent] 中的值
     * @return TextView 中的值
     */
    fun getItemTvContent() = viewBind.orderParamsItemTvContent.text.toString().trim()

    /**
     * 获取当前 [ViewOrderParamsItemBinding.orderParamsItemEtInput] 中的值
     * @return EditText 中的值
     */
    fun getItemEtContent() = viewBind.orderParamsItemEtInput.text.toString().trim()

    // Property forms of the getters above, as the order detail pages read them
    // (viewBind.xxx.itemEtView, .itemEtContent, ...).
    @get:JvmName("itemEtViewValue")
    val itemEtView get() = getItemEtView()
    /**
     * Each getter is renamed with JvmName because its default JVM name, such as getItemEtView,
     * would clash with the function of the same name.
     */
    @get:JvmName("itemEtContentValue")
    val itemEtContent get() = getItemEtContent()
    /**
     * Returns the same trimmed EditText text as itemEtContent.
     */
    @get:JvmName("itemEtTextValue")
    val itemEtText get() = getItemEtContent()
    @get:JvmName("itemTvViewValue")
    val itemTvView get() = getItemTvView()
    @get:JvmName("itemTitleTextValue")
    val itemTitleText get() = getItemTitleText()
    @get:JvmName("textParentViewValue")
    val textParentView get() = getTextParentView()

    /**
     * 添加 ItemView 中包含的其他控件
     * @param view 要添加的 View
     * @param isRemoveOther 添加view之前移除之前的控件，默认[false]
     * @param layoutParams 添加控件的布局属性，默认 [null]
     */
    fun addItemOtherView(isRemoveOther: Boolean = false, view: View, layoutParams: ViewGroup.LayoutParams? = null) {
        // Clearing happens before adding, so the new view is the only extra child. A view that
        // still has another parent makes addView throw.
        if (isRemoveOther) clearAllItemOtherView()
        layoutParams?.let {
            view.layoutParams = it
        }
        viewBind.orderParamsItemLlOtherView.addView(view)
    }

    /**
     * This overload takes no layout params. Views are added in list order, and an empty list with
     * isRemoveOther = true just clears the container.
     */
    fun addItemOtherView(isRemoveOther: Boolean = false, views: ArrayList<View>) {
        if (isRemoveOther) clearAllItemOtherView()
        views.forEach {
            viewBind.orderParamsItemLlOtherView.addView(it)
        }
    }

    /**
     * 清除 ItemView 中包含的所有【非默认】的其他控件
     */
    fun clearAllItemOtherView() {
        // Only the children of orderParamsItemLlOtherView are removed; the title, content views
        // and example image stay.
        viewBind.orderParamsItemLlOtherView.removeAllViews()
    }

    /**
     * 获取其他类型控件的数量
     */
    fun getItemOtherViewCount(): Int {
        // Counts only views added through addItemOtherView, not the row's own views.
        return viewBind.orderParamsItemLlOtherView.childCount
    }

    /**
     * 设置ItemView的可见性
     * @param visible Boolean 是否显示
     */
    fun setItemVisibility(visible: Boolean) {
        // GONE removes the whole row from layout instead of leaving blank space.
        visibility = if (visible) VISIBLE else GONE
    }

    /**
     * 设置是否加粗
     * @param isFakeBoldText 是否加粗
     */
    fun setItemTitleFakeBold(isFakeBoldText: Boolean) {
        // Sets the flag on the title's paint, so it applies to all of the title text rather than
        // part of it.
        viewBind.orderParamsItemTvTitle.paint.isFakeBoldText = isFakeBoldText
    }

    /**
     * These values are the ones that the iv_content_type attribute and setContentType compare
     * against.
     */
    companion object {
        // 显示类型：用 TextView 直接展示
        const val CONTENT_TYPE_TV = 0

        // 显示类型：用 EditText 编辑
        const val CONTENT_TYPE_ET = 1
    }
}
