/*
 * Returns fixed access-token and user-id strings; repeated calls return identical values.
 */
package com.eltara.courier.base.sse.example

// 示例：获取用户信息
object UserManager {
    fun getAccessToken(): String {
        return "fake-token-12345"
    }

    fun getUserId(): String {
        return "user-12345"
    }
}
