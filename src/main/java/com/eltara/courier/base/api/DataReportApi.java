/*
 * Declares a Retrofit endpoint that posts a data report as a JSON body and emits the response as a
 * string.
 */
package com.eltara.courier.base.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface DataReportApi {
    @Headers({"Content-Type: application/json"})
    @POST("/data-report/data/report")
    Observable<String> uploadDataReport(@Body DataReport.DataReportReq dataReportReq);


}
