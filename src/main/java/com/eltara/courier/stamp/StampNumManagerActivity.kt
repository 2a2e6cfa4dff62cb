/*
 * Shows a tabbed screen for managing stamp number ranges, with a top bar holding a back button and
 * title above a ViewPager. TabLayout links the pager's tabs, and three StampNumManagerFragment
 * pages back them.
 */
package com.eltara.courier.stamp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.adapter.SimpleFragmentPagerAdapter
import com.eltara.courier.databinding.ActivityStampNumManagerBinding

class StampNumManagerActivity : BaseViewBindingActivity<ActivityStampNumManagerBinding>() {
    private val mTabTitle by lazy {
        arrayListOf("未使用", "已使用", "已作废")
    }

    private val mVpFragment by lazy {
        ArrayList<Fragment>()
    }

    override fun createViewBinding(): ActivityStampNumManagerBinding {
        return ActivityStampNumManagerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBind.topBar.setTitle("号段管理")

        // The adapter receives mVpFragment while it is still empty, and the three pages are added
        // to that same list right afterwards.
        val fragmentPagerAdapter =
            SimpleFragmentPagerAdapter(supportFragmentManager, mTabTitle, mVpFragment)
        viewBind.stampManagerViewPager.adapter = fragmentPagerAdapter
        viewBind.stampManagerTabLayout.setupWithViewPager(viewBind.stampManagerViewPager)
        //3个 fragment
        mVpFragment.add(StampNumManagerFragment.newInstance(0))
        mVpFragment.add(StampNumManagerFragment.newInstance(1))
        mVpFragment.add(StampNumManagerFragment.newInstance(2))
    }

    companion object {
        /**
         * Callers start this screen with the returned Intent, which carries no extras.
         */
        fun newIntent(context: Context) = Intent(context, StampNumManagerActivity::class.java)
    }
}
