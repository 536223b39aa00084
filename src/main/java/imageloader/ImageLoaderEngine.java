package imageloader;

/**
 * An image loading engine behind imageloader.ImageLoader.
 */
public interface ImageLoaderEngine {

    void load(ImageRequest request);
}
