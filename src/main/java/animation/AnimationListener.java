package animation;

/**
 * Hears an AnimatedDrawable start, stop, repeat and draw a frame.
 */
public interface AnimationListener {

    void onAnimationStart(AnimatedDrawable drawable);

    void onAnimationStop(AnimatedDrawable drawable);

    void onAnimationRepeat(AnimatedDrawable drawable);

    void onAnimationFrame(AnimatedDrawable drawable, int frameNumber);
}
