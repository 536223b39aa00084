/*
 * Declares the Retrofit endpoints used for reporting data: one GET carrying four query parameters
 * and two POSTs that send a caller-built RequestBody, each returned as an RxJava Observable.
 */
package com.weltario.cooler.net;

import com.weltario.cooler.data.entity.XiaoRespData;
import com.weltario.cooler.net.resp.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    String API_COMMON_PLACEHOLDER = "api/lb/";

    /**
     * Relative paths resolve against whatever base URL the Retrofit that creates this interface
     * was given.
     */
    @GET("global/log")
    Observable<XiaoRespData> uploadXiaoData(@Query("appId") String appId, @Query("info") String info, @Query("conv_type") String convType,
                                      @Query("customer_id") String customerId);

    @POST("upload")
    Observable<BaseResponse<Object>> uploadVivoActiveData(@Query("access_token") String token, @Query("timestamp") String ts, @Query("nonce") String nonce, @Body RequestBody body);

    @POST("uploadActiveData")
    Observable<BaseResponse<Object>> uploadActiveData(@Body RequestBody body);

}
