package popupview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.weltario.cooler.R;

/**
 * A popup built from getImplLayoutId() and shown in a dialog window. The layout is inflated and
 * onCreate runs on the first show; the dialog then takes popupInfo's flags as onCreate left them.
 */
public abstract class BasePopupView extends FrameLayout {

    /**
     * Popup flags. The back-press and outside-touch flags each have two names; setting either
     * name to false turns the behaviour off.
     */
    public static class PopupInfo {
        public boolean autoDismiss = true;
        public boolean hasShadowBg = true;
        public boolean dismissOnBackPressed = true;
        public boolean backPressDismiss = true;
        public boolean dismissOnTouchOutside = true;
        public boolean outsideTouchDismiss = true;
        public boolean requestFocus = true;
        public boolean enableDrag = true;
        public boolean animationEnabled = true;
    }

    public PopupInfo popupInfo = new PopupInfo();

    private Dialog mDialog;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    public abstract int getImplLayoutId();

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    public void show() {
        if (mDialog == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            mDialog = new Dialog(getContext(), R.style.DialogStyle);
            mDialog.setContentView(this);
            mDialog.setCancelable(popupInfo.dismissOnBackPressed && popupInfo.backPressDismiss);
            mDialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside && popupInfo.outsideTouchDismiss);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                if (!popupInfo.hasShadowBg) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    BasePopupView.this.onDismiss();
                }
            });
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
