/*
 * A three-part toolbar view that inflates its own layout into a RelativeLayout, giving left and
 * right text buttons around a title. Every constructor funnels into init, which first looks up the
 * three TextViews and then copies texts and optional icons from the Toolbar styled attributes.
 * Clicking the left view sends a back press through the hosting FragmentActivity's dispatcher.
 * Callers can later swap the side icons, or reach each TextView through the getters or the
 * matching properties.
 */
package com.eltara.courier.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.base.R

class Toolbar : RelativeLayout {

    private var mLeftTextView: TextView? = null
    private var mRightTextView: TextView? = null
    private var mTitleTextView: TextView? = null

    private var mLeftText: String? = null
    private var mRightText: String? = null
    private var mTitleText: String? = null

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    @SuppressLint("CustomViewStyleable")
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Inflating with this view as root attaches the layout's children directly to the toolbar,
        // so the findViewById lookups below must come after it.
        View.inflate(context, R.layout.layout_toolbar, this)
        mLeftTextView = findViewById(R.id.toolbar_text_left)
        mRightTextView = findViewById(R.id.toolbar_text_right)
        mTitleTextView = findViewById(R.id.toolbar_text_title)
        // defStyle is passed as the default style attribute, so a theme attribute can supply
        // defaults; the TypedArray is recycled once all values are read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.Toolbar, defStyle, 0)
        //获取xml中的设置值
        mLeftText = array.getString(R.styleable.Toolbar_toolbar_left_text)
        mRightText = array.getString(R.styleable.Toolbar_toolbar_right_text)
        mTitleText = array.getString(R.styleable.Toolbar_toolbar_title_text)
        // A missing left or right text becomes an empty string and clears whatever the layout set,
        // while an empty title leaves the layout's own title text in place.
        mLeftTextView!!.text = mLeftText ?: ""
        mRightTextView!!.text = mRightText ?: ""
        if (!TextUtils.isEmpty(mTitleText)) {
            mTitleTextView!!.text = mTitleText
        }
        // When an icon attribute is present, it replaces all four compound drawables and puts the
        // icon on the left; otherwise the layout's drawables stay.
        if (array.hasValue(R.styleable.Toolbar_toolbar_left_icon)) {
            val leftDrawable = array.getDrawable(R.styleable.Toolbar_toolbar_left_icon)
            mLeftTextView!!.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null)
        }
        if (array.hasValue(R.styleable.Toolbar_toolbar_right_icon)) {
            val rightDrawable = array.getDrawable(R.styleable.Toolbar_toolbar_right_icon)
            mRightTextView!!.setCompoundDrawablesWithIntrinsicBounds(
                rightDrawable, null, null, null
            )
        }
        array.recycle()
        //禁用draw方法,有助于一些优化
        setWillNotDraw(true)
        initClickEvent()
    }

    private fun initClickEvent() {
        // 点击左侧按钮时执行返回
        mLeftTextView?.setOnClickListener {
            (context as? FragmentActivity)?.let {
                it.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * 设置左侧图标
     * @param res 图标res值
     */
    fun setLeftIcon(res: Int) {
        // This call replaces all four compound drawables, so any top, right or bottom drawable
        // already on the view is cleared.
        mLeftTextView?.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                context, res
            ), null, null, null
        )
    }

    /**
     * 设置右侧图标
     * @param res 图标res值
     */
    fun setRightIcon(res: Int) {
        mRightTextView?.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                context, res
            ), null, null, null
        )
    }

    /**
     * @return 获取左边textview
     */
    fun getLeftView(): TextView {
        // The !! holds only because init assigns these views; it throws if the inflated layout
        // lacks the matching id.
        return mLeftTextView!!
    }

    /**
     * @return 获取右边textview
     */
    fun getRightView(): TextView {
        return mRightTextView!!
    }

    /**
     * @return 获取中间的textview
     */
    fun getTitleView(): TextView {
        return mTitleTextView!!
    }

    /** Property forms of the three views, read as toolbar.leftView / rightView / titleView. */
    val leftView: TextView
        @JvmName("leftView") get() = getLeftView()

    val rightView: TextView
        @JvmName("rightView") get() = getRightView()

    val titleView: TextView
        @JvmName("titleView") get() = getTitleView()

}
