package popup;

import android.content.Context;

import androidx.annotation.NonNull;

import popupview.BasePopupView;

/**
 * A plain popup shown in the middle of the screen.
 */
public abstract class SimpleDialog extends BasePopupView {

    public SimpleDialog(@NonNull Context context) {
        super(context);
    }
}
