package com.eltara.courier.web

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.home.CourierServer
import com.eltara.courier.mine.view.undo.UnDoShouldKnowPage
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.courier.web.jsBridge.JsBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * In-app web pages: the page's kdJsBridge answers with the courier's session and can start the account deletion;
 * a file input whose photo sheet is closed without a choice is answered with no file.
 */
@RunWith(RobolectricTestRunner::class)
class TitleAndUrlWebViewTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"tk9","companyName":"x"}""")
    }

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun bridgeAnswersTheTokenAndOpensAccountDeletion() {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), TitleAndUrlWebView::class.java)
            .putExtra("title", "活动").putExtra("url", "http://127.0.0.1:18089/h5/page.html")
        val page = Robolectric.buildActivity(TitleAndUrlWebView::class.java, intent).setup().get()
        val web = webViewIn(page.window.decorView)!!
        val bridge = shadowOf(web).getJavascriptInterface("kdJsBridge") as JsBridge

        bridge.getToken("""{"success":"onToken","complete":"onDone"}""")
        shadowOf(Looper.getMainLooper()).idle()
        // the success callback is followed by the complete callback, both with the token as a JSON string
        assertEquals("javascript:__kd__bridge__.invoke('onDone','\\u0022tk9\\u0022')", shadowOf(web).lastLoadedUrl)

        bridge.deleteAccount("""{"success":"ok"}""")
        assertEquals(UnDoShouldKnowPage::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun closingThePhotoSheetWithoutAChoiceAnswersTheFileInput() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TitleAndUrlWebView::class.java)
            .putExtra("title", "活动").putExtra("url", "http://127.0.0.1:18089/h5/page.html")
        val page = Robolectric.buildActivity(TitleAndUrlWebView::class.java, intent).setup().get()
        val web = webViewIn(page.window.decorView)!!
        val answers = mutableListOf<Array<Uri>?>()
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        }
        shadowOf(web).webChromeClient.onShowFileChooser(web, { answers += it }, params)
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = page.supportFragmentManager.fragments.filterIsInstance<ActionSheet>().single()
        sheet.viewBind.actionSheetCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, answers.size)
        assertNull(answers[0])

        // Choosing the album keeps the input waiting for the picked picture.
        shadowOf(web).webChromeClient.onShowFileChooser(web, { answers += it }, params)
        shadowOf(Looper.getMainLooper()).idle()
        val again = page.supportFragmentManager.fragments.filterIsInstance<ActionSheet>().single()
        again.viewBind.actionSheetItems.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, answers.size)
    }
}
