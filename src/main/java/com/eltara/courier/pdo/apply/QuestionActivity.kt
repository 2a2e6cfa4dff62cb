/*
 * Runs a paged question flow: onCreate copies the apply id and ApplyType from the intent into
 * QuestionViewModel, adds one indicator dot per question and shows page 0. Each page is a new
 * QuestionFragment put into fragment_container. nextQuestion moves forward until the last page,
 * then calls completeServiceQuestion on the view model. When eventComplete fires, the screen
 * returns RESULT_OK and finishes. onResume passes through an AndroidAopJoinPoint cut by
 * MatchActLifecycle, whose invoke class calls back into the method that runs super.onResume.
 */
package com.eltara.courier.pdo.apply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.databinding.PdoServiceQuestionActivityBinding
import com.eltara.courier.pdo.apply.viewmodel.QuestionViewModel
import com.eltara.courier.pdo.model.entity.ApplyType

class QuestionActivity : BaseViewBindingActivity<PdoServiceQuestionActivityBinding>() {

    /**
     * Set first thing in onCreate; selectPage and nextQuestion read questionCount from it, so
     * neither may run earlier.
     */
    private lateinit var viewModel: QuestionViewModel

    /**
     * Index of the page on screen; only selectPage changes it, and only after its range check.
     */
    private var currentPage = 0

    @Volatile
    private var `onResume$$57eea6f5c7cfff2ce2275a937a5af80f$$AndroidAOPField`: AndroidAopJoinPoint? = null

    override fun createViewBinding(): PdoServiceQuestionActivityBinding =
        PdoServiceQuestionActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(QuestionViewModel::class.java)
        // -1 is the default for a missing key, so an id of exactly -1 also counts as absent and
        // viewModel.applyId keeps its own value.
        val applyId = intent.getLongExtra("id", -1)
        if (applyId != -1L) {
            viewModel.applyId = applyId
        }
        (intent.getSerializableExtra("extra_type") as? ApplyType)?.let {
            viewModel.setApplyType(it)
        }
        // Dots must exist before selectPage(0), because showPageIndicator only re-tints children
        // already in dotContainer.
        initDotContainer(viewModel.questionCount)
        selectPage(0)
        attachLoading(viewModel.globalLoading)
        // The caller gets RESULT_OK with no data intent, then this screen closes.
        viewModel.eventComplete.observe(this, EventObserver {
            setResult(RESULT_OK)
            finish()
        })
    }

    /**
     * Adds count dots with 5px side padding, and the first starts focused; a count of 0 adds none.
     */
    private fun initDotContainer(count: Int) {
        repeat(count) {
            val iv = ImageView(this)
            iv.setPadding(5, 0, 5, 0)
            if (it == 0) {
                iv.setImageResource(R.drawable.ic_page_indicator_focused)
            } else {
                iv.setImageResource(R.drawable.ic_page_indicator)
            }
            getViewBind().dotContainer.addView(iv)
        }
    }

    /**
     * With 4 dots and position 2 the dots read unfocused, unfocused, focused, unfocused; a
     * position with no matching dot leaves all of them unfocused.
     */
    private fun showPageIndicator(position: Int) {
        repeat(getViewBind().dotContainer.childCount) {
            val iv = getViewBind().dotContainer.getChildAt(it) as ImageView
            if (position == it) {
                iv.setImageResource(R.drawable.ic_page_indicator_focused)
            } else {
                iv.setImageResource(R.drawable.ic_page_indicator)
            }
        }
    }

    /**
     * Out-of-range positions are ignored. Each valid call builds a fresh fragment, and the
     * transaction is never added to the back stack.
     */
    private fun selectPage(position: Int) {
        if (position in 0 until viewModel.questionCount) {
            currentPage = position
            val transaction = supportFragmentManager.beginTransaction()
            // Set before replace so the slide animations apply to that replace.
            transaction.setCustomAnimations(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out)
            val fragment = QuestionFragment.newInstance(position)
            transaction.replace(R.id.fragment_container, fragment)
            transaction.commit()
            showPageIndicator(position)
        }
    }

    /**
     * With questionCount 3 and currentPage 2, next is 3, so completeServiceQuestion runs instead
     * of a page change.
     */
    fun nextQuestion() {
        val next = currentPage + 1
        if (next < viewModel.questionCount) {
            selectPage(next)
        } else {
            viewModel.completeServiceQuestion()
        }
    }

    // 生命周期回调经 AOP 切面执行
    @AopKeep
    override fun onResume() {
        // Double-checked: the lock is taken only while the point is still null, and the second
        // check stops two threads from building it.
        if (`onResume$$57eea6f5c7cfff2ce2275a937a5af80f$$AndroidAOPField` == null) {
            synchronized(this) {
                if (`onResume$$57eea6f5c7cfff2ce2275a937a5af80f$$AndroidAOPField` == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_pdo_apply_QuestionActivity\$Invoke732e7d0e72a53273e39f8dfd86e599f3",
                        QuestionActivity::class.java, "onResume",
                        "onResume\$\$57eea6f5c7cfff2ce2275a937a5af80f\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`QuestionActivity$Invoke732e7d0e72a53273e39f8dfd86e599f3`(), false)
                    `onResume$$57eea6f5c7cfff2ce2275a937a5af80f$$AndroidAOPField` = point
                }
            }
        }
        // Sends no arguments; the MatchActLifecycle cut handles the call, which reaches
        // super.onResume only through the invoke class.
        `onResume$$57eea6f5c7cfff2ce2275a937a5af80f$$AndroidAOPField`!!.joinPointExecute(null, null)
    }

    /**
     * The invoke class calls this method, and it is the only place super.onResume is called.
     */
    @AopKeep
    fun `onResume$$57eea6f5c7cfff2ce2275a937a5af80f$$AndroidAOP`() {
        super.onResume()
    }

    companion object {

        /**
         * The type defaults to ApplyType.PERSONAL; both keys must match the ones onCreate reads.
         */
        fun newIntent(context: Context?, applyId: Long, applyType: ApplyType = ApplyType.PERSONAL): Intent =
            Intent(context, QuestionActivity::class.java)
                .putExtra("id", applyId)
                .putExtra("extra_type", applyType)
    }

}
