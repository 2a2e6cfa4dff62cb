/*
 * Inflates its layout through view binding in onCreateView and wires the single button in
 * onViewCreated. That wiring relies on viewBind already being set.
 */
package com.eltara.courier.pdo.apply

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.eltara.courier.databinding.PdoDepositPaySuccessFragmentBinding

/**
 * Shown in place of the payment page once the deposit is paid; the button closes the screen and
 * tells the caller the payment went through.
 */
class DepositPaySuccessFragment : Fragment() {

    private lateinit var viewBind: PdoDepositPaySuccessFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = PdoDepositPaySuccessFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.btnBack.setOnClickListener {
            // activity?.run skips both calls when the fragment is detached. Otherwise RESULT_OK is
            // set before finish, so the result is delivered as the activity closes.
            activity?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
