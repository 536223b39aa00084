/*
 * Builds each request of the encrypted API. service() resolves the interface against a base URL
 * read from the settings at call time. Each method packs its parameters into a request body or
 * multipart parts, then composes with the class or list transformer of ESRetrofitUtil to turn the
 * answer into typed data. One shared instance is exposed through getInstance.
 */
package com.weltario.cooler.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.reflect.TypeToken;
import com.weltario.cooler.data.entity.UserInfo;
import com.weltario.cooler.data.entity.UserMemberInfo;
import com.weltario.cooler.data.entity.good.GoodItem;
import com.weltario.cooler.net.req.LoginRequest;
import com.weltario.cooler.net.resp.InitResp;
import com.weltario.cooler.net.resp.LoginResp;
import com.weltario.cooler.net.resp.OSSTokenResp;

import app.user.AppSettings;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * The encrypted API. Every call is signed by the encryption client of ESRetrofitUtil and its
 * answer decrypted by EncryptionObservableTransformer, so results arrive on the main thread.
 */
public class EnpcryptionRetrofitWrapper extends ESRetrofitUtil {

    /**
     * Setting that holds the API base URL; its default is the address ESRetrofitUtil starts with.
     */
    public static final String KEY_API_HOST = "KEY_API_HOST";

    /**
     * The mark of this app's configuration entries, the one MApp reads them by.
     */
    private static final String MARK = "降温测温精灵qq";

    /**
     * Created eagerly at class load.
     */
    private static final EnpcryptionRetrofitWrapper sInstance = new EnpcryptionRetrofitWrapper();

    public static EnpcryptionRetrofitWrapper getInstance() {
        return sInstance;
    }

    /**
     * The base URL is read from AppSettings and passed anew on every call; the default applies
     * when the setting is absent.
     */
    private static EncrptionApiService service() {
        return getServiceEncryption(EncrptionApiService.class,
                AppSettings.getInstance().getString(KEY_API_HOST, "https://api.example/step/HealthStep/"));
    }

    public Observable<InitResp> init() {
        // The same MARK is sent as the channel in uploadChannelInfo; init's answer is decoded as
        // an InitResp.
        Map<String, String> map = new HashMap<>();
        map.put("mark", MARK);
        return service().init(ESRetrofitWrapper.generateRequestBody(map))
                .compose(applySchedulersEncryptionClass(InitResp.class));
    }

    /**
     * pageNum and pageSize go to the service method as separate arguments; only type goes in the
     * body.
     */
    public Observable<ArrayList<GoodItem>> getReleaseGoodListByType(String pageNum, String pageSize, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        return service().getReleaseGoodListByType(pageNum, pageSize, ESRetrofitWrapper.generateRequestBody(map))
                .compose(applySchedulersEncryptionList(new TypeToken<ArrayList<GoodItem>>() {
                }.getType()));
    }

    public Observable<UserInfo> getUserInfo() {
        return service().getUserInfo()
                .compose(applySchedulersEncryptionClass(UserInfo.class));
    }

    public Observable<UserMemberInfo> getMemberInfo() {
        return service().getMemberInfo()
                .compose(applySchedulersEncryptionClass(UserMemberInfo.class));
    }

    public Observable<LoginResp> doLogin(LoginRequest request) {
        Map<String, String> map = new HashMap<>();
        // Phone and password are sent exactly as given; this method does no hashing.
        map.put("phone", request.phone);
        map.put("password", request.password);
        return service().doLogin(ESRetrofitWrapper.generateRequestBody(map))
                .compose(applySchedulersEncryptionClass(LoginResp.class));
    }

    /**
     * WeChat login with the code of its authorisation answer.
     */
    public Observable<LoginResp> doLoginType(LoginRequest request) {
        Map<String, String> map = new HashMap<>();
        map.put("code", request.code);
        return service().doLoginType(ESRetrofitWrapper.generateRequestBody(map))
                .compose(applySchedulersEncryptionClass(LoginResp.class));
    }

    /**
     * The password is sent along with the phone.
     */
    public Observable<Object> sendVerifySms(LoginRequest request) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", request.phone);
        map.put("password", request.password);
        // Decoding to Object.class gives the payload no fixed shape; what the stream reports is
        // success or error.
        return service().sendVerifySms(ESRetrofitWrapper.generateRequestBody(map))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    /**
     * The user is the one of the token stored from the login answer.
     */
    public Observable<LoginResp> verifySmsAndUpdate(LoginRequest request) {
        Map<String, String> map = new HashMap<>();
        map.put("code", request.code);
        return service().verifySmsAndUpdate(ESRetrofitWrapper.generateRequestBody(map))
                .compose(applySchedulersEncryptionClass(LoginResp.class));
    }

    /**
     * Binds the device (OAID) and the channel to the user of the stored token.
     */
    public Observable<Object> uploadChannelInfo(Context context) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("channel", MARK));
        // The OAID is sent as AppSettings stores it; its value is not checked here.
        parts.add(MultipartBody.Part.createFormData("oaid", AppSettings.getInstance().getOaid()));
        return service().uploadChannelInfo(parts)
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<OSSTokenResp> getOssSTS() {
        return service().getOssSTS()
                .compose(applySchedulersEncryptionClass(OSSTokenResp.class));
    }

    /**
     * imgUrl is the uploaded image's address, or "" without one.
     */
    public Observable<Object> addFeedback(String content, String imgUrl, Context context) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("content", content));
        // A null imgUrl is sent as an empty field instead of being left out, so the form always
        // has four parts.
        parts.add(MultipartBody.Part.createFormData("imgUrl", imgUrl == null ? "" : imgUrl));
        parts.add(MultipartBody.Part.createFormData("model", Build.MODEL));
        // The version name comes from the installed package and is empty if the lookup fails.
        parts.add(MultipartBody.Part.createFormData("versionName", versionName(context)));
        return service().addFeedback(parts)
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<Object> cancellation() {
        return service().cancellation()
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    /**
     * type 1 counts a showing, 2 a click.
     */
    public Observable<Object> updateLookOrClick(Long id, int type) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf on a null Long sends the text "null", not an empty field.
        map.put("id", String.valueOf(id));
        map.put("type", String.valueOf(type));
        return service().updateLookOrClick(ESRetrofitWrapper.generateRequestBody(map))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    /**
     * Returns an empty string when the package manager does not know this app's own package.
     */
    private static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
