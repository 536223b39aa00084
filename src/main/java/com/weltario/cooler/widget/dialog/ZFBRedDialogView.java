/*
 * Dialog with two buttons bound by ButterKnife to onClick. One opens the Alipay app through its
 * alipays link; the other closes the dialog and then calls exit on an optional ClickListener.
 * onCreate calls the base onCreate before binding, and the layout comes from getImplLayoutId.
 */
package com.weltario.cooler.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltario.cooler.R;

import popup.BaseDialog;

import toast.ToastUtils;

/**
 * 支付宝红包：打开支付宝领取，或关闭
 */
public class ZFBRedDialogView extends BaseDialog implements View.OnClickListener {

    public interface ClickListener {
        void exit();
    }

    private final Context mContext;
    private ClickListener clickListener;

    public ZFBRedDialogView(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_zfbred;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // autoDismiss is turned off, and onClick calls dismiss itself in each branch except a
        // failed open.
        popupInfo.autoDismiss = false;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_zfb_open, R.id.tv_zfb_close})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zfb_open:
                try {
                    // When no app handles the alipays link, startActivity throws, the toast asks
                    // the user to install Alipay, and the dialog stays open.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp")));
                    dismiss();
                } catch (Exception e) {
                    ToastUtils.showToast("请先安装支付宝客户端！");
                }
                break;
            case R.id.tv_zfb_close:
                dismiss();
                // exit is called only when a listener was set.
                if (clickListener != null) {
                    clickListener.exit();
                }
                break;
        }
    }
}
