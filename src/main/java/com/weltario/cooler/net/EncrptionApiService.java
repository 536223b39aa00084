/*
 * Declares the Retrofit endpoints under the encrypted API prefix. Each returns an Observable of
 * EncryptionBaseResponse around its payload type, which is the input shape
 * EncryptionObservableTransformer turns into the bare payload. Most calls are multipart POSTs that
 * take their fields as a map of RequestBody parts, like the map
 * ESRetrofitWrapper.generateRequestBody builds. A few take ready-made MultipartBody.Part lists for
 * files, some are GETs with query parameters, and one posts a raw body. Paths are relative, so the
 * base URL comes from whatever creates the service.
 */
package com.weltario.cooler.net;

import com.weltario.cooler.data.entity.RewardRankingInfo;
import com.weltario.cooler.data.entity.RewardTotalMoneyInfo;
import com.weltario.cooler.data.entity.Rewardinfo;
import com.weltario.cooler.data.entity.UserFocusRecord;
import com.weltario.cooler.data.entity.UserInfo;
import com.weltario.cooler.data.entity.UserMemberInfo;
import com.weltario.cooler.data.entity.customerad.CustomerAd;
import com.weltario.cooler.data.entity.good.GoodItem;
import com.weltario.cooler.net.resp.CallbackDeviceResp;
import com.weltario.cooler.net.resp.EncryptionBaseResponse;
import com.weltario.cooler.net.resp.InitResp;
import com.weltario.cooler.net.resp.LoginResp;
import com.weltario.cooler.net.resp.OSSTokenResp;
import com.weltario.cooler.net.resp.SportRedResp;
import com.weltario.cooler.net.resp.TestResp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 加密后接口
 */
public interface EncrptionApiService {


    /**
     * Every path below starts with this prefix and has no leading slash, so Retrofit resolves it
     * against the base URL. The base URL's path must end in a slash; otherwise the prefix replaces
     * its last segment instead of being appended to it.
     */
    String API_COMMON_PLACEHOLDER = "api/encrypt/lb/";

    /**
     * 加好友
     *
     * @param bodyRequest body请求参数
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "fans/postFocusUser")
    Observable<EncryptionBaseResponse<UserFocusRecord>> postFocusUser(@PartMap Map<String, RequestBody> bodyRequest);


    /**
     * 删好友
     *
     * @param bodyRequest body请求参数
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "fans/postCancelFocusUser")
    Observable<EncryptionBaseResponse<Object>> postCancelFocusUser(@PartMap Map<String, RequestBody> bodyRequest);


    /**
     * 获取好友列表
     *
     * @param bodyRequest 请求参数
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "fans/getMineFocusList")
    Observable<EncryptionBaseResponse<ArrayList<UserFocusRecord>>> getMineFocusList(@PartMap Map<String, RequestBody> bodyRequest);

    /**
     * 获取其他人好友列表
     *
     * @param bodyRequest 请求参数
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "fans/getOtherFocusList")
    Observable<EncryptionBaseResponse<ArrayList<UserFocusRecord>>> getOtherFocusList(@PartMap Map<String, RequestBody> bodyRequest);


    /**
     * 获取粉丝列表
     *
     * @param bodyRequest 请求参数
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "fans/getMineFansList")
    Observable<EncryptionBaseResponse<ArrayList<UserFocusRecord>>> getMineFansList(@PartMap Map<String, RequestBody> bodyRequest);


    /**
     * 获取他人粉丝列表
     *
     * @param bodyRequest 请求参数
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "fans/getOtherFansList")
    Observable<EncryptionBaseResponse<ArrayList<UserFocusRecord>>> getOtherFansList(@PartMap Map<String, RequestBody> bodyRequest);

    /**
     * 获取用户信息
     */

    @GET(API_COMMON_PLACEHOLDER + "customer/customerInfo")
    Observable<EncryptionBaseResponse<UserInfo>> getUserInfo();


    /**
     * 获取他人用户信息
     *
     * @param userId 他人的userId
     */

