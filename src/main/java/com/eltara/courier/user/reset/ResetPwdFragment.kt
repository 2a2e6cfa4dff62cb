/*
 * Drives the password-reset screen: the two password fields push their trimmed text into a shared
 * ResetPwdViewModel, and the button or an Enter key asks that model to reset. Leaving a field
 * shows a toast if the stored password is outside 8 to 15 characters. The model's success event
 * sets the host activity's result to OK and navigates to the success destination. The view model
 * must exist before onViewCreated wires listeners against it.
 */
package com.eltara.courier.user.reset

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.user.R
import com.eltara.courier.user.databinding.UserResetPwdFragmentBinding
import com.eltara.courier.user.reset.vm.ResetPwdViewModel

class ResetPwdFragment : Fragment() {

    private lateinit var viewModel: ResetPwdViewModel

    private lateinit var viewBinding: UserResetPwdFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity throws when the fragment is unattached, but onCreate runs after attach,
        // so the host activity is present here.
        viewModel = getViewModel(requireActivity(), ResetPwdViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = UserResetPwdFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Going through the dispatcher lets any registered back callbacks run, rather than
        // finishing the activity directly.
        viewBinding.topBar.addLeftBackImageButton().setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        viewBinding.edtPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Length is measured on the trimmed value stored by the watcher below, so "abcdefg
                // " counts as 7 characters and shows the too-short toast.
                if (viewModel.password.length < 8) {
                    toast("密码至少8位")
                } else if (viewModel.password.length > 15) {
                    toast("密码不能超过15位")
                }
            }
        }

        viewBinding.edtPassword2.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (viewModel.password.length < 8) {
                    toast("密码至少8位")
                } else if (viewModel.password.length > 15) {
                    toast("密码不能超过15位")
                }
            }
        }

        viewBinding.edtPassword.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null CharSequence becomes an empty string, so the stored password is never
                // null.
                viewModel.password = (s?.toString() ?: "").trim()
            }
        })

        viewBinding.edtPassword2.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.password2 = (s?.toString() ?: "").trim()
            }
        })

        viewBinding.btnReset.setOnClickListener {
            viewBinding.edtPassword.hideKeyboard()
            viewModel.resetPassword()
        }

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // cannot navigate from a dead view.
        viewModel.eventResetSuccess.observe(
            viewLifecycleOwner,
            EventObserver {
                // The result is set before navigating so the activity already reports success if
                // it finishes later.
                activity?.setResult(Activity.RESULT_OK)
                Navigation.findNavController(view).navigate(R.id.reset_success)
            }
        )

        viewBinding.edtPassword.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                viewBinding.edtPassword.hideKeyboard()
                viewModel.resetPassword()
                true
            } else {
                false
            }
        }

        viewBinding.edtPassword2.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                viewBinding.edtPassword2.hideKeyboard()
                viewModel.resetPassword()
                true
            } else {
                false
            }
        }
    }

}
