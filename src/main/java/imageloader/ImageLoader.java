/*
 * One shared ImageLoader, returned alike by getInstance, getLoader and with. Each load method
 * starts a new Builder whose ImageRequest holds that one source. The Builder's setters fill in
 * options, and into hands the request to the engine stored by setLoader.
 */
package imageloader;

import android.widget.ImageView;

import java.io.File;

/**
 * Entry point for image loads: ImageLoader.getInstance().load(url).placeholder(id).into(view). The
 * engine (GlideImageLoader) is set once by MApp.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoaderEngine loader;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static ImageLoader getLoader() {
        return INSTANCE;
    }

    public static ImageLoader with() {
        return INSTANCE;
    }

    public void setLoader(ImageLoaderEngine loader) {
        this.loader = loader;
    }

    public Builder load(String url) {
        Builder builder = new Builder();
        // Only this source field is set; the others stay null or 0.
        builder.request.url = url;
        return builder;
    }

    public Builder loadFile(File file) {
        Builder builder = new Builder();
        builder.request.file = file;
        return builder;
    }

    public Builder loadResource(int resourceId) {
        Builder builder = new Builder();
        builder.request.resourceId = resourceId;
        return builder;
    }

    /**
     * An inner class, so into reads the loader current at that moment, not the one present when
     * the builder was made.
     */
    public class Builder {

        private final ImageRequest request = new ImageRequest();

        public Builder placeholder(int resId) {
            request.placeholderResId = resId;
            return this;
        }

        public Builder error(int resId) {
            request.errorResId = resId;
            return this;
        }

        public Builder cornerRadius(float radius) {
            request.circleRadius = radius;
            // Stored as circleRadius in the request.
            return this;
        }

        /**
         * Without an engine (before MApp.initConfig) nothing is loaded.
         */
        public void into(ImageView view) {
            request.view = view;
            // Each Builder owns its own request, so separate loads never share options.
            if (loader != null) {
                loader.load(request);
            }
        }
    }
}
