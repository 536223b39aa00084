package request;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Builds the image pipeline settings that ConfigLoader.init takes (Fresco's ImagePipelineConfig).
 */
public class RequestBuilder2 {

    private final ImagePipelineConfig.Builder builder;

    private RequestBuilder2(Context context) {
        builder = ImagePipelineConfig.newBuilder(context);
    }

    public static RequestBuilder2 newBuilder(Context context) {
        return new RequestBuilder2(context);
    }

    /**
     * 0 keeps image bytes and JPEG transcoding in native code, 1 does both in Java (Fresco numbers
     * its memory chunk types and transcoder types alike).
     */
    public RequestBuilder2 setType(int type) {
        builder.setMemoryChunkType(type);
        builder.setImageTranscoderType(type);
        return this;
    }

    public ImagePipelineConfig build() {
        return builder.build();
    }
}
