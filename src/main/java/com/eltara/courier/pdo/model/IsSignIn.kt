/*
 * Fetches the sign-in result for the given request parameter string.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.pdo.model.vo.SignInResult

/**
 * If the response data is null, the !! throws a NullPointerException.
 */
internal suspend fun isSignIn(reqParams: String): SignInResult = PDOService.API.isSignIn(reqParams).dataOrThrow!!
