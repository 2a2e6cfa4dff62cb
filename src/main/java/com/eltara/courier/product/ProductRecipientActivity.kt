/*
 * Screen for editing a recipient's name, phone, region and address, prefilled from the extras that
 * newIntent puts in. The region is picked in the CityWheel activity and written back in
 * onActivityResult. Leaving the screen runs validation first. An empty field or a bad phone number
 * shows a toast and keeps the screen open. Only input that passes every check returns RESULT_OK
 * with the trimmed values.
 */
package com.eltara.courier.product

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.ext.isLandLine
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.ProductRecipientActivityBinding
import com.eltara.courier.market.address.CityWheel

class ProductRecipientActivity : BaseViewBindingActivity<ProductRecipientActivityBinding>() {

    companion object {

        /**
         * Request code sent to CityWheel and checked in onActivityResult to recognise its result.
         */
        private const val REQUEST_CODE_CHOOSE_XZQ = 100

        /**
         * Input extra keys, one per field in newIntent's argument order: name, phone, region,
         * address.
         */
        private const val EXTRA_DATA = "extra_data"
        private const val EXTRA_DATA2 = "extra_data2"
        private const val EXTRA_DATA3 = "extra_data3"
        private const val EXTRA_DATA4 = "extra_data4"

        /**
         * Keys for the result intent built in onBackPressed, in the same field order as the input
         * keys.
         */
        private const val EXTRA_RESULT_DATA = "extra_result_data"
        private const val EXTRA_RESULT_DATA2 = "extra_result_data2"
        private const val EXTRA_RESULT_DATA3 = "extra_result_data3"
        private const val EXTRA_RESULT_DATA4 = "extra_result_data4"

        /**
         * Every argument may be null. onCreate shows a missing value as empty text.
         */
        fun newIntent(
            context: Context,
            name: String? = null,
            phone: String? = null,
            region: String? = null,
            address: String? = null
        ) = Intent(context, ProductRecipientActivity::class.java)
            .putExtra(EXTRA_DATA, name)
            .putExtra(EXTRA_DATA2, phone)
            .putExtra(EXTRA_DATA3, region)
            .putExtra(EXTRA_DATA4, address)
    }

    override fun createViewBinding(): ProductRecipientActivityBinding {
        return ProductRecipientActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sends the toolbar back button through onBackPressed, so it runs the same validation as
        // system back.
        viewBind.toolbar.leftView.setOnClickListener {
            onBackPressed()
        }

        viewBind.etName.setText(intent.getStringExtra(EXTRA_DATA) ?: "")
        viewBind.etPhone.setText(intent.getStringExtra(EXTRA_DATA2) ?: "")

        viewBind.tvRegion.setText(intent.getStringExtra(EXTRA_DATA3) ?: "")

        viewBind.tvRegion.setOnClickListener {
            startActivityForResult(Intent(this, CityWheel::class.java), REQUEST_CODE_CHOOSE_XZQ)
        }

        viewBind.etAddress.setText(intent.getStringExtra(EXTRA_DATA4) ?: "")
    }

    override fun onBackPressed() {
        val name = viewBind.etName.text.toString().trim()
        val phone = viewBind.etPhone.text.toString().trim()
        // The region view's text is trimmed directly without toString, and the emptiness check
        // below works on the resulting CharSequence.
        val region = viewBind.tvRegion.text.trim()
        val address = viewBind.etAddress.text.toString().trim()
        // Checks run in field order and stop at the first empty field. That field's hint text
        // becomes the toast message.
        if (name.isEmpty()) {
            toast(viewBind.etName.hint.toString())
            return
        }
        if (phone.isEmpty()) {
            toast(viewBind.etPhone.hint.toString())
            return
        }
        if (region.isEmpty()) {
            toast(viewBind.tvRegion.hint.toString())
            return
        }
        if (address.isEmpty()) {
            toast(viewBind.etAddress.hint.toString())
            return
        }
        //检查手机号
        if (!phone.isLandLine() && !phone.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }
        val intent = Intent()
        intent.putExtra(EXTRA_RESULT_DATA, name)
        intent.putExtra(EXTRA_RESULT_DATA2, phone)
        intent.putExtra(EXTRA_RESULT_DATA3, region)
        intent.putExtra(EXTRA_RESULT_DATA4, address)

        // The result is set before super.onBackPressed closes the activity, so the caller receives
        // it. Every early return above leaves the screen open with no result set.
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE_XZQ && resultCode == Activity.RESULT_OK) {
            // Reads the region from the picker's "dest" extra. A missing or empty value leaves the
            // current region text unchanged.
            val region = data?.getStringExtra("dest")
            if (!region.isNullOrEmpty()) {
                viewBind.tvRegion.text = region
            }
        }
    }
}
