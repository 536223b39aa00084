package ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Sets up the CSJ ad SDK. MApp calls init once ads are allowed; the splash screen asks whether the
 * SDK is ready and, if not, starts it and waits for the callback.
 */
public class AdInitializer {

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName("降温测温精灵")
                .build());
    }

    public static boolean isConfigReady() {
        return TTAdSdk.isSdkReady();
    }

    public static void requestConfig(TTAdSdk.Callback callback) {
        TTAdSdk.start(callback);
    }
}
