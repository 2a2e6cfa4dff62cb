/*
 * Extracts 11-digit mobile numbers from the digit strings that OCR recognizes in an image file,
 * and can optionally enrich them with a location lookup. startSync filters the raw strings and
 * passes each one to subMobiles, which normalizes it and matches it against the regex. Matches go
 * into a set, so each distinct number appears once. When isRecAddress is true, the set is sent to
 * the repository in one blocking call; if that call fails or returns nothing, each number comes
 * back with status "404". start runs the same work on the IO dispatcher.
 */
package com.eltara.courier.newcourier.module.dispatch.decoder

import android.text.TextUtils
import com.eltara.courier.newcourier.module.dispatch.entity.MobilePhone
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.tools.ocr.RecognizeService
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extracts mobile phone numbers from a recognized image file.
 */
class MobileExtractHelper(private val file: File, private val isRecAddress: Boolean, private val excludeNumber: String? = null) {

    companion object {
        /**
         * A three-digit prefix alternative followed by exactly eight digits, so every match is 11
         * digits long.
         */
        private const val PHONE_NUMBER_REG = "(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}"
    }

    /**
     * startSync blocks on OCR and the repository, so coroutine callers should use this wrapper.
     */
    suspend fun start() = withContext(Dispatchers.IO) {
        return@withContext startSync()
    }

    fun startSync(): MobileResult {
        val mobileResult = MobileResult()
        val set = hashSetOf<String>()
        // Strings shorter than 11 characters are dropped here because they cannot hold a full
        // match.
        val list = RecognizeService.recNumbers(file).filter { !TextUtils.isEmpty(it) }
                .filter { it != excludeNumber }
                .filter { !it.startsWith("20") }
                .filter { it.length >= 11 }
        list.forEach {
            subMobiles(it).forEach { mobile ->
                set.add(mobile)
            }
        }
        if (set.isNotEmpty()) {
            if (isRecAddress) {
                try {
                    // This blocks for the first emission. An error, a failed cast or an empty list
                    // all land in the catch.
                    val mobilePhoneList = DispatchRepository.getMobilesLocation(set.toList()).toBlocking().first().data as List<MobilePhone>
                    if (mobilePhoneList.isEmpty()) {
                        throw IllegalStateException()
                    }
                    mobileResult.mobilePhones.addAll(mobilePhoneList)
                } catch (e: Exception) {
                    // Location lookup failed: fall back to bare numbers marked as not found
                    mobileResult.mobilePhones.clear()
                    mobileResult.mobilePhones.addAll(set.map {
                        MobilePhone(it).apply { status = "404" }
                    })
                }
            } else {
                mobileResult.mobilePhones.addAll(set.map {
                    MobilePhone(it)
                })
            }
        }
        return mobileResult
    }

    private fun subMobiles(str: String?): List<String> {
        val mobiles = ArrayList<String>()
        if (str == null || str.isEmpty()) {
            return mobiles
        }
        // For example, "086-138 0000 0000" becomes "08613800000000" and then "13800000000".
        var mobile = str.trim().replace(" ", "").replace("-", "")
        // Strip the country code prefix
        mobile = if (mobile.startsWith("086")) {
            mobile.substring(3)
        } else if (mobile.startsWith("86")) {
            mobile.substring(2)
        } else {
            mobile
        }
        val matcher = Pattern.compile(PHONE_NUMBER_REG).matcher(mobile)
        // find resumes after each match, so several non-overlapping numbers in one string are all
        // returned.
        while (matcher.find()) {
            val tmp = matcher.group()
            if (tmp != null) {
                mobiles.add(tmp)
            }
        }
        return mobiles
    }
}
