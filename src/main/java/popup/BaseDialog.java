package popup;

import android.content.Context;

import androidx.annotation.NonNull;

import popupview.BasePopupView;

/**
 * A popup shown in the middle of the screen.
 */
public abstract class BaseDialog extends BasePopupView {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }
}
