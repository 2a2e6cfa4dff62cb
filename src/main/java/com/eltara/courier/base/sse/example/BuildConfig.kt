/*
 * Fixed build values: DEBUG is passed to the logging interceptor, and VERSION_NAME is sent as the
 * X-App-Version header.
 */
package com.eltara.courier.base.sse.example

object BuildConfig {
    const val DEBUG = true
    const val VERSION_NAME = "1.0.0"
}
