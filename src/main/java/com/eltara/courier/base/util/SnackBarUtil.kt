/*
 * Shows a Snackbar drawn with a custom layout instead of its stock look. createSnackBar makes the
 * Snackbar, clears its background, sizes it to wrap its content at the bottom centre with margins,
 * and puts the inflated layout first in its view. showBottomSnackBar then sets the title and an
 * optional click handler and shows it. It returns null when context or view is missing.
 */
package com.eltara.courier.base.util

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.snackbar.Snackbar
import com.eltara.courier.base.R
import com.eltara.courier.base.ext.dip2px

object SnackBarUtil {

    private fun createSnackBar(
        context: Context,
        view: View,
        duration: Int
    ): Snackbar {
        val mSnackBar = Snackbar.make(view, "", duration)
        // The background is made transparent so only the inflated layout is visible.
        mSnackBar.view.setBackgroundColor(Color.TRANSPARENT)
        val inflate = View.inflate(context, R.layout.discover_snackbar_layout, null)
        // as? yields null if the view is not a SnackbarLayout, and then every later step on
        // snackBarLayout is skipped.
        val snackBarLayout = mSnackBar.view as? Snackbar.SnackbarLayout
        val layoutParams = snackBarLayout?.layoutParams
        val params = if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams
        } else {
            null
        }
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM or Gravity.CENTER
        // The margins are 15dp on the left and right and 71dp at the bottom, converted to pixels
        // by dip2px.
        params?.setMargins(dip2px(15f), 0, dip2px(15f), dip2px(71f))
        snackBarLayout?.layoutParams = params
        // Index 0 puts the custom layout before the Snackbar's own content child.
        snackBarLayout?.addView(inflate, 0)
        return mSnackBar
    }

    fun showBottomSnackBar(
        context: Context? = null,
        view: View? = null,
        snackTitle: CharSequence? = null,
        duration: Int? = null,
        onClickListener: ((View) -> Unit)? = null
    ): Snackbar? {
        return if (context != null && view != null) {
            val snackBar = createSnackBar(context, view, duration ?: Snackbar.LENGTH_LONG)
            // The !! throws if the inflated layout has no tv_snackBar_title view. A null title is
            // shown as empty text.
            snackBar.view.findViewById<AppCompatTextView>(R.id.tv_snackBar_title)!!.text = snackTitle
                ?: ""
            onClickListener?.let {
                // The handler is set on the whole Snackbar view, so a tap anywhere on it calls the
                // listener.
                snackBar.view.setOnClickListener {
                    onClickListener.invoke(it)
                }
            }
            snackBar.show()
            snackBar
        } else {
            null
        }
    }
}
