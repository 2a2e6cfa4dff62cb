/*
 * Hosts two template tabs, SMS and post, switched by a radio group. Each check change runs one
 * fragment transaction that detaches the current tab's fragment, then adds or reattaches the
 * chosen one, looked up by tag. Both tab objects share the activity's single sort button and
 * rebind its click handler on every select, so it toggles drag mode on whichever fragment is
 * showing. The starting tab comes from the intent's type extra. Checking that radio button fires
 * the same listener, so the listener must be registered first.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentTransaction

import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.databinding.DispatchTemplateListActivityBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pojo.login.LoginData

class TemplateListActivity : BaseViewBindingActivity<DispatchTemplateListActivityBinding>() {

    private val smsTemplateTab = SmsTemplateTab(this)
    private val postTemplateTab = PostTemplateTab(this)

    /**
     * Tab whose fragment is currently attached; it is null until the first radio check, so the
     * first switch has nothing to detach.
     */
    private var currentTab: TemplateTab? = null

    private var selectType = 0

    companion object {
        /**
         * Packs the tab choice as "extra_type". onCreate maps 2 to the post tab and any other
         * value, including the default 1, to the SMS tab.
         */
        fun newIntent(context: Context?, selectType: Int = 1): Intent {
            return Intent(context, TemplateListActivity::class.java).putExtra(
                "extra_type",
                selectType
            )
        }
    }

    //加载ViewBinding布局
    override fun createViewBinding(): DispatchTemplateListActivityBinding {
        return DispatchTemplateListActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectType = intent.getIntExtra("extra_type", 0)

        // unSelect runs before select inside the same transaction, so only one tab fragment stays
        // attached in the container after commit.
        viewBind.rgNabTab.setOnCheckedChangeListener { _, checkedId ->

            supportFragmentManager.beginTransaction().let { ft ->
                currentTab?.unSelect(ft)
                (when (checkedId) {
                    R.id.rb_template_sms -> smsTemplateTab
                    else -> postTemplateTab
                }).also {
                    currentTab = it
                }.select(ft)
                ft.commit()
            }
        }

        viewBind.rgNabTab.visibility = View.VISIBLE

        // 2 selects the post tab, anything else the sms tab
        when (selectType) {
            2 -> {
                viewBind.rbTemplatePost.isChecked = true
            }

            else -> {
                viewBind.rbTemplateSms.isChecked = true
            }
        }

        viewBind.btnBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Strategy for one tab: select attaches its fragment and configures the sort button, and
     * unSelect detaches it; both only queue work on the caller's transaction.
     */
    private interface TemplateTab {

        fun select(ft: FragmentTransaction)

        fun unSelect(ft: FragmentTransaction)

        companion object {
            const val TAG_TEMPLATE_SMS = "TAG_TEMPLATE_SMS"
            const val TAG_TEMPLATE_POST = "TAG_TEMPLATE_POST"
        }
    }

    private class SmsTemplateTab(private val activity: TemplateListActivity) : TemplateTab {

        override fun select(ft: FragmentTransaction) {
            // The first selection adds a new list fragment of type 1 with no action flags; later
            // selections reattach the detached instance, so it survives tab switches.
            activity.supportFragmentManager.findFragmentByTag(TemplateTab.TAG_TEMPLATE_SMS).let { fragment ->
                if (fragment == null) {
                    ft.add(
                        R.id.fragment_container,
                        TemplateListFragment.newInstance(1),
                        TemplateTab.TAG_TEMPLATE_SMS
                    )
                } else {
                    ft.attach(fragment)
                }
            }
            activity.viewBind.btnSort.visibility = View.VISIBLE
            activity.viewBind.btnSort.setOnClickListener {
                //埋点-点击排序
                JAnalyticsUtil.countEvent("message_sent_templet_sort_btn_click")
                smsTemplateFragment?.toggleDrag()
            }
        }

        /**
         * Looked up by tag on every click rather than cached; it is null if no fragment is
         * attached yet or it does not implement Draggable.
         */
        private val smsTemplateFragment: Draggable?
            get() {
                return (activity.supportFragmentManager.findFragmentByTag(TemplateTab.TAG_TEMPLATE_SMS))?.let {
                    it as? Draggable
                }
            }

        /**
         * Detach rather than remove keeps the fragment instance in the manager for the next
         * attach.
         */
        override fun unSelect(ft: FragmentTransaction) {
            activity.supportFragmentManager.findFragmentByTag(TemplateTab.TAG_TEMPLATE_SMS)?.let { fragment ->
                ft.detach(fragment)
            }
        }
    }

    private class PostTemplateTab(private val activity: TemplateListActivity) : TemplateTab {

        override fun select(ft: FragmentTransaction) {
            activity.supportFragmentManager.findFragmentByTag(TemplateTab.TAG_TEMPLATE_POST).let { fragment ->
                if (fragment == null) {
                    ft.add(R.id.fragment_container, TemplatePostFragment(), TemplateTab.TAG_TEMPLATE_POST)
                } else {
                    ft.attach(fragment)
                }
            }
            // Only managers get the sort button here. For other accounts the shared button is
            // hidden, overriding the visibility the SMS tab may have set.
            if (LoginData.isManager()) {
                activity.viewBind.btnSort.visibility = View.VISIBLE
                activity.viewBind.btnSort.setOnClickListener {
                    //埋点-点击排序
                    JAnalyticsUtil.countEvent("post_sent_templet_sort_btn_click")
                    postTemplateFragment?.toggleDrag()
                }
            } else {
                activity.viewBind.btnSort.visibility = View.GONE
            }
        }

        private val postTemplateFragment: Draggable?
            get() {
                return (activity.supportFragmentManager.findFragmentByTag(TemplateTab.TAG_TEMPLATE_POST))?.let {
                    it as? Draggable
                }
            }

        override fun unSelect(ft: FragmentTransaction) {
            activity.supportFragmentManager.findFragmentByTag(TemplateTab.TAG_TEMPLATE_POST)?.let { fragment ->
                ft.detach(fragment)
            }
        }
    }
}
