/*
 * Screen that hosts RecognizeTextFragment in the shared batch-recognize layout and takes no
 * extras. Its onResume uses the same lazily built AndroidAopJoinPoint and MatchActLifecycle cut as
 * RecognizeResultActivity. The join point ends in a kept method that calls super.onResume through
 * RecognizeTextActivityInvoke.
 */
package com.eltara.courier.receive.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R

class RecognizeTextActivity : BaseAppCompatActivity() {

    companion object {
        fun getRecognizeTextIntent(context: Context): Intent {
            return Intent(context, RecognizeTextActivity::class.java)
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
        // A fragment is added only when the container is empty, so recreation keeps the restored
        // fragment and no new one is stacked.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, RecognizeTextFragment.newInstance())
            transaction.commit()
        }
    }

    /**
     * 经由 AOP 切点执行生命周期切面，最终回调原始 onResume
     */
    @AopKeep
    override fun onResume() {
        // The join point is built once under the activity lock, and the volatile field lets later
        // resumes skip the lock.
        if (onResumeJoinPoint == null) {
            synchronized(this) {
                if (onResumeJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_receive_order_RecognizeTextActivity\$Invokef19f4ecd7e613278454f77d588a43ae0",
                        RecognizeTextActivity::class.java, "onResume",
                        "onResume\$\$a5475e7461fdfa5230be0ace4ab111a8\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    // The adapter casts its target back to this class, so the target passed in the
                    // constructor above must be this activity.
                    point.setInvokeMethod(RecognizeTextActivityInvoke(), false)
                    onResumeJoinPoint = point
                }
            }
        }
        onResumeJoinPoint!!.joinPointExecute(null, null)
    }

    @AopKeep
    fun `onResume$$a5475e7461fdfa5230be0ace4ab111a8$$AndroidAOP`() {
        // RecognizeTextActivityInvoke calls this method by this exact name, so renaming it breaks
        // onResume.
        super.onResume()
    }

}
