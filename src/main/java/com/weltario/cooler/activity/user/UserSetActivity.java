/*
 * Settings screen: a titled page with five rows, each of which opens another screen or, for
 * logout, hands over to AppSettings.goToMainTab. The title bar is set up in initTitleBar. Row
 * clicks reach onViewClicked through the binding class, and onViewClicked tells the rows apart by
 * view id.
 */
package com.weltario.cooler.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;

import app.support.StatusBarUtils;
import app.user.AppSettings;

import presenter.Presenter;

import mvpview.IView;

import titlebar.CommonTitleBarHelp;

/**
 * 设置：账号与安全、显示设置、个人信息收集清单、清理缓存、退出登录
 */
public class UserSetActivity extends AbsTemplateActivity {

    /**
     * Null unless the base class supplies a CommonTitleBarHelp.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserSetActivity.class));
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.act_user_set;
    }

    @Override
    public void initTitleBar() {
        // Without a CommonTitleBarHelp nothing below runs, so the screen keeps its title bar with
        // no title set and no back handler.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp)
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.init();
            mCommonTitleBarHelp.setTitle("设置");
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
    }

    /**
     * Nothing to load; every row acts only on click.
     */
    @Override
    public void initData() {
    }

    @OnClick({R.id.tv_account_security, R.id.tv_display_settings, R.id.tv_userinfo_list, R.id.tv_clean_cache, R.id.tv_logout})
    public void onViewClicked(View view) {
        // An id outside the five bound ones matches no case and does nothing.
        switch (view.getId()) {
            case R.id.tv_account_security:
                AccountSecurityActivity.startActivity(mContext);
                break;
            case R.id.tv_display_settings:
                DisplaySettingsActivity.start(mContext);
                break;
            case R.id.tv_userinfo_list:
                UserInfoListActivity.startActivity(mContext);
                break;
            case R.id.tv_clean_cache:
                // The clean-cache screen is started with a plain explicit Intent, not through a
                // static starter like the other rows.
                startActivity(new Intent(mContext, CleanActivity.class));
                break;
            case R.id.tv_logout:
                // Logout is handed to AppSettings; what it clears or where it goes is decided
                // there.
                AppSettings.getInstance().goToMainTab(mContext);
                break;
        }
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }
}