    @GET(API_COMMON_PLACEHOLDER + "customer/getOtherCustomerInfo")
    Observable<EncryptionBaseResponse<UserInfo>> getOtherCustomerInfo(@Query("userId") String userId);


    /**
     * Takes ready-made parts instead of a field map, so text fields and files can travel in one
     * request. Retrofit forbids a part name in the annotation of a List<MultipartBody.Part>
     * parameter, because each part carries its own name, such as "file".
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "customer/changeCustomerInfo")
    Observable<EncryptionBaseResponse<UserInfo>> updateCustomerInfo(@Part List<MultipartBody.Part> parts);


    /**
     * 获取 OSS STS 临时凭证
     */
    @GET(API_COMMON_PLACEHOLDER + "customer/getOssSTS")
    Observable<EncryptionBaseResponse<OSSTokenResp>> getOssSTS();


    /**
     * 更新省份和性别
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "customer/changeProvinceGender")
    Observable<EncryptionBaseResponse<UserInfo>> changeProvinceGender(@PartMap Map<String, RequestBody> bodyRequest);

    /**
     * 更新省份和城市
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "customer/changeProvinceCity")
    Observable<EncryptionBaseResponse<UserInfo>> changeProvinceCity(@PartMap Map<String, RequestBody> bodyRequest);


    /**
     * 更新体重
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "customer/changeProvinceWeight")
    Observable<EncryptionBaseResponse<UserInfo>> changeProvinceWeight(@PartMap Map<String, RequestBody> bodyRequest);


    /**
     * 更新年龄
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "customer/changeAge")
    Observable<EncryptionBaseResponse<UserInfo>> changeAge(@PartMap Map<String, RequestBody> bodyRequest);


    /**
     * 更新每日目标
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "customer/changeDailyGoal")
    Observable<EncryptionBaseResponse<UserInfo>> updateDailyGoal(@PartMap Map<String, RequestBody> bodyRequest);

    /**
     * 广告更新
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "customerad/updateLookOrClick")
    Observable<EncryptionBaseResponse<Object>> updateLookOrClick(@PartMap Map<String, RequestBody> bodyRequest);


    /**
     * 注销账号
     */
    @POST(API_COMMON_PLACEHOLDER + "customer/cancellation")
    Observable<EncryptionBaseResponse<Object>> cancellation();


    /**
     * 获取会员信息
     */
    @GET(API_COMMON_PLACEHOLDER + "customer/getMemberInfo")
    Observable<EncryptionBaseResponse<UserMemberInfo>> getMemberInfo();


