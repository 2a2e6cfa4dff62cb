/*
 * Wraps an SMS template EditText so that placeholders written as #keyword# are counted at the
 * length they will take when sent, not at their typed length. Every edit passes through
 * CountLimitFilter, which builds the resulting text and costs it through calculateCount and
 * keywordCountMap. It then either rejects the edit, or stores the count in currentCount and
 * notifies the count listener. The length setters change the keywordLength entries and the
 * signature length used in that cost, and can recount at once. getText and setText convert between
 * the #keyword# form shown while editing and the {keyword} form used outside, and getRealText
 * fills the braces with values.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText

import com.hosle.tageditor.listener.RichOnKeyListener
import com.hosle.tageditor.listener.RichTextWatcher
import com.eltara.courier.base.ext.toast

/**
 * 短信模板 EditText 代理
 */
class TemplateEditTextProxy(private val editText: EditText) {
    /**
     * Length each keyword counts as in the final message. calculateCount uses it in place of the
     * tag's own length, and the link, address and phone entries are overwritten by their setters.
     */
    private val keywordLength: MutableMap<String, Int> = mutableMapOf(
        KEYWORD_COMPANY to 4,
        KEYWORD_EXPRESS_NO to 15,
        KEYWORD_PACKAGE_CODE to 8,
        KEYWORD_SEND_LINK to TemplateRichText.DEFAULT_LENGTH_SEND_LINK,
        KEYWORD_SMS_CODE to 6,
        KEYWORD_PHONE to TemplateRichText.DEFAULT_LENGTH_PHONE,
        KEYWORD_ADDRESS to TemplateRichText.DEFAULT_LENGTH_ADDRESS,
        KEYWORD_SENDER_NAME to TemplateRichText.DEFAULT_SENDER_NAME,
        KEYWORD_RECEIVER_NAME to TemplateRichText.DEFAULT_RECEIVER_NAME,
        KEYWORD_SIGNATURE_DATE to TemplateRichText.DEFAULT_SIGNATURE_DATE,
        KEYWORD_CURRENT_ADDRESS to TemplateRichText.DEFAULT_CURRENT_ADDRESS,
        KEYWORD_RECEIVER_COMPANY to TemplateRichText.DEFAULT_RECEIVER_COMPANY,
        KEYWORD_CLIENT_NAME to TemplateRichText.DEFAULT_CLIENT_NAME,
        KEYWORD_COURIER_NAME to TemplateRichText.DEFAULT_COURIER_NAME,
        KEYWORD_SEARCH_LINK to TemplateRichText.DEFAULT_SEARCH_LINK
    )
    private var smsSignLength: Int = 0
    private var smsLinkLength: Int = 0
    private var addressLength: Int = 0
    private var phoneLength: Int = 0
    /**
     * Last count computed by the filter or by a recount. getMessagePage reads it, so it keeps the
     * previous value after a rejected edit.
     */
    private var currentCount = 0
    private var countChangeListener: ((count: Int) -> Unit)? = null

    companion object {
        // 模板可用标签
        const val KEYWORD_COMPANY = "快递公司"
        const val KEYWORD_EXPRESS_NO = "快递单号"
        const val KEYWORD_PACKAGE_CODE = "包裹编码"
        const val KEYWORD_SEND_LINK = "寄件链接"
        const val KEYWORD_SMS_CODE = "短信编号"
        const val KEYWORD_PHONE = "手机号码"
        const val KEYWORD_ADDRESS = "取件地址"
        const val KEYWORD_SENDER_NAME = "寄件人姓名"
        const val KEYWORD_RECEIVER_NAME = "收件人姓名"
        const val KEYWORD_SIGNATURE_DATE = "签收时间"
        const val KEYWORD_CURRENT_ADDRESS = "派件城市"
        const val KEYWORD_RECEIVER_COMPANY = "收件人公司"
        const val KEYWORD_CLIENT_NAME = "客户姓名"
        const val KEYWORD_COURIER_NAME = "快递员姓名"
        const val KEYWORD_SEARCH_LINK = "查询链接"

        private val KEYWORDS = arrayListOf(
            KEYWORD_COMPANY,
            KEYWORD_EXPRESS_NO,
            KEYWORD_PACKAGE_CODE,
            KEYWORD_SEND_LINK,
            KEYWORD_SMS_CODE,
            KEYWORD_PHONE,
            KEYWORD_ADDRESS,
            KEYWORD_SENDER_NAME,
            KEYWORD_RECEIVER_NAME,
            KEYWORD_SIGNATURE_DATE,
            KEYWORD_CURRENT_ADDRESS,
            KEYWORD_RECEIVER_COMPANY,
            KEYWORD_CLIENT_NAME,
            KEYWORD_COURIER_NAME,
            KEYWORD_SEARCH_LINK
        )
        /**
         * Highest count the filter accepts; an edit whose result goes above it is refused.
         */
        private const val SMS_MAX_LENGTH = 201

        /**
         * Wraps a known keyword in # marks, so KEYWORD_PHONE comes back with a # on each side; any
         * other string gives null.
         */
        fun getTag(keyword: String): String? {
            return if (KEYWORDS.contains(keyword)) {
                "#$keyword#"
            } else {
                null
            }
        }
    }

