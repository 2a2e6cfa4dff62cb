/*
 * Shows the final screen of the reset flow, with the top bar title set in code. Both the back
 * arrow and tv_ok set RESULT_OK on the host activity and finish it, which ends the whole flow
 * instead of returning to the password form.
 */
package com.eltara.courier.user.setting.reset

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.eltara.courier.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class ResetPwdSuccessFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.user_reset_pwd_suc_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<QMUITopBarLayout>(R.id.top_bar)!!.setTitle("登录")
        // Only the top bar arrow goes through this listener; the system back key is not handled in
        // this fragment.
        requireView().findViewById<QMUITopBarLayout>(R.id.top_bar)!!.addLeftBackImageButton().setOnClickListener {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.tv_ok)!!.setOnClickListener {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }
}
