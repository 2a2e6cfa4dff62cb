/*
 * Full-page screen that takes a result JSON string from an intent extra and hosts a
 * RecognizeResultFragment built from it. Its onResume runs through a lazily built
 * AndroidAopJoinPoint that carries the MatchActLifecycle cut. Through
 * RecognizeResultActivityInvoke, the join point calls back into a kept method that runs
 * super.onResume.
 */
package com.eltara.courier.receive.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R

/**
 * 识别结果整页
 */
class RecognizeResultActivity : BaseAppCompatActivity() {

    companion object {
        /**
         * Callers should build the launch intent here, so the extra key matches the one initData
         * reads.
         */
        fun getRecognizeTextIntent(context: Context, resultJson: String): Intent {
            return Intent(context, RecognizeResultActivity::class.java).putExtra(
                "extra_data",
                resultJson
            )
        }
    }

    @Volatile
    private var onResumeJoinPoint: AndroidAopJoinPoint? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_recognize_text)
        initData()
    }

    private fun initData() {
        // A fragment is added only when the container is empty, so after recreation the restored
        // fragment stays and no second one is stacked. A missing extra becomes an empty string.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val resultJson = intent?.getStringExtra("extra_data") ?: ""
            transaction.replace(R.id.fragment_container, RecognizeResultFragment.newInstance(resultJson))
            transaction.commit()
        }
    }

    /**
     * 经由 AOP 切点执行生命周期切面，最终回调原始 onResume
     */
    @AopKeep
    override fun onResume() {
        // Double-checked locking on the volatile field builds the join point once per activity
        // instance, and later resumes reuse it.
        if (onResumeJoinPoint == null) {
            synchronized(this) {
                if (onResumeJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_receive_order_RecognizeResultActivity\$Invoke738f941f44420d935424f02e704664af",
                        RecognizeResultActivity::class.java, "onResume",
                        "onResume\$\$92d2750768f462e83f599148fe5f016d\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(RecognizeResultActivityInvoke(), false)
                    onResumeJoinPoint = point
                }
            }
        }
        // Runs the join point with no arguments. The real super.onResume runs only through the
        // invoke method registered above.
        onResumeJoinPoint!!.joinPointExecute(null, null)
    }

    @AopKeep
    fun `onResume$$92d2750768f462e83f599148fe5f016d$$AndroidAOP`() {
        // RecognizeResultActivityInvoke calls this method by this exact name, so it must stay
        // public and kept.
        super.onResume()
    }

}
