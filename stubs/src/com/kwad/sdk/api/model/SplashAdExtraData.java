// Stand-in for the Kuaishou ad SDK (not served by any registry): extra splash options; the stand-in
// loads nothing, so it keeps none of them.
package com.kwad.sdk.api.model;

public class SplashAdExtraData {

    public void setDisableShakeStatus(boolean disable) {
    }
}
