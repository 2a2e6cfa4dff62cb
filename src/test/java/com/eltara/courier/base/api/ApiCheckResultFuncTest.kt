package com.eltara.courier.base.api

import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.error.TokenInvalidError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import rx.observers.TestSubscriber

/** A 403 answer means the login expired: it must turn into TokenInvalidError so the app logs out; other codes keep the server's message. */
class ApiCheckResultFuncTest {

    @Test
    fun code403BecomesTokenInvalidInTheStream() {
        val expired = TestSubscriber<ApiDataResult<String>>()
        ApiCheckResultFunc<ApiDataResult<String>>().call(ApiDataResult(status = "403")).subscribe(expired)
        assertTrue(expired.onErrorEvents.single() is TokenInvalidError)

        val other = TestSubscriber<ApiDataResult<String>>()
        ApiCheckResultFunc<ApiDataResult<String>>().call(ApiDataResult(status = "500")).subscribe(other)
        assertEquals("500", other.onNextEvents.single().status)
    }

    @Test
    fun checkOrThrowKeepsCodeAndMessage() {
        assertNull(ApiDataResult(status = "200", data = "x").check())
        assertTrue(ApiDataResult<String>(status = "403").check() is TokenInvalidError)
        try {
            ApiDataResult<String>(status = "510", message = "余额不足").checkOrThrow()
            fail()
        } catch (e: ServerCodeError) {
            assertEquals("510", e.code)
            assertEquals("余额不足", e.msg)
        }
    }
}
