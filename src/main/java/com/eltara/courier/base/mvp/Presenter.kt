package com.eltara.courier.base.mvp

/**
 * Contract for binding a presenter to a view and releasing it.
 */
interface Presenter<in V : MvpView> {

    fun attachView(mvpView: V)
    fun detachView()
}
