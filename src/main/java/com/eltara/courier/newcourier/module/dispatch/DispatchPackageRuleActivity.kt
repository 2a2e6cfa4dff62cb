/*
 * Lets the user pick one of three package-code rules and saves the choice through
 * CodeRuleLiveData. Each rule emitted by CodeRuleLiveData preselects the matching row. The save
 * button maps the selected row back to a CodeRule. Two network-state streams drive the progress
 * dialog and error handling. A successful save closes the screen with RESULT_OK.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import android.widget.ImageButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.widget.Toolbar
import com.eltara.courier.newcourier.module.dispatch.config.CodeRule
import com.eltara.courier.newcourier.module.dispatch.config.CodeRuleLiveData
import timber.log.Timber

/**
 * 发件包裹码规则选项页
 */
class DispatchPackageRuleActivity : BaseAppCompatActivity(){
    /**
     * This is assigned before any observer below is registered, so their callbacks can call select
     * on it.
     */
    private lateinit var listAdapter: ListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dispatch_package_rule_activity)
        findViewById<RecyclerView>(R.id.recycler_rule).layoutManager = LinearLayoutManager(this)
        // Row order fixes the index mapping shared by the rule observer and the save handler: 0
        // sequence, 1 mobile, 2 express.
        val datas = arrayListOf(Option(getString(R.string.dispatch_package_format_sequence), R.drawable.pkg_code_rule),
            Option(getString(R.string.dispatch_package_format_mobile), R.drawable.pkg_code_rule_mobile),
            Option(getString(R.string.dispatch_package_format_express_no), R.drawable.pkg_code_rule_mobile)
        )
        listAdapter = ListAdapter(datas)
        findViewById<RecyclerView>(R.id.recycler_rule).adapter = listAdapter
        findViewById<Toolbar>(R.id.toolbar).leftView.setOnClickListener {
            onBackPressed()
        }
        // Each emitted rule moves the checked row. A rule outside the three cases only logs and
        // leaves the selection unchanged.
        CodeRuleLiveData.observe(this, NoNullObserver{
            when (it) {
                CodeRule.SEQUENCE -> listAdapter.select(0)
                CodeRule.MOBILE -> listAdapter.select(1)
                CodeRule.EXPRESS -> listAdapter.select(2)
                else ->Timber.d("not support")
            }
        })

        findViewById<Button>(R.id.btn_save).setOnDeBounceClickListener {
            // selectPos is -1 when no row was chosen, which falls into else and saves EXPRESS;
            // choosing row 1 saves MOBILE.
            when (listAdapter.selectPos) {
                0 -> {
                    CodeRuleLiveData.save(CodeRule.SEQUENCE)
                }
                1 -> {
                    CodeRuleLiveData.save(CodeRule.MOBILE)
                }
                else -> {
                    CodeRuleLiveData.save(CodeRule.EXPRESS)
                }
            }
        }

        // The progress dialog is hidden on both success and failure, so a failed load cannot leave
        // it showing; errors go to defaultHandle.
        CodeRuleLiveData.loadNetworkState.observe(this, EventObserver {
                when (it.status) {
                    Status.RUNNING -> showProgress("加载中...")
                    Status.SUCCESS -> hideProgress()
                    Status.FAILED -> {
                        hideProgress()
                        defaultHandle(it.error)
                    }
                }
        })

        CodeRuleLiveData.saveNetworkState.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> showProgress("设置中...")
                Status.SUCCESS -> {
                    hideProgress()
                    toast("编码规则设置成功")
                    // RESULT_OK tells a for-result caller that the rule was saved before finish()
                    // closes this screen.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                Status.FAILED -> {
                    hideProgress()
                    defaultHandle(it.error)
                }
            }
        })
    }

    private class Option(val ruleDesc: String, val ruleRes: Int)

    private inner class ListAdapter(options: List<Option>) :BaseQuickAdapter<Option, BaseViewHolder>(R.layout.dispatch_list_item_package_rule, options){

        /**
         * -1 means no row is checked; convert marks a row only when its adapter position equals
         * this value.
         */
        private var selectedItemPos = -1
        override fun convert(helper: BaseViewHolder, item: Option) {
            helper.setText(R.id.tv_rule_desc, item.ruleDesc)
            helper.setImageResource(R.id.iv_rule_pic, item.ruleRes)
            helper.getView<ImageButton>(R.id.btn_check).isSelected = selectedItemPos == helper.adapterPosition
            // adapterPosition is read when the click happens, not at bind time, so it matches the
            // row's current position.
            helper.itemView.setOnClickListener {
                select(helper.adapterPosition)
            }
        }

        fun select(newPos: Int) {
            if (selectedItemPos != newPos) {
                selectedItemPos = newPos
                // A full refresh rebinds every row, which unchecks the old row and checks the new
                // one. The guard skips a refresh when the position is unchanged.
                notifyDataSetChanged()
            }
        }

        val selectPos: Int
            get() = selectedItemPos

    }

    companion object {
        /**
         * Launch with this intent for a result to receive RESULT_OK after a successful save.
         */
        fun newIntent(context: Context) =
            Intent(context, DispatchPackageRuleActivity::class.java)
    }
}
