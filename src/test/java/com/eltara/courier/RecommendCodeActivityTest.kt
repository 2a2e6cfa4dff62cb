package com.eltara.courier

import android.webkit.WebView
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The recommend code page shows the courier's share page for the logged-in phone number. */
@RunWith(RobolectricTestRunner::class)
class RecommendCodeActivityTest {
    @Test
    fun sharePageForThePhoneIsLoadedOverHttps() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","phone":"13800138000"}""")
        for (page in listOf(Robolectric.buildActivity(RecommendCodeActivity::class.java).setup().get(),
                Robolectric.buildActivity(RecommendCodeActivity2::class.java).setup().get())) {
            val url = shadowOf(page.findViewById<WebView>(R.id.basewebview_webview)).lastLoadedUrl
            assertTrue(url, url.startsWith("https://") && url.endsWith("/order/share.jsp?mobile=13800138000"))
        }
    }
}
