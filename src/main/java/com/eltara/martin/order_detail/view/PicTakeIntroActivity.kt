/*
 * Shows a static picture-taking intro screen whose OK button simply closes the activity and
 * returns to whatever started it.
 */
package com.eltara.martin.order_detail.view

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.eltara.courier.R

class PicTakeIntroActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pic_take_intro_activity)
        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            finish()
        }
    }
}
