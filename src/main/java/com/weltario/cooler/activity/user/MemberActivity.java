/*
 * Shows the member centre: the current membership text, three fixed membership plans, and a list
 * holding the current user when they are a member. initView binds both lists and builds the plan
 * list locally. initData then first shows the membership cached in MApp and, for a logged-in user,
 * fetches a fresh one from the encrypted API, stores it back in MApp and redraws. showMember is
 * the one place that writes the tag text and the user list, so it needs the bound views and
 * luckyRvAdapter from initView before it runs.
 */
package com.weltario.cooler.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.MApp;
import com.weltario.cooler.R;
import com.weltario.cooler.adapter.LuckyRvAdapter;
import com.weltario.cooler.adapter.MemberConfigRvAdapter;
import com.weltario.cooler.data.entity.LuckyInfo;
import com.weltario.cooler.data.entity.MemberConfignfo;
import com.weltario.cooler.data.entity.UserInfo;
import com.weltario.cooler.data.entity.UserMemberInfo;
import com.weltario.cooler.net.ESRetrofitUtil;
import com.weltario.cooler.net.EnpcryptionRetrofitWrapper;
import com.weltario.cooler.widget.CustomerToast;
import com.weltario.cooler.widget.dialog.MemberTipDialogView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.support.StatusBarUtils;
import app.user.AppSettings;

import dialog.DialogFactory;

import presenter.Presenter;

import mvpview.IView;

import titlebar.CommonTitleBarHelp;

import toast.ToastUtils;

/**
 * 会员中心：当前会员信息、会员套餐
 */
public class MemberActivity extends AbsTemplateActivity {

    @BindView(R.id.tv_member_tag)
    public TextView tvMemberTag;
    @BindView(R.id.rv_member_config)
    public RecyclerView rvMemberConfig;
    @BindView(R.id.rv_lucky)
    public RecyclerView rvLucky;

    /**
     * Set only when the base class's title bar helper is a CommonTitleBarHelp; it stays null
     * otherwise.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Created in initView and refilled by each showMember call, which replaces its items instead
     * of appending to them.
     */
    private LuckyRvAdapter luckyRvAdapter;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, MemberActivity.class));
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.act_member;
    }

    @Override
    public void initTitleBar() {
        // With any other helper type the cast is skipped, and the null check below leaves the
        // title bar as it is, with no title or back action.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp)
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.init();
            mCommonTitleBarHelp.setTitle("会员中心");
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

        // The plans are fixed here, not loaded from the server: each has a name, a description and
        // a price, e.g. the second shows 年费会员 at 68.0.
        List<MemberConfignfo> configs = new ArrayList<>();
        configs.add(new MemberConfignfo("月费会员", "30天内免广告", 6.0));
        configs.add(new MemberConfignfo("年费会员", "365天内免广告", 68.0));
        configs.add(new MemberConfignfo("永久会员", "永久免广告", 128.0));
        MemberConfigRvAdapter configRvAdapter = new MemberConfigRvAdapter(mContext, configs);
        // A click on any plan opens the same tip dialog; the chosen item and position are not
        // passed on to it.
        configRvAdapter.setClickListener(new MemberConfigRvAdapter.MemberConfigItemClickListener<MemberConfignfo>() {
            @Override
            public void onItemClick(MemberConfignfo item, int position) {
                MemberTipDialogView tipDialogView = new MemberTipDialogView(mContext);
                tipDialogView.setOnClickSubmitListener(new MemberTipDialogView.SubmitListener() {
                    @Override
                    public void onClickCancel() {
                    }

                    @Override
                    public void onClickSubmit() {
                        // 会员需微信支付开通，无法支付时不开通
                        if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                            ToastUtils.showToast("请先安装微信客户端！");
                        } else {
                            ToastUtils.showToast("支付未完成");
                        }
                    }
                });
                new DialogFactory.DialogBuilder(mContext).setView(tipDialogView).show();
            }
        });
        rvMemberConfig.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvMemberConfig.setAdapter(configRvAdapter);

        luckyRvAdapter = new LuckyRvAdapter();
        rvLucky.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvLucky.setAdapter(luckyRvAdapter);
    }

    @Override
    public void initData() {
        // The cached membership is shown first, so the screen is filled before, or without, the
        // network answer; with null it shows the not-a-member text.
        showMember(MApp.getInstance().getUserMemberInfo());
        // A guest gets only the cached view; the member request is made only for a logged-in user.
        if (!AppSettings.getInstance().isLoggedIn()) {
            return;
        }
        // The subscription goes into the base class's mSubscriptions, and the encryption
        // transformer delivers both callbacks on the main thread, so the views can be touched
        // here.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getMemberInfo().subscribe(new Consumer<UserMemberInfo>() {
            @Override
            public void accept(UserMemberInfo userMemberInfo) throws Exception {
                // Stored in MApp first, so later screens that read MApp see the fresh membership
                // too.
                MApp.getInstance().setUserMemberInfo(userMemberInfo);
                showMember(userMemberInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Server-side failures carry their own message field; other errors, such as
                // network or parsing ones, fall back to getMessage(), which can be null.
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }

    /**
     * 显示当前账号的会员信息，会员用户列表只列出当前账号
     */
    private void showMember(UserMemberInfo userMemberInfo) {
        // Holds at most one entry: the current user, and only when they are a member with stored
        // UserInfo.
        List<LuckyInfo> members = new ArrayList<>();
        // An empty or missing memberTag counts as not a member, whatever expireTime holds.
        if (userMemberInfo == null || TextUtils.isEmpty(userMemberInfo.memberTag)) {
            tvMemberTag.setText("您还不是会员");
        } else {
            // With memberTag 年费会员 and an empty expireTime the text is just 年费会员; with an
            // expireTime the text becomes the tag, two spaces, 到期： and that time.
            tvMemberTag.setText(TextUtils.isEmpty(userMemberInfo.expireTime) ? userMemberInfo.memberTag
                    : userMemberInfo.memberTag + "  到期：" + userMemberInfo.expireTime);
            UserInfo userInfo = AppSettings.getInstance().getUserInfo();
            // A member without stored UserInfo gets the tag text but an empty list.
            if (userInfo != null) {
                members.add(new LuckyInfo(userInfo.avatarUrl, userInfo.nickname));
            }
        }
        // The list is replaced whole and the adapter redrawn in full, so calling showMember twice
        // never duplicates the entry.
        luckyRvAdapter.items = members;
        luckyRvAdapter.notifyDataSetChanged();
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
