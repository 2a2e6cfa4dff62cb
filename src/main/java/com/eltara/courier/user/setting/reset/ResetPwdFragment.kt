/*
 * Collects the new password twice and submits it through the activity-scoped ResetPwdViewModel.
 * Text watchers copy each field's trimmed text into password and password2, and the reset button
 * or an Enter press calls resetPassword. When a field with fewer than 6 trimmed characters loses
 * focus, a toast is shown, but submission is not blocked here. When the view model fires
 * eventResetSuccess, the activity result becomes RESULT_OK and navigation moves to the
 * reset_success destination.
 */
package com.eltara.courier.user.setting.reset

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation

import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.SimpleTextWatcher
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class ResetPwdFragment : Fragment() {

    private lateinit var viewModel: ResetPwdViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This needs an attached activity. Using the activity as scope shares the instance created
        // in ResetPwdActivity, including the mode and mobile it set.
        viewModel = ViewModelProviders.of(activity!!)[ResetPwdViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.user_reset_pwd_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<QMUITopBarLayout>(R.id.top_bar)!!.addLeftBackImageButton().setOnClickListener {
            activity?.onBackPressed()
        }
        // The check reads the value stored by the watcher below, which is trimmed. Typing "  abc
        // " therefore counts as 3 characters, which is under 6, and shows the toast.
        requireView().findViewById<EditText>(R.id.edt_password)!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && viewModel.password.length < 6) {
                toast("密码至少6位")
            }
        }
        requireView().findViewById<EditText>(R.id.edt_password2)!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && viewModel.password2.length < 6) {
                toast("密码至少6位")
            }
        }
        // Each text change overwrites the view model field, so submission uses the visible text
        // without leading or trailing whitespace rather than what was typed.
        requireView().findViewById<EditText>(R.id.edt_password)!!.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.password = (s?.toString() ?: "").trim()
            }
        })
        requireView().findViewById<EditText>(R.id.edt_password2)!!.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.password2 = (s?.toString() ?: "").trim()
            }
        })

        requireView().findViewById<QMUIRoundButton>(R.id.btn_reset)!!.setOnClickListener {
            viewModel.resetPassword()
        }
        // The observer uses viewLifecycleOwner, so it is dropped with the view and a recreated
        // view does not add a second one. The result is set before navigating, so the success
        // screen finishes the activity with it already in place.
        viewModel.eventResetSuccess.observe(viewLifecycleOwner, EventObserver {
            activity?.setResult(Activity.RESULT_OK)
            Navigation.findNavController(view).navigate(R.id.reset_success)
        })
        // Only Enter's ACTION_DOWN submits and is consumed. The matching ACTION_UP and all other
        // keys return false, so one press gives one resetPassword call and typing still works
        // normally.
        requireView().findViewById<EditText>(R.id.edt_password)!!.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {//修改回车键功能
                if (event.action == KeyEvent.ACTION_DOWN) {
                    requireView().findViewById<EditText>(R.id.edt_password)!!.hideKeyboard()
                    viewModel.resetPassword()
                    return@setOnKeyListener true
                }
            }
            false
        }
        // The confirmation field uses the same Enter handling: hide the keyboard, then submit once
        // on key down.
        requireView().findViewById<EditText>(R.id.edt_password2)!!.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {//修改回车键功能
                if (event.action == KeyEvent.ACTION_DOWN) {
                    requireView().findViewById<EditText>(R.id.edt_password2)!!.hideKeyboard()
                    viewModel.resetPassword()
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

}
