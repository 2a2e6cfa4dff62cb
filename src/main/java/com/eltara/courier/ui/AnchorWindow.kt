/*
 * Shows a tip box with an arrow above or below an anchor view, drawn inside the given parent
 * ViewGroup. The constructor inflates the tip layout, adds it to the parent invisibly, and
 * subclasses fill its inner box through setContentView. show() waits until the tip has a size,
 * then finds the anchor's center in parent coordinates and clamps the box horizontally inside the
 * parent. It sets the box's margins and lines the visible arrow up with that center. setOffset and
 * setAnchorOffset only affect later show calls.
 */
package com.eltara.courier.ui

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.annotation.IntDef
import androidx.annotation.LayoutRes
import com.qmuiteam.qmui.layout.IQMUILayout
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * 在某个view上方或者下方显示提示框
 */
open class AnchorWindow(protected val context: Context, private val parent: ViewGroup) {

    companion object {
        /**
         * 显示在锚点上方
         */
        const val DIRECTION_TOP = 0
        /**
         * 显示在锚点下方
         */
        const val DIRECTION_BOTTOM = 1
    }

    /**
     * Inflated with attachToRoot false, so the parent only supplies layout params; init adds the
     * view, and calculatePosition casts those params to MarginLayoutParams.
     */
    protected val tipWindow: FrameLayout =
        LayoutInflater.from(context).inflate(rootLayout, parent, false)
            as FrameLayout

    /**
     * Assigned in calculatePosition just before showArrow reads it.
     */
    private lateinit var mAnchorCenter : Point//提示框要指向的view中心点

    private val arrowDown: ImageView =
        tipWindow.findViewById<ImageView>(R.id.arrow_down)!!

    private val arrowUp: ImageView =
        tipWindow.findViewById<ImageView>(R.id.arrow_up)!!

    private val box: FrameLayout =
        tipWindow.findViewById<FrameLayout>(R.id.box)!!

    /**
     * x and y hold the tip's last computed position in parent coordinates; showArrow uses x to
     * place the arrow.
     */
    private var x: Int = 0
    private var y: Int = 0
    private var offsetX: Int = 0
    private var offsetY: Int = 0
    /**
     * Added to the anchor center, so they move both the box and the arrow target, while
     * offsetX/offsetY shift only the box margins.
     */
    private var anchorOffsetX: Int = 0
    private var anchorOffsetY: Int = 0

    private val rootLayout: Int
        get() = R.layout.anchor_tip_layout

    private val parentWidth: Int
        get() = parent.width

    init {
        // Kept invisible until calculatePosition has placed it, so it never flashes at its default
        // spot.
        tipWindow.visibility = View.INVISIBLE//开始时不可见
        parent.addView(tipWindow)
    }

    protected fun getTipWindow(): View = tipWindow

    private fun getRootLayoutRadius(context: Context): Int {
        return QMUIDisplayHelper.dp2px(context, 5)
    }

    /**
     * 设置提示框具体内容view
     */
    protected fun setContentView(@LayoutRes contentLayoutId: Int) {
        setContentView(
            LayoutInflater.from(context).inflate(
                contentLayoutId,
                box,
                false
            ))
    }

    /**
     * 获取提示框具体内容view
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : View> findViewById(@IdRes id: Int): T {
        return box.findViewById<View>(id) as T
    }

    /**
     * 设置提示框具体内容view
     */
    protected fun setContentView(contentView: View) {
        var contentView = contentView
        // Only content with a background gets rounded corners; IQMUILayout views take the radius
        // directly, and any other view is wrapped in a QMUIFrameLayout that does.
        if (contentView.background != null) {
            if (contentView is IQMUILayout) {
                contentView.setRadius(
                    getRootLayoutRadius(context)
                )
            } else {
                val t = QMUIFrameLayout(context)
                t.setRadius(
                    getRootLayoutRadius(context)
                )
                t.addView(contentView)
                contentView = t
            }
        }
        // A view can have only one parent, so it is detached before being added to the box.
        if (contentView.parent != null) {
            (contentView.parent as? ViewGroup)?.removeView(contentView)
        }
        box.addView(contentView)
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        box.setOnClickListener(listener)
    }

    /**
     * 显示窗口时的偏移
     */
    fun setOffset(offsetX: Int, offsetY: Int) {
        this.offsetX = offsetX
        this.offsetY = offsetY
    }

    /**
     * 锚点的偏移
     */
    fun setAnchorOffset(anchorOffsetX: Int, anchorOffsetY: Int) {
        this.anchorOffsetX = anchorOffsetX
        this.anchorOffsetY = anchorOffsetY
    }

