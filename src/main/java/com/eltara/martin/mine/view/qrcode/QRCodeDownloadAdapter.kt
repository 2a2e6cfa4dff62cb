/*
 * ViewPager adapter that shows one rounded-corner image for each URL in the list. It inflates a
 * new page for each position and removes that page when it is destroyed. It also keeps the page
 * that ViewPager reports as primary in currentView.
 */
package com.eltara.martin.mine.view.qrcode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.eltara.courier.R
import com.eltara.courier.base.ext.loadRound

class QRCodeDownloadAdapter(val context: Context, val list: List<String>) : PagerAdapter() {
    /**
     * Null until ViewPager first calls setPrimaryItem; after that it holds the page currently
     * shown.
     */
    var currentView: View? = null;
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because the page is added to the container explicitly below.
        val view = LayoutInflater.from(context).inflate(R.layout.qrcode_download_adapter_item, container, false)
        val itemHolder = ViewHolder(view)
        list.get(position).apply {
            itemHolder.bindValue(this)
        }

        container.addView(view)
        return view
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        currentView = `object` as View;
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page is identified by its view itself, which matches what instantiateItem returns.
        return view == `object`
    }

    private inner class ViewHolder(itemView: View) {
        private val ivCodeCard : ImageView = itemView.findViewById(R.id.iv_code_card)


        fun bindValue(url: String) {
            // Loads the URL with a corner radius of 8.
            ivCodeCard.loadRound(url, 8F)
        }

    }
}
