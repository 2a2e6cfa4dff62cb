/*
 * A filter panel that lets the user pick one date tag and one type tag, then hands both choices to
 * the activity's SendSmsViewModel. The tag lists and starting choices arrive as arguments built by
 * newInstance. Tapping a tag only updates the local currentDate or currentType. Only confirm
 * reports the pair to the view model; confirm, back and the back layer all remove the fragment.
 */
package com.eltara.courier.sms.sendSms.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.databinding.FragmentSendSmsFilterBinding
import com.eltara.courier.sms.sendSms.viewModel.SendSmsViewModel
import com.eltara.widget.flewboxlayout.example.CommonStringTagAdapter

class SendSmsFilterFragment : EasyVBFragment<FragmentSendSmsFilterBinding>() {

    /**
     * Obtained from the activity rather than the fragment, so the screen that opened this panel
     * sees the same instance and receives the chosen filter.
     */
    private lateinit var viewModel: SendSmsViewModel

    private lateinit var dateTags: ArrayList<String>

    /**
     * Lazy because requireContext() throws before the fragment is attached; the first access
     * happens in initView.
     */
    private val dateTagAdapter: CommonStringTagAdapter by lazy {
        CommonStringTagAdapter(requireContext(), arrayListOf())
    }

    /**
     * Holds the pending date choice; it reaches the view model only when confirm is clicked.
     */
    private var currentDate: String = ""

    private lateinit var typeTags: ArrayList<String>

    private val typeTagAdapter: CommonStringTagAdapter by lazy {
        CommonStringTagAdapter(requireContext(), arrayListOf())
    }

    private var currentType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = requireActivity().getViewModel(SendSmsViewModel::class.java)
        // Fallbacks apply only when a key is missing or holds null. newInstance stores its default
        // empty strings as they are, so they arrive as empty text. Its default null lists fall
        // back to one-element lists.
        currentDate = arguments?.getString(EXTRA_DATA) ?: "今天"
        dateTags = arguments?.getStringArrayList(EXTRA_DATA2) ?: arrayListOf("今天")
        currentType = arguments?.getString(EXTRA_DATA3) ?: "全部"
        typeTags = arguments?.getStringArrayList(EXTRA_DATA4) ?: arrayListOf("全部")
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSendSmsFilterBinding {
        return FragmentSendSmsFilterBinding.inflate(
            inflater, container, false
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        myViewBinding.smsDateTagLayout.adapter = dateTagAdapter
        myViewBinding.smsTypeTagLayout.adapter = typeTagAdapter
        // The source is assigned before the selection is shown, and notifyDataSetChanged redraws
        // the tags with the current choice marked.
        dateTagAdapter.source = dateTags
        dateTagAdapter.setSelectSourceWithShow(arrayListOf(currentDate))
        dateTagAdapter.notifyDataSetChanged()
        typeTagAdapter.source = typeTags
        typeTagAdapter.setSelectSourceWithShow(arrayListOf(currentType))
        typeTagAdapter.notifyDataSetChanged()
        myViewBinding.smsTypeTvReset.setOnClickListener { onResetClick() }
        // Each tap replaces the pending date with the tapped tag's text.
        dateTagAdapter.setOnSubscribeListener { t, selectList ->
            currentDate = t!!
        }
        typeTagAdapter.setOnSubscribeListener { t, selectList ->
            currentType = t!!
        }
        myViewBinding.smsTypeTvConfirm.setOnClickListener { onConfirmClick() }
        myViewBinding.backLayer.setOnClickListener { onBackClick() }
    }

    // Selects the first date tag and the first type tag again
    private fun onResetClick() {
        // Takes index 0, so both lists must hold at least one tag. Reset changes only the local
        // choice until confirm is pressed.
        currentDate = dateTags[0]
        dateTagAdapter.setSelectSourceWithShow(arrayListOf(currentDate))
        currentType = typeTags[0]
        typeTagAdapter.setSelectSourceWithShow(arrayListOf(currentType))
    }

    private fun onConfirmClick() {
        // Sends the pending pair, for example the first date tag and first type tag after a reset.
        viewModel.dealFilterEvent(currentDate, currentType)
        dismiss()
    }

    private fun onBackClick() {
        dismiss()
    }

    private fun dismiss() {
        // Removes this fragment with a plain transaction and adds nothing to the back stack.
        fragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    companion object {

        private const val EXTRA_DATA = "extra_data"
        private const val EXTRA_DATA2 = "extra_data2"
        private const val EXTRA_DATA3 = "extra_data3"
        private const val EXTRA_DATA4 = "extra_data4"

        /**
         * Each argument goes into the Bundle under its own key, and onCreate reads them back from
         * there.
         */
        fun newInstance(currentDate: String = "", dateTags: ArrayList<String>? = null,currentType: String = "",typeTags: ArrayList<String>? = null): SendSmsFilterFragment {
            val args = Bundle()
            args.putString(EXTRA_DATA, currentDate)
            args.putStringArrayList(EXTRA_DATA2, dateTags)
            args.putString(EXTRA_DATA3, currentType)
            args.putStringArrayList(EXTRA_DATA4, typeTags)
            val fragment = SendSmsFilterFragment()
            fragment.arguments = args
            return fragment
        }

    }

}
