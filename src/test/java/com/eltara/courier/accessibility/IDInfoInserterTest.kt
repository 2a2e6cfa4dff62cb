package com.eltara.courier.accessibility

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.eltara.courier.scan.IDInfoScanPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Once the accessibility service is on, its floating button opens the ID scan page used to fill another app, and the scanned ID info fills that app's page. */
@RunWith(RobolectricTestRunner::class)
class IDInfoInserterTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun overlayViews(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views

    @Test
    fun floatingButtonOpensTheScanPageAndReopensItAfterTheOpenOneCloses() {
        val service = Robolectric.setupService(IDInfoInserter::class.java)
        // the system connects the service once the user turns it on in the accessibility settings
        IDInfoInserter::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        idle()
        assertEquals("com.eltara.check_scan_page", shadowOf(app).broadcastIntents.last().action)
        val button = overlayViews().single()

        button.performClick()
        val scan = shadowOf(app).nextStartedActivity
        assertEquals(IDInfoScanPage::class.java.name, scan.component!!.className)
        assertTrue(scan.getBooleanExtra("FROM_ID_INFO_SCAN", false))

        // the scan page is open: a tap first asks it to close, then opens it again when it reports closed
        button.performClick()
        assertEquals("com.eltara.scan_page_close", shadowOf(app).broadcastIntents.last().action)
        assertNull(shadowOf(app).nextStartedActivity)
        app.sendBroadcast(Intent("com.eltara.scan_page_close_done"))
        idle()
        assertEquals(IDInfoScanPage::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        service.onUnbind(Intent())
        assertTrue(overlayViews().isEmpty())
    }

    @Test
    fun eventFromAYuanTongPageFillsTheIdFieldsWithTheScannedInfo() {
        val service = Robolectric.setupService(IDInfoInserter::class.java)
        IDInfoInserter::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        // the scan page hands over the ID read from the card
        app.sendBroadcast(Intent("com.eltara.idinfo").putExtra("orderInfo", """{"realname":"张三","cardno":"110101199001011234"}"""))
        idle()
        val name = AccessibilityNodeInfo.obtain().apply { text = "请输入寄件人姓名" }
        val card = AccessibilityNodeInfo.obtain().apply { text = "请输入证件号" }
        val page = AccessibilityNodeInfo.obtain().apply { packageName = "com.yto.receivesend" }
        shadowOf(page).addChild(name)
        shadowOf(page).addChild(card)
        shadowOf(service).setRootInActiveWindow(page)

        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED))
        fun filled(node: AccessibilityNodeInfo) = shadowOf(node).performedActionsWithArgs
            .single { it.first == AccessibilityNodeInfo.ACTION_SET_TEXT }.second
            .getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE).toString()
        assertEquals("张三", filled(name))
        assertEquals("110101199001011234", filled(card))
        service.onUnbind(Intent())
    }
}