    /**
     * Like the other part-map calls, an empty map at run time makes OkHttp fail to build the
     * multipart body, since it requires at least one part. Callers must therefore always pass at
     * least one field.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "configure/initByMark")
    Observable<EncryptionBaseResponse<InitResp>> init(@PartMap Map<String, RequestBody> bodyRequest);

    /**
     * Because generateRequestBody turns a null value into an empty part, a field can be sent blank
     * instead of being left out.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "dailysportred/getTodaySportRedInfo")
    Observable<EncryptionBaseResponse<SportRedResp>> getTodaySportRedInfo(@PartMap Map<String, RequestBody> bodyRequest);


    /**
     * Feedback is sent as a part list, so attachments built as parts named "file" can go with the
     * text fields in one request.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "feedback/addFeedback")
    Observable<EncryptionBaseResponse<Object>> addFeedback(@Part List<MultipartBody.Part> parts);


    /**
     * Uses the same feedback path and part-list body shape, with Object as its payload type.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "feedback/uploadChannelInfo")
    Observable<EncryptionBaseResponse<Object>> uploadChannelInfo(@Part List<MultipartBody.Part> parts);

    @POST(API_COMMON_PLACEHOLDER + "configure/test")
    Observable<EncryptionBaseResponse<TestResp>> test(@Query("id") String id, @Body RequestBody body);


    /**
     * Paging goes in the query string as text, while the filters go in the multipart body; pageNum
     * "1" and pageSize "20", for example, give ?pageNum=1&pageSize=20.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "releasegood/getReleaseGoodListByType")
    Observable<EncryptionBaseResponse<ArrayList<GoodItem>>> getReleaseGoodListByType(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @PartMap Map<String, RequestBody> bodyRequest);

    /**
     * The result is a list, so when EncryptionObservableTransformer unwraps it the element type
     * must come through its Type argument. Passing ArrayList.class as the Class loses the element
     * type, and Gson then fills the list with maps.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "customerad/getCustomerAdList")
    Observable<EncryptionBaseResponse<ArrayList<CustomerAd>>> getCustomerAdList(@PartMap Map<String, RequestBody> bodyRequest);


    /**
     * Object as the payload type leaves the result unmapped, and Gson turns any JSON data into
     * maps, lists, strings or numbers.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "sendVerifySms")
    Observable<EncryptionBaseResponse<Object>> sendVerifySms(@PartMap Map<String, RequestBody> bodyRequest);

    /**
     * This login call and the three below differ only in path. All resolve to LoginResp, so one
     * response handler can serve each variant.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "login")
    Observable<EncryptionBaseResponse<LoginResp>> doLogin(@PartMap Map<String, RequestBody> bodyRequest);

    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "loginType")
    Observable<EncryptionBaseResponse<LoginResp>> doLoginType(@PartMap Map<String, RequestBody> bodyRequest);

    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "keyPhoneLogin")
    Observable<EncryptionBaseResponse<LoginResp>> dokeyPhoneLogin(@PartMap Map<String, RequestBody> bodyRequest);

    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "qqLogin")
    Observable<EncryptionBaseResponse<LoginResp>> doQQLogin(@PartMap Map<String, RequestBody> bodyRequest);

    /**
     * Ranking data is a list, so it has the same Type requirement as the other list results when
     * decoded.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "reward/getRewardRankingList")
    Observable<EncryptionBaseResponse<ArrayList<RewardRankingInfo>>> getRewardRankingList(@PartMap Map<String, RequestBody> bodyRequest);

    /**
     * The result is a single object, so a Class argument is enough to decode it.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "reward/getRewardTotalMoney")
    Observable<EncryptionBaseResponse<RewardTotalMoneyInfo>> getRewardTotalMoney(@PartMap Map<String, RequestBody> bodyRequest);

    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "reward/getRewardRecordDetail")
    Observable<EncryptionBaseResponse<Rewardinfo>> getRewardRecordDetail(@PartMap Map<String, RequestBody> bodyRequest);

    /**
     * This call and the one below post to separate paths but decode into the same Rewardinfo type.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "reward/createRewardRecord")
    Observable<EncryptionBaseResponse<Rewardinfo>> createRewardRecord(@PartMap Map<String, RequestBody> bodyRequest);

    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "reward/createRewardRecordMore")
    Observable<EncryptionBaseResponse<Rewardinfo>> createRewardRecordMore(@PartMap Map<String, RequestBody> bodyRequest);


    /**
     * When the transformer decodes it, a success response that carries no data completes the
     * stream without emitting an item, so only success or failure reaches the caller.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "updatePassByPhoneCode")
    Observable<EncryptionBaseResponse<Object>> updatePassByPhoneCode(@PartMap Map<String, RequestBody> bodyRequest);

    /**
     * Unlike updatePassByPhoneCode, a success here carries a LoginResp payload.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "customer/verifySmsAndUpdate")
    Observable<EncryptionBaseResponse<LoginResp>> verifySmsAndUpdate(@PartMap Map<String, RequestBody> bodyRequest);


    /**
     * Returns CallbackDeviceResp, while uploadCallbackDevice below, on the same devicecallback
     * path, returns an untyped result.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "devicecallback/isUploadDevice")
    Observable<EncryptionBaseResponse<CallbackDeviceResp>> isUploadDevice(@PartMap Map<String, RequestBody> bodyRequest);


    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "devicecallback/uploadDevice")
    Observable<EncryptionBaseResponse<Object>> uploadCallbackDevice(@PartMap Map<String, RequestBody> bodyRequest);
}
