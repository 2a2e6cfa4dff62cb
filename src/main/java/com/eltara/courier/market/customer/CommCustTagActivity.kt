/*
 * Shows a customer list narrowed to one tag. A caller builds the launch intent with newIntent.
 * onCreate reads the tag back, uses it as the top bar title and gives it to the nested fragment.
 * That fragment passes the tag to its view model and turns on automatic refresh.
 */
package com.eltara.courier.market.customer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.databinding.CustCommBlackActivityBinding

class CommCustTagActivity : BaseViewBindingActivity<CustCommBlackActivityBinding>() {

    override fun createViewBinding() = CustCommBlackActivityBinding.inflate(layoutInflater)

    companion object {
        private const val TAG = "tag"

        fun newIntent(
                context: Context?,
                tag: String
        ): Intent {
            val intent = Intent(context, CommCustTagActivity::class.java)
            intent.putExtra(TAG, tag)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is absent, a fixed title is used, so the fragment always gets a non-null
        // tag from here.
        val tag = intent.getStringExtra(TAG)?:"用户标签"
        viewBind.topBar.setTitle(tag)
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        // A fragment is added only when none is attached, so one that Android restores after
        // recreation is kept, not doubled.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val fragment = supportFragmentManager.beginTransaction()
            fragment.replace(R.id.fragment_container, CommCustTagFragment.newInstance(tag))
            fragment.commit()
        }
    }

    class CommCustTagFragment : CommCustListFragment() {
        companion object {
            private const val TAG = "tag"

            /**
             * The tag is stored in the fragment's arguments so it survives the fragment being
             * recreated.
             */
            fun newInstance(tag: String?): CommCustTagFragment {
                val args = Bundle()
                val fragment = CommCustTagFragment()
                args.putString(TAG, tag)
                fragment.arguments = args
                return fragment
            }
        }

        override fun initViewModel(viewModel: CommCustListViewModel) {
            super.initViewModel(viewModel)

            // If the arguments are gone, null is what reaches setTag.
            viewModel.setTag(arguments?.getString(TAG))


        }

        override fun autoRefresh(): Boolean {
            return  true
        }
    }
}
