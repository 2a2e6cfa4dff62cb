/*
 * Shows the outcome of a withdrawal request, taken from a WithdrawViewModel scoped to the hosting
 * activity. onCreate fetches the view model and registers a back handler. onViewCreated then reads
 * the stored result, fills in the success or failure state, and wires up the exit paths. The
 * on-screen button, the activity title bar's left view and the system back press all finish the
 * activity.
 */
package com.eltara.courier.mine.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.eltara.courier.R
import com.eltara.courier.databinding.FragmentWithdrawResultBinding
import com.eltara.courier.mine.withdraw.viewmodel.WithdrawViewModel

class WithdrawResultFragment : Fragment() {
    companion object {
        fun newInstance() = WithdrawResultFragment()
        const val WITHDRAW_SUCCESS = "success"
    }

    private lateinit var viewBind: FragmentWithdrawResultBinding
    private lateinit var viewModel: WithdrawViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keying the provider on the activity returns the same instance the activity holds, which
        // is where the withdraw result was stored.
        viewModel = ViewModelProvider(requireActivity()).get(WithdrawViewModel::class.java)
        // Because the fragment is the lifecycle owner, the callback is dropped when the fragment
        // is destroyed. While it is enabled, back closes the whole activity rather than going to
        // an earlier screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    back2wallet()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = FragmentWithdrawResultBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    private fun initListener() {
        viewBind.btnBack2wallet.setChangeAlphaWhenPress(true)
        viewBind.btnBack2wallet.setOnClickListener {
            back2wallet()
        }

        (requireActivity() as WithdrawActivity).titleBar.leftView.setOnClickListener {
            back2wallet()
        }
    }

    private fun back2wallet() {
        requireActivity().finish()
    }

    private fun initData() {
        val withdrawResult = viewModel.getWithdrawResult()
        // A result counts as success only when it exists and its data flag is true; a missing
        // result takes the failure branch.
        if (withdrawResult != null && withdrawResult.data) {
            showSuccess(withdrawResult.message)
        } else {
            showFail(withdrawResult?.message)
        }
    }


    /**
     * The message goes into the tips line as the expected arrival text, and the progress views are
     * shown.
     */
    private fun showSuccess(message: String? = "") {
        viewBind.ivWithdrawResult.setImageResource(R.drawable.ic_success_withdraw)
        viewBind.tvWithdrawResult.text = "提现申请成功"
        viewBind.tvWithdrawTips.text = "预计${message}到账"
        viewBind.ivSucProcess.visibility = View.VISIBLE
        viewBind.llSucProcess.visibility = View.VISIBLE

    }

    /**
     * Both branches set the same views, so failure must hide the progress views that only success
     * uses.
     */
    private fun showFail(message: String? = "") {
        viewBind.ivWithdrawResult.setImageResource(R.drawable.ic_fail_withdraw)
        viewBind.tvWithdrawResult.text = "提现申请失败"
        viewBind.tvWithdrawTips.text = "失败原因：${message}"
        viewBind.ivSucProcess.visibility = View.GONE
        viewBind.llSucProcess.visibility = View.GONE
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

}
