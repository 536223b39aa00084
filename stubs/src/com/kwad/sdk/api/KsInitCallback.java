// Stand-in for the Kuaishou ad SDK (not served by any registry): the init/start callback.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
