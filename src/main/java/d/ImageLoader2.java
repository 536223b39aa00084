package d;

/**
 * An image loading engine behind imageloader.ImageLoader.
 */
public interface ImageLoader2 {

    void load(ImageRequest request);
}