    /**
     * @param direction 显示在anchorView的上方还是下方，默认在view的下方
     */
    open fun show(anchorView: View, @Direction direction: Int = DIRECTION_BOTTOM) {
        // Width and height are zero before the first layout pass, so positioning is posted to run
        // after layout.
        if (tipWindow.width != 0 && tipWindow.height != 0) {
            calculatePosition(anchorView, direction)
        } else { //需要在layout后才能显示，否则无法获取其宽高
            tipWindow.post { calculatePosition(anchorView, direction) }
        }
    }

    fun hide() {
        // Removes the tip from the parent rather than changing visibility; nothing in this class
        // adds it back.
        parent.removeView(tipWindow)
    }

    @IntDef(DIRECTION_TOP, DIRECTION_BOTTOM)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class Direction

    /**
     * Walks up from the anchor, adding each View ancestor's x/y, until it reaches parent; returns
     * null if the anchor is not inside parent. Example: anchor x 40, width 60, inside a child at x
     * 100 gives center x 170.
     */
    private fun getAnchorCenter(anchor: View): Point? {
        var anchorX = anchor.x
        var anchorY = anchor.y

        var target: ViewParent? = anchor.parent

        while (target != null && target != parent) {
            anchorX += (if (target is View) target else null)?.x ?: 0f
            anchorY += (if (target is View) target else null)?.y ?: 0f
            target = target.parent
        }
        return if (target == null)
            null
        else
            Point(
                (anchorX + anchor.width / 2).toInt() + anchorOffsetX,
                (anchorY + anchor.height / 2).toInt() + anchorOffsetY
            )
    }

    private fun calculatePosition(anchorView: View, direction: Int) {

        // An anchor outside parent leaves the tip hidden.
        val anchorCenter = getAnchorCenter(anchorView) ?: run {
            tipWindow.visibility = View.INVISIBLE
            return
        }

        mAnchorCenter = anchorCenter
        val tipWidth = tipWindow.width
        val tipHeight = tipWindow.height

        // Centers on the anchor, clamped at the edge nearer the anchor. Example: parent 1000, tip
        // 300, center 900 gives 1050 ≥ 1000, so x = 700; center 100 gives x = 0.
        x = if (mAnchorCenter.x < (parentWidth / 2)) {
            if (mAnchorCenter.x - tipWidth / 2 <= 0) 0 else mAnchorCenter.x - tipWidth / 2
        } else {
            if (mAnchorCenter.x + tipWidth / 2 < parentWidth - 0)
                mAnchorCenter.x - tipWidth / 2
            else
                parentWidth - tipWidth
        }
        when (direction) {
            DIRECTION_TOP -> {//上
                // Above puts the tip's bottom on the anchor's top; below puts its top on the
                // anchor's bottom. Other values keep the previous y.
                y = mAnchorCenter.y - anchorView.height / 2 - tipHeight
            }
            DIRECTION_BOTTOM -> {//下
                y = mAnchorCenter.y + anchorView.height / 2
            }
            else -> {
            }
        }

        val layoutParams =
                tipWindow.layoutParams as ViewGroup.MarginLayoutParams
        // Positions come from the parent's edge but margins start inside its padding, so the
        // padding is subtracted.
        layoutParams.leftMargin = this.x - parent.paddingLeft + this.offsetX
        layoutParams.topMargin = this.y - parent.paddingTop + this.offsetY
        tipWindow.layoutParams = layoutParams
        tipWindow.visibility = View.VISIBLE
        //显示箭头
        showArrow(direction)
    }

    private fun setViewVisibility(v: View?, visibility: Boolean) {
        v?.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
    }

    private fun showArrow(@Direction direction: Int) {
        var visibleView: View? = null
        when (direction) {
            DIRECTION_TOP -> {//上
                setViewVisibility(arrowUp, false)
                setViewVisibility(arrowDown, true)
                visibleView = arrowDown
            }
            DIRECTION_BOTTOM -> {//下
                setViewVisibility(arrowUp, true)
                setViewVisibility(arrowDown, false)
                visibleView = arrowUp
            }
            else -> {
            }
        }
        if (visibleView != null) {
            val measuredWidth = visibleView.measuredWidth
            val arrowLayoutParams =
                    visibleView.layoutParams as ViewGroup.MarginLayoutParams
            // Relative to the tip's left edge: center 900, x 700 and a 20 px arrow give margin
            // 190.
            arrowLayoutParams.leftMargin = mAnchorCenter.x - x - measuredWidth / 2
            visibleView.layoutParams = arrowLayoutParams
        }
    }
}
