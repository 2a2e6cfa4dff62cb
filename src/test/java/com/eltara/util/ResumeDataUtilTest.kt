package com.eltara.util

import android.app.Activity
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.order.view.OrderDetailActivity
import com.eltara.courier.order.view.WaitGotActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResumeDataUtilTest {
    @Test
    fun storedResumeFlagOpensTheDetailPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SharedPrefsUtil.putValue(activity, "NEED_RESUME_DATA", true)
        SharedPrefsUtil.putValue(activity, "NEED_RESUME_HAS_TRANS_INFO", true)
        ResumeDataUtil.resumeData(activity, "E1", object : ResumeDataUtil.ResumeCallBack {
            override fun resumeStart() {}
            override fun resumeComplete() {}
            override fun resumeFail(errorMsg: String) {}
        })
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, started.component!!.className)
        assertFalse(SharedPrefsUtil.getValue(activity, "NEED_RESUME_DATA", true))
    }

    @Test
    fun aPageKilledWithoutTransInfoReopensAsTheWaitingPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SharedPrefsUtil.putValue(activity, "NEED_RESUME_DATA", true)
        SharedPrefsUtil.putValue(activity, "NEED_RESUME_HAS_TRANS_INFO", false)
        ResumeDataUtil.resumeData(activity, "E1", object : ResumeDataUtil.ResumeCallBack {
            override fun resumeStart() {}
            override fun resumeComplete() {}
            override fun resumeFail(errorMsg: String) {}
        })
        assertEquals(WaitGotActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
