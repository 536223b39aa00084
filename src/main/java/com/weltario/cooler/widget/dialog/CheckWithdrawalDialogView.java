/*
 * Asks the user to confirm a withdrawal by showing the account, amount and name passed to the
 * constructor, then reports the choice through SubmitListener. The strings are held until onCreate
 * binds the text views and copies them in. Each button dismisses the dialog before calling its
 * listener method.
 */
package com.weltario.cooler.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltario.cooler.R;

import popup.SimpleDialog;

/**
 * Description:  检测是否提现
 */
public class CheckWithdrawalDialogView extends SimpleDialog implements View.OnClickListener {


    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.tv_name)
    public TextView tvName;

    /**
     * Must be set through setOnClickSubmitListener before a button is tapped, because onClick
     * calls it without a null check.
     */
    private SubmitListener submitListener;
    private Context mContext;



    /**
     * Kept from the constructor until onCreate, when the views exist to receive them.
     */
    private String account;
    private String money;
    private String name;

    public CheckWithdrawalDialogView(@NonNull Context context,String account,String money,String name) {
        super(context);
        this.mContext = context;
        this.account = account;
        this.money = money;
        this.name = name;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_check_withdrawal_layout;
    }

    @OnClick({R.id.tv_check_cancel, R.id.tv_check_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;
            case R.id.tv_check_submit:
                dismiss();
                submitListener.onClickSubmit();
                break;

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        popupInfo.hasShadowBg = false;
        popupInfo.autoDismiss = false;
        ButterKnife.bind(this);

        tvAccount.setText(account);
        tvMoney.setText(money);
        tvName.setText(name);

    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public interface SubmitListener {
        void onClickCancel();
        void onClickSubmit();

    }
}
