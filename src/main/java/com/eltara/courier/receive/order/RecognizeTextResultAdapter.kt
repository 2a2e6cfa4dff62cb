/*
 * Binds recognition results into cards, each showing an error banner, the name, one phone number,
 * the address and a duplicate label. checkRepeatData should run over the list first: it cleans
 * names, can move a non-mobile first number into fixedPhone, and fills the duplicate maps that
 * convert reads. Touches and taps go to the callbacks stored by the three setters.
 */
package com.eltara.courier.receive.order

import android.text.Html
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo
import com.eltara.util.StringUtils
import java.util.regex.Pattern

class RecognizeTextResultAdapter : BaseQuickAdapter<RecognizeResultInfo, BaseViewHolder>(R.layout.item_recognize_text_result) {

    private var mOnShowSourceTouchListener: ((View, MotionEvent, RecognizeResultInfo) -> Boolean)? = null      // 显示原文
    private var mOnDeleteClickedListener: ((Int, RecognizeResultInfo) -> Unit)? = null  // 删除点击
    private var mOnItemClickedListener: ((Int, RecognizeResultInfo) -> Unit)? = null    // 点击

    /**
     * Holds every value seen in the last checkRepeatData pass, keyed by whatever equality
     * RecognizeResultInfo defines.
     */
    private val repeatCount: MutableMap<RecognizeResultInfo, Int> by lazy { mutableMapOf() }
    /**
     * Maps a repeated value to its group number, starting at 1; values seen once have no entry.
     */
    private val repeatGroup: MutableMap<RecognizeResultInfo, Int> by lazy { mutableMapOf() }

    override fun convert(holder: BaseViewHolder, item: RecognizeResultInfo) {
        val tvError = holder.getView<TextView>(R.id.recognize_result_tv_error)
        val llInfo = holder.getView<LinearLayout>(R.id.recognize_result_ll_info)

        // The missing-content check wins over the phone check; either one dims the info block to
        // 16% opacity.
        if (item.checkResultIsError()) {
            tvError.text = Html.fromHtml("<font color='#FF7F02'>识别内容有缺失！</font><font color='#317EE7'><u>去完善 ></u></FONT>")
            tvError.visibility = View.VISIBLE
            llInfo.alpha = .16f
        } else if (item.checkPhoneIsError()) {
            tvError.text = Html.fromHtml("<font color='#FF0F0F'>识别内容有错误！</font><font color='#317EE7'><u>去完善 ></u></FONT>")
            tvError.visibility = View.VISIBLE
            llInfo.alpha = .16f
        } else {
            tvError.visibility = View.GONE
            llInfo.alpha = 1f
        }
        // After checkRepeatData with isReplacePhone, mobile[0] is "", so fixedPhone is shown
        // instead.
        val phone = if (!item.mobile.isNullOrEmpty()) item.mobile!![0] else ""
        holder.setText(R.id.recognize_result_tv_name, item.name ?: "")
        holder.setText(R.id.recognize_result_tv_phone, if (TextUtils.isEmpty(phone)) item.fixedPhone else phone)
        holder.setText(R.id.recognize_result_tv_address, "${item.xzq?.fullName ?: ""} ${item.address}")

        // 重复信息
        val tvRepeat = holder.getView<TextView>(R.id.recognize_result_tv_repeat)
        // Lookup is by equality, so the first copy and every later equal copy show the same
        // number.
        if (repeatGroup[item] != null) {
            tvRepeat.text = "重复${repeatGroup[item]}"
            tvRepeat.visibility = View.VISIBLE
        } else {
            tvRepeat.visibility = View.GONE
        }

        holder.getView<FrameLayout>(R.id.recognize_result_fl_showSource).setOnTouchListener { v, event ->
            return@setOnTouchListener if (mOnShowSourceTouchListener != null) {
                mOnShowSourceTouchListener!!(v, event, item)
            } else {
                false
            }

        }
        holder.getView<ImageView>(R.id.recognize_result_iv_delete).setOnClickListener {
            if (mOnDeleteClickedListener != null) {
                // Subtracting headerLayoutCount turns the adapter position into an index in the
                // data list.
                mOnDeleteClickedListener!!(holder.adapterPosition - headerLayoutCount, item)
            }
        }

        holder.getView<CardView>(R.id.recognize_result_cv_content).setOnClickListener {
            if (mOnItemClickedListener != null) {
                mOnItemClickedListener!!(holder.adapterPosition - headerLayoutCount, item)
            }
        }
    }

    /**
     * Rebuilds both maps from scratch but does not redraw rows, so labels change on the next bind.
     * Example: values A, B, A, B, A give A group 1 and B group 2.
     */
    fun checkRepeatData(list: List<RecognizeResultInfo>, isReplacePhone: Boolean = false) {
        repeatCount.clear()
        repeatGroup.clear()
        list.forEach { info ->
            info.name = filterString(info.name ?: "")

            // The name was cleaned in place just above, so the key compared here carries the
            // cleaned name.
            if (repeatCount.containsKey(info)) {
                repeatCount[info] = repeatCount[info] ?: 1

                if (repeatGroup[info] == null) {
                    // Taking size + 1 before inserting numbers groups in the order each value
                    // first repeats.
                    repeatGroup[info] = repeatGroup.size + 1
                }
            } else {
                repeatCount[info] = 1
            }

            if (isReplacePhone) {
                // The original number moves to index 1 and is copied to fixedPhone. The inserted
                // "" at index 0 makes convert show fixedPhone.
                if (!StringUtils.isCellPhone(info.mobile?.getOrNull(0))) {
                    info.mobile?.getOrNull(0)?.let {
                        info.fixedPhone = it
                        info.mobile?.add(0, "")
                    }
                }
            }
        }
    }

    /**
     * Removes newlines, spaces and the listed ASCII and full-width punctuation, then trims. For
     * example, "Li, Wei。" becomes "LiWei".
     */
    private fun filterString(content: String, filterStr: String = "[\n" +
            "`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]"): String {
        val pattern = Pattern.compile(filterStr)
        val matcher = pattern.matcher(content)
        return matcher.replaceAll("").trim()
    }

    /**
     * Each setter replaces the single stored callback. Without one, touches return false and
     * clicks do nothing.
     */
    fun setOnShowSourceTouchListener(listener: (View, MotionEvent, RecognizeResultInfo) -> Boolean) {
        mOnShowSourceTouchListener = listener
    }

    fun setOnDeleteClickedListener(listener: (Int, RecognizeResultInfo) -> Unit) {
        mOnDeleteClickedListener = listener
    }

    fun setOnItemClickedListener(listener: (Int, RecognizeResultInfo) -> Unit) {
        mOnItemClickedListener = listener
    }
}
