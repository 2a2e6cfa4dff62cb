/*
 * Shows a full-width dropdown list directly under an anchor view and dims the host Activity's
 * window while it is open. A Builder collects options, an optional custom adapter, the initial
 * selection and callbacks, and build() hands it to the constructor, which inflates the list and
 * wires the adapter. An item click runs the caller's callback, marks the item selected when the
 * adapter implements Selectable, then dismisses. Dismissal takes two steps: dismiss() only starts
 * the slide-out and restores alpha, and the real PopupWindow dismissal runs when that animation
 * ends, which then fires the builder's dismiss listener.
 */
package com.eltara.courier.base.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.base.R
import com.eltara.courier.base.ext.color
import com.eltara.util.ScreenUtils

class ListPopup private constructor(val builder: Builder) : PopupWindow(builder.context) {
    private val rect = Rect()
    private val location = IntArray(2)
    private val recyclerView: RecyclerView
    private var showAnimation: Animation
    private var hideAnimation: Animation

    init {
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Fires only on the real dismissal at the end of the hide animation, not when the
        // overridden dismiss() starts it.
        setOnDismissListener { builder.dismissListener?.invoke() }
        contentView = LayoutInflater.from(builder.context).inflate(R.layout.layout_list, null)
        recyclerView = contentView.findViewById(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(builder.context, LinearLayoutManager.VERTICAL, false)
        // A custom adapter takes precedence, and builder.options is used only by the default
        // ListAdapter.
        val adapter = builder.adapter ?: ListAdapter(builder.options)
        // Applies the initial selection before the adapter is attached; with the default of -1,
        // ListAdapter highlights no row, because no bound row has adapter position -1.
        if (adapter is Selectable) {
            adapter.onItemSelected(builder.mSelectPosition)
        }
        recyclerView.adapter = adapter
        showAnimation = AnimationUtils.loadAnimation(contentView.context, R.anim.anim_slide_top_in)
        hideAnimation = AnimationUtils.loadAnimation(contentView.context, R.anim.anim_slide_top_out)
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Calls PopupWindow's own dismiss and bypasses the animated override; calling
                // dismiss() here would start the hide animation again instead of closing.
                super@ListPopup.dismiss()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // Each click runs in this order: the caller's callback with the clicked position, then the
        // selection update that redraws the rows, then the animated dismiss.
        adapter.setOnItemClickListener { _, _, pos ->
            builder.itemOnClickListener?.invoke(pos)
            if (adapter is Selectable) {
                adapter.onItemSelected(pos)
            }
            dismiss()
        }
    }

    fun show(view: View) {
        // Unspecified specs let the content take its full natural height, and that height becomes
        // the popup height with no cap to the screen.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = ScreenUtils.getScreenWidth(view.context)
        height = contentView.measuredHeight
        view.getLocationOnScreen(location)
        // Only left and bottom are used, so the popup's top-left corner sits at the anchor's
        // bottom-left; for example, an anchor at (0, 200) that is 56 tall puts the popup at y =
        // 256.
        rect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        showAtLocation(view, Gravity.NO_GRAVITY, rect.left, rect.bottom)
        // Cancel and reset make the slide-in start from its beginning even if an earlier run is
        // still in progress.
        showAnimation.cancel()
        showAnimation.reset()
        contentView.startAnimation(showAnimation)
        setBackgroundAlpha(0.6f)
    }

    // Plays the hide animation; the window is actually dismissed when it ends.
    override fun dismiss() {
        // The window stays showing during the slide-out because the real dismissal waits for
        // onAnimationEnd, but the Activity is undimmed right away.
        hideAnimation.cancel()
        hideAnimation.reset()
        contentView.startAnimation(hideAnimation)
        setBackgroundAlpha(1f)
    }

    private fun setBackgroundAlpha(bgAlpha: Float) {
        val context = contentView.context
        // Dimming works only when the content's context, which is the builder's context, is an
        // Activity; otherwise nothing changes.
        if (context is Activity) {
            val lp = context.window.attributes
            lp.alpha = bgAlpha
            // Exactly 1f removes the dim flag, and any other value, such as the 0.6f from show(),
            // adds it.
            if (bgAlpha == 1f) {
                context.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            // The modified attributes are assigned back to the window so the new alpha takes
            // effect.
            context.window.attributes = lp
        }
    }

    /**
     * Each setter returns the builder for chaining; options() appends to the list rather than
     * replacing it.
     */
    class Builder(val context: Context) {
        val options = ArrayList<String>()
        var adapter: BaseQuickAdapter<*, BaseViewHolder>? = null
        var itemOnClickListener: ((Int) -> Unit)? = null
        var dismissListener: (() -> Unit)? = null
        var mSelectPosition: Int = -1

        fun options(options: List<String>) = apply { this.options.addAll(options) }

        fun selectPosition(selectPos: Int) = apply { mSelectPosition = selectPos }

        fun itemOnClickListener(onItemOnClickListener: (Int) -> Unit) =
            apply { itemOnClickListener = onItemOnClickListener }

        fun dismissListener(dismissListener: () -> Unit) =
            apply { this.dismissListener = dismissListener }

        fun adapter(adapter: BaseQuickAdapter<*, BaseViewHolder>) = apply { this.adapter = adapter }

        fun build() = ListPopup(this)
    }

    private class ListAdapter(data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.popup_list_item_text, data), Selectable {
        /**
         * The constructor overwrites this with the builder's mSelectPosition, which stays -1
         * unless selectPosition() was called.
         */
        private var selectPos = 0

        override fun onItemSelected(pos: Int) {
            selectPos = pos
            // Redraws all rows, so the previous selection loses its highlight as the new one gains
            // it.
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder, item: String?) {
            val tvItem: TextView = helper.getView(R.id.tv_option)
            val ivCheck: ImageView = helper.getView(R.id.iv_check)
            tvItem.text = item ?: ""
            // Comparing against the holder's adapter position highlights at most one row;
            // INVISIBLE keeps the check icon's space, so the text does not shift between rows.
            if(selectPos == helper.adapterPosition){
                tvItem.setTextColor(color(R.color.font_color_blue))
                ivCheck.visibility = View.VISIBLE
            }else{
                tvItem.setTextColor(color(R.color.font_color_gray))
                ivCheck.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Lets a custom adapter receive the initial and clicked positions the same way the default
     * list does.
     */
    interface Selectable {
        fun onItemSelected(pos: Int)
    }
}
