/*
 * Shows one of two sharing-code pages, a price-table fragment or an electronic-waybill fragment,
 * in one container, with a button for each. The company code and two enable flags come from the
 * launch intent built by newIntent. After recreation they are replaced by the values saved in
 * onSaveInstanceState. Each switch method adds or re-attaches its own fragment by tag and detaches
 * the other one, all in a single transaction.
 */
package com.eltara.courier.brand

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.databinding.BrandShareCodeActivityBinding
import com.eltara.courier.jiguang.JAnalyticsUtil

class BrandShareCodeActivity : BaseViewBindingActivity<BrandShareCodeActivityBinding>() {

    companion object {
        private const val EXTRA_ENABLE_SHARE_PRICE_TABLE = "ENABLE_SHARE_PRICE_TABLE"
        private const val EXTRA_ENABLE_SHARE_ELE_BILL = "ENABLE_SHARE_ELE_BILL"
        private const val EXTRA_COM_CODE = "EXTRA_COM_CODE"
        private const val TAG_CODE_PRICE = "TAG_CODE_PRICE"
        private const val TAG_CODE_ELE = "TAG_CODE_ELE"

        /**
         * Both flags default to false here, while onCreate falls back to true only when an extra
         * is missing entirely.
         */
        fun newIntent(
            context: Context,
            comCode: String,
            enablePriceTable: Boolean = false,
            enableEleBill: Boolean = false
        ): Intent {
            return Intent(context, BrandShareCodeActivity::class.java)
                .putExtra(EXTRA_COM_CODE, comCode)
                .putExtra(EXTRA_ENABLE_SHARE_PRICE_TABLE, enablePriceTable)
                .putExtra(EXTRA_ENABLE_SHARE_ELE_BILL, enableEleBill)
        }
    }
    
    // 是否允许分享价格表
    @get:JvmName("isEnableSharePrice")
    var enableSharePrice = true
        private set

    // 是否允许分享电子面单
    @get:JvmName("isEnableShareEleBill")
    var enableShareEleBill = true
        private set

    /**
     * 快递公司简码
     */
    private var comCodeValue: String? = null
    /**
     * Gives an empty string when no code was passed in or restored.
     */
    val comCode: String
        get() = comCodeValue ?: ""

    override fun createViewBinding(): BrandShareCodeActivityBinding {
        return BrandShareCodeActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        JAnalyticsUtil.countEvent("Brandsharing_view")
        enableSharePrice = intent.getBooleanExtra(EXTRA_ENABLE_SHARE_PRICE_TABLE, true)
        enableShareEleBill = intent.getBooleanExtra(EXTRA_ENABLE_SHARE_ELE_BILL, true)
        comCodeValue = intent.getStringExtra(EXTRA_COM_CODE)
        // On recreation, the saved bundle overrides the intent values, using the same keys for
        // both.
        if (savedInstanceState != null) {
            enableSharePrice = savedInstanceState.getBoolean(EXTRA_ENABLE_SHARE_PRICE_TABLE)
            enableShareEleBill = savedInstanceState.getBoolean(EXTRA_ENABLE_SHARE_ELE_BILL)
            comCodeValue = savedInstanceState.getString(EXTRA_COM_CODE)
        }
        viewBind.rbPrice.setOnClickListener {
            showPriceCode()
        }
        viewBind.rbEle.setOnClickListener {
            showEleFragment()
        }
        // The price page opens first only when price is enabled and e-bill is not; every other
        // combination, including both false, opens the e-bill page. performClick runs the
        // listeners set just above, so they must be registered before this.
        if (enableSharePrice && !enableShareEleBill) {
            viewBind.rbPrice.performClick()
        } else {
            viewBind.rbEle.performClick()
        }
        viewBind.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Writes under the same keys that onCreate reads back from savedInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_ENABLE_SHARE_PRICE_TABLE, enableSharePrice)
        outState.putBoolean(EXTRA_ENABLE_SHARE_ELE_BILL, enableShareEleBill)
        outState.putString(EXTRA_COM_CODE, comCodeValue)
    }

    private fun showPriceCode() {
        val ft = supportFragmentManager.beginTransaction()
        // After recreation the fragment manager has already restored tagged fragments, so the
        // lookup finds them and they are attached rather than added a second time.
        var fragment = supportFragmentManager.findFragmentByTag(TAG_CODE_PRICE)
        if (fragment == null) {
            fragment = PriceCodeFragment.newInstance()
            ft.add(R.id.fragment_container, fragment, TAG_CODE_PRICE)
        } else {
            ft.attach(fragment)
        }
        // Detaching instead of removing keeps the other fragment registered under its tag, so
        // switching back re-attaches that same instance.
        val ele = supportFragmentManager.findFragmentByTag(TAG_CODE_ELE)
        if (ele != null) {
            ft.detach(ele)
        }
        ft.commit()
    }

    /**
     * Same steps as showPriceCode, with the two tags and fragments swapped.
     */
    private fun showEleFragment() {
        val ft = supportFragmentManager.beginTransaction()
        var fragment = supportFragmentManager.findFragmentByTag(TAG_CODE_ELE)
        if (fragment == null) {
            fragment = EleBillCodeFragment.newInstance()
            ft.add(R.id.fragment_container, fragment, TAG_CODE_ELE)
        } else {
            ft.attach(fragment)
        }
        val price = supportFragmentManager.findFragmentByTag(TAG_CODE_PRICE)
        if (price != null) {
            ft.detach(price)
        }
        ft.commit()
    }
}
