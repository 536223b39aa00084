package config;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import animation.AnimatedDrawable;
import controller.ImageController;
import image.ImageInfo;
import listener.ImageLoadListener;

/**
 * Entry point of the image loader behind SimpleDraweeView: init sets Fresco up once (MApp), and
 * getBuilder makes the controller a SimpleDraweeView shows.
 */
public class ConfigLoader {

    public static void init(Context context, ImagePipelineConfig config) {
        Fresco.initialize(context, config);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();

        public Builder setAutoPlay(boolean autoPlay) {
            builder.setAutoPlayAnimations(autoPlay);
            return this;
        }

        public Builder setUri(Uri uri) {
            builder.setUri(uri);
            return this;
        }

        /**
         * The listener hears of the final image; an animated one comes as an AnimatedDrawable.
         */
        public Builder setImageListener(final ImageLoadListener<ImageInfo> listener) {
            builder.setControllerListener(new BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
                    listener.onImageSet(id, imageInfo == null ? null : new ImageInfo(imageInfo.getWidth(), imageInfo.getHeight()),
                            animatable == null ? null : new AnimatedDrawable(animatable));
                }
            });
            return this;
        }

        public ImageController build() {
            return new ImageController(builder.build());
        }
    }
}
