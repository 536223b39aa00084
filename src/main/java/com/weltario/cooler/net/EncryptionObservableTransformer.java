/*
 * Turns a stream of encrypted server envelopes into a stream of decoded payloads. For a success
 * envelope, the AES key is Base64-decoded and RSA-decrypted with an embedded public key, the data
 * field is AES-decrypted with that key and the signature is checked over the key bytes. Gson then
 * parses the JSON into the given Class or Type. Codes 401 and 404 end that envelope quietly and
 * send the user to login on the main thread. Any other code becomes an APIException, and an HTTP
 * 401 error from upstream triggers the same login redirect.
 */
package com.weltario.cooler.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltario.cooler.MApp;
import com.weltario.cooler.net.resp.EncryptionBaseResponse;
import com.weltario.cooler.utils.http.AESUtils;
import com.weltario.cooler.utils.http.Base64;
import com.weltario.cooler.utils.http.RSAUtils;

import app.user.AppSettings;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 加密接口返回数据的解密转换
 */
public class EncryptionObservableTransformer<T> implements ObservableTransformer<EncryptionBaseResponse<T>, T> {
    /**
     * Either this field or type may be null; the null checks below skip the matching parse.
     */
    private final Class<T> tClass;
    /**
     * Needed for generic payloads such as ArrayList<GoodItem>, whose element type a Class cannot
     * carry. When both fields are set, this parse runs second and its result is the one kept.
     */
    private final Type type;

    public EncryptionObservableTransformer(Class<T> tClass, Type type) {
        this.tClass = tClass;
        this.type = type;
    }

    @Override
    public ObservableSource apply(Observable upstream) {

        // Threads are switched after flatMap, so decryption and JSON parsing run off the main
        // thread.
        final Observable<EncryptionBaseResponse<T>> ts = upstream.subscribeOn(Schedulers.io());
        // flatMap lets each envelope produce one item, nothing or an error, which just, empty and
        // error express.
        return ts.flatMap(new Function<EncryptionBaseResponse<T>, ObservableSource<T>>() {

            @Override
            public ObservableSource<T> apply(EncryptionBaseResponse<T> baseResponse) throws Exception {

                new TypeToken<List<T>>() {}.getType();
                String dataDecodeStr;
                T data = null;
                //普通的返回
                if (baseResponse.isSuccess()) {

                    //解密
                    boolean isSign = true;

                    // If either field is empty, no decryption happens: isSign stays true and data
                    // stays null, so a success envelope without data completes without emitting
                    // anything.
                    if (!TextUtils.isEmpty(baseResponse.data) && !TextUtils.isEmpty(baseResponse.aesKey)) {
                        // aesKey arrives Base64-encoded and RSA-encrypted, and decrypting it with
                        // the public key embedded here yields the raw AES key bytes.
                        byte[] decode = RSAUtils.decryptByPublicKey(Base64.decode(baseResponse.aesKey), "MIIBIjANBgkqhkiG9w0XFSGLYCFQSW7VORESXeVAZEYKfuQK1NLyURJRldCeH9b5G6dQICJI61FfZCRDw62xf6ES4qAClI754Cfi6DgM4wTEGJbvqC5Whj/X0oubHYEkPSMvmEPnLkylvHh/FkDEHac66fAw+vUohSLMjuqnR+I/AeGPDbvUSVuF2/0zNTthVGjWbQrp+DYWC8FQHN4Wd0Ey2/1OIp989DA3H1b+iFcTFJtvGzLMd1DvuMtLO+3WEs62Oz3uW+lujE4trWyIycuHBDJNPQEN3b2z0C1mZSOimMzj2a/6g5qBwxt290aPlW0NaT31yPB0I2GLRfd1eVM2KWPc5R13c/yfUqwYfCoSoFkrjepfdWR/utUMqhlYXOEKYBQA");
                        // The key bytes become text using the platform default charset.
                        String keyStr = new String(decode);

                        dataDecodeStr = AESUtils.decrypt(baseResponse.data, keyStr);
                        // The signature is checked over the decrypted key bytes. A failed check
                        // makes a success response end with an error.
                        isSign = RSAUtils.verify(decode, "MIIBIjANBgkqhkiG9w0XFSGLYCFQSW7VORESXeVAZEYKfuQK1NLyURJRldCeH9b5G6dQICJI61FfZCRDw62xf6ES4qAClI754Cfi6DgM4wTEGJbvqC5Whj/X0oubHYEkPSMvmEPnLkylvHh/FkDEHac66fAw+vUohSLMjuqnR+I/AeGPDbvUSVuF2/0zNTthVGjWbQrp+DYWC8FQHN4Wd0Ey2/1OIp989DA3H1b+iFcTFJtvGzLMd1DvuMtLO+3WEs62Oz3uW+lujE4trWyIycuHBDJNPQEN3b2z0C1mZSOimMzj2a/6g5qBwxt290aPlW0NaT31yPB0I2GLRfd1eVM2KWPc5R13c/yfUqwYfCoSoFkrjepfdWR/utUMqhlYXOEKYBQA", baseResponse.sign);
                        if (tClass != null) {
                            data = new Gson().fromJson(dataDecodeStr, tClass);
                        }
                        if (type != null) {
                            data = new Gson().fromJson(dataDecodeStr,
                                    type);
                        }
                    }



                    // A failed check overrides any parsed data. The stream ends with a
                    // SecurityException, which the handler below passes on because its message is
                    // not the HTTP 401 text.
                    if (!isSign) {
                        return Observable.error(new SecurityException("Response signature not verified"));
                    }
                    if (isSign && data != null) {
                        return Observable.just(data);
                    } else {
                        return Observable.empty();
                    }
                } else if (baseResponse.code == 401 || baseResponse.code == 404) {// 登录失效
                    //自动登出
                    return Observable.<T>empty().observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    // goToLogin runs only when the empty stream completes, after
                                    // observeOn has moved it to the main thread. The subscriber
                                    // gets no item and no error from this envelope.
                                    AppSettings.getInstance().goToLogin(MApp.getInstance());
                                }
                            });
                } else {
                    // The numeric code is passed as text; code 500 with msg "busy", for example,
                    // becomes APIException("500", "busy").
                    return Observable.error(new ESRetrofitUtil.APIException(baseResponse.code + "", baseResponse.msg));
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {

            @Override
            public ObservableSource<? extends T> apply(Throwable throwable) throws Exception {
                // Matches the message of Retrofit's HttpException for a 401, which Retrofit builds
                // as "HTTP " plus the code plus the reason phrase. Only an exact match triggers
                // the redirect, so a server that sends a different reason phrase falls through.
                if ("HTTP 401 Unauthorized".equals(throwable.getMessage())) {
                    AppSettings.getInstance().goToLogin(MApp.getInstance());
                }
                // A matched 401 becomes an empty completion after the redirect. Every other error,
                // including the APIException and SecurityException raised above, reaches the
                // subscriber on the main thread.
                if ("HTTP 401 Unauthorized".equals(throwable.getMessage())) {
                    return Observable.empty();
                } else {
                    return Observable.error(throwable);
                }
            }

        });
    }
}
