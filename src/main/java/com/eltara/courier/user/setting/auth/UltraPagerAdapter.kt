/*
 * Builds a new ImageView for each page from a fixed pair of drawable resources and removes it when
 * the page is destroyed. Each image view doubles as its page key.
 */
package com.eltara.courier.user.setting.auth

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.eltara.courier.R

/**
 * The sample carousel of the photo-upload page: two example pictures of a hand-held ID card photo.
 * UploadPhotoFragment loops it (UltraViewPager's infinite mode) and shows the page as step 1 or 2.
 */
class UltraPagerAdapter : PagerAdapter() {

    private val samples = intArrayOf(
        R.drawable.auth_hold_card_example1,
        R.drawable.auth_hold_card_example2
    )

    /**
     * Always 2. The position is used directly as the index into samples, so it must stay below
     * this count.
     */
    override fun getCount(): Int = samples.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(container.context)
        // FIT_CENTER together with adjustViewBounds lets the wrap-content height follow the
        // picture's aspect ratio at full width.
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.adjustViewBounds = true
        image.setImageResource(samples[position])
        container.addView(
            image,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
