/*
 * Keeps the counting lengths in one process-wide object. The setters overwrite them for every
 * later convert call, and tagLength maps each known keyword to a fixed or configured length.
 * convert walks the template once from left to right: it copies plain text, colours the known tags
 * and adds up the counted length.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Shows a stored SMS template ({tag} placeholders, see TemplateEditTextProxy) as text with its
 * tags highlighted, and counts the characters the sent SMS will hold: each tag counts with the
 * length of the value it is filled with, the market's SMS signature is added once.
 */
object TemplateRichText {

    /**
     * These are counted lengths for tag values that are not known yet. The first four seed the
     * configurable fields below, and the rest are used directly by tagLength.
     */
    const val DEFAULT_LENGTH_SEND_LINK = 22
    const val DEFAULT_LENGTH_PHONE = 11
    const val DEFAULT_LENGTH_ADDRESS = 20
    const val DEFAULT_SENDER_NAME = 4
    const val DEFAULT_RECEIVER_NAME = 4
    const val DEFAULT_SIGNATURE_DATE = 16
    const val DEFAULT_CURRENT_ADDRESS = 6
    const val DEFAULT_RECEIVER_COMPANY = 10
    const val DEFAULT_CLIENT_NAME = 4
    const val DEFAULT_COURIER_NAME = 4
    const val DEFAULT_SEARCH_LINK = 22

    private val TAG_COLOR = Color.parseColor("#FF7F02")

    /**
     * Starts at 0, so no signature is counted until setMarketSignLength runs.
     */
    private var marketSignLength = 0
    /**
     * One value serves both the send-link and the search-link tags.
     */
    private var smsLinkLength = DEFAULT_LENGTH_SEND_LINK
    private var addressLength = DEFAULT_LENGTH_ADDRESS
    private var phoneLength = DEFAULT_LENGTH_PHONE

    @JvmStatic
    fun setMarketSignLength(length: Int) {
        marketSignLength = length
    }

    @JvmStatic
    fun setSmsLinkLength(length: Int) {
        smsLinkLength = length
    }

    @JvmStatic
    fun setAddressLength(length: Int) {
        addressLength = length
    }

    @JvmStatic
    fun setPhoneLength(length: Int) {
        phoneLength = length
    }

    /** The counted length of the value a tag is filled with, null for an unknown tag. */
    private fun tagLength(keyword: String): Int? = when (keyword) {
        TemplateEditTextProxy.KEYWORD_COMPANY -> 4
        TemplateEditTextProxy.KEYWORD_EXPRESS_NO -> 15
        TemplateEditTextProxy.KEYWORD_PACKAGE_CODE -> 8
        TemplateEditTextProxy.KEYWORD_SEND_LINK -> smsLinkLength
        TemplateEditTextProxy.KEYWORD_SMS_CODE -> 6
        TemplateEditTextProxy.KEYWORD_PHONE -> phoneLength
        TemplateEditTextProxy.KEYWORD_ADDRESS -> addressLength
        TemplateEditTextProxy.KEYWORD_SENDER_NAME -> DEFAULT_SENDER_NAME
        TemplateEditTextProxy.KEYWORD_RECEIVER_NAME -> DEFAULT_RECEIVER_NAME
        TemplateEditTextProxy.KEYWORD_SIGNATURE_DATE -> DEFAULT_SIGNATURE_DATE
        TemplateEditTextProxy.KEYWORD_CURRENT_ADDRESS -> DEFAULT_CURRENT_ADDRESS
        TemplateEditTextProxy.KEYWORD_RECEIVER_COMPANY -> DEFAULT_RECEIVER_COMPANY
        TemplateEditTextProxy.KEYWORD_CLIENT_NAME -> DEFAULT_CLIENT_NAME
        TemplateEditTextProxy.KEYWORD_COURIER_NAME -> DEFAULT_COURIER_NAME
        TemplateEditTextProxy.KEYWORD_SEARCH_LINK -> smsLinkLength
        else -> null
    }

    /**
     * The template with its tags shown as highlighted keywords. count[0] (when count is not
     * empty) receives the counted length of the SMS, signature included.
     */
    @JvmStatic
    fun convert(context: Context?, template: String, count: IntArray): CharSequence {
        val builder = SpannableStringBuilder()
        var length = 0
        var i = 0
        // Each pass handles the next brace from i. It stops when no closing brace follows, steps
        // past an unknown tag, or replaces a known tag with its keyword.
        while (i < template.length) {
            val open = template.indexOf('{', i)
            // A '{' with no later '}' ends the loop, and the rest is copied and counted as plain
            // text.
            val close = if (open >= 0) template.indexOf('}', open + 1) else -1
            val keyword = if (close > open) template.substring(open + 1, close) else null
            val tagLen = keyword?.let { tagLength(it) }
            if (open < 0 || close < 0) {
                builder.append(template, i, template.length)
                length += template.length - i
                break
            }
            // For "{a{x}" where x is a known tag, the first search yields the keyword "a{x", which
            // is unknown. Only the first "{" is copied, and the next pass finds "{x}".
            if (tagLen == null) {
                // Not a tag: the brace is plain text.
                builder.append(template, i, open + 1)
                length += open + 1 - i
                i = open + 1
                continue
            }
            builder.append(template, i, open)
            length += open - i
            val start = builder.length
            // The tag is shown without its braces, so the displayed text is shorter than the
            // stored template, and the count uses tagLen, not the keyword's own length.
            builder.append(keyword)
            builder.setSpan(ForegroundColorSpan(TAG_COLOR), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Example: three plain characters followed by the phone tag count 3 + 11 = 14 with the
            // default phone length. count[0] then becomes 14 + marketSignLength.
            length += tagLen
            i = close + 1
        }
        if (count.isNotEmpty()) {
            count[0] = length + marketSignLength
        }
        return builder
    }
}
