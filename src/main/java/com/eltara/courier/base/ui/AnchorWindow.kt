/*
 * Places a tip box inside a given parent so that it points at an anchor view somewhere below that
 * parent, with an arrow above or below it. The constructor inflates the tip, hides it and adds it
 * to the parent. setContentView fills the box. show() waits for the tip to be measured, finds the
 * anchor's centre in the parent's coordinates, clamps the tip horizontally to the parent's width
 * and sets its margins. It then lines up the arrow with the anchor's centre.
 */
package com.eltara.courier.base.ui

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.eltara.courier.base.R
import com.qmuiteam.qmui.layout.IQMUILayout
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper

@Suppress("UNCHECKED_CAST", "MemberVisibilityCanBePrivate", "unused")
open class AnchorWindow(
    protected val context: Context,
    private val parent: ViewGroup
) {
    /**
     * Marks direction parameters only; with SOURCE retention nothing checks the value, so any
     * other int reaches calculatePosition.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Direction
    companion object {
        const val DIRECTION_TOP = 0
        const val DIRECTION_BOTTOM = 1
    }

    private val rootLayout: Int
        get() = R.layout.anchor_tip_layout

    /**
     * The tip is inflated against parent so that it gets that parent's layout params, which
     * calculatePosition later casts to MarginLayoutParams; it is attached in init.
     */
    protected val tipWindow: View = LayoutInflater.from(context).inflate(rootLayout, parent, false) as FrameLayout
    private val arrowDown: ImageView = tipWindow.findViewById(R.id.arrow_down)!!
    private val arrowUp: ImageView = tipWindow.findViewById(R.id.arrow_up)!!
    private val box: FrameLayout = tipWindow.findViewById(R.id.box)!!

    init {
        // INVISIBLE, not GONE, so the tip still takes part in layout and gets the width and height
        // that show() needs, while not appearing at its default spot.
        tipWindow.visibility = View.INVISIBLE
        parent.addView(tipWindow)
    }


    private fun getRootLayoutRadius(context: Context): Int {
        return QMUIDisplayHelper.dp2px(context, 5)
    }

    protected fun setContentView(contentLayoutId: Int) {
        setContentView(LayoutInflater.from(context).inflate(contentLayoutId, box, false))
    }

    protected fun <T : View> findViewById(viewId: Int): T {
        return box.findViewById<View>(viewId) as T
    }

    /**
     * A content view with a background gets 5dp rounded corners, either set on it directly or by
     * wrapping it in a rounded QMUIFrameLayout. It is detached from any earlier parent first,
     * because addView rejects a child that already has a parent.
     */
    protected fun setContentView(contentView: View) {
        var finalView = contentView
        if (contentView.background != null) {
            if (contentView is IQMUILayout) {
                contentView.setRadius(getRootLayoutRadius(context))
            } else {
                val container = QMUIFrameLayout(context)
                container.setRadius(getRootLayoutRadius(context))
                container.addView(contentView)
                finalView = container
            }
        }
        if (finalView.parent != null) {
            val parent = finalView.parent
            val parentView = if (parent is ViewGroup) parent else null
            parentView?.removeView(finalView)
        }
        box.addView(finalView)
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        box.setOnClickListener(listener)
    }

    // 偏移量
    private var offsetX = 0
    /**
     * x and y hold the last computed top-left of the tip in parent coordinates; showArrow reads x
     * to place the arrow.
     */
    private var offsetY = 0
    private var x = 0
    private var y = 0

    /**
     * Shifts the computed anchor centre, so it moves both tip and arrow, whereas offsetX/offsetY
     * only shift the tip's margins.
     */
    private var anchorOffsetX = 0
    private var anchorOffsetY = 0

    fun setOffset(offsetX: Int, offsetY: Int) {
        this.offsetX = offsetX
        this.offsetY = offsetY
    }

    fun setAnchorOffset(anchorOffsetX: Int, anchorOffsetY: Int) {
        this.anchorOffsetX = anchorOffsetX
        this.anchorOffsetY = anchorOffsetY
    }

    open fun show(anchorView: View, @Direction direction: Int = DIRECTION_BOTTOM) {
        // A zero size means the tip has not been laid out yet, so positioning is deferred to after
        // the next layout pass.
        if (tipWindow.width == 0 || tipWindow.height == 0) {
            tipWindow.post { calculatePosition(anchorView, direction) }
        } else {
            calculatePosition(anchorView, direction)
        }
    }

    fun hide() {
        parent.removeView(tipWindow)
    }

    /**
     * Adds up the x and y of the anchor and each ancestor until the parent is reached. The result
     * is null when the walk runs out of parents first, meaning the anchor is not inside this
     * parent. Example: the anchor is at x=10 and is 20 wide, inside a container at x=40. The
     * centre x is 10+40+10 = 60, plus anchorOffsetX.
     */
    private fun getAnchorCenter(anchor: View): Point? {
        var offsetX = anchor.x
        var offsetY = anchor.y
        var parent = anchor.parent
        while (parent != null && parent != this.parent) {
            offsetX += (parent as? View)?.x ?: 0f
            offsetY += (parent as? View)?.y ?: 0f
            parent = parent.getParent()
        }
        if (parent == null) {
            return null
        }
        offsetX += (anchor.width / 2).toFloat()
        offsetY += (anchor.height / 2).toFloat()
        return Point(offsetX.toInt() + anchorOffsetX, offsetY.toInt() + anchorOffsetY)
    }

    private val parentWidth get() = parent.width

    private lateinit var mAnchorCenter: Point

    private fun calculatePosition(anchorView: View, @Direction direction: Int) {
        val anchorCenter = getAnchorCenter(anchorView)
        if (anchorCenter == null) {
            tipWindow.visibility = View.INVISIBLE
            return
        }
        mAnchorCenter = anchorCenter
        val width = tipWindow.width
        val height = tipWindow.height
        // The tip is centred on the anchor, and the edge nearest the anchor is clamped. Example:
        // the parent is 1000 wide, the tip is 300 wide and the centre is at 900. Then 900+150 ≥
        // 1000, so x = 700.
        x = if (mAnchorCenter.x < parentWidth / 2) {
            if (mAnchorCenter.x - width / 2 <= 0) {
                0
            } else {
                mAnchorCenter.x - width / 2
            }
        } else {
            if (mAnchorCenter.x + width / 2 >= parentWidth - 0) {
                parentWidth - width
            } else {
                mAnchorCenter.x - width / 2
            }
        }

        // TOP puts the tip's bottom at the anchor's top edge and BOTTOM puts its top at the
        // anchor's bottom edge; any other value keeps the previous y.
        when (direction) {
            DIRECTION_TOP -> y = mAnchorCenter.y - anchorView.height / 2 - height
            DIRECTION_BOTTOM -> y = mAnchorCenter.y + anchorView.height / 2
        }

        val params = tipWindow.layoutParams as ViewGroup.MarginLayoutParams
        // Margins count from inside the parent's padding while x and y count from its edge, hence
        // the padding is subtracted.
        params.leftMargin = x - parent.paddingLeft + offsetX
        params.topMargin = y - parent.paddingTop + offsetY
        tipWindow.layoutParams = params
        tipWindow.visibility = View.VISIBLE
        showArrow(direction)
    }

    private fun setViewVisibility(v: View?, show: Boolean) {
        v?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A tip above the anchor shows the downward arrow and one below shows the upward arrow. The
     * arrow's left margin centres it on the anchor within the tip. Example: centre 900, x 700,
     * arrow width 20 gives a margin of 190.
     */
    private fun showArrow(@Direction direction: Int) {
        val arrowView: View? = when (direction) {
            DIRECTION_TOP -> {
                setViewVisibility(arrowUp, false)
                setViewVisibility(arrowDown, true)
                arrowDown
            }

            DIRECTION_BOTTOM -> {
                setViewVisibility(arrowUp, true)
                setViewVisibility(arrowDown, false)
                arrowUp
            }

            else -> null
        }
        if (arrowView != null) {
            val arrowWidth = arrowView.measuredWidth
            val params = arrowView.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = mAnchorCenter.x - x - arrowWidth / 2
            arrowView.layoutParams = params
        }
    }
}
