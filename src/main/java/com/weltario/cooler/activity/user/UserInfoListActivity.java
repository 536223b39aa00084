/*
 * Shows a vertical list of the kinds of personal data the app describes, and opens a detail screen
 * for the entry the user taps. initView sets up the RecyclerView, its divider and its adapter.
 * initData then builds three fixed entries, stores a device-info text in AppSettings under the
 * DEVICEINFO key (the detail screen reads it later) and passes the list to the adapter. The back
 * icon closes the screen.
 */
package com.weltario.cooler.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.adapter.UserInfoListRvAdapter;
import com.weltario.cooler.data.entity.UserInfoList;
import com.weltario.cooler.widget.recy.GridItemDecoration;

import app.support.StatusBarUtils;
import app.user.AppSettings;

import presenter.Presenter;

import mvpview.IView;

import java.util.ArrayList;
import java.util.List;

public class UserInfoListActivity extends AbsTemplateActivity {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Filled only in initData and never cleared, so running initData twice would show each entry
     * twice. The last value of each entry is a tag that the detail screen also uses as its
     * AppSettings key.
     */
    private final List<UserInfoList> userInfoLists = new ArrayList<>();
    private long lastClick = 0L;
    private UserInfoListRvAdapter userInfoListRvAdapter;
    /**
     * Passes no extras, because this screen builds its list itself.
     */
    public static void startActivity(Context context){
            context.startActivity(new Intent(context, UserInfoListActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void initData() {
        userInfoLists.add(new UserInfoList(1,"头像","展示用户头像","个人信息或者排行榜展示个人头像","HEADIMG"));
        userInfoLists.add(new UserInfoList(2,"昵称","展示用户昵称","个人信息或者排行榜展示个人昵称","NICKNAME"));
        userInfoLists.add(new UserInfoList(9,"设备信息","广告推广，安全风控","使用过程中","DEVICEINFO"));
        // Only DEVICEINFO gets a value here. The detail screen therefore reports one collected
        // item for it, and zero for HEADIMG and NICKNAME unless some other code saves a value
        // under those keys.
        AppSettings.getInstance().saveString("DEVICEINFO","已收集硬件型号，操作系统版本，设备配置，AndroidID,IMEI,MAC地址，IDFA，OAID");
        // Needs the adapter that initView creates. If initData ran before initView, this call
        // would throw a NullPointerException.
        userInfoListRvAdapter.setItems(userInfoLists);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view){
        // The id check keeps this handler tied to the back icon even if more ids are added to the
        // @OnClick list.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_userinfo_list;
    }

    @Override
    public void initTitleBar() {
        getAbsTitleBarHelp().setupTitleBar();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.applyTranslucentStatusBar(this,null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A span count of 1 matches the single column of the vertical LinearLayoutManager above.
        GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, 1);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.item_decoration));
        recyclerView.addItemDecoration(gridItemDecoration);

        userInfoListRvAdapter = new UserInfoListRvAdapter(mContext);
       userInfoListRvAdapter.setClickListener(new UserInfoListRvAdapter.UserInfoItemClickListener<UserInfoList>() {
            @Override
            public void onItemClick(UserInfoList data, int position) {
                // Sends the tapped entry to the detail screen as an intent extra. The position
                // argument is not used.
                UserInfoListDesActivity.startActivity(mContext,data);

            }
        });
        recyclerView.setAdapter(userInfoListRvAdapter);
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
