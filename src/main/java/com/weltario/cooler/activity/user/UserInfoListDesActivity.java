/*
 * Shows one entry passed from the list screen: its title, scenario and objective, plus a count
 * line built from any text AppSettings holds under the entry's tag. startActivity puts the entry
 * in the "data" extra and initView reads it back. Both sides must use the same key, and the entry
 * type must be Serializable for the cast in initView to work. initData does nothing, so all setup
 * happens in initView.
 */
package com.weltario.cooler.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.data.entity.UserInfoList;

import app.support.StatusBarUtils;
import app.user.AppSettings;

import presenter.Presenter;

import mvpview.IView;

public class UserInfoListDesActivity extends AbsTemplateActivity {
    @BindView(R.id.tv_ttile)
    public TextView tvTtile;
    @BindView(R.id.tv_scenario)
    public TextView tvScenario;
    @BindView(R.id.tv_objective)
    public TextView tvObjective;
    @BindView(R.id.tv_detail)
    public TextView tvDetail;
    /**
     * Read from the intent in initView. It stays null when the screen starts without the extra.
     */
    private UserInfoList userInfoList;

    public static void startActivity(Context context, UserInfoList data) {

        Intent intent = new Intent(context, UserInfoListDesActivity.class);
        // This key must match the one read in initView.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.iv_des_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_des_back) {
            finish();
        }
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_userinfo_list_des;
    }

    @Override
    public void initTitleBar() {
        getAbsTitleBarHelp().setupTitleBar();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        StatusBarUtils.applyTranslucentStatusBar(this, null);


        userInfoList = (UserInfoList) this.getIntent().getSerializableExtra("data");
        // Without the extra, the text views keep their layout values and AppSettings is not read.
        if (userInfoList != null) {
            tvTtile.setText(userInfoList.title);
            tvScenario.setText(userInfoList.scenario);
            tvObjective.setText(userInfoList.objective);
            // The tag is used directly as the settings key. For example, DEVICEINFO finds the text
            // the list screen saved.
            String stringOrEmpty = AppSettings.getInstance().getStringOrEmpty(userInfoList.tag);

            // An empty or missing value shows the zero-count text. Any stored text shows a count
            // of one, followed by that text on a new line, so the count shown is never more than
            // one.
            if (TextUtils.isEmpty(stringOrEmpty)) {
                tvDetail.setText("已收集0条");
            } else {
                String sb = "已收集1条" + "\n" +
                        AppSettings.getInstance().getStringOrEmpty(userInfoList.tag);
                tvDetail.setText(sb);

            }
        }


    }

    @Override
    public IView getIView() {
        return null;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
