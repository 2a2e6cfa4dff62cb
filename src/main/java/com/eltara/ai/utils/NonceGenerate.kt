/*
 * Builds a 32-character string, drawing each character uniformly from 62 letters and digits with
 * SecureRandom.
 */
package com.eltara.ai.utils

import java.security.SecureRandom

/**
 * Random nonce of a chat request (letters and digits).
 */
object NonceGenerate {

    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private const val LENGTH = 32
    private val random = SecureRandom()

    @JvmStatic
    fun generateNonceStr(): String {
        val sb = StringBuilder(LENGTH)
        // nextInt(62) gives an index 0..61, so every character of CHARS can appear.
        repeat(LENGTH) { sb.append(CHARS[random.nextInt(CHARS.length)]) }
        return sb.toString()
    }
}
