/*
 * Retrofit service that form-encodes the given fields into a POST to "numbers" and emits the
 * HttpResult as an RxJava Observable.
 */
package com.eltara.scanner.scancore.data;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HttpScanService {

    @FormUrlEncoded
    @POST("numbers")
    Observable<HttpResult> getPhoneNum(@FieldMap Map<String, String> params);

}
