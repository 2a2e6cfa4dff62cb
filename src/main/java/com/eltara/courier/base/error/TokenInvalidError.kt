/*
 * Fixed ServerCodeError for code "403", which handle turns into a logout broadcast.
 */
package com.eltara.courier.base.error

class TokenInvalidError : ServerCodeError("403", "Token 过期:403")
