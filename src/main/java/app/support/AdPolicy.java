package app.support;

/**
 * The app's own rule for ads, checked together with the server's configuration in MApp.isCanAd.
 */
public class AdPolicy {

    /**
     * This version adds no rule of its own, so whether ads show is left to the configuration.
     */
    public static boolean canShowAd() {
        return true;
    }
}
