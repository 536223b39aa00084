package animation;

import android.graphics.drawable.Animatable;

/**
 * An animated image as Fresco's controller listener expects it: starts and stops the animation it
 * wraps and tells its AnimationListener. Fresco's animation module is not served here, so Fresco
 * sets still images and hands no animation to wrap.
 */
public class AnimatedDrawable implements Animatable {

    private final Animatable animatable;
    private AnimationListener listener;

    public AnimatedDrawable(Animatable animatable) {
        this.animatable = animatable;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        animatable.start();
        if (listener != null) {
            listener.onAnimationStart(this);
        }
    }

    /**
     * Tells the listener only when the animation was running, so a listener that stops it again
     * from onAnimationStop is not called back a second time.
     */
    @Override
    public void stop() {
        if (!animatable.isRunning()) {
            return;
        }
        animatable.stop();
        if (listener != null) {
            listener.onAnimationStop(this);
        }
    }

    @Override
    public boolean isRunning() {
        return animatable.isRunning();
    }
}
