/*
 * Builds and caches one Retrofit instance and one created service object, shared by the request
 * modes chosen through the getService* entry points. Each mode installs a different OkHttp
 * interceptor. The default mode adds a user-token header. The encryption mode signs every request
 * from its method, host, path, query, body length and body hash. The oppo mode stamps a fixed
 * signature and timestamp header. service_type records which mode built the cached objects, so a
 * later call in another mode can discard them. Instance helpers wrap values into RequestBody parts
 * and hand out RxJava transformers.
 */
package com.weltario.cooler.net;

import android.text.TextUtils;

import com.weltario.cooler.MApp;
import com.weltario.cooler.utils.http.Base64;
import com.weltario.cooler.utils.http.HttpUtils;
import com.weltario.cooler.utils.http.RSAUtils;

import app.user.AppSettings;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ESRetrofitUtil {

    /**
     * Mode codes compared against service_type to decide whether the cached Retrofit and service
     * can be reused.
     */
    public static final int SERVICE_TYPE_DEFAULT = 0;
    public static final int SERVICE_TYPE_ENCRYPTION = 1;
    public static final int SERVICE_TYPE_OPPO = 2;
    public static final int SERVICE_TYPE_VIVO = 3;

    public static final String BXK_BASE_URL = "http://bxapi.dataoke.com";

    /**
     * Shared by all modes: every getRetrofit* builder returns this field untouched when it is
     * non-null, so switching modes works only if the caller first sets it to null.
     */
    private static Retrofit retrofit;
    /**
     * Holds the last created service proxy of whichever interface was requested; the getService*
     * methods create a new one when the requested class is not an instance of it.
     */
    private static Object service;

    public static MediaType MediaType_Json = MediaType.parse("application/json");
    public static MediaType MediaType_image = MediaType.parse("image/*");

    /**
     * Base URL for every builder; getServiceEncryption, getServiceOppo and getService(Class,
     * String) overwrite it, and the new value persists for later calls. Retrofit only accepts a
     * base URL that ends in '/'.
     */
    private static String API_HOST = "https://api.example/step/HealthStep/";

    private static int service_type = SERVICE_TYPE_DEFAULT;// 0 普通类型  1 加密类型  2 oppo类型

    /**
     * Builds the default-mode client lazily; if retrofit already holds an instance built by
     * another mode, that instance is returned as it is.
     */
    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            HttpLogInterceptor mHttpLogInterceptor = new HttpLogInterceptor(new HttpLogInterceptor.LogListener() {
                @Override
                public void log(String message) {
                }
            });
            // Adds the user token when one is stored; with no token the request is copied
            // unchanged, without the JSON Content-Type header either.
            Interceptor mTokenInterceptor = new Interceptor() {

                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request oldReuest = chain.request();
                    String userToken = AppSettings.getInstance().getToken();

                    if (TextUtils.isEmpty(userToken)) {
                        Request request = oldReuest
                                .newBuilder()
                                .method(oldReuest.method(), oldReuest.body())
                                .build();
                        return chain.proceed(request);
                    }

                    checkEncodedPath(oldReuest, userToken);

                    Request request = oldReuest
                            .newBuilder()
                            .addHeader("Content-Type", "application/json; charset=utf-8")
                            .addHeader("userToken", userToken)
                            .method(oldReuest.method(), oldReuest.body())
                            .build();
                    return chain.proceed(request);
                }

                private String checkEncodedPath(Request request, String userToken) {
                    if (request != null && request.url() != null) {
                        String encodedPath = request.url().encodedPath();
                        if (!TextUtils.isEmpty(encodedPath) && encodedPath.contains("private")) {

                        }
                    }
                    return userToken;
                }
            };

            // Read and write timeouts are 200 * 1000 ms = 200 s and the connect timeout is 20 s.
            // The token interceptor is added before the log interceptor, so the logger sees the
            // added headers.
            OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                    .readTimeout(200 * 1000, TimeUnit.MILLISECONDS)
                    .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(200 * 1000, TimeUnit.MILLISECONDS)
                    .addInterceptor(mTokenInterceptor)
                    .addInterceptor(mHttpLogInterceptor)
                    .build();
            retrofit = new Retrofit.Builder()
                    .client(mOkHttpClient)
                    .baseUrl(API_HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }


    /**
     * Follows the same lazy pattern as getRetrofit, but its interceptor computes a signature for
     * each request; it is rebuilt only after getServiceEncryption has cleared retrofit.
     */
    private static Retrofit getRetrofitEncryption() {
        if (retrofit == null) {
            HttpLogInterceptor mHttpLogInterceptor = new HttpLogInterceptor(new HttpLogInterceptor.LogListener() {
                @Override
                public void log(String message) {
                }
            });
            Interceptor mTokenInterceptor = new Interceptor() {

                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request oldReuest = chain.request();
                    String userToken = AppSettings.getInstance().getToken();

                    // The upper-cased method, host, path and query feed the canonical request
                    // below, so they must match what is actually sent.
                    String method = oldReuest.method().toUpperCase();

                    HttpUrl httpUrl = oldReuest.url();
                    URL url = httpUrl.url();
                    String host = url.getHost();
                    String path = url.getPath();
                    String query = url.getQuery();

                    // The body is written into a Buffer only to hash it; the original RequestBody
                    // object is what gets forwarded.
                    RequestBody requestBody = oldReuest.body();
                    Long length = null;
                    String content_md5 = "";
                    try {
                        if (requestBody != null) {
                            length = requestBody.contentLength();

                            Buffer sink = new Buffer();
                            requestBody.writeTo(sink);
                            content_md5 = HttpUtils.get128MD5ToBase64(sink);
                        } else {
                            length = 0l;

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // An unknown length (-1) or a null one (contentLength threw before assignment)
                    // is signed as 0. If writing the body throws, content_md5 stays empty.
                    length = length == null || length == -1 ? 0 : length;

                    // This key is RSA-encrypted into the auth prefix and also used directly to
                    // derive the signing key below.
                    String AKN = MApp.getInstance().getAeskey();
                    String encrypt_aes = "";
                    try {
                        byte[] bytes = AKN.getBytes();
                        encrypt_aes = Base64.encode(RSAUtils.encryptByPublicKey(bytes, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtpKB1QTtHGUDxjIaE1l4P6cNQNEO92OuSXQBk14vi5KF5cLEeY145Cog5IwD2mNJGOnwrL1Rxj/Y4uclNZYxCCVmhOCjGxiyeZn/XpSDDhg90hFh+qKhmWCCehcqF+C/CbTGSmmAHJhP8/4qPMndUWeKxUzm+EMOF7HWQB0Lk7Kh9/5UWz952DL3C8n+yPaLMYtfBnAZh7UhnAmVV+4MWh30Oo5rJ+wvyG9elFxBbaaCGLYCRYHL4m7i6E4sAFYwmCft8r/6x6hDbpd380yPnH1HeB55gOB2V9PQZij3dYA6IINc3I35s/jlZpyEzQjToBwotxviwMV/xvJHcmuGZQIDAQAB"));
                        // Base64 output may contain '/', which is swapped for '-'. If encryption
                        // throws, encrypt_aes stays empty and the prefix is still built from it.
                        encrypt_aes = encrypt_aes.replaceAll("/", "-");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Timestamp in whole seconds, corrected by the app's stored offset: 1,000,500
                    // ms gives 1000 s, and a diff of 3 yields "997".
                    String authStringPrefix = HttpUtils.getAuthStringPrefix(encrypt_aes,  String.valueOf((System.currentTimeMillis() / 1000) - MApp.getInstance().getDiffTime()));

                    // The same map lists the signed headers, enters the canonical request and is
                    // then added to the outgoing request, so what is signed and what is sent
                    // match.
                    SortedMap<String, String> headerParameters = HttpUtils.getHeaderParameters(host, length + "", content_md5);
                    // Built in steps: a signing key from the prefix and AKN, then a signature over
                    // the canonical request, then the final Authorization string from the prefix,
                    // the signed header names and that signature.
                    String signature = HttpUtils.getAuthString(authStringPrefix, HttpUtils.getSignedHeaders(headerParameters), HttpUtils.getSignature(HttpUtils.getCanonicalRequest(method, path, query, headerParameters), HttpUtils.getSigningKey(authStringPrefix, AKN)));

                    Request.Builder builder = oldReuest
                            .newBuilder()
                            .method(oldReuest.method(), oldReuest.body());

                    if (headerParameters != null) {
                        HttpUtils.addRequestHeader(builder, headerParameters);
                    }

                    // The user token is optional here; the request is signed whether or not a
                    // token is stored.
                    if (!TextUtils.isEmpty(userToken)) {
                        builder.addHeader("userToken", userToken);
                    }

                    builder.addHeader("Authorization", signature);
                    Request request = builder.build();

                    Headers headerss = request.headers();

                    Set<String> strings = headerss.names();
                    for (String name : strings) {
                        List<String> values = headerss.values(name);
                        for (String key : values) {
                        }
                    }
                    return chain.proceed(request);
                }
            };

            OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                    .readTimeout(200 * 1000, TimeUnit.MILLISECONDS)
                    .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(200 * 1000, TimeUnit.MILLISECONDS)
                    .addInterceptor(mTokenInterceptor)
                    .addInterceptor(mHttpLogInterceptor)
                    .build();
            retrofit = new Retrofit.Builder()
                    .client(mOkHttpClient)
                    .baseUrl(API_HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }


    /**
     * signature and timestamp are fixed into the client when it is built, so getServiceOppo
     * builds a new one on every call.
     */
    private static Retrofit getRetrofitOppo(String signature, String timestamp) {
        if (retrofit == null) {
            HttpLogInterceptor mHttpLogInterceptor = new HttpLogInterceptor(new HttpLogInterceptor.LogListener() {
                @Override
                public void log(String message) {
                }
            });
            Interceptor mTokenInterceptor = new Interceptor() {

                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request oldReuest = chain.request();

                    // Unlike the default mode, no user token is attached; each request gets the
                    // JSON Content-Type plus the captured signature and timestamp.
                    Request request = oldReuest
                            .newBuilder()
                            .addHeader("Content-Type", "application/json; charset=utf-8")
                            .addHeader("signature", signature)
                            .addHeader("timestamp", timestamp)
                            .method(oldReuest.method(), oldReuest.body())
                            .build();
                    return chain.proceed(request);
                }
            };

            OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                    .readTimeout(200 * 1000, TimeUnit.MILLISECONDS)
                    .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(200 * 1000, TimeUnit.MILLISECONDS)
                    .addInterceptor(mTokenInterceptor)
                    .addInterceptor(mHttpLogInterceptor)
                    .build();
            retrofit = new Retrofit.Builder()
                    .client(mOkHttpClient)
                    .baseUrl(API_HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Ignores base URL; a service cached in another mode or for another interface is rebuilt.
     */
    public static <A> A getService(Class<A> clazz) {
        // Any non-default mode forces a full rebuild, because getRetrofit would otherwise return
        // the other mode's client.
        if (service_type != SERVICE_TYPE_DEFAULT) {
            retrofit = null;
            service = null;
        }
        // Even in default mode, asking for a different interface creates a new proxy from the
        // cached Retrofit and replaces the previous one in service.
        if (service == null || !clazz.isInstance(service)) {
            service = getRetrofit().create(clazz);
            service_type = SERVICE_TYPE_DEFAULT;
        }
        return (A) service;
    }

    public static <A> A getServiceEncryption(Class<A> clazz, String baseUrl) {
        // Rebuilds when a non-empty baseUrl differs from API_HOST or the cache came from another
        // mode. With API_HOST "a/" in default mode, a call with "a/" still resets because the mode
        // differs. An empty baseUrl leaves API_HOST and the cache as they are.
        if (!TextUtils.isEmpty(baseUrl) && (!baseUrl.equals(API_HOST) || service_type != SERVICE_TYPE_ENCRYPTION)) {
            retrofit = null;
            service = null;// baseUrl 变化后,重新create
            API_HOST = baseUrl;
        }
        if (service == null || !clazz.isInstance(service)) {
            service = getRetrofitEncryption().create(clazz);
            service_type = SERVICE_TYPE_ENCRYPTION;
        }
        return (A) service;
    }

    public static <A> A getServiceOppo(Class<A> clazz, String baseUrl, String signature, String timestamp) {
        retrofit = null;// signature/timestamp 每次可能不同,重新create
        if (!TextUtils.isEmpty(baseUrl)) {
            API_HOST = baseUrl;
        }
        // Setting service_type to OPPO makes the next getService or getServiceEncryption call
        // discard this client.
        service = getRetrofitOppo(signature, timestamp).create(clazz);
        service_type = SERVICE_TYPE_OPPO;
        return (A)service;
    }

    public static <A> A getService(Class<A> clazz, String baseUrl) {
        // Works like getServiceEncryption for default mode: the same URL in default mode with a
        // matching interface reuses the cached proxy.
        if (!TextUtils.isEmpty(baseUrl) && (!baseUrl.equals(API_HOST) || service_type != SERVICE_TYPE_DEFAULT)) {
            retrofit = null;
            service = null;// baseUrl 变化后,重新create
            API_HOST = baseUrl;
        }
        if (service == null || !clazz.isInstance(service)) {
            service = getRetrofit().create(clazz);
            service_type = SERVICE_TYPE_DEFAULT;
        }
        return (A) service;
    }

    public RequestBody createRequestBody(File file) {
        RequestBody create = RequestBody.create(MediaType.parse("image/*"), file);
        return create;
    }


    public RequestBody createRequestBody(String para) {
        RequestBody create = RequestBody.create(MediaType.parse("text/plain"), para);
        return create;
    }

    /**
     * Numbers are sent as their decimal text, so 42 becomes the text/plain body "42".
     */
    public RequestBody createRequestBody(long para) {
        RequestBody create = RequestBody.create(MediaType.parse("text/plain"), para + "");
        return create;
    }

    public RequestBody createRequestBody(int para) {
        RequestBody create = RequestBody.create(MediaType.parse("text/plain"), para + "");
        return create;
    }

    /**
     * One transformer per ESRetrofitUtil instance, returned by every applySchedulers call; the
     * encryption variants create a new one on each call.
     */
    private DefaultObservableTransformer defaultTransformer = new DefaultObservableTransformer();

    public ObservableTransformer applySchedulers() {
        return defaultTransformer;
    }

    public <T> ObservableTransformer applySchedulersEncryption(final Class<T> target, final Type type) {
        return new EncryptionObservableTransformer(target, type);
    }

    /**
     * Passes a null Type, so the transformer gets only the target class;
     * applySchedulersEncryptionList passes a null class and only the Type.
     */
    public <T> ObservableTransformer applySchedulersEncryptionClass(final Class<T> target) {
        return new EncryptionObservableTransformer(target, null);
    }

    public <T> ObservableTransformer applySchedulersEncryptionList(final Type type) {
        return new EncryptionObservableTransformer(null, type);
    }

    /**
     * Carries a string code and message from an API failure.
     */
    public static class APIException extends Exception {
        public String code;
        public String message;

        public APIException(String code, String message) {
            this.code = code;
            this.message = message;
        }


        /**
         * Returns the field, because the superclass was constructed without a message.
         */
        @Override
        public String getMessage() {
            return message;
        }
    }
}
