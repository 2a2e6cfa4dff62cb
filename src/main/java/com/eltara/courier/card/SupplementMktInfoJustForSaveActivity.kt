/*
 * Reuses the marketing-info supplement screen as a save-only form: it hides the banner and title,
 * and relabels the generate button as save. On success it counts an event, returns RESULT_OK and
 * finishes. Its onResume runs through an AOP join point, which ends by calling the superclass
 * onResume.
 */
package com.eltara.courier.card

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.base.ext.gone
import com.eltara.courier.jiguang.JAnalyticsUtil

class SupplementMktInfoJustForSaveActivity : SupplementMktInfoActivity() {

    @Volatile
    private var `onResume$$440cd3d64f649ddae22fec78dc3b8f2a$$AndroidAOPField`: AndroidAopJoinPoint? = null

    override fun initView() {
        super.initView()
        viewBind.bannerPic.gone()
        viewBind.qbtnGenerateCard.text="保存"
        viewBind.tvTitle.gone()
    }

    override fun handlerSuccessEvent() {
        JAnalyticsUtil.countEvent("PerfectShopIformation_Preserve")
        setResult(RESULT_OK)
        finish()
    }

    // 经切面执行 onResume，切面按方法名回调原方法
    @AopKeep
    override fun onResume() {
        if (`onResume$$440cd3d64f649ddae22fec78dc3b8f2a$$AndroidAOPField` == null) {
            synchronized(this) {
                if (`onResume$$440cd3d64f649ddae22fec78dc3b8f2a$$AndroidAOPField` == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_card_SupplementMktInfoJustForSaveActivity\$Invoke7abd76088c873f014cb957a522e0ad4f",
                        SupplementMktInfoJustForSaveActivity::class.java, "onResume",
                        "onResume\$\$440cd3d64f649ddae22fec78dc3b8f2a\$\$AndroidAOP", false, this
                    )
                    // Ties the point to the aspect class named here; the empty argument arrays and
                    // void return match onResume.
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    point.setArgClasses(arrayOf())
                    point.setParamNames(arrayOf())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`SupplementMktInfoJustForSaveActivity$Invoke7abd76088c873f014cb957a522e0ad4f`(), false)
                    `onResume$$440cd3d64f649ddae22fec78dc3b8f2a$$AndroidAOPField` = point
                }
            }
        }
        // Runs the aspect chain, whose last step calls the method below through the invoker.
        `onResume$$440cd3d64f649ddae22fec78dc3b8f2a$$AndroidAOPField`!!.joinPointExecute(null, null)
    }

    @AopKeep
    fun `onResume$$440cd3d64f649ddae22fec78dc3b8f2a$$AndroidAOP`() {
        super.onResume()
    }
}
