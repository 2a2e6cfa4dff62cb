/*
 * Shows a screen listing blacklisted customers. The activity adds a back button and title to its
 * top bar, then places a fragment in its container. That fragment reuses the shared customer list
 * fragment. It puts its view model into blacklist mode during initialization, and whenever the
 * list total changes it shows a header with the count in orange followed by a smaller orange note.
 */
package com.eltara.courier.market.customer

import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.fragment.app.FragmentTransaction
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.ripple
import com.eltara.courier.databinding.CustCommBlackActivityBinding
import com.eltara.util.SpannableUtil

class CommCustBlackActivity : BaseViewBindingActivity<CustCommBlackActivityBinding>() {

    override fun createViewBinding(): CustCommBlackActivityBinding {
        return CustCommBlackActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind.topBar.addLeftBackImageButton().ripple().setOnClickListener { onBackPressed() }
        viewBind.topBar.setTitle("黑名单")

        // The fragment is added only when the container is empty. After a configuration change the
        // fragment manager restores the existing fragment, and this check keeps that instance
        // instead of replacing it with a new one.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, CommCustBlackFragment.newInstance())
            transaction.commit()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    class CommCustBlackFragment : CommCustListFragment() {

        override fun initViewModel(viewModel: CommCustListViewModel) {
            super.initViewModel(viewModel)
            // This runs after the base initialization, so the black flag is applied to the view
            // model the base class has already set up.
            viewModel.setBlack(true)
        }

        /**
         * For a total of 5, the header shows the surrounding text with "5" in orange, then two
         * spaces, then the note scaled to 0.8 of the normal text size.
         */
        override fun onTotalChanged(total: Int) {
            showHeader(
                SpannableStringBuilder().apply {
                    append("共")
                    append(SpannableUtil.color(color(R.color.font_color_orange), total.toString()))
                    append("位")
                    append("  ")
                    append(SpannableUtil.relativeSize(0.8f, SpannableUtil.color(color(R.color.font_color_orange),"(注：只能在客户详情页将客户加入/移除黑名单)")))
                }
            )
        }

        override fun autoRefresh(): Boolean {
            return true
        }

        override fun onHiddenChanged(hidden: Boolean) {
            super.onHiddenChanged(hidden)
        }

        override fun onResume() {
            super.onResume()
        }

        override fun setUserVisibleHint(isVisibleToUser: Boolean) {
            super.setUserVisibleHint(isVisibleToUser)
        }

        companion object {
            /**
             * The attached arguments bundle is empty.
             */
            fun newInstance(): CommCustBlackFragment {
                    val args = Bundle()
                    val fragment = CommCustBlackFragment()
                    fragment.arguments = args
                    return fragment
                }
            }

    }
}
