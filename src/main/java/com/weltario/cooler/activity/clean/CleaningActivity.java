/*
 * Runs one cleaning task, chosen by the type code in the "TYPE" extra. It shows a progress screen
 * first, then a finish panel, then a result panel that carries one randomly picked suggestion for
 * another task. Battery, CPU and speed bind CoreService, which scans running processes and kills
 * the checked ones. Every type also binds CleanService, which does one of three things: cleans the
 * model list handed over through start(), cancels notifications, or drives a one-by-one uninstall
 * queue for TYPE_APK. Each path ends in showCSJChaPing, which calls showResult; its delayed panel
 * swap reads the totals and suggestions gathered by the service callbacks.
 */
package com.weltario.cooler.activity.clean;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.weltario.cooler.R;
import com.weltario.cooler.adapter.BaseRecyclerViewAdapter;
import com.weltario.cooler.adapter.clean.CleanMoreItemAdapter;
import com.weltario.cooler.cleanhelper.AppSizeHelper;
import com.weltario.cooler.data.entity.AppProcessInfo;
import com.weltario.cooler.data.entity.BaseModel;
import com.weltario.cooler.data.entity.ChildModel;
import com.weltario.cooler.data.entity.FileModel;
import com.weltario.cooler.data.entity.FunctionType;
import com.weltario.cooler.service.CleanService;
import com.weltario.cooler.service.CoreService;

import support.AppUninstaller;
import app.support.AppUtils;
import app.support.StatusBarUtils;
import app.support.ViewTinter;

import presenter.Presenter;
import mvpview.IView;
import titlebar.CommonTitleBarHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the listener for both services: CleanService reports each cleaned item and the end of
 * cleaning, and CoreService reports its process scan.
 */
