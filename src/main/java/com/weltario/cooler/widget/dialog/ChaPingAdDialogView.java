/*
 * Shows a list of customer ads as an auto-scrolling image carousel inside a popup and reports each
 * page's display once. onCreate binds the views and reports the first ad. It then registers a page
 * listener that reports newly selected positions, tracked in isSHow, and sets an image adapter
 * whose item clicks pass the ad to CustomerAdUtils.handleAdClick. The close icon and an ad click
 * both notify SubmitListener and then dismiss. onDismiss then disposes the show-report requests
 * gathered in mSubscriptions.
 */
package com.weltario.cooler.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.weltario.cooler.R;
import com.weltario.cooler.data.entity.customerad.CustomerAd;

import imageloader.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.support.CustomerAdUtils;

import popup.BaseDialog;

/**
 * Description:  插屏广告
 */
public class ChaPingAdDialogView extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.adBanner)
    public Banner adBanner;
    /**
     * Replaced by the constructor argument. Page positions index straight into this list when
     * shows are reported.
     */
    public List<CustomerAd> adlist = new ArrayList<>();
    /**
     * Keys are page positions as strings, and a present key means that position's show was already
     * reported. Each position is therefore reported at most once per dialog instance. The value is
     * only ever "1"; only key presence is checked.
     */
    public HashMap<String, String> isSHow = new HashMap<>();
    /**
     * Holds requests started by show reports. onDismiss disposes all of them and
     * empties the list.
     */
    public ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    private SubmitListener submitListener;
    private final Context mContext;


    public ChaPingAdDialogView(@NonNull Context context, List<CustomerAd> adlist) {
        super(context);
        this.mContext = context;
        this.adlist = adlist;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_ad_layout;
    }

    @OnClick({R.id.iv_dialog_ad_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener is told before dismiss() runs, so it runs while the dialog is still
            // showing.
            case R.id.iv_dialog_ad_close:
                if (submitListener != null) {
                    submitListener.onClickClose();
                }
                dismiss();
                break;

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        popupInfo.hasShadowBg = true;
        popupInfo.dismissOnBackPressed = false;
        popupInfo.dismissOnTouchOutside = false;
        ButterKnife.bind(this);

        // Pages auto-advance every 5000 ms.
        adBanner.setLoopTime(5000);
        adBanner.setBannerRound(10);
        // The first ad is reported here directly. Storing key "0" stops the page listener from
        // reporting it again when position 0 is selected. An empty list reports nothing.
        if (adlist.size() > 0) {
            if (!isSHow.containsKey(String.valueOf(0))) {
                isSHow.put(String.valueOf(0), String.valueOf(1));
                //更新展示
                CustomerAdUtils.reportAdShown(adlist.get(0), mSubscriptions);
            }
        }


        adBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // position is used both as the adlist index and as the isSHow key. For example,
            // selecting position 2 for the first time reports adlist.get(2) and stores "2"; later
            // returns to 2 are ignored.
            @Override
            public void onPageSelected(int position) {
                Log.i("dddddddd", "onPageSelected xp adBanner position:" + position);
                //广告展示上报
                if (isSHow.containsKey(String.valueOf(position))) {
                    //已经展示过了就不重复展示
                } else {
                    isSHow.put(String.valueOf(position), String.valueOf(1));
                    Log.i("dddddddd", "onPageSelected xp updateAdLookOrClick:" + position);
                    //更新展示
                    CustomerAdUtils.reportAdShown(adlist.get(position), mSubscriptions);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        adBanner.setAdapter(new BannerImageAdapter<CustomerAd>(adlist) {
            @Override
            public void onBindView(BannerImageHolder holder, CustomerAd data, int position, int size) {
                // An ad without adImg shows the default banner at once. An ad with adImg uses the
                // default banner as placeholder and on error, and the loaded image is stretched
                // with FIT_XY.
                if (!TextUtils.isEmpty(data.adImg)) {
                    ImageLoader.getInstance().load(data.adImg).placeholder(R.mipmap.ad_default_banner).error(R.mipmap.ad_default_banner).into(holder.imageView);
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    holder.imageView.setImageResource(R.mipmap.ad_default_banner);
                }

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is handled and the listener is told before dismiss().
                        // The click request is kept out of mSubscriptions, so onDismiss does not cancel it.
                        CustomerAdUtils.handleAdClick(mContext, data, new ArrayList<Disposable>());
                        if (submitListener != null) {
                            submitListener.onClickSubmit();
                        }
                        dismiss();

                    }
                });
            }
        }).setIndicator(new CircleIndicator(mContext));


    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Runs after super.onDismiss(). Null entries and already disposed ones are passed over.
        if (mSubscriptions != null) {
            for (Disposable disposable : mSubscriptions) {
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
            mSubscriptions.clear();
        }
    }

    /**
     * Optional; both callbacks are guarded against null.
     */
    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public interface SubmitListener {
        void onClickClose();

        void onClickSubmit();
    }
}
