/*
 * Collects a mobile number, an optional name and optional tags, checks the number, and submits
 * them through CustomerService.addCust in a main-thread coroutine; on success it returns RESULT_OK
 * and closes. Tags are held only as the comma-joined right text of the tag item, with NOT_TAGS
 * meaning none. Tapping that item opens CommCustMakeTagActivity with the current list, and
 * onActivityResult writes the returned list back. Failures go to AddCustExceptionHandler, and
 * onDestroy cancels the scope.
 */
package com.eltara.courier.market.customer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.CustCommAddActivityBinding
import com.eltara.courier.market.customer.model.CustomerService
import com.qmuiteam.qmui.util.QMUIViewHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CommCustAddActivity : BaseViewBindingActivity<CustCommAddActivityBinding>() {

    companion object {
        /**
         * Shown when no tags are chosen; getTags maps this exact text back to an empty string.
         */
        private const val NOT_TAGS = "未打标签"
        private const val REQUEST_CODE_ADD_TAG = 100
    }

    override fun createViewBinding(): CustCommAddActivityBinding {
        return CustCommAddActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBind.topBar.setTitle("添加散件客户")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        viewBind.topBar.addRightTextButton("保存", QMUIViewHelper.generateViewId()).setOnClickListener {
            addCust()
        }

        viewBind.itemTag.rightText = NOT_TAGS
        viewBind.itemTag.setOnClickListener {
            // The empty check matters because "".split(",") gives a one-element list holding "",
            // not an empty list.
            val tags = getTags()
            startActivityForResult(
                CommCustMakeTagActivity.newIntent(
                    this,
                    tags = if (tags.isEmpty()) emptyList() else tags.split(",")
                ),
                REQUEST_CODE_ADD_TAG
            )
        }

    }

    /**
     * Reads tags from the displayed text, so ["a","b"] from setTags comes back as "a,b".
     */
    private fun getTags(): String {
        return if (NOT_TAGS == viewBind.itemTag.rightText.toString()) "" else viewBind.itemTag.rightText.toString()
    }

    private fun setTags(list: List<String>) {
        // An empty list leaves blank text instead of NOT_TAGS, which getTags still reads as an
        // empty string.
        viewBind.itemTag.rightText = list.joinToString(",")
    }

    private fun getMobile(): String {
        return viewBind.edtMobile.text.toString().trim()
    }

    private fun getName(): String {
        return viewBind.edtName.text.toString().trim()
    }


    private fun addCust() {
        val name = getName()
        val mobile = getMobile()
        val tags = getTags()

        // An empty number gets its own message; name and tags may be empty.
        if (mobile.isEmpty()) {
            toast("请输入手机号码")
            return
        }

        if (!mobile.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }

        // hideProgress, the toast, setResult and finish run only if addCust returns normally; if
        // it throws, the handler hides the progress instead.
        uiScope.launch(AddCustExceptionHandler(this@CommCustAddActivity)) {
            showProgress("添加中...")
            CustomerService.addCust(mobile, name, tags)
            hideProgress()
            toast("添加成功")
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * SupervisorJob keeps one failed save from cancelling the scope, so the user can press save
     * again.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    class AddCustExceptionHandler(val activity: CommCustAddActivity) : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            activity.hideProgress()
            defaultHandle(exception)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored, and a missing extra keeps the
        // current tags.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode != REQUEST_CODE_ADD_TAG) {
            return
        }
        if (data != null) {
            data.getStringArrayListExtra("extra_result_data")?.let {
                setTags(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a save still in flight at its next suspension point, so its later steps do not
        // run after destruction.
        uiScope.cancel()
    }

}
