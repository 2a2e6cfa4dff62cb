/*
 * A lambda that builds a new WebViewDialog each time it is called.
 */
package com.eltara.courier.user.login

internal val webViewDialogFactory = { WebViewDialog() }
