package widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.weltario.cooler.R;

/**
 * A small modal dialog with a spinner and an optional message.
 */
public class LoadingDialog extends Dialog {

    private final TextView mMessageView;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        setContentView(R.layout.dlg_loading);
        setCanceledOnTouchOutside(false);
        mMessageView = findViewById(R.id.tv_loading_message);
    }

    /**
     * Shows the dialog with the given message. Also called setMessage.
     */
    public void showMessage(String message) {
        mMessageView.setText(message);
        show();
    }

    public void setMessage(String message) {
        showMessage(message);
    }
}
