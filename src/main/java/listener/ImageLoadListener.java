package listener;

import android.graphics.drawable.Animatable;

/**
 * Told when ConfigLoader's controller has set its final image. animatable is null for a still
 * image and an animation.AnimatedDrawable for an animated one.
 */
public class ImageLoadListener<T> {

    public void onImageSet(String id, T imageInfo, Animatable animatable) {
    }
}
