/*
 * Sign-in response: the sign-in time, todaySignin and the dispatch work status.
 */
package com.eltara.data.api.pdo

import java.util.Date

class SignInResult(
        val signinTime: Date,
        val todaySignin: Int,
        /**
         * 派单工作状态(0:休息,1:工作)
         */
        val dispatchStatus: Int
)
