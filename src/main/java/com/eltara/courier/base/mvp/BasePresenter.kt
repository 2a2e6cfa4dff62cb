package com.eltara.courier.base.mvp

import rx.Subscription
import rx.subscriptions.CompositeSubscription

open class BasePresenter<T : MvpView> : Presenter<T> {

    /**
     * Null until attachView is called, and null again after detachView.
     */
    var mvpView: T? = null
        private set //外界只允许读，不允许写

    /**
     * 判断 view层是否attach
     */
    private val isViewAttached: Boolean
        get() = mvpView != null

    /**
     * 交换 view层和 presenter层的链接
     * 当 view层被摧毁重建时调用
     *
     * @param mvpView T 范型 view层
     */
    override fun attachView(mvpView: T) {
        this.mvpView = mvpView
    }

    /**
     * 提供给子类添加第三方异步请求
     * @param task
     */
    fun addTask(task: Subscription) {
        compositeSubscription.add(task)
    }

    /**
     * 统一管理订阅，detachView 时取消
     */
    protected var compositeSubscription = CompositeSubscription()

    /**
     * detachView
     */
    override fun detachView() {
        // Once unsubscribed, the composite stays so, so a fresh one takes its place for tasks
        // added after the view is attached again.
        compositeSubscription.unsubscribe()
        compositeSubscription = CompositeSubscription()
        this.mvpView = null
    }

    /**
     * check access  ViewAttached
     */
    fun checkViewAttached() {
        // Throws before attachView or after detachView, so call this before using mvpView.
        if (!isViewAttached) throw MvpViewNotAttachedException()
    }


    /**
     * 当前对象生命周期为onCreate
     */
    open fun onCreate() {

    }

    /**
     * 当前对象生命周期为onResume
     */
    open fun onResume() {

    }

    /**
     * 当前对象生命周期为onPause
     */
    open fun onPause() {

    }

    /**
     * 当前对象生命周期为onDestroy
     */
    open fun onDestroy() {

    }

    /**
     * mvpView未链接异常
     */
    class MvpViewNotAttachedException internal constructor() : RuntimeException("Please call Presenter.attachView(MvpView) before" + " requesting data to the Presenter")
}
