/*
 * Application subclass that prepares process-wide state when the app starts. onCreate stores the
 * static instance, initialises helper utilities and loads the persisted configuration list. It
 * then fills the static CleanConfig collections with folder and path rules for cleanup scans. The
 * heavier setup in initConfig runs from onCreate only when this is not the first launch. That
 * setup covers image loading, screen adaptation, refresh defaults, WeChat registration, the
 * battery service and managers, Fresco, analytics and, if allowed, ad SDKs. Ad eligibility comes
 * from isCanAdReal, which combines local settings, AdPolicy and the configure entry whose
 * settingMark matches the app marker.
 */
package com.weltario.cooler;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.weltario.cooler.cleanhelper.CleanConfig;
import com.weltario.cooler.data.entity.ConfigureItem;
import com.weltario.cooler.data.entity.UserMemberInfo;
import com.weltario.cooler.manager.BatteryHealthManager;
import com.weltario.cooler.manager.SmartCoolingManager;
import com.weltario.cooler.service.BatteryService;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import imageloader.ImageLoader;

import app.user.AppSettings;

import ads.AdInitializer;

import module.ModuleInitializer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import imageloader.GlideImageLoader;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.unit.Subunits;

import app.support.AdPolicy;
import app.support.AppUtils;
import app.support.StartupHelper;

import toast.ToastUtils;

public class MApp extends Application {
    public ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    /**
     * Assigned in onCreate, so getInstance returns null for any caller that runs before that
     * point.
     */
    private static MApp instance;
    private IWXAPI api;

    /**
     * Guards initAd so a second call returns early; it is set after both SDK attempts even when
     * one threw, so a failed start is not retried.
     */
    private boolean isInitAd = false;
    /**
     * Replaced in onCreate by the persisted list; isCanAdReal treats a null or empty list as "no
     * ads".
     */
    private ArrayList<ConfigureItem> configureItems = new ArrayList<>();

    private final String TAG = "MApp";

    public static MApp getInstance() {
        return instance;
    }

    /**
     * Cache only: getAeskey reloads it from AppSettings on each call, so a value passed to
     * setAeskey lasts only until the next get.
     */
    private String aeskey = "";

    private Long diffTime = 0L;

