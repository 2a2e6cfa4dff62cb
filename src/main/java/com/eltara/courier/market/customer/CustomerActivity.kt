/*
 * Runs a customer screen with up to three tabs, each backed by a fragment in one shared container
 * that is hidden and shown rather than replaced. onCreate restores or reads the wanted tab and
 * builds the tab list through setupTabs. Unless the launch asks for the Kingdee tab directly, a
 * background check later rebuilds the list. switchTab is the only path that changes the selection:
 * it stores the key, restyles the labels and shows the matching fragment, creating it under its
 * key as tag on first use. The selected key also picks which search screen opens.
 */
package com.eltara.courier.market.customer

import android.content.Intent
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.databinding.CustMainActivityBinding
import com.eltara.courier.market.customer.model.CustomerService
import kotlinx.coroutines.launch

class CustomerActivity : BaseViewBindingActivity<CustMainActivityBinding>() {

    private val tabs = mutableListOf<CustomerTab>()
    private var currentTabKey = TAB_MONTH

    override fun createViewBinding(): CustMainActivityBinding {
        return CustMainActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A key saved in onSaveInstanceState replaces the default, so the selection survives
        // recreation.
        currentTabKey = savedInstanceState?.getString(STATE_TAB) ?: currentTabKey

        viewBind.ivBack.setOnClickListener {
            onBackPressed()
        }

        viewBind.tvTabAgreement.setOnClickListener { switchTab(TAB_MONTH) }
        viewBind.tvTabCommon.setOnClickListener { switchTab(TAB_COMMON) }
        viewBind.tvTabKingdee.setOnClickListener { switchTab(TAB_KINGDEE) }

        val defaultType = intent.getStringExtra(EXTRA_TAB).orDef(TAB_MONTH)
        val jumpType = intent.getStringExtra("extra_type")
        // newIntent writes "extra_type"; only TAB_KINGDEE there skips the check. Any other value,
        // including newIntent's empty default, takes the check path, with defaultType read from
        // EXTRA_TAB and TAB_MONTH passed to orDef.
        if (jumpType == TAB_KINGDEE) {
            setupTabs(true, TAB_KINGDEE, savedInstanceState != null)
        } else {
            // keepCurrent is true only on recreation, so the restored key wins over defaultType.
            setupTabs(false, defaultType, savedInstanceState != null)
            requestKingdeeTabConfig(defaultType)
        }

        viewBind.tvSearch.setOnClickListener {
            when (currentTabKey) {
                TAB_KINGDEE -> startActivity(Intent(this, JDCustSearchActivity::class.java))
                TAB_MONTH -> startActivity(Intent(this, MonthCustSearchActivity::class.java))
                TAB_COMMON -> startActivity(Intent(this, CommCustSearchActivity::class.java))
            }
        }
    }

    // The Kingdee tab is shown only when there are active Kingdee customers
    private fun requestKingdeeTabConfig(defaultType: String) {
        lifecycleScope.launch {
            // Any exception from the call counts as no customers, so the tab stays hidden.
            val showKingdeeTab = runCatching {
                CustomerService.jdCustomerList("ACTIVE", 0, 10).data.isNotEmpty()
            }.getOrDefault(false)
            // Skips rebuilding the tabs when the result arrives after the activity is finishing or
            // destroyed.
            if (!isFinishing && !isDestroyed) {
                setupTabs(showKingdeeTab, defaultType, true)
            }
        }
    }

    private fun setupTabs(showKingdeeTab: Boolean, defaultType: String, keepCurrent: Boolean) {
        viewBind.tvTabKingdee.visibility = if (showKingdeeTab) View.VISIBLE else View.GONE
        tabs.clear()
        if (showKingdeeTab) {
            tabs += CustomerTab(TAB_KINGDEE, viewBind.tvTabKingdee, JDCustomerFragment::class.java)
        }
        tabs += CustomerTab(TAB_MONTH, viewBind.tvTabAgreement, AgreementClientFragment::class.java)
        tabs += CustomerTab(TAB_COMMON, viewBind.tvTabCommon, CommCustFragment::class.java)

        // Example: keepCurrent false, defaultType KINGDEE, Kingdee hidden gives tabs MONTH,
        // COMMON; KINGDEE is not among them, so tabs.first() selects MONTH. With keepCurrent true
        // and the user on COMMON, COMMON is kept.
        val targetType = if (keepCurrent && tabs.any { it.key == currentTabKey }) {
            currentTabKey
        } else {
            defaultType.takeIf { type -> tabs.any { it.key == type } } ?: tabs.first().key
        }
        switchTab(targetType)
    }

    private fun switchTab(type: String) {
        // Keys not in the current tab list are ignored, leaving the selection unchanged.
        if (tabs.none { it.key == type }) return
        val oldType = currentTabKey
        currentTabKey = type
        updateTabUI()
        showFragment(oldType, type)
    }

    private fun updateTabUI() {
        tabs.forEach { tab ->
            val selected = tab.key == currentTabKey
            // Unselected labels keep white RGB with alpha 0xB3 out of 0xFF.
            tab.tabView.setTextColor(if (selected) Color.WHITE else Color.WHITE.applyAlpha(0xB3))
            tab.tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 18.0f else 15.0f)
            tab.tabView.paint.isFakeBoldText = selected
        }
    }

    private fun showFragment(oldType: String, newType: String) {
        // commit is asynchronous, so pending adds are flushed first; otherwise findFragmentByTag
        // could miss a fragment just added and a second one would be created for the same tab.
        supportFragmentManager.executePendingTransactions()
        val transaction = supportFragmentManager.beginTransaction()
        // On a fresh first call, currentTabKey already equals the target, so nothing is hidden.
        if (oldType != newType) {
            supportFragmentManager.findFragmentByTag(oldType)?.let {
                transaction.hide(it)
            }
        }
        val target = supportFragmentManager.findFragmentByTag(newType)
        if (target == null) {
            // newInstance needs a public no-argument constructor on the fragment class.
            transaction.add(R.id.fragment_container, tabs.first { it.key == newType }.fragmentClazz.newInstance(), newType)
        } else {
            transaction.show(target)
        }
        transaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        supportFragmentManager.findFragmentById(R.id.fragment_container)?.let {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate on recreation.
        outState.putString(STATE_TAB, currentTabKey)
    }

    /**
     * Keeps the colour's red, green and blue and replaces only its alpha.
     */
    private fun Int.applyAlpha(alpha: Int): Int {
        return Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this))
    }

    /**
     * key doubles as the fragment tag in the container.
     */
    private data class CustomerTab(
        val key: String,
        val tabView: TextView,
        val fragmentClazz: Class<out Fragment>
    )

    companion object {
        const val TAB_MONTH = "MONTH"
        const val TAB_KINGDEE = "KINGDEE"
        const val TAB_COMMON = "COMMON"
        const val EXTRA_TAB = "EXTRA_TAB"
        private const val STATE_TAB = "STATE_TAB"
        /**
         * The type goes under "extra_type", not EXTRA_TAB.
         */
        fun newIntent(context: Context, type: String = ""): Intent = Intent(context, CustomerActivity::class.java).putExtra("extra_type", type)
    }
}
