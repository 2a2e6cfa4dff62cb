/*
 * Builds the small views that sit beside order parameter input rows: icon buttons for scan,
 * camera, tip and help, a weight plus/minus control, and text tag labels. Each factory in the
 * companion object returns a new view that has no parent yet, with layout params already set, so
 * the caller only adds it to a row. The icon builders all go through getItemImageView and differ
 * only in drawable, scale type and padding. Each "Simple" variant applies fixed padding or size
 * values to its general version, and click handling comes in as an optional listener.
 */
package com.eltara.courier.order.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.ext.setDrawableLeft
import com.eltara.courier.order_detail.widget.WeightAdjustView

/**
 * Description: 订单参数输入项 创建
 */
class OrderParamsItemHelper {
    /**
     * Each call creates a new view and keeps no reference to it, so nothing is shared between
     * calls.
     */
    companion object {
        /**
         * 系统扫描
         */
        fun getScanImageViewSimple(context: Context): ImageView {
            // Positional arguments map to left, right, top and bottom, so this gives left 8, right
            // 0, top 16 and bottom 16, each run through dip2px.
            return getScanImageView(context, dip2px(8.0f), 0, dip2px(16.0f), dip2px(16.0f))
        }

        /**
         * 系统扫描
         */
        fun getScanImageView(
            context: Context,
            leftPadding: Int = 0,
            rightPadding: Int = 0,
            topPadding: Int = 0,
            bottomPadding: Int = 0,
            listener: View.OnClickListener? = null
        ): ImageView {
            // Wrap-content width with match-parent height lets the icon span the row height, while
            // FIT_END pushes the image to the end edge of its padded box.
            return getItemImageView(
                context,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                leftPadding,
                rightPadding,
                topPadding,
                bottomPadding,
                R.drawable.selector_scan,
                ImageView.ScaleType.FIT_END,
                listener
            )
        }

        /**
         * 打开相机，照相
         */
        fun getPhotoImageView(
            context: Context,
            leftPadding: Int = 0,
            rightPadding: Int = 0,
            topPadding: Int = 0,
            bottomPadding: Int = 0,
            listener: View.OnClickListener? = null,
            width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
            height: Int = ViewGroup.LayoutParams.MATCH_PARENT
        ): ImageView {
            // Unlike scan and tip, width and height are exposed here so a caller can give the
            // camera icon a fixed box.
            return getItemImageView(
                context,
                width,
                height,
                leftPadding,
                rightPadding,
                topPadding,
                bottomPadding,
                R.drawable.valins_camera,
                ImageView.ScaleType.CENTER_INSIDE,
                listener
            )
        }

        /**
         * 提示？
         */
        fun getTipImageViewSimple(context: Context): ImageView {
            // Uses the same values as getScanImageViewSimple: left 8, right 0, top 16 and bottom
            // 16.
            return getTipImageView(context, dip2px(8.0f), 0, dip2px(16.0f), dip2px(16.0f))
        }

        /**
         * 提示？
         */
        fun getTipImageView(
            context: Context,
            leftPadding: Int = 0,
            rightPadding: Int = 0,
            topPadding: Int = 0,
            bottomPadding: Int = 0,
            listener: View.OnClickListener? = null
        ): ImageView {
            return getItemImageView(
                context,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                leftPadding,
                rightPadding,
                topPadding,
                bottomPadding,
                R.drawable.ico_stamp_how_to_use2,
                ImageView.ScaleType.CENTER_INSIDE,
                listener
            )
        }

        /**
         * 加减重量view
         */
        fun getAddAndSubtractView(
            context: Context,
            width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
            height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
            leftMargin: Int = 0,
            rightMargin: Int = 0,
            addListener: (() -> Unit)? = null,
            subListener: (() -> Unit)? = null
        ): WeightAdjustView {
            // The second constructor argument is null, so no XML attributes are applied.
            val view = WeightAdjustView(context, null)
            // These LinearLayout params carry vertical centering and side margins, which a
            // LinearLayout parent reads; top and bottom margins stay 0.
            view.layoutParams = LinearLayout.LayoutParams(width, height).apply {
                gravity = Gravity.CENTER_VERTICAL
                setMargins(leftMargin, 0, rightMargin, 0)
            }
            // Bridges the view's two-method callback to plain lambdas, and a null lambda makes
            // that button do nothing.
            view.setOnWeightAdjustClickListener(object :
                WeightAdjustView.WeightAdjustClickListener {
                override fun weightIncreaseClick() {
                    addListener?.invoke()
                }

                override fun weightDecreaseClick() {
                    subListener?.invoke()
                }
            })
            return view
        }

        /**
         * 加减重量view
         */
        fun getAddAndSubtractViewSimple(context: Context): WeightAdjustView {
            // Positional values fill width 60, height 28 and leftMargin 10. rightMargin stays 0
            // and both listeners are null, so taps do nothing.
            return getAddAndSubtractView(context, dip2px(60f), dip2px(28f), dip2px(10f))
        }

        /**
         * Named arguments leave rightPadding at 0, matching the scan preset but with the help
         * drawable.
         */
        fun getEleAccountHelpImage(
            context: Context,
            listener: View.OnClickListener?
        ): ImageView {
            return getItemImageView(
                context,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                leftPadding = dip2px(8.0f),
                topPadding = dip2px(16.0f),
                bottomPadding = dip2px(16.0f),
                resId = R.drawable.image_help_pressed,
                scanType = ImageView.ScaleType.FIT_END,
                listener = listener
            )
        }

        /**
         * 获取子项副view
         */
        fun getItemImageView(
            context: Context,
            width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
            height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
            leftPadding: Int = 0,
            rightPadding: Int = 0,
            topPadding: Int = 0,
            bottomPadding: Int = 0,
            @DrawableRes resId: Int = 0,
            scanType: ImageView.ScaleType = ImageView.ScaleType.CENTER_INSIDE,
            listener: View.OnClickListener? = null
        ): ImageView {
            // Padding arrives in left, right, top, bottom order, but setPadding takes left, top,
            // right, bottom, so it is reordered below.
            val view = ImageView(context)
            view.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            view.setImageResource(resId)
            // Plain ViewGroup.LayoutParams carry no margins or gravity.
            view.layoutParams = ViewGroup.LayoutParams(width, height)
            view.scaleType = scanType
            view.setOnClickListener(listener)
            return view
        }


        /**
         * 带tip的tag标签样式
         */
        fun getTextTagWithTipView(
            context: Context,
            tip: String = "提示",
            textSize: Float = 10.0f,
            @DrawableRes tipImageRes: Int = 0,
            imageSize: Int = dip2px(10.0f),
            @DrawableRes tvBgRes: Int = R.drawable.selector_corner_30_bg_ffffff_border_aaaaaa,
            width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
            height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
            leftMargin: Int = 0,
            rightMargin: Int = 0,
            listener: View.OnClickListener? = null
        ): TextView {
            // The text colour is a fixed grey whatever background resource is passed.
            val view = TextView(context)
            view.apply {
                text = tip
                gravity = Gravity.CENTER
                this.textSize = textSize
                setTextColor(color(R.color.grey_878787))
                background = drawable(tvBgRes)
                // A resource of 0 means no icon; only a non-zero resource is loaded and drawn on
                // the left at imageSize.
                if (tipImageRes != 0) {
                    val tipImage = drawable(tipImageRes)
                    // 左侧提示图标
                    view.setDrawableLeft(tipImage, imageSize)
                }
                // This gap is set even when there is no icon; without a compound drawable it has
                // no visible effect.
                compoundDrawablePadding = dip2px(3f)
            }
            view.layoutParams = LinearLayout.LayoutParams(width, height).apply {
                gravity = Gravity.CENTER_VERTICAL
                setMargins(leftMargin, 0, rightMargin, 0)
            }
            view.setOnClickListener(listener)
            return view
        }


        fun getTextTagView(
            context: Context,
            text: String,
            textColor: Int,
            textSize: Float = 14f,
            @DrawableRes bgResId: Int = 0,
            paddingTopAndBottom: Int = 0,
            paddingLeftAndRight: Int = 0,
            leftMargin: Int = 0,
            rightMargin: Int = 0,
            listener: View.OnClickListener? = null
        ): TextView {
            // textColor is a resolved colour int passed straight to setTextColor, not a resource
            // id.
            val tvTag = TextView(context, null)
            tvTag.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                setMargins(leftMargin, 0, rightMargin, 0)
            }
            tvTag.text = text
            tvTag.setTextColor(textColor)
            tvTag.textSize = textSize
            // The same horizontal padding goes on both sides, and the same vertical padding goes
            // on top and bottom.
            tvTag.setPadding(
                paddingLeftAndRight,
                paddingTopAndBottom,
                paddingLeftAndRight,
                paddingTopAndBottom
            )
            // With bgResId left at 0, the background is removed rather than set.
            tvTag.setBackgroundResource(bgResId)
            tvTag.setOnClickListener(listener)
            return tvTag
        }
    }
}
