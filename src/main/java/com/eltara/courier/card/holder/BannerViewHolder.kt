/*
 * Supplies the banner library with pages that each show one drawable resource. ImageViewHolder
 * names the item layout and builds an ImageBannerHolder for every page. That holder finds the
 * ImageView in initView, and updateUI then sets the page's resource id on it.
 */
package com.eltara.courier.card.holder

import android.view.View
import android.widget.ImageView

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.eltara.courier.R

/**
 * Function: banner
 */
class BannerViewHolder {
    open class ImageViewHolder : CBViewHolderCreator {
        override fun getLayoutId(): Int {
            return R.layout.banner_image_item
        }

        override fun createHolder(itemView: View): ImageBannerHolder {
            return ImageBannerHolder(itemView)
        }
    }

    class ImageBannerHolder(itemView: View) : Holder<Int>(itemView) {
        private var imageView: ImageView? = null
        override fun initView(itemView: View) {
            imageView = itemView.findViewById(R.id.iv_banner)
        }

        override fun updateUI(data: Int) {
            imageView?.setImageResource(data)
        }


    }
}
