/*
 * Shows a pager page for each QRCodePic, with the card image drawn with rounded corners and the
 * caption text followed by an orange tappable label that copies the caption to the clipboard.
 * instantiateItem returns the inflated page itself as the pager's key, so isViewFromObject
 * compares the page with that key and destroyItem can remove it directly. setPrimaryItem records
 * the focused page in currentView so other code can read it.
 */
package com.eltara.martin.mine.view.qrcode

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.copyToClipBoard
import com.eltara.courier.base.ext.loadRound
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.SpannableUtil

class QRCodeImageAdapter(val context: Context, val list: List<QRCodePic>) :
    PagerAdapter() {

    /**
     * Null until the pager first calls setPrimaryItem, then always the focused page.
     */
    var currentView: View? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(context).inflate(R.layout.qrcode_social_share_adapter_item, container, false)
        // A new holder is made for each page and not kept, so it only binds the values once when
        // the page is inflated.
        ViewHolder(view).bindValue(list[position].picUrl, list[position].text)
        container.addView(view)
        return view
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // The cast holds because instantiateItem returns the page view as the key.
        this.currentView = `object` as View
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }


    inner class ViewHolder(itemView: View) {
        private val tvCodeCard: TextView = itemView.findViewById(R.id.tv_code_card)

        private val ivCodeCard: ImageView = itemView.findViewById(R.id.iv_code_card)

        /**
         * A null text gives an empty caption, but the copy label is still appended after it.
         */
        fun bindValue(url: String, text: String?) {
            this@ViewHolder.ivCodeCard.loadRound(url, 8f)

            val builder = SpannableStringBuilder().apply {
                append(text ?: "")
                append(
                    SpannableUtil.click(View.OnClickListener {
                        // Tapping the label does nothing when the text is null or empty; otherwise
                        // the toast reports whether copyToClipBoard returned true.
                        if (!TextUtils.isEmpty(text)) {
                            toast(if(copyToClipBoard(text)) "复制成功" else "复制失败")
                        }
                    }, SpannableUtil.color(color(R.color.font_color_orange), " 复制文案 "))
                )
            }
            tvCodeCard.text = builder
            // Without LinkMovementMethod the clickable span would not receive taps.
            tvCodeCard.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
