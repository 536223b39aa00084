/*
 * Shows a paged, pull-to-refresh list of goods and opens a tapped good through TaobaoLauncher,
 * first asking for confirmation unless both MApp checks pass. initData wires the refresh and
 * load-more listeners and the adapter. The first visible lazyLoad then starts two requests.
 * loadRank fills the main list one page at a time using pageNum. loadGoodIndex fills a separate
 * list whose first entry backs the "more" button. All network results arrive through subscriptions
 * held in mSubscriptions.
 */
package com.weltario.cooler.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltario.cooler.MApp;
import com.weltario.cooler.R;
import com.weltario.cooler.adapter.GoodRvAdapter;
import com.weltario.cooler.data.entity.good.GoodItem;
import com.weltario.cooler.net.EnpcryptionRetrofitWrapper;
import com.weltario.cooler.widget.dialog.DoubleTipsDialogView;
import com.weltario.cooler.widget.recy.GridItemDecoration;

import com.hwangjr.rxbus.RxBus;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import presenter.Presenter;

import io.reactivex.functions.Consumer;

import mvpview.IView;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.support.TaobaoLauncher;

import toast.ToastUtils;

import dialog.DialogFactory;

public class GoodListFragment extends AbsTemplateTitleBarFragment {

    @BindView(R.id.srl_view)
    public SmartRefreshLayout mSrlView;
    @BindView(R.id.tv_no)
    public TextView tvNo;
    @BindView(R.id.rv)
    public RecyclerView rv;

    /**
     * Created in initData, so it is null before that runs; loadRank and the click handlers rely on
     * it existing.
     */
    private GoodRvAdapter goodRvAdapter;
    /**
     * The same list instance is handed to the adapter and refilled in place, so clearing or adding
     * here changes what the adapter holds.
     */
    private final List<GoodItem> goodItems = new ArrayList<>();
    /**
     * Page size sent to the server; a reply of exactly this many items is what signals that
     * another page may exist.
     */
    private final int pageSize = 10;

    /**
     * Filled only by loadGoodIndex; onViewClicked uses just its first element.
     */
    private final List<GoodItem> goodIndexItems = new ArrayList<>();

    public GoodListFragment() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registration must stay paired with the unregister in onDestroy.
        RxBus.get().register(this);

