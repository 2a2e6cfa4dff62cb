package com.kd100.imlib.api.base

/**
 * Token过期
 */
class TokenInvalidError : ApiCodeError(IApiResponse.CODE_TOKEN_INVALID, "Token 过期:403")
