/*
 * Builds Retrofit request bodies and sends calls to outside advertising endpoints through the
 * service factories it inherits from ESRetrofitUtil. A payload becomes one of three things: a JSON
 * body (plain, or AES-encrypted and wrapped in an EncryptionBaseRequest), multipart file parts
 * named "file", or a map of text parts. Each of the three upload methods picks a base URL, gets an
 * ApiService from the parent and returns that call's Observable. Two of them compose the parent's
 * applySchedulers(), while uploadXiaoData returns the call as is.
 */
package com.weltario.cooler.net;

import com.weltario.cooler.MApp;
import com.weltario.cooler.data.entity.XiaoRespData;
import com.weltario.cooler.net.req.EncryptionBaseRequest;
import com.weltario.cooler.net.req.OppoActiveDataRequest;
import com.weltario.cooler.net.req.VivoActiveDataRequest;
import com.weltario.cooler.utils.http.AESUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import support.HashUtils;

import cn.valbefen.androidlib.utils.JsonUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ESRetrofitWrapper extends ESRetrofitUtil {


    /**
     * Kept as a String because APIException carries response codes as text; code 500, for example,
     * travels as "500".
     */
    public static final String DEFAULT_ERROR_CODE = "-1";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and never returns
     * null.
     */
    private static final ESRetrofitWrapper sInstance = new ESRetrofitWrapper();


    /**
     * 请求数据不加密使用
     */
    private static RequestBody createRequestBody(Object o) {
        // JsonUtils serializes the whole object and the body is that raw JSON text, with no
        // encryption layer.
        String jsonStr = JsonUtils.toJson(o);

        return RequestBody.create(MEDIA_TYPE_JSON, jsonStr);
    }

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");


    /**
     * 请求数据加密使用
     */
    private static RequestBody createEncryptionRequestBody(Object o) {
        // Works in two stages: the object is serialized and AES-encrypted with the app-wide key
        // from MApp, then the ciphertext is set as the data field of an EncryptionBaseRequest and
        // that wrapper is serialized again. The server therefore receives JSON whose only content
        // is one ciphertext string. If encryption throws, the stack trace is printed and the
        // wrapper is still sent with s1 unchanged.
        String jsonStr = JsonUtils.toJson(o);

        String aeskey = MApp.getInstance().getAeskey();

        String s1 = "";

        try {
            s1 = AESUtils.encrypt(jsonStr, aeskey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        EncryptionBaseRequest encryptionBaseRequest = new EncryptionBaseRequest();
        encryptionBaseRequest.data =s1;
        String jsonStr2 = JsonUtils.toJson(encryptionBaseRequest);
        return RequestBody.create(MEDIA_TYPE_JSON, jsonStr2);


    }


    /**
     * 拼接文件上传
     */
    private static MultipartBody.Part createFileRequestBody(String filePath) {
        // The file's existence is not checked here; OkHttp reads the contents only when it writes
        // the body during the request.
        File file = new File(filePath);
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }

    /**
     * Every part uses the same form field "file", so several files arrive as repeated values of
     * one field. A null or empty list gives back an empty list, never null.
     */
    private static List<MultipartBody.Part> createFileRequestBody(List<String> filePaths) {
        List<MultipartBody.Part> multipartBodyParts = new ArrayList<>();
        if (filePaths == null || filePaths.size() == 0)
            return multipartBodyParts;


        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(filePaths.get(i));

            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            multipartBodyParts.add(MultipartBody.Part.createFormData("file", file.getName(), requestFile));
        }

        return multipartBodyParts;
    }


    public static Map<String, RequestBody> generateRequestBody(Map<String, String> maps) {

        Map<String, RequestBody> requestBodyMap = new HashMap<>();

        // A null value is sent as an empty text part instead of being dropped. Parts come out in
        // HashMap iteration order, not the caller's order, and a null map throws
        // NullPointerException.
        for (String key : maps.keySet()) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), maps.get(key) == null ? "" : maps.get(key));
            requestBodyMap.put(key, requestBody);
        }

        return requestBodyMap;
    }


    public static ESRetrofitWrapper getInstance() {
        return sInstance;
    }


    /**
     * No applySchedulers() is composed here, unlike the other two uploads.
     */
    public Observable<XiaoRespData> uploadXiaoData(String messageId, String accessKey, String accessToken, String paramRequest) {
        return getService(ApiService.class, "http://trail.e.mi.com/")
                .uploadXiaoData(messageId, accessKey, accessToken, paramRequest);
    }


    public Observable<Object> uploadActiveData(OppoActiveDataRequest oppoActiveDataRequest, String key, String secret) {
        // getServiceOppo receives the key and secret together with the base URL, and the request
        // object is sent as plain, unencrypted JSON.
        return getServiceOppo(ApiService.class, "https://api.ads.heytapmobi.com/api/", key, secret)
                .uploadActiveData(createRequestBody(oppoActiveDataRequest))
                .compose(applySchedulers());
    }

    /**
     * 上传VIVO激活数据
     */
    public Observable<Object> uploadVivoActiveData(VivoActiveDataRequest vivoActiveDataRequest) {

        // The current time in milliseconds, as decimal text, is passed as its own argument ahead
        // of the signature and the JSON body.
        String timestamp = String.valueOf(System.currentTimeMillis());

        // The signature is HashUtils.hash over srcId combined with System.currentTimeMillis().
        String signature = HashUtils.hash(vivoActiveDataRequest.srcId + System.currentTimeMillis());

        return getService(ApiService.class, "https://marketing-api.vivo.com.cn/openapi/v1/advertiser/behavior/")
                .uploadVivoActiveData("YOUR_VIVO_ACCESS_TOKEN",timestamp,signature, ESRetrofitWrapper.createRequestBody(vivoActiveDataRequest))
                .compose(applySchedulers());
    }


}
