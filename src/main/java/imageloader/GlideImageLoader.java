/*
 * Implements ImageLoaderEngine on Glide: each load call turns an ImageRequest's size, scale mode,
 * bitmap format, placeholder, error image, transforms and cache flag into RequestOptions, picks
 * one source, and delivers the result either into an ImageView or to an ImageCallback through
 * CallbackTarget. Glide and the context live in static fields, so the constructor must run before
 * getGlide or load.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.LruCache;

import java.io.File;

import javax.security.auth.DestroyFailedException;

public class GlideImageLoader implements ImageLoaderEngine {

  public static Glide glide;
  public static LruCache cache;
  public static Context appContext;

  /**
   * Stores the context statically for every later load and creates an LruCache sized 10240.
   */
  public GlideImageLoader(Context appContext) {
    GlideImageLoader.appContext = appContext;
    cache = new LruCache<>(1024 * 10);
  }

  /**
   * Lazily fetches Glide's singleton with double-checked locking on the class; it relies on
   * appContext set by the constructor.
   */
  public static Glide getGlide() {
    if (glide == null) {
      synchronized (GlideImageLoader.class) {
        if (glide == null) {
          glide = Glide.get(appContext);
        }
      }
    }
    return glide;
  }

  @Override public void load(ImageRequest request) {
    RequestManager requestManager =
        getGlide().getRequestManagerRetriever().get(GlideImageLoader.appContext);
    RequestBuilder requestBuilder = null;
    // 设置请求参数
    RequestOptions requestOptions = new RequestOptions();
    // The size override is applied only when both width and height are positive.
    if (request.height > 0 && request.width > 0) {
      requestOptions.override(request.width, request.height);
    }
    // centerInside takes precedence when both scale flags are set.
    if (request.centerInside) {
      // 等比压缩
      requestOptions.centerInside();
    } else if (request.centerCrop) {
      // 按照填充ImageView的方式加载图片
      requestOptions.centerCrop();
    }
    // Only the two named configs select a preferred decode format; any other config, including
    // null, uses Glide's default.
    if (request.config == Bitmap.Config.RGB_565) {
      requestOptions.format(DecodeFormat.PREFER_RGB_565);
    } else if (request.config == Bitmap.Config.ARGB_8888) {
      requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
    } else {
      requestOptions.format(DecodeFormat.DEFAULT);
    }
    if (request.errorResId != 0) {
      requestOptions.error(request.errorResId);
    }
    if (request.placeholderResId != 0) {
      requestOptions.placeholder(request.placeholderResId);
    }
    // 添加变换效果
    if (request.circleRadius != 0) {
      requestOptions.transform(new CircleCrop());
    }
    if (request.blurRadius != 0) {
      requestOptions.transform(new BlurTransformation(appContext, request.blurRadius));
    }
    // 是否缓存
    requestOptions.skipMemoryCache(request.skipMemoryCache);
    // The options become the manager's defaults instead of being applied to one builder, so each
    // load call sets them before its builder is created.
    requestManager.setDefaultRequestOptions(requestOptions);
    // A bitmap builder is used only when there is a callback and no ImageView, matching
    // CallbackTarget's Bitmap type; otherwise a drawable is loaded.
    RequestBuilder sourceBuilder = request.view instanceof ImageView || request.callback == null
        ? requestManager.asDrawable() : requestManager.asBitmap();
    // Sources are tried in the order url, file, resourceId, uri, and the first one set wins, so a
    // request with both url and file loads the url.
    if (!TextUtils.isEmpty(request.url)) {
      requestBuilder = sourceBuilder.load(request.url);
    } else if (request.file != null) {
      requestBuilder = sourceBuilder.load((request.file));
    } else if (request.resourceId != 0) {
      requestBuilder = sourceBuilder.load(request.resourceId);
    } else if (request.uri != null) {
      requestBuilder = sourceBuilder.load((request.uri));
    }
    // An ImageView target wins over a callback; when the view is not an ImageView and no callback
    // is set, the builder is never started.
    if (request.view instanceof ImageView) {
      requestBuilder.into((ImageView) request.view);
    } else if (request.callback != null) {
      requestBuilder.into(new CallbackTarget(request.callback));
    }
  }

  /**
   * Adapts Glide's Target to ImageCallback by reporting only failure and success; the lifecycle
   * and sizing methods do nothing.
   */
  public class CallbackTarget implements Target<Bitmap> {

    public ImageCallback callback;

    public CallbackTarget(ImageCallback callback) {
      this.callback = callback;
    }

    @Override public void onLoadStarted(@Nullable Drawable placeholder) {

    }

    /**
     * Every load failure reaches the callback as a DestroyFailedException that carries no detail
     * from Glide.
     */
    @Override public void onLoadFailed(@Nullable Drawable errorDrawable) {
      if (callback != null) {
        callback.onFailure(new DestroyFailedException());
      }
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
      if (callback != null) {
        callback.onSuccess(bitmap);
      }
    }

    @Override public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override public void getSize(@NonNull SizeReadyCallback cb) {

    }

    @Override public void removeCallback(@NonNull SizeReadyCallback cb) {

    }

    @Nullable @Override public Request getRequest() {
      return null;
    }

    @Override public void setRequest(@Nullable Request request) {

    }

    @Override public void onStart() {

    }

    @Override public void onStop() {

    }

    @Override public void onDestroy() {

    }
  }
}
