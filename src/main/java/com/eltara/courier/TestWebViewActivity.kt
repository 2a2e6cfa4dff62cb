/*
 * Test screen that pre-fills an edit box with a built risk-control page URL and, on tap, routes
 * whatever text the box holds through AppRouter.
 */
package com.eltara.courier

import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.dornemex.mylibrary.api.MobileInfos
import com.eltara.courier.pojo.login.LoginData

class TestWebViewActivity : AppCompatActivity() {

    /**
     * The URL is built once, on first use, from the login data at that moment.
     */
    val url: String by lazy {
        val tra = MobileInfos.getTra(this)
        val loginData = LoginData.getInstance().loginData
        "https://m.parcel-hub.example/h5activities/risk_control/index.html?tra=$tra&phoneNumber=${loginData.phone}&pwd="
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_web_view)
        // This first read triggers the lazy build, so the URL reflects the login state at
        // onCreate.
        findViewById<EditText>(R.id.edt_text).setText(url)
        findViewById<Button>(R.id.btn_search).setOnClickListener {
            // The box is read at click time, so any edits are used; surrounding whitespace is
            // trimmed before routing.
            val edt: EditText = findViewById(R.id.edt_text)
            val text = edt.text.toString()
            AppRouter.jump(this, text.trim())
        }
    }


}
