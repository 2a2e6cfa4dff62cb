/*
 * Supplies the key read by the API-key header interceptor; the getter returns the same constant on
 * every read.
 */
package com.eltara.courier.base.sse.example

object AppConfig {
    val apiKey: String get() = "api-key-xyz"
}
