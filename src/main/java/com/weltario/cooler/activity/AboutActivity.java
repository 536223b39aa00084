/*
 * Fills in the title bar, shows the installed version name, and opens the user agreement or the
 * privacy policy page, with its title, in WebYXActivity when either text is tapped.
 */
package com.weltario.cooler.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.user.WebYXActivity;

import app.support.StatusBarUtils;

import presenter.Presenter;

import mvpview.IView;

import titlebar.CommonTitleBarHelp;

/**
 * 关于我们：应用名称、版本号、用户协议与隐私策略
 */
public class AboutActivity extends AbsTemplateActivity {

    @BindView(R.id.tv_version)
    public TextView tvVersion;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.act_user_about;
    }

    @Override
    public void initTitleBar() {
        // The title bar is set up only when the base's helper is a CommonTitleBarHelp; otherwise
        // it is left as the base made it.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp)
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.init();
            mCommonTitleBarHelp.setTitle("关于我们");
            mCommonTitleBarHelp.setBackVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnBackClickListener(new CommonTitleBarHelp.OnBackClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
        try {
            // versionName comes from the app's own PackageInfo, so version 1.2.0 shows as 版本
            // 1.2.0; if the lookup fails, the text is emptied.
            tvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText("");
        }
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.tv_user_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // Only the two ids in the OnClick annotation are bound, so no other view reaches this
        // switch.
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                WebYXActivity.startActivity(mContext, "用户协议", "https://www.app-site.example/app/cooler_userAgreement.html");
                break;
            case R.id.tv_privacy_policy:
                WebYXActivity.startActivity(mContext, "隐私策略", "https://www.app-site.example/app/cooler_privacy.html");
                break;
        }
    }

    /**
     * This screen has no presenter or presenter view, so both hooks return null.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }
}
