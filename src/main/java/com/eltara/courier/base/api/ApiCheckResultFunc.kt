/*
 * As a Func1 that returns an Observable, it fits flatMap: a response with serverCode "403" becomes
 * a TokenInvalidError stream, and any other response passes through unchanged.
 */
package com.eltara.courier.base.api

import com.eltara.courier.base.error.TokenInvalidError

import rx.Observable
import rx.functions.Func1

class ApiCheckResultFunc<T : IApiResponse> : Func1<T, Observable<T>> {

    override fun call(t: T): Observable<T> {
        return if (t.serverCode == "403"){
            Observable.error(TokenInvalidError())
        }else{
            Observable.just(t)
        }
    }
}
