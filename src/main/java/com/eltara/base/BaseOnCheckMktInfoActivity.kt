/*
 * Subclasses opt in through needCheckMktInfoIsFilled to block use until shop info is complete. On
 * every onResume, while LoginData reports the info missing, a confirm dialog is shown; otherwise
 * it is dismissed. Confirm opens the fill-in page for a result with REQ_FILL_MKT_INFO, and cancel
 * finishes the Activity.
 */
package com.eltara.base

import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pojo.login.LoginData
import com.eltara.widget.dialog.ConfirmDialog

abstract class BaseOnCheckMktInfoActivity :BaseAppCompatActivity(){

    var fillMktDialog: ConfirmDialog? = null

    companion object{
        const val REQ_FILL_MKT_INFO = 8888
    }

    override fun onResume() {
        super.onResume()
        // Checking on each resume re-evaluates the flag after returning from the fill-in page.
        if (needCheckMktInfoIsFilled() && LoginData.getInstance().isNeedFillMktInfo){
            showFillMktInfoDialog()
        }else{
            fillMktDialog?.dismissAllowingStateLoss()
        }
    }

    private fun showFillMktInfoDialog(){
        // Repeated resumes would otherwise stack a second dialog.
        if (fillMktDialog?.isDialogShowing() == true) {
            return
        }
        fillMktDialog = showAlert2(
            "提示", "使用该功能需先完善店铺信息",
            "去完善", { dialog ->
                JAnalyticsUtil.countEvent("Pop-up_ClickPerfect")
                //跳转到完善商户信息页面
                ARouter.getInstance()
                    .build("/mkt/save_mkt_info")
                    .navigation(this, REQ_FILL_MKT_INFO)
            }, "取消", { dialog ->
                dialog?.dismissAllowingStateLoss()
                finish()
            })
        fillMktDialog?.setDialogCancelable(false, false)
        JAnalyticsUtil.countEvent("Pop-up_ShopIformationDefect")

    }

    override fun onDestroy() {
        fillMktDialog?.dismissAllowingStateLoss()
        super.onDestroy()
    }

    /**
     * 标识当前activity是否需要检查商户信息已完善
     */
    open fun needCheckMktInfoIsFilled() = false
}
