/*
 * Pages QRCodePic entries in a ViewPager, inflating a fresh page for each position and using the
 * page View itself as the pager's key object. ViewHolder binds a rounded image and the caption.
 * When showCopy is true, the caption ends with an orange clickable span that copies the caption to
 * the clipboard. setPrimaryItem records the visible page in currentView.
 */
package com.eltara.courier.mine.view.qrcode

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
import com.eltara.util.SpannableUtil

class QRCodeImageAdapter(val context: Context, val list: List<QRCodePic>, val showCopy: Boolean = true) :
    PagerAdapter() {

    //名片区域
    var currentView: View? = null

    /**
     * Inflates without attaching, adds the page to the container itself, and returns that same
     * View, which destroyItem and isViewFromObject rely on.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.qrcode_social_share_adapter_item, container, false)
        val viewHolder = ViewHolder(itemView)
        viewHolder.bindValue(list[position].picUrl, list[position].text)
        container.addView(itemView)
        return itemView
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // Null until the pager first reports a primary page; after that it holds the centred page.
        currentView = obj as View
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = (view == obj)


    private inner class ViewHolder(itemView: View) {
        private val tvCodeCard: TextView = itemView.findViewById(R.id.tv_code_card)
        private val ivCodeCard: ImageView = itemView.findViewById(R.id.iv_code_card)

        fun bindValue(url: String, text: String?) {
            ivCodeCard.loadRound(url, 8f)
            //点击复制
            val builder = SpannableStringBuilder()
            // A null caption becomes empty, so only the copy link shows when showCopy is set.
            builder.append(text ?: "")
            if (showCopy) {
                // Blank or null captions are not copied and show no toast.
                fun copyAndToast(text:String) {
                    if (!TextUtils.isEmpty(text)) {
                        toast(if (text.copyToClipBoard()) "复制成功" else "复制失败")
                    }
                }
                builder.append(
                    SpannableUtil.click({ copyAndToast(text.orEmpty()) },
                        SpannableUtil.color(color(R.color.font_color_orange), " 复制文案 "))
                )
            }
            tvCodeCard.text = builder
            // Needed for the clickable span to receive taps.
            tvCodeCard.movementMethod = LinkMovementMethod.getInstance()
        }
    }


}
