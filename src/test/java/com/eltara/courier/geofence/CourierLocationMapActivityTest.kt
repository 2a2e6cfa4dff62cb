/*
 * Runs CourierLocationMapActivity against a queryGeoFence4App answer of three landmarks, then the
 * edit round trip. The edit button must start WorkLandAddMapActivity for a result, passing the
 * landmarks as a serializable lands extra. A RESULT_OK holding an edited list must then trigger
 * saveGeoFence with those points and show a notice. json() unpacks a call's form body into the
 * JSON object sent under json or reqparams.
 */
package com.eltara.courier.geofence

import android.app.Activity
import android.content.Intent
import android.view.View
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.LandMark
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.io.Serializable
import java.net.URLDecoder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Work area (push pushToPolyline): the saved fence points are loaded, handed to the edit map, and the edited fence is saved. */
@RunWith(RobolectricTestRunner::class)
class CourierLocationMapActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    private fun json(key: String): JSONObject {
        // The body is split into key=value pairs and each value is URL-decoded; if a key appears
        // twice, associate keeps the last one.
        val form = server.request(key).body.readUtf8().split("&")
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        // Takes json first and falls back to reqparams; throws NullPointerException when neither
        // is present.
        return JSONObject(form["json"] ?: form["reqparams"]!!)
    }

    @Test
    fun savedFenceIsEditedOnTheMapAndTheNewPointsAreSaved() {
        server.answers["queryGeoFence4App"] = """{"status":"200","lanMarkList":[
            {"id":"1","name":"东门","lat":30.1,"lng":120.1},{"id":"2","name":"南门","lat":30.2,"lng":120.2},{"id":"3","name":"西门","lat":30.3,"lng":120.3}]}"""
        server.answers["saveGeoFence"] = """{"status":"200"}"""
        val page = Robolectric.buildActivity(CourierLocationMapActivity::class.java).setup().get()
        // Waits for the query to arrive before polling the page's point list.
        server.request("queryGeoFence4App")
        // listDPoints is read straight from the activity: one point per landmark, three in all.
        await("fence drawn") { page.listDPoints.size == 3 }

        page.findViewById<View>(R.id.btn_edit).performClick()
        // receiveResult below matches on this intent to find the request code the page used.
        val edit = shadowOf(page).nextStartedActivityForResult
        assertEquals(WorkLandAddMapActivity::class.java.name, edit.intent.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val lands = edit.intent.getSerializableExtra("lands") as List<LandMark>
        assertEquals(listOf("东门", "南门", "西门"), lands.map { it.name })

        // Keeps 东门 and 南门, drops 西门 and adds 北门 at 30.4, 120.4; the ArrayList wrapper makes it a
        // Serializable extra.
        val edited = ArrayList(lands.take(2) + LandMark.fromJson(JSONObject("""{"name":"北门","lat":30.4,"lng":120.4}""")))
        shadowOf(page).receiveResult(edit.intent, Activity.RESULT_OK, Intent().putExtra("lands", edited as Serializable))
        val points = json("saveGeoFence").getJSONArray("points")
        // Each point's lngLat is longitude first, then latitude, so 北门 becomes 120.4,30.4, in the
        // order of the edited list.
        assertEquals(listOf("120.1,30.1" to "东门", "120.2,30.2" to "南门", "120.4,30.4" to "北门"),
            (0 until points.length()).map { points.getJSONObject(it).let { p -> p.getString("lngLat") to p.getString("name") } })
        await("saved notice") { page.findViewById<View>(R.id.tv_toast).visibility == View.VISIBLE }
    }
}