        // Load-more starts enabled; loadRank later switches it off when a short page arrives.
        mSrlView.setEnableLoadMore(true);
        mSrlView.setEnableRefresh(true);
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadRefreshData();
            }
        });

        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMoreHistoryData();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(manager);
        GridItemDecoration decoration = new GridItemDecoration(mContext, 1);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_divider_1dp));
        rv.addItemDecoration(decoration);

        goodRvAdapter = new GoodRvAdapter(mContext);
        goodRvAdapter.setClickListener(new GoodRvAdapter.GoodItemClickListener<GoodItem>(){
            @Override
            public void onItemClick(final GoodItem item, int position) {
                // When both checks pass the good opens at once; otherwise the same launch waits
                // for the dialog's submit button.
                if(MApp.getInstance().isCanAd(true) && MApp.getInstance().isCanHAd(true)){
                    TaobaoLauncher.openTaobao(mContext, item);
                }else{
                    DoubleTipsDialogView authOrderDialog = new DoubleTipsDialogView(mContext, "您确定跳转淘宝|浏览器查看该商品？");
                    authOrderDialog.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickCancel() {

                        }

                        @Override
                        public void onClickSubmit() {
                            TaobaoLauncher.openTaobao(mContext, item);
                        }
                    });
                    DialogFactory.DialogBuilder dialogBuilder = new DialogFactory.DialogBuilder(getContext()).setView(authOrderDialog);
                    dialogBuilder.show();
                }
            }
        });
        rv.setAdapter(goodRvAdapter);
        // Binds the shared field list, so the adapter starts empty until loadRank fills it.
        goodRvAdapter.setItems(goodItems);
    }

    @Override
    public void lazyLoad() {
        // isLoad makes this a one-time load, so later visibility changes do not refetch or
        // re-append the index list.
        if (isInit && isVisible && !isLoad) {//什么情况下才会加载
            //如果已经准备好并且可见并且没有加载过数据
            loadRefreshData();
            loadGoodIndex();
            isLoad = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }


    /**
     * Next page to request; it is reset to 1 by refresh and only advanced in loadRank after a full
     * page.
     */
    private int pageNum = 1;
    private void loadRefreshData() {
        pageNum = 1;
        loadRank();
    }

    private void loadMoreHistoryData() {
        // Does not increment pageNum itself, because loadRank's success handler already advanced
        // it after the last full page.
        loadRank();
    }

    @Override
    public IView getIView() {
        return null;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }


    private void loadRank(){
        // For example, a refresh receives 10 items: the list is cleared, 10 items are added,
        // pageNum becomes 2 and load-more stays on. A following load-more that returns 4 items
        // leaves 14 rows, keeps pageNum at 2 and turns load-more off.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getReleaseGoodListByType(String.valueOf(pageNum), String.valueOf(pageSize), "8").subscribe(new Consumer<ArrayList<GoodItem>>() {
            @Override
            public void accept(ArrayList<GoodItem> goodItems) throws Exception {
                mSrlView.finishRefresh();
                mSrlView.finishLoadMore();

                int size = goodItems.size();
                // Only a page-1 reply replaces the list; any later page is appended.
                if (pageNum == 1) {
                    GoodListFragment.this.goodItems.clear();
                }
                GoodListFragment.this.goodItems.addAll(goodItems);
                if (size == pageSize) {
                    pageNum++;// 下一页的页码
                    mSrlView.setEnableLoadMore(true);
                }else {
                    mSrlView.setEnableLoadMore(false);
                }
                goodRvAdapter.setItems(GoodListFragment.this.goodItems);

                // The empty-state text and the list swap visibility based on the combined list,
                // not on this page alone.
                tvNo.setVisibility(GoodListFragment.this.goodItems.size() > 0 ? View.GONE : View.VISIBLE);
                rv.setVisibility(GoodListFragment.this.goodItems.size() > 0 ? View.VISIBLE : View.GONE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure only the spinners stop; the list and pageNum are left as they were,
                // so the next pull requests the same page again.
                throwable.printStackTrace();
                mSrlView.finishRefresh();
                mSrlView.finishLoadMore();
            }
        }));
    }

    public void loadGoodIndex(){
        // Fetches a single page of 5 items with its own type argument and appends the result
        // without clearing.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getReleaseGoodListByType(String.valueOf(1), String.valueOf(5), "0").subscribe(new Consumer<ArrayList<GoodItem>>() {
            @Override
            public void accept(ArrayList<GoodItem> goodItems) throws Exception {
                goodIndexItems.addAll(goodItems);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }));
    }

    @Override
    public int getChildViewLayoutRes() {
        return R.layout.fragment_goods_list;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_more:
                // The list is still empty if loadGoodIndex has not returned yet or has failed, so
                // a toast is shown instead of launching.
                if(goodIndexItems.size() > 0){
                    if(MApp.getInstance().isCanAd(true) && MApp.getInstance().isCanHAd(true)){
                        TaobaoLauncher.openTaobao(mContext, goodIndexItems.get(0));
                    }else{
                        DoubleTipsDialogView authOrderDialog = new DoubleTipsDialogView(mContext, "您确定跳转淘宝|浏览器查看更多商品？");
                        authOrderDialog.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                            @Override
                            public void onClickCancel() {

                            }

                            @Override
                            public void onClickSubmit() {
                                TaobaoLauncher.openTaobao(mContext, goodIndexItems.get(0));
                            }
                        });
                        DialogFactory.DialogBuilder dialogBuilder = new DialogFactory.DialogBuilder(getContext()).setView(authOrderDialog);
                        dialogBuilder.show();
                    }
                }else{
                    ToastUtils.showToast("暂无更多商品!");
                }
                break;
        }
    }
}
