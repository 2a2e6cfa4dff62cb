/*
 * Logs at debug level that the code cannot auto-fill without SMS read permission.
 */
package com.eltara.courier.user.login

import timber.log.Timber

internal val requestReceiveSmsFailureLogger = { Timber.d("未获取读取短信权限,无法自动回填验证码") }
