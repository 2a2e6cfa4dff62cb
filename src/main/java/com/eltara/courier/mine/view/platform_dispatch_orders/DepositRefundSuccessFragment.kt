/*
 * Shows the result of a deposit refund from a RefundResult passed in as a serializable argument.
 * newInstance stores it under "extra_data", and onViewCreated reads it back to fill the amount and
 * source views. A view whose field is null keeps its layout text. The binding is inflated in
 * onCreateView, which runs before onViewCreated uses it.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.eltara.courier.databinding.PdoDepositBackFragmentBinding
import com.eltara.courier.pdo.model.vo.RefundResult

class DepositRefundSuccessFragment : Fragment() {

    private lateinit var viewBind: PdoDepositBackFragmentBinding

    companion object {
        fun newInstance(result: RefundResult?): DepositRefundSuccessFragment {
            val fragment = DepositRefundSuccessFragment()
            val bundle = Bundle()
            // A null result is stored as is, and onViewCreated then skips all filling.
            bundle.putSerializable("extra_data", result)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBind = PdoDepositBackFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener is on the whole toolbar and hands back navigation to the host
        // activity.
        viewBind.toolbar.setOnClickListener { activity?.onBackPressed() }
        arguments?.getSerializable("extra_data")?.let {
            it as RefundResult
        }?.run {
            // The amount gets a yuan prefix, so a refundFee of 12.5 shows as ￥12.5.
            refundFee?.let { viewBind.tvAmount.text = "￥$it" }
            source?.let { viewBind.tvSource.text = it }
        }
    }
}
