/*
 * Shows the last screen of a password reset. Both the top bar's back button and the confirm button
 * set RESULT_OK on the host activity and close it.
 */
package com.eltara.courier.user.reset

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.eltara.courier.user.databinding.UserResetPwdSucFragmentBinding

class ResetPwdSuccessFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: UserResetPwdSucFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false so the layout is not attached here, because the fragment manager adds the
        // returned root to the container.
        viewBinding = UserResetPwdSucFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.topBar.setTitle("登录")
        viewBinding.topBar.addLeftBackImageButton().setOnClickListener{
            // The safe calls do nothing when the fragment is no longer attached to an activity.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        viewBinding.tvOk.setOnClickListener {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }
}
