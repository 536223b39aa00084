/*
 * Forwards interstitial and general ad show requests to an AdShowProxy built from ConfigProvider
 * settings, and times each call with PerfTracker. Each show method calls the proxy inside a try
 * block. Bridge exceptions are logged, passed to ErrorHandler.handleBridgeException and reported
 * to the stored ShowErrorHandler. Any other Throwable is only reported to that handler, so
 * failures from the proxy call don't propagate out of the show methods.
 */
package com.ixtavio.mobad.core.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.callback.AdShowListener;
import com.ixtavio.mobad.core.callback.PrivacyCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.mobad.core.presenter.ShowErrorHandler;
import com.ixtavio.mobad.core.util.ConfigProvider;
import com.ixtavio.mobad.core.util.ErrorHandler;
import com.ixtavio.mobad.core.util.PerfTracker;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

public class AdShowActivityClient {
  /**
   * Receives show errors only; the AdShowListener given to each show call is a separate object
   * that goes to the proxy.
   */
  private ShowErrorHandler callback;
  private AdShowProxy proxy;

  /**
   * The config bundle and the server filter are both read from the ConfigProvider singleton once,
   * when the client is built.
   */
  public AdShowActivityClient(Context context) {
      Bundle config = ConfigProvider.getInstance().getBundle();
      final AdShowProxy ap = new AdShowProxy(context, config);
      ap.setServerFilter(ConfigProvider.getInstance().getServerFilter());
      proxy = ap;
  }

  /**
   * After release both fields are null, so a later show call throws NullPointerException on proxy;
   * the Throwable branch catches it and passes it to notifyError with a null handler.
   */
  public void release() {
      proxy = null;
      callback = null;
  }

  public void setCallback(ShowErrorHandler callback) {
      this.callback = callback;
  }

  public void showInterstitial(
          Activity act,
          AdDataContext adDataContext,
          ShowConfig sc,
          AdShowListener callback,
          PrivacyCallback privacyCallback) {
    // Elapsed time is measured from here; a failed call is timed twice, once by recordFailure and
    // again by the record call after the try block, because both catch branches fall through to
    // it.
    long start = System.currentTimeMillis();
      try {
          // The callback parameter shadows the field: the listener goes to the proxy, while errors
          // below go to this.callback.
          proxy.showInterstitial(act, adDataContext, sc, callback, privacyCallback);
      } catch (BridgeExecuteException | BridgeDispatchException e) {

          PerfTracker.recordFailure("AdShowActivity#showInterstitial", System.currentTimeMillis() - start, e);

          ErrorHandler.logError("mcc_AdShowActivityClient", "show exception", e);
          ErrorHandler.handleBridgeException(e, ErrorHandler.getInstance().getContext());
          ShowErrorHandler.notifyError(this.callback, e);
      } catch (Throwable t) {

          // Non-bridge failures skip logging and handleBridgeException and are only timed and
          // reported.
          PerfTracker.recordFailure("AdShowActivity#showInterstitial", System.currentTimeMillis() - start, t);

          ShowErrorHandler.notifyError(this.callback, t);
      }
      PerfTracker.record("AdShowActivity#showInterstitial", System.currentTimeMillis() - start);
  }

  public void showAd(Activity act,
              AdDataContext adDataContext,
              ShowConfig sc,
              AdShowListener callback,
              PrivacyCallback privacyCallback) {

    long start = System.currentTimeMillis();
    try {
        // Same flow as showInterstitial, but every PerfTracker entry uses the showAd key.
        proxy.showAd(act, adDataContext, sc, callback, privacyCallback);
    } catch (BridgeExecuteException | BridgeDispatchException e) {

        PerfTracker.recordFailure("AdShowActivity#showAd", System.currentTimeMillis() - start, e);

        ErrorHandler.logError("mcc_AdShowActivityClient", "show exception", e);
        ErrorHandler.handleBridgeException(e, ErrorHandler.getInstance().getContext());
        ShowErrorHandler.notifyError(this.callback, e);
    } catch (Throwable t) {

        PerfTracker.recordFailure("AdShowActivity#showAd", System.currentTimeMillis() - start, t);

        ShowErrorHandler.notifyError(this.callback, t);
    }
    PerfTracker.record("AdShowActivity#showAd", System.currentTimeMillis() - start);
  }
}