    private UserMemberInfo userMemberInfo = null;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initConfig, which starts the battery service through getInstance().
        instance = this;
        AppUtils.init(this);
        AppUtils.setup(this);
        ToastUtils.init(this);
        // Loaded before initConfig because its isCanAd check reads this list.
        configureItems = AppSettings.getInstance().getInitConfigList();
        StartupHelper.init(this);
        // On first launch none of the initConfig setup (image loader, analytics, ads and the rest)
        // happens during this onCreate.
        if (!AppSettings.getInstance().isFirstLaunch()) {
            initConfig();
        }
        /*#####检测相关配置######*/
        CleanConfig.ID_NAMES.put(204, "com.ss.android.article.video/files,.qiyi,com.qiyi.video/files/dmckeeper.log,com.qiyi.video/files/fastdns_cache,com.qiyi.video/files/perfUpoading,com.qiyi.video/files/app/download,com.qiyi.video/files/iQiyiUniConnLog,com.tencent.qqlive/files/cache,com.tencent.qqlive/files/log,com.tencent.qqlive/files/.webapp,com.tencent.qqlive/files/tbslog,com.tencent.qqlive/files/WidgetAd,com.tencent.qqlive/files/WidgetRateAd,com.tencent.qqlive/files/.omgid,com.tencent.qqlive/files/p_image,youku,accmeta_vod,accdata_vod,com.youku.phone/files/onepcache,com.youku.phone/files/tnetlogs,com.youku.phone/files/ad,com.youku.phone/files/logs");
        // Keyed by package name, with subfolders relative to that package's storage area.
        CleanConfig.EXT_MAP.put("com.tencent.mm", "MicroMsg/wxacache,files/onelog,cache,MicroMsg/.tmp,files/VideoCache,MicroMsg/xlog,MicroMsg/wallet_images,files/tbslog,MicroMsg/CheckResUpdate,MicroMsg/wxannewfiles");
        // Bare folder names or relative paths added to the scan list; add does not de-duplicate.
        CleanConfig.NAME_LIST.add(".vivo");
        CleanConfig.NAME_LIST.add("miad");
        CleanConfig.NAME_LIST.add(".UTSystemConfig");
        CleanConfig.NAME_LIST.add(".um");
        CleanConfig.NAME_LIST.add("AdHub");
        CleanConfig.NAME_LIST.add("Download");
        CleanConfig.NAME_LIST.add("aweme_monitor");
        CleanConfig.NAME_LIST.add("tencent/msflogs");
        CleanConfig.NAME_LIST.add("tencent/mta");
        // Maps an app's display name to one or more comma-separated folder names for that app.
        CleanConfig.NAME_MAP.put("支付宝", "alipay");
        CleanConfig.NAME_MAP.put("今日头条", ".com.shyz.toutiao");
        CleanConfig.NAME_MAP.put("最右", ".cn.xiaochuankeji.tieba,.nomedia");
        CleanConfig.NAME_MAP.put("淘宝", ".com.taobao.dp");
        CleanConfig.NAME_MAP.put("京东", "JDIM");
        CleanConfig.NAME_MAP.put("百度地图", "BaiduMap");
        CleanConfig.NAME_MAP.put("饿了么", "ele");
        CleanConfig.NAME_MAP.put("QQ", "tencent/audio,qqstory,com.tencent.mobileqq,Tencent/wtlogin,Tencent/MobileQQ/appicon,tencent/blob,tencent/TMAssistantSDK,qmt,Tencent/MobileQQ,xtuone");
        CleanConfig.NAME_MAP.put("陌陌", "immomo");
        CleanConfig.NAME_MAP.put("抖音", "ByteDownload");
        CleanConfig.NAME_MAP.put("快手", ".com.smile.gifmaker,.com.kuaishou.nebula");
        CleanConfig.NAME_MAP.put("美团", "com.sankuai.meituan");
        CleanConfig.NAME_MAP.put("腾讯视频", "Tencent/TPush");
        CleanConfig.NAME_MAP.put("内涵段子", "android/data/comm.snssdk.api");
        CleanConfig.NAME_MAP.put("腾讯应用管家", "android.lite.clean,qqsecuredownload");
        CleanConfig.NAME_MAP.put("优酷", "youku,accmeta_vod,accdate_vod");
        CleanConfig.NAME_MAP.put("腾讯NOW直播", "tencent/now/video");
        CleanConfig.NAME_MAP.put("腾讯手机管家", "tencent/qqimsecure/pt");

    }


    /**
     * Persists first, then swaps the in-memory list so later ad checks use the new entries.
     */
    public void setConfigureItems(ArrayList<ConfigureItem> items) {
        AppSettings.getInstance().saveInitConfig(items);
        this.configureItems = items;
    }

    public ArrayList<ConfigureItem> getConfigureItems() {
        return configureItems;
    }

    public String getAeskey() {
        return aeskey = AppSettings.getInstance().getAesKey();
    }

    public void setAeskey(String aeskey) {
        this.aeskey = aeskey;
    }

    public Long getDiffTime() {
        return diffTime;
    }

    public void setDiffTime(Long diffTime) {
        this.diffTime = diffTime;
    }

    public UserMemberInfo getUserMemberInfo() {
        return userMemberInfo;
    }

    public void setUserMemberInfo(UserMemberInfo userMemberInfo) {
        this.userMemberInfo = userMemberInfo;
    }

    /**
     * Returns the field directly, so it is null until regToWx or getWxapi has created the API
     * object.
     */
    public static IWXAPI getApi(MApp mMyApp) {
        return mMyApp.api;
    }

    /**
     * Creates the API lazily but does not call registerApp; regToWx does both.
     */
    public IWXAPI getWxapi() {
        if (api != null) {
            return api;
        } else {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",
                    true);
            return api;
        }
    }


    /**
     * From API 28 a WebView data directory cannot be shared by several processes, so each non-main
     * process gets its own suffix; setDataDirectorySuffix must run before that process first uses
     * a WebView.
     */
    public void fixWebViewDataDirectoryBug() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Order matters here: the image loader, adaptation and refresh defaults are global hooks that
     * must exist before screens build views, and analytics starts before the ad gate so it runs
     * even when ads are off.
     */
    public void initConfig() {
        ImageLoader.getInstance().setLoader(new GlideImageLoader(this));
        initAuto();
        initRefresh();
        ModuleInitializer.init(this);
        regToWx();
        Intent wxService = new Intent(this, BatteryService.class);
        // Started through the static instance, which onCreate has already set.
        MApp.getInstance().startService(wxService);

        // 初始化制冷管理器
        SmartCoolingManager.getInstance(this);
        
        // 初始化电池健康管理器
        BatteryHealthManager.getInstance(this).startMonitoring();

        // BUFFER_MEMORY and the Java transcoder configure Fresco's image pipeline here.
        Fresco.initialize(this
                , ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                        .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).build()
        );
        UmInit();
        // Ad SDKs are skipped entirely when isCanAd(true) says no; they are not started later by
        // this class.
        if (!isCanAd(true)) {
            return;
        }
        initAd();
    }

    /**
     * The policy grant is submitted before preInit and init; any exception is caught and only
     * printed, so startup continues without analytics.
     */
    private void UmInit() {
        try {
            UMConfigure.submitPolicyGrantResult(this, true);
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "降温测温精灵qq");
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "降温测温精灵qq");
            UMConfigure.setLogEnabled(false);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setProcessEvent(true);
            // OAID arrives through a callback, and an empty result is not saved, so any stored
            // value is left unchanged.
            UMConfigure.getOaid(this, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        Log.i("dddddddd", "oaid: " + s);
                        AppSettings.getInstance().saveOaid(s);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAd() {
        if (isInitAd) {
            return;
        }
        AdInitializer.init(this);
        try {
            // The SDK is configured with the app id and name and given two callbacks, one for init
            // and one for start, which only log the outcome.
            KsAdSDK.init(this, new SdkConfig.Builder()
                    .appId("YOUR_KS_APP_ID")
                    .appName("降温测温精灵")
                    .showNotification(true)
                    .debug(true)
                    .setInitCallback(new KsInitCallback() {
                        @Override
                        public void onFail(int code, String msg) {
                            Log.i("MApp", "init fail code:" + code + "--msg:" + msg);
                        }

                        @Override
                        public void onSuccess() {
                            Log.i("MApp", "init success time: ");
                        }
                    })
                    .setStartCallback(new KsInitCallback() {
                        @Override
                        public void onFail(int code, String msg) {
                            Log.i("MApp", "start fail msg: " + msg);
                        }

                        @Override
                        public void onSuccess() {
                            Log.i("MApp", "start success");
                        }
                    })
                    .build()
            );
            // Start is called after init, inside the same try, so a failing init skips start.
            KsAdSDK.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept in a separate try so a failure in the first ad SDK does not block this one.
        try {
            GlobalSetting.setEnableCollectAppInstallStatus(true);
            // Initialised without starting, then started explicitly with a listener that logs
            // failures.
            GDTAdSdk.initWithoutStart(this, "YOUR_GDT_APP_ID");
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartFailed(Exception e) {
                    Log.e("gdt onStartFailed:", e.toString());
                }

                @Override
                public void onStartSuccess() {
                }
            });
            GlobalSetting.setChannel(9);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isInitAd = true;
    }

    /**
     * Excludes the system font scale, runs AppUtils.adapt before and after each activity's
     * adaptation, and enables dp and sp units with no subunits.
     */
    private void initAuto() {
        AutoSizeConfig.getInstance().setExcludeFontScale(true).setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                AppUtils.adapt(activity);
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {
                AppUtils.adapt(activity);
            }
        }).getUnitsManager().setSupportDP(true).setSupportSP(true).setSupportSubunits(Subunits.NONE);
    }

    /**
     * Sets global defaults, so only SmartRefreshLayouts created after this call get the Material
     * header and classic footer.
     */
    private void initRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new MaterialHeader(context).setShowBezierWave(false);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    public boolean isCanAd(boolean bv) {
        return isCanAdReal(bv);
    }

    /**
     * Returns the ios flag of the first entry whose settingMark matches, or false when none
     * matches or the list is empty.
     */
    public boolean isCanHAd(boolean bv) {
        for (ConfigureItem item : configureItems) {
            if ("降温测温精灵qq".equals(item.settingMark)) {
                return item.ios;
            }
        }
        return false;
    }

    /**
     * Example: bv=true with ads removed gives false; otherwise a privacy-link click or an empty
     * list gives false. With a matching entry, minApp=false gives false, and minApp=true with
     * android=false and versionCode 510 gives false, while versionCode 511 gives true. That result
     * is then ANDed with AdPolicy.
     */
    private boolean isCanAdReal(boolean bv) {
        if (bv && AppSettings.getInstance().isAdRemoved()) {
            return false;
        }
        if (AppSettings.getInstance().isPrivacyLinkClicked()) {
            return false;
        }
        // Evaluated before the list check, so AdPolicy.canShowAd runs even when the list later
        // forces false.
        boolean crr = AdPolicy.canShowAd();
        if (configureItems == null || configureItems.size() < 1) {
            return false;
        }
        // without a matching entry only the ad policy decides
        boolean b = true;
        for (ConfigureItem item : configureItems) {
            if ("降温测温精灵qq".equals(item.settingMark)) {
                if (item.minApp) {
                    b = item.android || item.androidVersionCode != 510;
                } else {
                    b = false;
                }
                // Only the first matching entry counts.
                break;
            }
        }
        return b && crr;
    }

    /**
     * Creates a new API object, replacing any one made earlier by getWxapi, then registers it.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",
                true);

        api.registerApp("YOUR_WX_APP_ID");

        // Registers again whenever the refresh broadcast arrives; the receiver is never
        // unregistered, so it lives as long as the process.
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                MApp.getApi(MApp.this).registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter(
                "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

}