public class CleaningActivity extends AbsTemplateActivity implements CleanService.OnCleanListener,
        CoreService.OnProcessActionListener {

    public String TAG = "CleaningActivity";
    @BindView(R.id.ivLogo)
    public ImageView ivLogo;
    @BindView(R.id.ivGif)
    public ImageView ivGif;
    @BindView(R.id.tvTile)
    public TextView tvTile;
    @BindView(R.id.rvMoreCleans)
    public RecyclerView rvMoreCleans;

    /**
     * Local task codes handled through CoreService rather than CleanService. The switches in
     * doFiles and showResult use them as case labels next to CleanService's codes, so each value
     * must differ from every one of those.
     */
    public final static int TYPE_BATTERY = 1000;
    public final static int TYPE_CPU = 1001;
    public final static int TYPE_SPEED = 1002;

    /**
     * Suggestions shown in rvMoreCleans. The adapter below is built from this list; doFiles
     * appends one entry and the adapter is then refreshed with notifyDataSetChanged.
     */
    private final List<FunctionType> functionTypes = new ArrayList<>();
    private final CleanMoreItemAdapter adapter = new CleanMoreItemAdapter(functionTypes);

    @BindView(R.id.tvCleaningTip)
    public TextView tvCleaningTip;
    @BindView(R.id.tvCleanResultTip)
    public TextView tvCleanResultTip;
    @BindView(R.id.tvCleanedSize)
    public TextView tvCleanedSize;
    @BindView(R.id.tvTip)
    public TextView tvTip;
    @BindView(R.id.ivTip)
    public ImageView ivTip;
    @BindView(R.id.clCleaning)
    public ConstraintLayout clCleaning;
    @BindView(R.id.clCleanResult)
    public ConstraintLayout clCleanResult;
    @BindView(R.id.flCleanFinish)
    public FrameLayout flCleanFinish;
    @BindView(R.id.flAd)
    public FrameLayout flAd;
    @BindView(R.id.flBanner)
    public FrameLayout flBanner;

    @BindView(R.id.llRoot)
    public LinearLayout llRoot;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Task code read from the "TYPE" extra in initView; it is -1 when the extra is absent, which
     * matches no case.
     */
    private int type;
    /**
     * Set when CleanService connects. doFiles reads file lists from it for the video, TYPE_WX,
     * big-file and TYPE_KS suggestions, so it must be non-null by the time doFiles picks one of
     * those.
     */
    private CleanService.CleanBinder cleanBinder = null;
    /**
     * Byte total summed in onCleanItem; shown by showResult only for the video, recommend and
     * big-file results.
     */
    private long cleanSize = 0;
    /**
     * Result of bindService for CleanService; onDestroy unbinds only when it is true.
     */
    private boolean isConnected = false;
    /**
     * Models copied from tempData in initView. For TYPE_APK this list is a queue: unInstallApps
     * takes entries from the front until it is empty.
     */
    private final List<BaseModel> cleanFileModels = new ArrayList<>();
    private ObjectAnimator progressAnim;
    /**
     * Copy of the latest process scan reported by CoreService.
     */
    private final List<AppProcessInfo> mAppProcessInfos = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CoreService mCoreService;
    /**
     * Connection to CoreService, bound only for battery, CPU and speed. The scan starts as soon as
     * the binding connects, and the results come back through onScanCompleted.
     */
    private final ServiceConnection memeryConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mCoreService = ((CoreService.ProcessServiceBinder) service).getService();
            mCoreService.setOnActionListener(CleaningActivity.this);
            mCoreService.scanRunProcess();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mCoreService.setOnActionListener(null);
            mCoreService = null;
        }
    };
    /**
     * Result of bindService for CoreService; onDestroy unbinds only when it is true.
     */
    private boolean isMemeryConnected;
    /**
     * Static hand-off for the model list. start() fills it before launching, initView copies it
     * into cleanFileModels, and onDestroy empties it. Because it is static, every instance of this
     * activity shares it.
     */
    private static final List<BaseModel> tempData = new ArrayList<>();
    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * 开始清理时，界面执行动画
     */
    private void startAnim() {
        // One full turn every 500 ms, repeated until cancleAnim runs. initView starts it for every
        // type except battery and CPU.
        progressAnim = ObjectAnimator.ofFloat(ivGif, "rotation", 0f, 360f);
        progressAnim.setDuration(500);
        progressAnim.setInterpolator(new LinearInterpolator());
        progressAnim.setRepeatCount(ValueAnimator.INFINITE);
        progressAnim.start();
    }

    /**
     * 停止清理时的界面动画
     */
    private void cancleAnim() {
        // The guard makes the call harmless for battery and CPU, which never start the animation,
        // yet showResult calls this for every type.
        if (progressAnim != null && progressAnim.isRunning()) {
            progressAnim.cancel();
            progressAnim = null;
        }
    }

    /**
     * Adds one suggestion to functionTypes, picked at random from the codes in types after
     * removing the current type. Example: with all 11 codes from initView, removing the current
     * one leaves 10, so nextInt(10) picks index 0 to 9. Once the current type is removed, later
     * calls return early, except for TYPE_RECOMMEND, which is never in the list and so is allowed
     * through every time.
     */
    private void doFiles() {
        // Index of the current type in types, or -1 when it is not listed.
        int post = -1;
        for (int i = 0; i < types.size(); i++) {
            if (type == types.get(i)) {
                post = i;
                break;
            }
        }
        if (post < 0 && type != CleanService.TYPE_RECOMMEND) {
            return;
        }
        if (post >= 0)
            types.remove(post);
        // Random.nextInt throws when its bound is 0, so at least one candidate must remain in
        // types at this point.
        Random random = new Random();
        int post1 = random.nextInt(types.size());
        int mType = types.get(post1);
        long size = 0;
        FunctionType functionType = new FunctionType();
        functionType.setType(mType);
        // Codes with no case here (QQ, Douyin, notifications, apps) still add an entry, but only
        // its type is set; size stays 0.
        switch (mType) {
            // For the four file categories, size is the sum of getTotalSpace over the files the
            // binder lists; an empty list leaves it at 0.
            case CleanService.TYPE_VIDEO:
                List<FileModel> files = cleanBinder.getTypeFuncVideoFiles();
                for (FileModel file : files) {
                    size += file.getTotalSpace();
                }
                functionType.setSize(size);
                functionType.setName("为您整理了重复，无用的短视频，快来清理一下吧！");
                functionType.setAction("视频专清");
                functionType.setResId(2131558532);
                break;
            case CleanService.TYPE_WX:
                List<FileModel> wxFiles = cleanBinder.getWxFiles();
                for (FileModel file :
                        wxFiles) {
                    size += file.getTotalSpace();
                }
                functionType.setSize(size);
                functionType.setName("微信占用空间过大，尝试深度清理微信文件给系统瘦身！");
                functionType.setAction("清理微信");
                functionType.setResId(2131558537);
                break;
            case CleanService.TYPE_BIG_FILE:
                List<FileModel> typeFuncBigFiles = cleanBinder.getTypeFuncBigFiles();
                for (FileModel file :
                        typeFuncBigFiles) {
                    size += file.getTotalSpace();
                }
                functionType.setSize(size);
                functionType.setName("大文件太多了，快速给系统瘦身！");
                functionType.setAction("大文件专清");
                functionType.setResId(2131558531);
                break;
            case CleanService.TYPE_KS:
                List<FileModel> ksFiles = cleanBinder.getKSFiles();
                for (FileModel file :
                        ksFiles) {
                    size += file.getTotalSpace();
                }
                functionType.setSize(size);
                functionType.setName("快手占用空间过大，尝试深度清理抖音文件给系统瘦身！");
                functionType.setAction("清理快手");
                functionType.setResId(2131558534);
                break;
            // These three cases set only the text, image and action; their size stays 0.
            case TYPE_BATTERY:
                functionType.setName("21个应用程序过度耗电，请立即优化可延长！");
                functionType.setResId(2131558533);
                functionType.setAction("优化省电");
                break;
            case TYPE_CPU:
                functionType.setName("尝试GPU降温功能，快速给您的设备降温！");
                functionType.setResId(2131558535);
                functionType.setAction("一键降温");
                break;
            case TYPE_SPEED:
                functionType.setName("手机后台运行应用太多了，一键加速清理一下！");
                functionType.setResId(2131558536);
                functionType.setAction("一键加速");
                break;
            default:
                break;
        }
        // Exactly one entry is added by each call that gets past the early return.
        functionTypes.add(functionType);

    }

    /**
     * Launches the screen for one task code. The model list travels in tempData rather than in the
     * intent. tempData is cleared first, so a null list leaves it empty.
     */
    public static void start(int type, Context context, ArrayList<? extends BaseModel> list) {
        Intent intent = new Intent(context, CleaningActivity.class);
        intent.putExtra("TYPE", type);
        tempData.clear();
        if (list != null) {
            tempData.addAll(list);
        }
        context.startActivity(intent);
    }

    /**
     * BIND_AUTO_CREATE creates CoreService if it is not running; the scan begins in
     * memeryConnection once the binding connects. The return value decides whether onDestroy
     * unbinds.
     */
    private void startKillRunningApps() {
        isMemeryConnected = bindService(new Intent(this, CoreService.class), memeryConnection, BIND_AUTO_CREATE);
    }

    /**
     * Connection to CleanService, bound for every type; what happens after it connects depends on
     * type.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            cleanBinder = (CleanService.CleanBinder) service;
            // Battery, CPU and speed do no file work here; they finish through CoreService
            // instead.
            if (type != TYPE_BATTERY && type != TYPE_CPU && TYPE_SPEED != type) {
                // TYPE_NOTIFICATION asks, by broadcast, for each stored status bar notification to
                // be cancelled. There is no cleaning callback for this, so the result is shown
                // after a fixed 1800 ms.
                if (type == CleanService.TYPE_NOTIFICATION) {
                    for (BaseModel child : cleanFileModels) {
                        if (child instanceof ChildModel) {
                            ChildModel childModel = (ChildModel) child;
                            if (childModel.getStatusBarNotification() != null) {
                                Intent intent = new Intent("com.action.cancel_sbn");
                                intent.putExtra("SBN", childModel.getStatusBarNotification());
                                sendBroadcast(intent);
                            }
                        }
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showCSJChaPing();
                        }
                    }, 1800);
                } else {
                    // TYPE_APK uninstalls the listed apps one at a time; every other type hands the
                    // whole list to CleanService.
                    if (type == CleanService.TYPE_APK) {
                        unInstallApps();
                    } else mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cleanBinder.startCleanFile(cleanFileModels, CleaningActivity.this.type, CleaningActivity.this);
                        }
                    });
                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            cleanBinder = null;
        }
    };
    /**
     * Count of items reported by onCleanItem; it becomes the number in the video, recommend and
     * big-file result lines.
     */
    private int cleanFiles = 0;
    // Uninstall results still to arrive for prompts the package-removed broadcast already moved past.
    private int skipResults = 0;
    /**
     * True while the 10 s fallback advance posted by onActivityResult is still waiting;
     * unInstallReceiver reads it to tell whether a result is still to come.
     */
    private boolean advancePending = false;

    /**
     * Hides the title bar here only when the base helper is a CommonTitleBarHelp; initView later
     * hides mAbsTitleBarHelp directly as well.
     */
    @Override
    public void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hide();
        }
    }

    /**
     * 从卸载界面返回后，延时继续卸载下一个应用
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG", "onActivityResult: requestCode: " + requestCode + " resultCode: " + resultCode);
        // This result belongs to a prompt the broadcast already moved past, so it is dropped.
        // Example: the broadcast for app A arrives first, skipResults becomes 1 and app B is
        // prompted; A's result then lowers the count to 0 and returns here.
        if (skipResults > 0) {
            skipResults--;
            return;
        }
        // Nothing has confirmed a removal yet (for instance, the prompt was cancelled), so the
        // queue moves on after 10 s unless unInstallReceiver does it sooner.
        advancePending = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                advancePending = false;
                unInstallApps();
            }
        }, 10000);
    }

    /**
     * Only the back arrow is bound; it closes the screen.
     */
    @OnClick(R.id.ivBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * First shows the finish panel, then after 1 s swaps to the result panel with the numbers
     * gathered in onCleanItem. The cases for notifications, battery, CPU and speed add their
     * suggestion only here, because those types never reach onCleanFinish.
     */
    private void showResult() {
        Log.d("CleaningAct", "showResult: ");
        cancleAnim();
        // The finish panel uses the theme color. clearThemeTag goes with the theme color and
        // markThemed with the fixed blue, the same pairing onResume uses.
        ViewTinter.clearThemeTag(llRoot);
        llRoot.setBackgroundColor(AppUtils.getThemeColor(this));
        clCleaning.setVisibility(View.GONE);
        clCleanResult.setVisibility(View.GONE);
        flCleanFinish.setVisibility(View.VISIBLE);
        // Finish panel tip: battery, CPU and notifications have their own image and text, and
        // every other type shares the default pair.
        switch (type) {
            case TYPE_BATTERY:
                ivTip.setImageResource(2131558440);
                tvTip.setText(2131755236);

                break;
            case TYPE_CPU:
                ivTip.setImageResource(2131558485);
                tvTip.setText(2131755237);

                break;
            case CleanService.TYPE_NOTIFICATION:
                ivTip.setImageResource(2131558449);
                tvTip.setText(2131755238);
                break;
            default:
                ivTip.setImageResource(2131558449);
                tvTip.setText(2131755239);
                break;
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clCleaning.setVisibility(View.GONE);
                clCleanResult.setVisibility(View.VISIBLE);
                flCleanFinish.setVisibility(View.GONE);
                llRoot.setBackgroundColor(AppUtils.getThemeColor(CleaningActivity.this));

                // Types with no case here, such as TYPE_APK, TYPE_QQ or -1, leave ivLogo and both
                // result texts unchanged and add no suggestion at this point. TYPE_SPEED only adds
                // a suggestion.
                switch (type) {
                    case CleanService.TYPE_VIDEO:
                        ivLogo.setImageResource(2131558548);
                        // These lines read 0 files and a zero size if onCleanItem was never
                        // called.
                        tvCleanResultTip.setText("已清理" + cleanFiles + "个视频等垃圾");
                        tvCleanedSize.setText(AppSizeHelper.getInstance().formatSize(cleanSize));
                        break;
                    case CleanService.TYPE_RECOMMEND:
                        ivLogo.setImageResource(2131558454);
                        tvCleanResultTip.setText("已清理" + cleanFiles + "个文件等垃圾");
                        tvCleanedSize.setText(AppSizeHelper.getInstance().formatSize(cleanSize));
                        break;
                    case CleanService.TYPE_WX:
                        ivLogo.setImageResource(2131558596);
                        tvCleanResultTip.setText("微信空间已深度清理");
                        tvCleanedSize.setText(2131755244);
                        break;
                    case CleanService.TYPE_BIG_FILE:
                        ivLogo.setImageResource(2131558548);
                        tvCleanResultTip.setText("已清理" + cleanFiles + "个大文件等垃圾");
                        tvCleanedSize.setText(AppSizeHelper.getInstance().formatSize(cleanSize));
                        break;
                    case CleanService.TYPE_DOUYIN:
                        ivLogo.setImageResource(2131558486);
                        tvCleanResultTip.setText("抖音空间已深度清理");
                        tvCleanedSize.setText(2131755244);
                        break;
                    case CleanService.TYPE_KS:
                        ivLogo.setImageResource(2131558508);
                        tvCleanResultTip.setText("快手空间已深度清理");
                        tvCleanedSize.setText(2131755244);
                        break;
                    case CleanService.TYPE_NOTIFICATION:
                        ivLogo.setImageResource(2131558544);
                        tvCleanResultTip.setText("系统通知已深度清理");
                        tvCleanedSize.setText("完成");
                        doFiles();
                        adapter.notifyDataSetChanged();
                        break;
                    case TYPE_BATTERY:
                        ivLogo.setImageResource(2131558437);
                        tvCleanResultTip.setText(2131755242);
                        tvCleanedSize.setText(2131755244);
                        doFiles();
                        adapter.notifyDataSetChanged();
                        break;
                    case TYPE_CPU:
                        ivLogo.setImageResource(2131558573);
                        tvCleanResultTip.setText(2131755243);
                        tvCleanedSize.setText(2131755245);
                        doFiles();
                        adapter.notifyDataSetChanged();
                        break;
                    case TYPE_SPEED:
                        doFiles();
                        break;
                }
                adapter.notifyDataSetChanged();

            }
        }, 1000);

    }

    /**
     * This screen uses no presenter or MVP view, so both factory methods return null.
     */
    @Override
    public IView getIView() {
        return null;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getChildContentLayoutRes() {
        return 2131427392;
    }

    /**
     * Nothing to load here; all setup happens in initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Listens for package removals for the whole life of the screen, though the receiver acts
        // only for TYPE_APK. onDestroy unregisters it.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(unInstallReceiver, filter);

        StatusBarUtils.applyTranslucentStatusBar(this, null);
        // The full candidate list for suggestions; doFiles removes the current type once and then
        // picks from what remains.
        types.add(CleanService.TYPE_WX);
        types.add(CleanService.TYPE_QQ);
        types.add(CleanService.TYPE_DOUYIN);
        types.add(CleanService.TYPE_KS);
        types.add(CleanService.TYPE_VIDEO);
        types.add(CleanService.TYPE_BIG_FILE);
        types.add(CleanService.TYPE_NOTIFICATION);
        types.add(CleanService.TYPE_APK);
        types.add(TYPE_BATTERY);
        types.add(TYPE_CPU);
        types.add(TYPE_SPEED);

        mAbsTitleBarHelp.hide();

        flAd.setVisibility(View.GONE);
        flBanner.setVisibility(View.GONE);
        type = getIntent().getIntExtra("TYPE", -1);
        clCleaning.setVisibility(View.VISIBLE);
        clCleanResult.setVisibility(View.GONE);
        flCleanFinish.setVisibility(View.GONE);
        // Battery and CPU get the fixed blue background and their own texts, run only the process
        // cleanup, and do not start the rotation.
        if (type == TYPE_BATTERY) {
            ViewTinter.markThemed(llRoot);
            llRoot.setBackgroundColor(Color.parseColor("#046AFF"));
            tvCleaningTip.setText(2131755232);
            tvTile.setText(2131755233);
            // Loads a drawable resource into ivGif with Glide and caches the decoded resource on
            // disk.
            Glide.with(this).load(Integer.valueOf(2131558556)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivGif);
            startKillRunningApps();
        } else if (type == TYPE_CPU) {
            ViewTinter.markThemed(llRoot);
            llRoot.setBackgroundColor(Color.parseColor("#046AFF"));
            tvCleaningTip.setText(2131755234);
            tvTile.setText(2131755235);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivGif.getLayoutParams();
            // A width of 0 in a ConstraintLayout makes the view fill the space between its
            // constraints, and FIT_XY stretches the image to match.
            layoutParams.width = 0;
            ivGif.setLayoutParams(layoutParams);
            ivGif.setScaleType(ImageView.ScaleType.FIT_XY);
            startKillRunningApps();
        } else {
            ViewTinter.markThemed(llRoot);
            startAnim();
            // File types and speed take the handed-over models; speed also runs the process
            // cleanup.
            if (tempData != null) cleanFileModels.addAll(tempData);
            if (type == TYPE_SPEED) startKillRunningApps();
        }
        // CleanService is bound for every type, including battery and CPU, so once it connects
        // doFiles can read cleanBinder for their suggestions.
        isConnected = bindService(new Intent(this, CleanService.class), connection, BIND_AUTO_CREATE);
        rvMoreCleans.setLayoutManager(new LinearLayoutManager(this));
        rvMoreCleans.setAdapter(adapter);
        // Tapping a suggestion opens a new instance, without a model list, only for battery, CPU
        // or speed. For any other suggestion it just closes this screen, and this screen finishes
        // in every case.
        adapter.putViewListener(R.id.ClCleanToMore, new BaseRecyclerViewAdapter.ItemViewListener<FunctionType>() {

            @Override
            public void onClick(View view, View parent, Integer position, FunctionType obj) {
                if (obj.getType() == TYPE_BATTERY) {
                    Intent intent = new Intent(CleaningActivity.this.mContext, CleaningActivity.class);
                    intent.putExtra("TYPE", CleaningActivity.TYPE_BATTERY);
                    startActivity(intent);
                } else if (obj.getType() == TYPE_CPU) {
                    Intent intent = new Intent(CleaningActivity.this.mContext, CleaningActivity.class);
                    intent.putExtra("TYPE", CleaningActivity.TYPE_CPU);
                    startActivity(intent);
                } else if (obj.getType() == TYPE_SPEED) {
                    Intent intent = new Intent(CleaningActivity.this.mContext, CleaningActivity.class);
                    intent.putExtra("TYPE", CleaningActivity.TYPE_SPEED);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onLongClick(View view, View parent, Integer position, FunctionType obj) {

            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Candidate codes for doFiles, filled in initView.
     */
    private final List<Integer> types = new ArrayList<>();

    @Override
    public void onCleanStarted(Context context) {

    }

    /**
     * Adds each cleaned item to the totals. Example: items of 300 and 700 bytes give cleanSize
     * 1000 and cleanFiles 2.
     */
    @Override
    public void onCleanItem(BaseModel model, long size) {
        cleanSize += size;
        cleanFiles++;
        AppSizeHelper.getInstance().formatSizeParts(cleanSize);
    }

    @Override
    public void onCleanCompleted(Context context, long totalSize) {

    }

    /**
     * End of file cleaning: adds the one suggestion first, then shows the result panels.
     */
    @Override
    public void onCleanFinish() {
        doFiles();
        showCSJChaPing();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the delayed panel swap and any pending uninstall advance, so neither runs after
        // the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mCoreService != null) {
            mCoreService.setOnActionListener(null);
        }
        // Empties the static hand-off so its models are not held after the screen closes.
        tempData.clear();
        // Unbinds only the services whose bindService call returned true.
        if (connection != null && isConnected)
            unbindService(connection);
        if (memeryConnection != null && isMemeryConnected) {
            unbindService(memeryConnection);
        }
        unregisterReceiver(unInstallReceiver);
    }

    @Override
    public void onScanStarted(Context context) {

    }

    @Override
    public void onScanProgressUpdated(Context context, int current, int max, long scanSize, String path) {

    }

    /**
     * Copies the scan, then kills every process marked checked, walking from the last entry to the
     * first.
     */
    @Override
    public void onScanCompleted(Context context, List<AppProcessInfo> apps) {
        mAppProcessInfos.clear();
        for (AppProcessInfo appProcessInfo : apps) {
            mAppProcessInfos.add(appProcessInfo);
        }

        int length = mAppProcessInfos.size();
        for (int j = length - 1; j >= 0; j--) {
            long mem = mAppProcessInfos.get(j).memory;
            if (mAppProcessInfos.get(j).checked) {
                mCoreService.killBackgroundProcesses(mAppProcessInfos.get(j).processName);
            }
        }
        // The result follows 1500 ms later, however many processes were killed.
        mHandler.postDelayed(() -> {
            showCSJChaPing();
        }, 1500);
    }

    /**
     * 顺延卸载应用
     */
    private void unInstallApps() {
        // Each call handles one entry: it removes the entry from the front and, if it is a
        // FileModel, starts an uninstall for its path. An entry of any other kind is removed
        // without a prompt.
        if (cleanFileModels.size() > 0) {
            BaseModel remove = cleanFileModels.remove(0);
            if (remove instanceof FileModel) {
                AppUninstaller.uninstall(this, ((FileModel) remove).getPath());
            }
        } else {
            // Queue empty: every app has been offered, so the result is shown.
            showCSJChaPing();

        }
    }

    private void showCSJChaPing() {
        showResult();
    }

    /**
     * Advances the uninstall queue as soon as a package is removed, but only when the task is
     * TYPE_APK.
     */
    private final BroadcastReceiver unInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(Intent.ACTION_PACKAGE_REMOVED) && type == CleanService.TYPE_APK) {
                // With no fallback advance waiting, the result for the prompt just answered has
                // not arrived yet, so it is counted for onActivityResult to skip.
                if (!advancePending) skipResults++;
                advancePending = false;
                // Cancels the pending 10 s advance so the queue does not move twice; note that
                // this clears every runnable queued on mHandler.
                mHandler.removeCallbacksAndMessages(null);
                unInstallApps();
            }
        }
    };

    /**
     * Restores the background on return, for example from an uninstall prompt. It uses the theme
     * color once the finish or result panel is showing, and the fixed blue while the cleaning
     * panel is still up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (llRoot == null)
            return;
        if (clCleanResult != null && clCleanResult.getVisibility() == View.VISIBLE) {
            ViewTinter.clearThemeTag(llRoot);
            llRoot.setBackgroundColor(AppUtils.getThemeColor(this));
        } else if (flCleanFinish != null && flCleanFinish.getVisibility() == View.VISIBLE) {
            ViewTinter.clearThemeTag(llRoot);
            llRoot.setBackgroundColor(AppUtils.getThemeColor(this));

        } else {
            ViewTinter.markThemed(llRoot);
            llRoot.setBackgroundColor(Color.parseColor("#046AFF"));
        }
    }

}
