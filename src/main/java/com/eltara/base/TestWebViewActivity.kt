/*
 * Puts a preset address into a text field, and on each button tap reads the field again, trims it
 * and hands it to TitleAndUrlWebView.open, so edits made by the user are what gets opened.
 */
package com.eltara.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.widget.Button
import android.widget.EditText

import com.eltara.courier.R

class TestWebViewActivity : AppCompatActivity() {
    val url = "http://m.express.example/order/app/benefits/2018/"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_web_view)
        findViewById<EditText>(R.id.edt_text)!!.setText(url)
        findViewById<Button>(R.id.btn_search)!!.setOnClickListener {
            // Trimming drops stray spaces or newlines around a typed or pasted address before it
            // is passed on.
            val address = findViewById<EditText>(R.id.edt_text)!!.text.toString().trim()
            TitleAndUrlWebView.open(this@TestWebViewActivity, address)
        }
    }
}
