/*
 * Shows a placeholder state made of an optional icon, a loading indicator, a title, detail text
 * and an action button, all inflated from one layout into this FrameLayout. Colors are read once
 * from styled attributes in the constructor and applied to the children in init(). Every show
 * overload funnels into show(EmptyDisplay), which sets each child's visibility from whether its
 * content is present and then makes the container visible. hide() reverses this by hiding the
 * container and clearing the loading indicator, texts and button. The lateinit child fields are
 * assigned only in init(), so every public method assumes construction has finished.
 */
package com.eltara.courier.base.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.eltara.courier.base.R
import com.eltara.courier.base.ext.dip2px
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUILoadingView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val BUTTON_COLOR_STROKE = 0 // 边框+透明底
        private const val BUTTON_COLOR_FILL = 1   // 背景填充
    }

    /**
     * Each color holds the styled attribute value, or the resource default when the attribute is
     * absent; mButtonColor is read only once, during init().
     */
    private var mButtonColor: Int = 0
    private var mButtonTextColor: Int = 0
    /**
     * Defaults to 0, which is BUTTON_COLOR_STROKE, and must be set before init() because
     * setButtonBackColor reads it.
     */
    private var mButtonColorStyle: Int = 0
    private var mTitleColor: Int = 0
    private var mDetailColor: Int = 0
    /**
     * Cached so that setLoadingColor can skip updates that would not change the color.
     */
    private var mLoadingColor: Int = 0

    private lateinit var mContentView: View
    private lateinit var mLoadingView: QMUILoadingView
    private lateinit var mTitleTextView: TextView
    private lateinit var mDetailTextView: TextView
    private lateinit var mButton: QMUIRoundButton
    private lateinit var mIconView: ImageView

    init {
        // 读取Attrs
        val array = context.obtainStyledAttributes(attrs, R.styleable.EmptyView, defStyleAttr, 0)

        mButtonColor = array.getColor(R.styleable.EmptyView_ev_button_color, ContextCompat.getColor(context, R.color.font_color_blue))
        mButtonTextColor = array.getColor(R.styleable.EmptyView_ev_button_text_color, ContextCompat.getColor(context, R.color.font_color_blue))
        mButtonColorStyle = array.getInt(R.styleable.EmptyView_ev_button_color_style, 0)
        mTitleColor = array.getColor(R.styleable.EmptyView_ev_title_color, ContextCompat.getColor(context, R.color.font_color_gray))
        mDetailColor = array.getColor(R.styleable.EmptyView_ev_detail_color, ContextCompat.getColor(context, R.color.font_color_gray))
        mLoadingColor = array.getColor(R.styleable.EmptyView_ev_loading_color, ContextCompat.getColor(context, R.color.white))

        // Every attribute is read before recycling, because the TypedArray must not be used
        // afterwards.
        array.recycle()

        // Runs after the attributes are read, because init() applies the colors they produced.
        init()
    }

    private fun init() {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.status_view, this, true)

        // 获取资源
        mContentView = findViewById(R.id.empty_view_content)!!
        mLoadingView = findViewById(R.id.empty_view_loading)!!
        mTitleTextView = findViewById(R.id.empty_view_title)!!
        mDetailTextView = findViewById(R.id.empty_view_detail)!!
        mButton = findViewById(R.id.empty_view_button)!!
        mIconView = findViewById(R.id.empty_view_icon)!!

        // 颜色更新
        setButtonBackColor(mButtonColor)
        mButton.setTextColor(mButtonTextColor)
        mTitleTextView.setTextColor(mTitleColor)
        mDetailTextView.setTextColor(mDetailColor)
        mLoadingView.setColor(mLoadingColor)
    }

    /**
     * Builds a ColorStateList in which all four states map to the same color, so the button color
     * does not change with state; press and disabled feedback come only from the alpha flags set
     * below.
     */
    private fun setButtonBackColor(color: Int) {
        val drawable = QMUIRoundButtonDrawable()
        // 设置按钮可用的状态
        val stateNormal = IntArray(1)
        stateNormal[0] = android.R.attr.state_enabled
        // 设置按钮不可用的状态
        val stateFocused = IntArray(1)
        stateFocused[0] = -android.R.attr.state_enabled
        // 设置按钮未选择的状态
        val stateUnchecked = IntArray(1)
        stateUnchecked[0] = -android.R.attr.state_checked
        // 设置按钮按下的状态
        val stateChecked = IntArray(1)
        stateChecked[0] = android.R.attr.state_pressed

        // 状态列表
        val states = arrayOfNulls<IntArray>(4)
        states[0] = stateNormal
        states[1] = stateFocused
        states[2] = stateUnchecked
        states[3] = stateChecked

        // 颜色列表
        val colors = IntArray(4)
        // 设置可用时的颜色
        colors[0] = color
        // 设置不可用时的颜色
        colors[1] = color
        // 设置未选择时的颜色
        colors[2] = color
        // 设置按下时的颜色
        colors[3] = color

        // 颜色状态列表
        val colorStateList = ColorStateList(states, colors)

        // Only a style value of exactly 1 fills the background; 0 or any other value draws a 1dp
        // stroke using the color instead.
        if (mButtonColorStyle == BUTTON_COLOR_FILL) {
            drawable.setBgData(colorStateList)
        } else {
            drawable.setStrokeData(dip2px(1F), colorStateList)
        }

        // 设置圆角
        drawable.setIsRadiusAdjustBounds(true)

        QMUIViewHelper.setBackgroundKeepingPadding(
            mButton,
            drawable
        )

        // 设置Disable的效果
        mButton.setChangeAlphaWhenDisable(true)
        // 设置Press的效果
        mButton.setChangeAlphaWhenPress(true)

        mButton.background = drawable
    }

    /**
     * 显示+更新出来的HintView
     * @param loading      是否正在加载
     * @param titleText    标题
     * @param detailText   详情
     * @param buttonText   按钮文字
     * @param clickListener 点击事件
     */
    fun show(
        loading: Boolean,
        titleText: CharSequence? = null,
        detailText: CharSequence? = null,
        buttonText: CharSequence? = null,
        clickListener: OnClickListener? = null
    ) {
        // -1 is the sentinel meaning no icon, so setIconRes hides the icon view for this overload.
        show(EmptyDisplay(loading, -1, titleText, detailText, buttonText, clickListener))
    }

    /**
     * @param iconRes      图标
     * @param titleText    标题
     * @param detailText   详情
     * @param buttonText   按钮文字
     * @param clickListener 点击事件
     */
    fun show(
        @DrawableRes iconRes: Int,
        titleText: CharSequence?,
        detailText: CharSequence?,
        buttonText: CharSequence?,
        clickListener: OnClickListener?
    ) {
        // Named arguments leave loading at whatever default EmptyDisplay declares.
        show(
            EmptyDisplay(
                iconRes = iconRes, titleText = titleText, detailText = detailText,
                buttonText = buttonText, clickListener = clickListener
            )
        )
    }

    /**
     * Each setter decides one child's visibility and then the container is shown; for example,
     * EmptyDisplay(true, -1, "Loading", null, null, null) hides the icon, detail and button and
     * shows the spinner and title.
     */
    fun show(display: EmptyDisplay) {
        setIconRes(display.iconRes)
        setLoadingShowing(display.loading)
        setTitleText(display.titleText)
        setDetailText(display.detailText)
        setButton(display.buttonText, display.clickListener)
        show()
    }

    private fun setIconRes(iconRes: Int) {
        // Only -1 hides the icon; any other value, including 0, is passed to setImageResource.
        if (iconRes != -1) {
            mIconView.visibility = VISIBLE
            mIconView.setImageResource(iconRes)
        } else {
            mIconView.visibility = GONE
        }
    }

    fun show(loading: Boolean, title: CharSequence?) {
        show(loading, title, null, null,null)
    }

    fun show(titleText: String?, detailText: CharSequence?) {
        show(false, titleText, detailText, null, null)
    }

    fun show() {
        visibility = VISIBLE
    }

    /**
     * Clears the content so the next show starts fresh; the icon is not reset here, but every
     * show(EmptyDisplay) call sets it again.
     */
    fun hide() {
        visibility = GONE
        setLoadingShowing(false)
        setTitleText(null)
        setDetailText(null)
        setButton(null, null)
    }

    fun isShowing(): Boolean {
        // Checks only this view's own visibility, not whether its parents are visible.
        return visibility == VISIBLE
    }

    fun isLoading(): Boolean {
        // After hide() this is false, because hide() turns the spinner off.
        return mLoadingView.visibility == VISIBLE
    }

    private fun setLoadingShowing(isLoading: Boolean) {
        mLoadingView.visibility = if (isLoading) VISIBLE else GONE
    }

    fun setLoadingColor(color: Int) {
        if (mLoadingColor != color) {
            mLoadingColor = color
            mLoadingView.setColor(color)
        }
    }

    fun setTitleText(text: CharSequence?) {
        // TextUtils.isEmpty is true for both null and "", so either value hides the title.
        mTitleTextView.visibility = if (TextUtils.isEmpty(text)) GONE else VISIBLE
        mTitleTextView.text = text
    }

    private fun setDetailText(text: CharSequence?) {
        mDetailTextView.visibility = if (TextUtils.isEmpty(text)) GONE else VISIBLE
        mDetailTextView.text = text
    }

    private fun setButton(text: CharSequence?, onClickListener: OnClickListener?) {
        mButton.text = text
        mButton.visibility = if (TextUtils.isEmpty(text)) GONE else VISIBLE
        // The listener is attached even when the button is hidden for empty text.
        mButton.setOnClickListener(onClickListener)
    }

    fun setContentMarginTop(marginTop: Int) {
        // LayoutParams resolves to FrameLayout.LayoutParams here; the cast throws if the content
        // view's parent supplies another kind.
        val lp = mContentView.layoutParams as LayoutParams
        // Replaces any previous gravity, so horizontal centering set in the layout is lost;
        // marginTop is taken in pixels.
        lp.gravity = Gravity.TOP
        lp.topMargin = marginTop
        mContentView.layoutParams = lp
    }

}