    /**
     * Setting filters replaces any the EditText already had, so count limiting is its only input
     * filter. The same keyword list is handed to the key listener and to the text watcher.
     */
    init {
        editText.filters = arrayOf(CountLimitFilter())
        val keywordList = KEYWORDS
        editText.setOnKeyListener(RichOnKeyListener(HashSet(keywordList)))
        editText.addTextChangedListener(RichTextWatcher(keywordList, editText.context, null))
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    fun removeTextChangedListener(watcher: TextWatcher) {
        editText.removeTextChangedListener(watcher)
    }

    fun setOnCountChangeListener(listener: (count: Int) -> Unit) {
        countChangeListener = listener
    }

    /**
     * 获取短信页数
     */
    fun getMessagePage(): Int {
        // Rounds the count up to whole pages of 70: 140 gives 2, 141 gives 3, and 0 gives 0.
        val mod = currentCount / 70
        val remainder = currentCount % 70
        return if (remainder != 0) {
            mod + 1
        } else {
            mod
        }
    }

    /**
     * 获取短信字数
     */
    private fun calculateCount(content: String): Int {
        // 内容，短信签名长度
        var contentCount = content.length + smsSignLength
        // The count starts from the raw length plus the signature length. Each tag then has its
        // typed length (the keyword plus two # marks) swapped for its keywordLength value. For
        // example, one KEYWORD_EXPRESS_NO tag is typed as 6 characters but counts as 15, which
        // adds 9.
        val map = keywordCountMap(content)
        for (it in map) {
            val keyword = it.key
            val realLength = keywordLength[keyword] ?: 0
            // -2：标签长度为 #关键字#
            contentCount += (realLength - (keyword.length + 2)) * it.value
        }
        return contentCount
    }

    /**
     * Counts tags by taking the text between each pair of consecutive # marks and keeping it only
     * when it is a keyword. Text between tags, such as the x in #A#x#B#, is read the same way but
     * dropped because it is not a keyword.
     */
    private fun keywordCountMap(content: String): MutableMap<String, Int> {
        val map = mutableMapOf<String, Int>()
        val length = content.length
        var startIndex = -1
        for (i in 0 until length) {
            if (content[i] == '#') {
                // The first # only records its position: startIndex is still -1, so the range is
                // empty and the check below fails.
                val key = content.subSequence(
                    if (startIndex == -1) {
                        i
                    } else {
                        // 上个关键字的 # 作为下一个关键字的 # 起始，所以 +1
                        startIndex + 1
                    }, i
                ).toString()
                // Repeated tags are counted each time, so two phone tags apply the phone length
                // twice.
                if (startIndex < i && startIndex > -1 && key in KEYWORDS) {
                    val count = map[key] ?: 0
                    map[key] = count + 1
                }
                startIndex = i
            }
        }
        return map
    }

    /**
     * 过滤最大可输入字数
     */
    inner class CountLimitFilter : InputFilter {
        /**
         * Builds the text the edit would produce by putting the whole source in place of dest from
         * dstart to dend, and costs that untrimmed text.
         */
        override fun filter(
            source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
        ): CharSequence? {
            val content = dest?.replaceRange(dstart, dend, source?.toString() ?: "").toString()
            val count = calculateCount(content)
            if (count > SMS_MAX_LENGTH) {
                toast("字数超过最大限制")
                // An empty string keeps the new text out, though a selected range being replaced
                // is still removed, and currentCount stays as before. Null accepts the edit
                // unchanged.
                return ""
            }
            currentCount = count
            countChangeListener?.invoke(count)
            return null
        }
    }

    /**
     * 获取文本内容
     */
    fun getText(): String {
        // Trims the text and turns each #keyword# tag into {keyword}. Any #...# that is not one of
        // these keywords is left as typed.
        return editText.text.toString().trim().replace("#包裹编码#", "{包裹编码}")
            .replace("#快递单号#", "{快递单号}").replace("#快递公司#", "{快递公司}")
            .replace("#寄件链接#", "{寄件链接}").replace("#短信编号#", "{短信编号}")
            .replace("#手机号码#", "{手机号码}").replace("#取件地址#", "{取件地址}")
            .replace("#寄件人姓名#", "{寄件人姓名}").replace("#收件人姓名#", "{收件人姓名}")
            .replace("#签收时间#", "{签收时间}").replace("#派件城市#", "{派件城市}")
            .replace("#收件人公司#", "{收件人公司}").replace("#客户姓名#", "{客户姓名}")
            .replace("#快递员姓名#", "{快递员姓名}").replace("#查询链接#", "{查询链接}")
    }

    /**
     * 设置内容
     */
    fun setText(text: String) {
        // Reverses getText, turning each {keyword} back into #keyword# before the text is set.
        // Setting the text passes it through CountLimitFilter, which refreshes the count.
        val tmp = text.replace("{包裹编码}", "#包裹编码#")
            .replace("{快递单号}", "#快递单号#").replace("{快递公司}", "#快递公司#")
            .replace("{寄件链接}", "#寄件链接#").replace("{短信编号}", "#短信编号#")
            .replace("{手机号码}", "#手机号码#").replace("{取件地址}", "#取件地址#")
            .replace("{寄件人姓名}", "#寄件人姓名#").replace("{收件人姓名}", "#收件人姓名#")
            .replace("{签收时间}", "#签收时间#").replace("{派件城市}", "#派件城市#")
            .replace("{收件人公司}", "#收件人公司#").replace("{客户姓名}", "#客户姓名#")
            .replace("{快递员姓名}", "#快递员姓名#").replace("{查询链接}", "#查询链接#")
        editText.setText(tmp)
        // Puts the cursor at the end of the text the field now holds.
        editText.setSelection(editText.text.length)
    }

    /**
     * Works on the {keyword} form from getText, so map keys must be bare keyword names. Keys
     * absent from the text change nothing, and values are inserted literally in map order.
     */
    fun getRealText(replaceMap: MutableMap<String, String>): String {
        var text = getText()
        replaceMap.forEach {
            text = text.replace("{${it.key}}", it.value)
        }
        return text
    }

    /**
     * 是否插入 短信编号
     */
    fun isContainsSmsCode(): Boolean {
        // Looks for the KEYWORD_SMS_CODE tag in its edited # form, not the braced form.
        return editText.text.toString().trim().contains("#短信编号#")
    }

    /**
     * Each setter pushes its value to TemplateRichText. With calc = false it only stores the new
     * length, and the reported count stays stale until a later edit or a setter called with calc =
     * true.
     */
    fun setSmsSignLength(signLength: Int, calc: Boolean = true) {
        TemplateRichText.setMarketSignLength(signLength)
        smsSignLength = signLength
        if (calc) {
            calculateCount()
        }
    }

    /**
     * Besides the shared value, the link, address and phone setters replace that keyword's
     * keywordLength entry, so later counts use the new length for every such tag.
     */
    fun setSmsLinkLength(linkLength: Int, calc: Boolean = true) {
        smsLinkLength = linkLength
        TemplateRichText.setSmsLinkLength(linkLength)
        keywordLength[KEYWORD_SEND_LINK] = linkLength
        if (calc) {
            calculateCount()
        }
    }

    fun setAddressLength(length: Int, calc: Boolean = true) {
        addressLength = length
        TemplateRichText.setAddressLength(length)
        keywordLength[KEYWORD_ADDRESS] = length
        if (calc) {
            calculateCount()
        }
    }

    fun setPhoneLength(length: Int, calc: Boolean = true) {
        phoneLength = length
        TemplateRichText.setPhoneLength(length)
        keywordLength[KEYWORD_PHONE] = length
        if (calc) {
            calculateCount()
        }
    }

    /**
     * Recounts the current trimmed text after a length change. Unlike the filter it cannot refuse
     * anything, so an over-limit result only shows the toast and is still stored and reported.
     */
    private fun calculateCount() {
        val content = editText.text.toString().trim()
        val count = calculateCount(content)
        if (count > SMS_MAX_LENGTH) {
            toast("字数超过最大限制")
        }
        currentCount = count
        countChangeListener?.invoke(count)
    }

    fun getSelectionStart(): Int{
        return editText.selectionStart
    }

    fun getSelectionEnd(): Int{
        return editText.selectionEnd
    }
}
