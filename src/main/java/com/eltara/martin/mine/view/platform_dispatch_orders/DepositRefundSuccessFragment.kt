/*
 * Displays the outcome of a deposit refund from a RefundResult handed in through the fragment
 * arguments. newInstance serialises the result under "extra_data", and onViewCreated reads it back
 * under the same key, so the two must stay in step.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eltara.courier.R
import com.eltara.courier.base.widget.Toolbar
import com.eltara.courier.pdo.model.vo.RefundResult

class DepositRefundSuccessFragment : Fragment() {

    companion object {
        fun newInstance(result: RefundResult): DepositRefundSuccessFragment {
            val f = DepositRefundSuccessFragment()
            val bundle = Bundle()
            bundle.putSerializable("extra_data", result)
            f.arguments = bundle
            return f
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pdo_deposit_back_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnClickListener {
            activity?.onBackPressed()
        }
        // A missing argument or a null field leaves the matching TextView at its layout text. For
        // example, a refundFee of 30 is shown as "￥30".
        val result = arguments?.getSerializable("extra_data") as RefundResult?
        result?.refundFee?.let {
            requireView().findViewById<TextView>(R.id.tv_amount).text = "￥$it"
        }
        result?.source?.let {
            requireView().findViewById<TextView>(R.id.tv_source).text = it
        }
    }
}
