/*
 * Pulls a mobile number or a package code out of free text with regular expressions;
 * subPackageCode first accepts text that is itself a code, then searches for a code= parameter.
 */
package com.eltara.courier.newcourier.module

import java.util.regex.Pattern

class BusinessHelper {
    companion object{

        /**
         * 从文本中截取手机号
         */
        fun subMobile(content: String?) :String{
            if (content == null || content.isEmpty()){
                return ""
            }
            // Matches 11 digits starting with 1 and a second digit of 3–9; find() returns the
            // first such run anywhere in the text.
            val matcher = Pattern.compile("1[3456789]\\d{9}").matcher(content)
            return if (matcher.find()){
                matcher.group() ?: ""
            }else ""
        }

        /**
         * 是否包裹码 1-1-1
         */
        fun isPackageCode(code: String?) : Boolean{
            if (code == null || code.isEmpty()) {
                return false
            }
            // The whole string must be three digit groups joined by hyphens, with optional
            // whitespace around them and a last group of 1–4 digits: "12 - 3 - 45" matches,
            // "1-2-12345" does not.
            val pattern = Pattern.compile("^\\d+\\s*-\\s*\\d+\\s*-\\s*\\d{1,4}\$")
            return  pattern.matcher(code).matches()
        }

        /**
         * 截取包裹码，内容本身是包裹码或含 code= 参数
         */
        fun subPackageCode(content: String?):String {
            if (isPackageCode(content)){
                // The !! holds because isPackageCode returns false for null.
                return content!!.replace(" ", "")
            }
            val pattern = Pattern.compile("code=\\d+\\s*-\\s*\\d+\\s*-\\s*\\d{1,4}")
            if (content != null && content.isNotEmpty()){
                val matcher = pattern.matcher(content)
                return if (matcher.find()){
                    val code = matcher.group()
                    // substring(5) drops the "code=" prefix, so "x?code=1 - 2-3" gives "1-2-3".
                    code?.substring(5)?.replace(" ", "")?:""
                }else ""
            }else {
                return ""
            }
        }

    }
}
