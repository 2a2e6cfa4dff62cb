/*
 * Tags how the scan screen was launched.
 */
package com.google.zxing.client.android;

/**
 * How the scan screen was started: by the SCAN intent of another app, by a product-search link,
 * by a zxing:// or zxing.appspot.com link, or by the app itself.
 */
enum IntentSource {

    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE

}
