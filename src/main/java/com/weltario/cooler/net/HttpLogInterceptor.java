/*
 * OkHttp interceptor that logs each call around chain.proceed: the method and URL before the
 * request goes on, then the status code, the URL and the wall-clock milliseconds once the response
 * returns.
 */
package com.weltario.cooler.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Passes one line per request and one per response to the listener.
 */
public class HttpLogInterceptor implements Interceptor {

    public interface LogListener {
        void log(String message);
    }

    private final LogListener listener;

    public HttpLogInterceptor(LogListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        listener.log("--> " + request.method() + " " + request.url());
        long start = System.currentTimeMillis();
        // If proceed throws, no response line is logged and the exception reaches the caller.
        Response response = chain.proceed(request);
        listener.log("<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
