/*
 * Puts a view back into its untransformed state (opaque, unscaled, unmoved and unrotated) so the
 * next animation starts from a known base.
 */
package animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * 重置动画试图
 */
public class ViewResetHelper {
    public static void resetViewState(View mView) {
        ViewCompat.setAlpha(mView, 1.0f);
        ViewCompat.setScaleY(mView, 1.0f);
        ViewCompat.setScaleX(mView, 1.0f);
        ViewCompat.setTranslationY(mView, 0.0f);
        ViewCompat.setTranslationX(mView, 0.0f);
        ViewCompat.setRotation(mView, 0.0f);
        ViewCompat.setRotationY(mView, 0.0f);
        ViewCompat.setRotationX(mView, 0.0f);
        // The pivot goes to the view's centre, computed from its measured size with integer
        // division. For example, 200 by 101 px gives pivot (100, 50). Before the view is measured,
        // both values are 0.
        mView.setPivotY(mView.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(mView, mView.getMeasuredWidth() / 2);
        ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(mView);
        viewPropertyAnimatorCompat.setInterpolator(null);
    }
}
