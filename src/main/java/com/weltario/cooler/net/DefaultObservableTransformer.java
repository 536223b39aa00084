/*
 * Unwraps a plain BaseResponse stream into a stream of its data. observeOn comes before flatMap,
 * so the success check, and the creation of any error, run on the main thread while the request
 * itself is subscribed on the io scheduler.
 */
package com.weltario.cooler.net;

import com.weltario.cooler.net.resp.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Unencrypted envelope: requests on the io thread, results on the main thread; data on success,
 * an APIException otherwise.
 */
public class DefaultObservableTransformer<T> implements ObservableTransformer<BaseResponse<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResponse<T> baseResponse) throws Exception {
                        // A successful answer with null data completes without emitting, so an
                        // onNext consumer is not called at all.
                        if (baseResponse.isSuccess()) {
                            return baseResponse.data == null ? Observable.<T>empty() : Observable.just(baseResponse.data);
                        }
                        // The code is turned into a string for APIException, e.g. code 401 becomes
                        // "401", and is passed together with the server's msg.
                        return Observable.error(new ESRetrofitUtil.APIException(baseResponse.code + "", baseResponse.msg));
                    }
                });
    }
}
