package controller;

import android.graphics.drawable.Animatable;
import android.view.MotionEvent;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;

/**
 * The controller ConfigLoader's builder makes for a SimpleDraweeView: Fresco's controller under
 * the app's name.
 */
public class ImageController implements DraweeController {

    private final DraweeController controller;

    public ImageController(DraweeController controller) {
        this.controller = controller;
    }

    @Override
    public DraweeHierarchy getHierarchy() {
        return controller.getHierarchy();
    }

    @Override
    public void setHierarchy(DraweeHierarchy hierarchy) {
        controller.setHierarchy(hierarchy);
    }

    @Override
    public void onAttach() {
        controller.onAttach();
    }

    @Override
    public void onDetach() {
        controller.onDetach();
    }

    @Override
    public void onViewportVisibilityHint(boolean isVisibleToUser) {
        controller.onViewportVisibilityHint(isVisibleToUser);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return controller.onTouchEvent(event);
    }

    @Override
    public Animatable getAnimatable() {
        return controller.getAnimatable();
    }

    @Override
    public void setContentDescription(String contentDescription) {
        controller.setContentDescription(contentDescription);
    }

    @Override
    public String getContentDescription() {
        return controller.getContentDescription();
    }

    @Override
    public boolean isSameImageRequest(DraweeController other) {
        return controller.isSameImageRequest(other instanceof ImageController ? ((ImageController) other).controller : other);
    }
}
