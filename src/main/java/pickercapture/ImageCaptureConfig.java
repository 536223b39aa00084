package pickercapture;

/**
 * Where the picker's camera puts a photo: the public pictures folder or the app's own, handed to
 * the camera app through the FileProvider of this authority.
 */
public class ImageCaptureConfig {

    public final boolean isPublic;
    public final String authority;

    public ImageCaptureConfig(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
