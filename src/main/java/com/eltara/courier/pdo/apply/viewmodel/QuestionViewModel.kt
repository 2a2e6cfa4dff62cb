/*
 * Supplies a fixed question list, chosen by apply type, and reports completion to the server.
 * setApplyType must be called before questions, questionCount or getQuestion is first read. The
 * lazy list is built once from the type at that moment, and later changes do not rebuild it.
 * applyTitle, by contrast, reads the current type on every call.
 */
package com.eltara.courier.pdo.apply.viewmodel

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pdo.model.entity.Question
import com.eltara.courier.pdo.model.entity.QuestionProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * 接单服务标准测试题
 */
class QuestionViewModel : BaseViewModel() {

    /**
     * Stays -1 unless the caller sets it; completeServiceQuestion sends whatever value it holds.
     */
    var applyId: Long = -1

    private var applyType: ApplyType = ApplyType.PERSONAL

    fun setApplyType(applyType: ApplyType) {
        this.applyType = applyType
    }

    /**
     * 问题列表
     */
    private val questions: List<Question> by lazy {
        when (applyType) {
            ApplyType.PERSONAL -> QuestionProvider.createPersonalQuestion()
            ApplyType.BUSINESS -> QuestionProvider.createBusinessQuestion()
        }
    }
    val questionCount: Int
        get() {
            return questions.size
        }

    /**
     * 获取问题
     */
    fun getQuestion(pos: Int): Question {
        // pos must be in 0 until questionCount, or the list access throws.
        return questions[pos]
    }

    val applyTitle: String
        get() {
            return when (applyType) {
                ApplyType.BUSINESS -> "商家件接单服务标准"
                ApplyType.PERSONAL -> "个人件接单服务标准"
            }
        }


    /**
     * 服务标准测试题完成
     */
    val eventComplete = MutableLiveData<Event<Unit>>()
    fun completeServiceQuestion() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            e.defaultHandle()
            showError(e)
        }) {
            showLoading("请稍候...")
            PDOService.completeServiceQuestion(applyId, applyType)
            hideLoading()
            // Completion is posted only after the server call returns without throwing; postValue
            // delivers it on the main thread later, not at once.
            eventComplete.postValue(Event(Unit))
        }
    }
}
