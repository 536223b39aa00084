/*
 * Forwards five kinds of web show requests to a WebExportProxy configured from ConfigProvider,
 * with one wrapper method per proxy call. Every wrapper times its call from
 * System.currentTimeMillis. Bridge exceptions are logged, passed to
 * ErrorHandler.handleBridgeException and reported to the ShowErrorHandler, while any other
 * Throwable goes to the ShowErrorHandler alone. showAdWeb is the only wrapper that also calls
 * PerfTracker.recordFailure; all five record the elapsed time after the try block whether the call
 * failed or not.
 */
package com.ixtavio.mobad.core.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.callback.PrivacyCallback;
import com.ixtavio.mobad.core.callback.WebVideoCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.mobad.core.presenter.ShowErrorHandler;
import com.ixtavio.mobad.core.util.ConfigProvider;
import com.ixtavio.mobad.core.util.ErrorHandler;
import com.ixtavio.mobad.core.util.PerfTracker;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

public class WebExportActivityClient {
  /**
   * Null until setCallback runs, so errors raised before then reach notifyError with a null
   * handler.
   */
  private ShowErrorHandler callback;
  private WebExportProxy proxy;

  /**
   * The bundle and server filter come from the ConfigProvider singleton once, at construction; the
   * proxy is then kept for the client's lifetime.
   */
  public WebExportActivityClient(Context context) {
      Bundle config = ConfigProvider.getInstance().getBundle();
      final WebExportProxy webExportActivity = new WebExportProxy(context, config);
      webExportActivity.setServerFilter(ConfigProvider.getInstance().getServerFilter());
      proxy = webExportActivity;
  }

  public void setCallback(ShowErrorHandler callback) {
      this.callback = callback;
  }

  public void showAdWeb(final Activity activity,
                        final AdDataContext dataContext,
                        final ShowConfig showConfig,
                        final PrivacyCallback privacyCallback) {

    // Start time for both the failure entry and the final record entry below.
    long start = System.currentTimeMillis();

      try {
          proxy.showAdWeb(activity, dataContext, showConfig, privacyCallback);
      } catch (BridgeExecuteException | BridgeDispatchException e) {
          // Records the time spent up to the failure, then the record call after the catch adds a
          // second entry covering the same call.
          PerfTracker.recordFailure("WebExportActivity#showAdWeb", System.currentTimeMillis() - start, e);
          ErrorHandler.logError("mcc_WebExportActivityClient", "showAdWeb() fail", e);
          ErrorHandler.handleBridgeException(e, ErrorHandler.getInstance().getContext());
          // The callback here is the ShowErrorHandler field; this method takes no listener of its
          // own.
          ShowErrorHandler.notifyError(callback, e);
      } catch (Throwable t) {
          PerfTracker.recordFailure("WebExportActivity#showAdWeb", System.currentTimeMillis() - start, t);
          ShowErrorHandler.notifyError(callback, t);
      }

    PerfTracker.record("WebExportActivity#showAdWeb", System.currentTimeMillis() - start);
  }

  public void showWebWithVideo2(
          final Activity activity,
          final AdDataContext dataContext,
          final ShowConfig showConfig,
          final WebVideoCallback webVideoCallback) {

    // Unlike showAdWeb, this wrapper never calls recordFailure, so a failed call shows up only
    // through the plain record entry below.
    long start = System.currentTimeMillis();

      try {
          // The WebVideoCallback is handed straight to the proxy; errors still go to the
          // ShowErrorHandler field, not to this callback.
          proxy.showWebWithVideo(activity, dataContext, showConfig, webVideoCallback);
      } catch (BridgeExecuteException | BridgeDispatchException e) {
          ErrorHandler.logError("mcc_WebExportActivityClient", "showWebWithVideo() fail", e);
          ErrorHandler.handleBridgeException(e, ErrorHandler.getInstance().getContext());
          ShowErrorHandler.notifyError(callback, e);
      } catch (Throwable t) {
          ShowErrorHandler.notifyError(callback, t);
      }

    // The tracking key omits the 2 in this method's name and uses the proxy method's name instead.
    PerfTracker.record("WebExportActivity#showWebWithVideo", System.currentTimeMillis() - start);
  }

  public void showAppDesc2(final Activity activity,
                    final AdDataContext dataContext,
                    final ShowConfig showConfig,
                    final PrivacyCallback privacyCallback) {

    long start = System.currentTimeMillis();

        try {
            // Same handling as showWebWithVideo2: bridge failures are logged under a showAppDesc
            // message, with no recordFailure entry.
            proxy.showAppDesc(activity, dataContext, showConfig, privacyCallback);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            ErrorHandler.logError("mcc_WebExportActivityClient", "showAppDesc() fail", e);
            ErrorHandler.handleBridgeException(e, ErrorHandler.getInstance().getContext());
            ShowErrorHandler.notifyError(callback, e);
        } catch (Throwable t) {
            ShowErrorHandler.notifyError(callback, t);
        }

        PerfTracker.record("WebExportActivity#showAppDesc", System.currentTimeMillis() - start);
  }

  public void showPermission2(final Activity activity,
                       final AdDataContext dataContext,
                       final ShowConfig showConfig,
                       final PrivacyCallback privacyCallback) {

    long start = System.currentTimeMillis();

        try {
            // Same handling as showAppDesc2, with showPermission in the log message and tracking
            // key.
            proxy.showPermission(activity, dataContext, showConfig, privacyCallback);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            ErrorHandler.logError("mcc_WebExportActivityClient", "showPermission() fail", e);
            ErrorHandler.handleBridgeException(e, ErrorHandler.getInstance().getContext());
            ShowErrorHandler.notifyError(callback, e);
        } catch (Throwable t) {
            ShowErrorHandler.notifyError(callback, t);
        }

        PerfTracker.record("WebExportActivity#showPermission", System.currentTimeMillis() - start);
  }

  public void showPrivacy2(final Activity activity,
                    final AdDataContext dataContext,
                    final ShowConfig showConfig,
                    final PrivacyCallback privacyCallback) {

    long start = System.currentTimeMillis();

        try {
            // Same handling as showAppDesc2, with showPrivacy in the log message and tracking key.
            proxy.showPrivacy(activity, dataContext, showConfig, privacyCallback);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            ErrorHandler.logError("mcc_WebExportActivityClient", "showPrivacy() fail", e);
            ErrorHandler.handleBridgeException(e, ErrorHandler.getInstance().getContext());
            ShowErrorHandler.notifyError(callback, e);
        } catch (Throwable t) {
            ShowErrorHandler.notifyError(callback, t);
        }

        PerfTracker.record("WebExportActivity#showPrivacy", System.currentTimeMillis() - start);
  }
}
