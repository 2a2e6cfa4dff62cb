/*
 * Renders recognized import rows in a list: each row shows name, phone, region plus address, an
 * error banner with dimmed content when the item's checks fail, and a "重复N" label for items that
 * checkRepeatData marked as duplicates. checkRepeatData must run on the list before rows are
 * bound, because convert reads the repeatGroup map it fills. Cargo edits flow back into the bound
 * item through a TextWatcher kept in a view tag. bindCargoInput swaps that watcher on each bind
 * and onViewRecycled removes it. Touch, delete and click events go to optional caller lambdas,
 * with positions shifted past header rows.
 */
package com.eltara.order.imports

import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo
import com.eltara.util.StringUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout
import java.util.regex.Pattern

class RecognizeExcelResultAdapter :
    BaseQuickAdapter<RecognizeResultInfo, BaseViewHolder>(R.layout.item_recognize_excel_result) {

    companion object {
        private const val SOURCE_CARGO = "cargo"
    }

    /**
     * Keyed by the item's own equality; presence means an equal item was already seen during the
     * current checkRepeatData pass.
     */
    private val repeatCount by lazy {
        mutableMapOf<RecognizeResultInfo, Int>()
    }
    /**
     * Maps each duplicated item to a 1-based group number in order of first duplication. Equal
     * items share one key, so the first occurrence shows the same "重复N" label as its later copies.
     */
    private val repeatGroup by lazy {
        mutableMapOf<RecognizeResultInfo, Int>()
    }

    override fun convert(holder: BaseViewHolder, item: RecognizeResultInfo) {

        //识别结果状态
        val tvRecognizeResult = holder.getView<TextView>(R.id.recognize_result_tv_error)
        val llRecognizeContent = holder.getView<LinearLayout>(R.id.recognize_result_ll_info)

        // Missing content is tested before phone errors, so an item failing both checks gets the
        // orange missing-content banner.
        if (item.checkResultIsError()) {
            tvRecognizeResult.text =
                Html.fromHtml("<font color='#FF7F02'>识别内容有缺失！</font><font color='#317EE7'><u>去完善 ></u></FONT>")
            tvRecognizeResult.visibility = View.VISIBLE
            llRecognizeContent.alpha = 0.16f
        } else if (item.checkPhoneIsError()) {
            tvRecognizeResult.text =
                Html.fromHtml("<font color='#FF0F0F'>识别内容有错误！</font><font color='#317EE7'><u>去完善 ></u></FONT>")
            tvRecognizeResult.visibility = View.VISIBLE
            llRecognizeContent.alpha = 0.16f
        } else {
            // Both visibility and alpha are reset here because recycled holders may still carry a
            // previous row's error state.
            tvRecognizeResult.visibility = View.GONE
            llRecognizeContent.alpha = 1.0f
        }
        holder.setText(R.id.recognize_result_tv_name, item.name ?: "")
        //识别手机号
        val savePhone = if (!item.mobile.isNullOrEmpty()) {
            item.mobile!![0]
        } else {
            ""
        }
        val showPhone = if (TextUtils.isEmpty(savePhone)) {
            //未识别到或手机号错误
            item.fixedPhone
        } else {
            savePhone
        }
        holder.setText(R.id.recognize_result_tv_phone, showPhone)
        holder.setText(
            R.id.recognize_result_tv_address,
            "${item.xzq?.fullName ?: ""} ${item.address}"
        )
        val tvRepeat = holder.getView<TextView>(R.id.recognize_result_tv_repeat)
        if (repeatGroup[item] != null) {
            tvRepeat.text = "重复${repeatGroup[item]}"
            tvRepeat.visibility = View.VISIBLE
        } else {
            tvRepeat.visibility = View.GONE
        }
        // Returns false when no listener is set, so the touch is not consumed.
        holder.getView<FrameLayout>(R.id.recognize_result_fl_showSource)
            .setOnTouchListener { v, event ->
                mOnShowSourceTouchListener?.invoke(v, event, item) ?: false
            }

        val etGoodName = holder.getView<EditText>(R.id.et_good_name)
        bindCargoInput(etGoodName, item)

        holder.getView<ImageView>(R.id.recognize_result_iv_delete).setOnClickListener {
            val bindingAdapterPosition = holder.bindingAdapterPosition
            // Converts the binding position to an index in data by removing header rows. For
            // example, with one header, binding position 3 gives index 2. NO_POSITION and
            // out-of-range results are ignored.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            val adapterPosition = bindingAdapterPosition - headerLayoutCount
            if (adapterPosition < 0 || adapterPosition >= data.size) {
                return@setOnClickListener
            }
            mOnDeleteClickedListener?.invoke(adapterPosition, item)
        }

        holder.getView<QMUIRoundRelativeLayout>(R.id.recognize_result_rl_content)
            .setOnClickListener {
                // Uses adapterPosition and checks only the lower bound, unlike the delete handler.
                val adapterPosition = holder.adapterPosition - headerLayoutCount
                if (adapterPosition < 0) {
                    return@setOnClickListener
                }
                mOnItemClickedListener?.invoke(adapterPosition, item)
            }
    }

    /**
     * Detaches the watcher and clears the tag, so a recycled EditText stops writing into the item
     * it last showed.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val editText = holder.itemView.findViewById<EditText>(R.id.et_good_name) ?: return
        val currentData = editText.getTag(R.id.et_good_name) as? WatcherHolder
        if (currentData != null) {
            editText.removeTextChangedListener(currentData.watcher)
            editText.setTag(R.id.et_good_name, null)
        }
    }

    /**
     * Pairs a watcher with the tag of the item it was created for.
     */
    private data class WatcherHolder(val bindTag: String, val watcher: TextWatcher)

    private fun bindCargoInput(editText: EditText, item: RecognizeResultInfo) {
        val bindTag = buildBindTag(item, SOURCE_CARGO)
        val currentData = editText.getTag(R.id.et_good_name) as? WatcherHolder

        /**
         * Removal must happen before setText. Otherwise the old watcher, whose tag still matches,
         * would write the new item's text into the old item.
         */
        if (currentData != null) {
            editText.removeTextChangedListener(currentData.watcher)
        }

        val nextValue = item.cargo ?: ""
        /**
         * Text is set only when it differs, so rebinding while the user types does not reset the
         * cursor. The cursor is placed at the end.
         */
        if (editText.text?.toString() != nextValue) {
            editText.setText(nextValue)
            editText.setSelection(nextValue.length)
        }

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A watcher writes only while the view's tag still names its own item. A stale
                // watcher whose tag was replaced does nothing.
                val holder = editText.getTag(R.id.et_good_name) as? WatcherHolder ?: return
                if (holder.bindTag != bindTag) return
                item.cargo = s?.toString() ?: ""
            }
        }

        editText.addTextChangedListener(watcher)
        editText.setTag(R.id.et_good_name, WatcherHolder(bindTag, watcher))
    }


    private var mOnShowSourceTouchListener: ((View, MotionEvent, RecognizeResultInfo) -> Boolean)? =
        null
    private var mOnDeleteClickedListener: ((Int, RecognizeResultInfo) -> Unit)? = null
    private var mOnItemClickedListener: ((Int, RecognizeResultInfo) -> Unit)? = null

    fun setOnShowSourceTouchListener(listener: (View, MotionEvent, RecognizeResultInfo) -> Boolean) {
        this.mOnShowSourceTouchListener = listener
    }

    fun setOnDeleteClickedListener(listener: (Int, RecognizeResultInfo) -> Unit) {
        this.mOnDeleteClickedListener = listener
    }

    fun setOnItemClickedListener(listener: (Int, RecognizeResultInfo) -> Unit) {
        this.mOnItemClickedListener = listener
    }

    /**
     * Clears both maps, then cleans each name in place before looking the item up, so equality is
     * checked on the cleaned name.
     */
    fun checkRepeatData(
        list: List<RecognizeResultInfo>,
        isReplacePhone: Boolean = false
    ) {
        repeatCount.clear()
        repeatGroup.clear()
        list.forEach {
            val name = it.name ?: ""
            it.name = filterString(name)

            if (repeatCount.containsKey(it)) {

                val oldCount = repeatCount[it] ?: 1

                repeatCount[it] = oldCount

                if (repeatGroup[it] == null) {
                    // Numbers are assigned from the current group count. The first duplicated item
                    // gets 1 and the next distinct one gets 2.
                    repeatGroup[it] = repeatGroup.size + 1
                }

            } else {
                repeatCount[it] = 1
            }
            //替换手机号
            if (isReplacePhone) {
                // A first mobile that is not a cell phone is moved to fixedPhone. An empty entry
                // is then put in front, so convert shows fixedPhone instead.
                if (!StringUtils.isCellPhone(it.mobile?.getOrNull(0))) {
                    // Only runs when the first mobile entry exists. For example, mobile ["x"]
                    // becomes ["", "x"] with fixedPhone "x". A null or empty mobile list is left
                    // unchanged.
                    it.mobile?.getOrNull(0)?.let { m ->
                        it.fixedPhone = m
                        it.mobile?.add(0, "")
                    }
                }
            }
        }
    }

    //如果需要过滤掉更多，需要补充在这里
    private fun filterString(
        content: String,
        filter: String = "[\n`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]"
    ): String {
        // The pattern is compiled on every call. Every character in the class, spaces included, is
        // removed and the result is trimmed. For example, "a b（c）!" becomes "abc".
        val filterPattern: Pattern = Pattern.compile(filter)
        val matcher = filterPattern.matcher(content)
        return matcher.replaceAll("").trim()
    }

    private fun buildBindTag(item: RecognizeResultInfo, source: String): String {
        // Built from object identity rather than equals, so two equal duplicate rows still get
        // different tags.
        return System.identityHashCode(item).toString() + "_" + source
    }

}
