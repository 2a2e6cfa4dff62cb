/*
 * Shows the orders whose weight has been entered, using an InputWeightCollectionViewModel taken
 * from the hosting Activity, so it is shared with anything else on that Activity. initView assigns
 * that ViewModel before it wires the RecyclerView and the LiveData observers, because both read
 * the lateinit field. An edit starts from an adapter row click, goes through EditWeightDialog and
 * ends in the ViewModel. The merge-push button asks the ViewModel, which answers with an event
 * that opens PushPayConfirmDialog. Before a new dialog of either kind is shown, the earlier one is
 * dismissed.
 */
package com.eltara.order.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.databinding.FragmentInputWeightEnteredBinding
import com.eltara.order.collection.adapter.InputWeightEnteredAdapter
import com.eltara.order.collection.dialog.EditWeightDialog
import com.eltara.order.collection.dialog.PushPayConfirmDialog
import com.eltara.order.collection.model.InputWeightCollectionOrderData
import com.eltara.order.collection.model.PushPayBatchData
import com.eltara.order.collection.vm.InputWeightCollectionViewModel

/**
 * 已录入列表Fragment
 */
class InputWeightEnteredFragment : EasyVBFragment<FragmentInputWeightEnteredBinding>() {

    companion object {
        fun newInstance(): InputWeightEnteredFragment {
            return InputWeightEnteredFragment()
        }

        // 合并推送按钮点击的切面目标
        @JvmStatic
        @AopKeep
        fun `initRecycler$lambda$0$$fb7117d279102f8e663387e601616e25$$AndroidAOP`(fragment: InputWeightEnteredFragment, view: View?) {
            fragment.viewModel.onMergePushClick()
        }

        // 重试按钮点击的切面目标
        @JvmStatic
        @AopKeep
        fun `initRecycler$lambda$1$$fb7117d279102f8e663387e601616e25$$AndroidAOP`(fragment: InputWeightEnteredFragment, view: View?) {
            fragment.viewModel.retry()
        }
    }

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: InputWeightCollectionViewModel
    private val enteredAdapter by lazy { InputWeightEnteredAdapter() }

    /**
     * Last edit dialog shown, kept so a new one can dismiss it and so the edit-success observer
     * can close it; set to null after a successful edit.
     */
    private var editWeightDialog: EditWeightDialog? = null
    /**
     * Last push confirmation dialog, replaced each time the show event arrives.
     */
    private var pushPayConfirmDialog: PushPayConfirmDialog? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInputWeightEnteredBinding {
        return FragmentInputWeightEnteredBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // 使用Activity级别共享的ViewModel
        viewModel = ViewModelProvider(requireActivity()).get(InputWeightCollectionViewModel::class.java)

        // Must run after viewModel is assigned, since initObserver subscribes to its LiveData
        // right away.
        initRecycler()
        initObserver()
    }

    private fun initRecycler() {
        // 设置RecyclerView
        myViewBinding.rvEnteredList.layoutManager = LinearLayoutManager(context)
        // The adapter is lazy, so it is created on first access and then kept for the life of this
        // fragment instance, even if the view is recreated.
        myViewBinding.rvEnteredList.adapter = enteredAdapter

        // 设置编辑点击回调
        enteredAdapter.onEditClick = { expId ->
            showEditWeightDialog(expId)
        }

        // 合并推送按钮点击事件
        myViewBinding.btnMergePushPay.setOnClickListener {
            // The lambda reads viewModel only when tapped, so the click itself does no work until
            // then.
            viewModel.onMergePushClick()
        }

        // 重试按钮
        myViewBinding.enteredStatusView.setOnRetryClickListener {
            viewModel.retry()
        }
    }

    /**
     * 显示修改重量弹窗
     */
    private fun showEditWeightDialog(expId: Long) {
        // Looks the order up by expId in the ViewModel; a missing id shows a toast and opens no
        // dialog.
        val orderData = viewModel.getEnteredOrder(expId)
        if (orderData == null) {
            toast("订单数据不存在")
            return
        }

        // Closes any edit dialog still open, so two never stack.
        editWeightDialog?.dismissAllowingStateLoss()
        editWeightDialog = EditWeightDialog()
            .setOrderData(orderData)
            .setOnConfirmSuccessListener { editData, dialog ->
                // 确认修改
                viewModel.onConfirmEnteredOrderEdit(editData)
                // The dialog is dismissed here at once, and the edit-success observer later
                // dismisses the stored reference again and clears it.
                dialog.dismissAllowingStateLoss()
            }
        // Shown on childFragmentManager, so the dialog belongs to this fragment.
        editWeightDialog?.show(childFragmentManager, "EditWeightDialog")
    }

    private fun initObserver() {
        // 页面状态
        viewModel.pageStatus.observe(viewLifecycleOwner, NoNullObserver<Status> { status ->
            when (status) {
                // Only RUNNING and FAILED change the status view here; the list observer chooses
                // between empty and content.
                Status.RUNNING -> {
                    // 刷新中
                    myViewBinding.enteredStatusView.showLoading()
                }
                Status.FAILED -> myViewBinding.enteredStatusView.showError()
                else -> {}
            }
        })

        // 已录入列表
        viewModel.enteredListLiveData.observe(viewLifecycleOwner, NoNullObserver<List<InputWeightCollectionOrderData>> { list ->
            enteredAdapter.replaceData(list)
            // An empty list shows the empty state, and any rows show content, which also replaces
            // a loading or error view.
            if (list.isEmpty()) {
                myViewBinding.enteredStatusView.showEmpty()
            } else {
                myViewBinding.enteredStatusView.showContent()
            }
        })

        // 汇总金额
        viewModel.enteredAmountLiveData.observe(viewLifecycleOwner, NoNullObserver<Double> { amount ->
            myViewBinding.tvTotalAmount.text = "￥" + getStringValue(amount, "0", "0.##")
        })

        // 编辑成功
        viewModel.editEnteredSuccessLiveData.observe(viewLifecycleOwner, NoNullObserver<Long> { expId ->
            // 编辑成功，关闭弹窗
            editWeightDialog?.dismissAllowingStateLoss()
            // Clearing the field means the next edit builds a fresh dialog; the expId itself is
            // not used.
            editWeightDialog = null
        })

        // 显示合并推送确认弹窗
        viewModel.eventShowPushConfirmDialog.observe(viewLifecycleOwner, EventObserver<PushPayBatchData> { batchData ->
            pushPayConfirmDialog?.dismissAllowingStateLoss()
            // Any earlier confirmation dialog is dismissed and replaced by one built from the new
            // batch data.
            pushPayConfirmDialog = PushPayConfirmDialog()
                .setBatchData(batchData)
                .setOnPushSuccessListener { dialog ->
                    dialog?.dismissAllowingStateLoss()
                    // The dialog passed in may be null, hence the safe call; pushSuccessNotify
                    // runs after that dismissal.
                    viewModel.pushSuccessNotify()
                }
            pushPayConfirmDialog?.show(childFragmentManager, "PushPayConfirmDialog")
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    fun `onHiddenChanged$$dec6b7e15ad1e1755338bc870341fee5$$AndroidAOP`(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    @AopKeep
    fun `onResume$$516d140e17769cca2cd8329c31225598$$AndroidAOP`() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    @AopKeep
    fun `setUserVisibleHint$$dec6b7e15ad1e1755338bc870341fee5$$AndroidAOP`(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

}
