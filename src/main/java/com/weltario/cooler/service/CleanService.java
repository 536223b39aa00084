/*
 * Runs background scans of external storage and installed packages, sorts what they find into
 * per-category lists, and deletes entries the user selected. Scanner threads never add to the
 * lists themselves. Each one builds a FileModel or AppModel and posts it as a Message to
 * mainHandler, whose handleMessage appends it on the main thread, updates the running byte totals
 * and calls the registered listeners. A client binds, takes the CleanBinder, registers listeners,
 * calls a start method and later reads the live lists through the binder getters. The
 * whole-storage scan and file cleaning run as tasks on one lazily created ThreadPoolExecutor, and
 * a separate watcher thread polls their Futures to announce completion.
 */
package com.weltario.cooler.service;

import android.app.AppOpsManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.weltario.cooler.MApp;
import com.weltario.cooler.cleanhelper.AppSizeHelper;
import com.weltario.cooler.cleanhelper.CleanConfig;
import com.weltario.cooler.cleanhelper.FileHelper;
import com.weltario.cooler.cleanhelper.MainThreadRunner;
import com.weltario.cooler.data.entity.AppModel;
import com.weltario.cooler.data.entity.BaseModel;
import com.weltario.cooler.data.entity.ChildModel;
import com.weltario.cooler.data.entity.FileModel;
import com.weltario.cooler.data.entity.WxModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

public class CleanService extends Service {

    /**
     * Each TYPE_ value serves twice: as a Message.what code that handleMessage dispatches on, and
     * as a scanType or cleanType tag carried by FileModel and passed to startCleanFile. The values
     * must stay pairwise distinct. They currently are 1 to 9, 16 to 22, 24, 25 and 32 to 37.
     */
    public static final int TYPE_DOC = 1;

    public static final int TYPE_APK = 2;

    public static final int TYPE_LOG = 3;

    public static final int TYPE_AUDIO = 4;

    public static final int TYPE_VIDEO = 5;

    public static final int TYPE_TXT = 6;

    public static final int TYPE_ZIP = 7;

    public static final int TYPE_IMG = 8;

    public static final int TYPE_SPEED = 32;

    public static final int TYPE_ALL = 33;

    public static final int TYPE_ONE_KEY = 34;

    public static final int TYPE_KS = 35;

    public static final int TYPE_SCAN_APP = 36;

    public static final int TYPE_NOTIFICATION = 37;

    /**
     * Posted when its walk ends by ScanAllApps, the video, big-file, TYPE_WX, TYPE_QQ, TYPE_KS and
     * TYPE_DOUYIN threads, and the recommend thread. The message carries no category, so a
     * listener cannot tell from it which scan finished.
     */
    public static final int TYPE_FINISH = 9;

    public static final int TYPE_RECOMMEND = 16;

    public static final int TYPE_INSTALL_APP = 17;

    public static final int TYPE_WX = 18;

    public static final int TYPE_RUNNING_APP = 19;

    /**
     * Sent once per startScanAll, by its watcher thread, after every submitted task's Future
     * reports done. handleMessage treats it exactly like TYPE_FINISH.
     */
    public static final int TYPE_FINISH_ALL = 20;

    public static final int TYPE_BIG_FILE = 21;

    public static final int TYPE_DOWNLOAD_FILE = 22;

    public static final int TYPE_QQ = 24;

    public static final int TYPE_DOUYIN = 25;

    /**
     * Public and returned as is by getWxModels and the binder, so callers share this very list
     * rather than a copy.
     */
    public CopyOnWriteArrayList<WxModel> wxModels = new CopyOnWriteArrayList<>();

    /**
     * Created in onCreate as a CopyOnWriteArrayList, so a listener may add or remove itself while
     * handleMessage is iterating. Before onCreate it is null, which is why every notifying branch
     * checks it first.
     */
    private List<OnScanAllListener> mOnScanAllListeners;

    /**
     * Collects the ChildModel entries that ScanAllApps sends with TYPE_APK. startScanAllApps
     * clears it before each run.
     */
    private List<ChildModel> mApps;

    /**
     * Every category list below is appended to by handleMessage on the main thread and exposed
     * live through CleanBinder getters. CopyOnWriteArrayList lets CleanThread workers remove
     * entries from pool threads while the UI iterates, because each iterator walks the snapshot
     * taken when it was created.
     */
    private CopyOnWriteArrayList<FileModel> apkFile = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<FileModel> videoFile = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<FileModel> txtFile = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<FileModel> audioFile = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<FileModel> logFile = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<FileModel> docFile = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<FileModel> zipFile = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<FileModel> imgFile = new CopyOnWriteArrayList<>();

    /**
     * Filled from TYPE_RECOMMEND messages and cleared by startScanRecommend. CleanThread with
     * cleanType TYPE_RECOMMEND removes the entries whose path equals a cleaned one.
     */
    private CopyOnWriteArrayList<FileModel> recommendFile = new CopyOnWriteArrayList<>();

    /**
     * Changed from three places. TYPE_INSTALL_APP appends a whole scan result. The package-added
     * receiver appends one app once its sizes arrive. The package-removed receiver drops the first
     * entry with a matching package name.
     */
    private CopyOnWriteArrayList<AppModel> installedApps = new CopyOnWriteArrayList<>();

    /**
     * Cleared by startScanRunAPP and refilled from the single TYPE_RUNNING_APP message of the
     * thread it starts.
     */
    private CopyOnWriteArrayList<AppModel> runningdApps = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<FileModel> bigFile = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<FileModel> downLoadFile = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<FileModel> qqFile = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<FileModel> wxFile = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<FileModel> douyinFile = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<FileModel> ksFile = new CopyOnWriteArrayList<>();

    /**
     * Results of the whole-storage scan (TYPE_ALL). Entries with file type 301 and the same file
     * name may be folded into one entry whose path is a comma-joined list; CleanThread splits that
     * list again before deleting.
     */
    private CopyOnWriteArrayList<FileModel> allFiles = new CopyOnWriteArrayList<>();


    /**
     * Main-looper handler used only by updateScanAllFileSize, to deliver its size report 500 ms
     * later.
     */
    private Handler delayHandler = new Handler(Looper.getMainLooper());


    private ScanALLThread scanALLThread;

    /**
     * Each scanner reference doubles as a guard. The matching start method returns early while the
     * referenced thread reports isStart, and otherwise replaces the reference with a fresh thread.
     * Setting a reference to null, as cancelThread does, lets the next start call proceed even
     * while the old thread is still walking.
     */
    private ScanBigFileThread scanBigFileThread;

    private ScanVideoThread scanVideoThread;

    private ScanRunningAppThread scanRunningAppThread;

    private ScanWxDirThread scanDirThread;

    private ScanInstallAppThread scanInstallAppThread;

    private ScanRecommendThread scanRecommendThread;

    private ScanKSThread scanKSThread;

    private ScanQQThread scanQQThread;

    private ScanDYThread scanDYThread;

    /**
     * Built in the constructor and registered by registerApp only when onCreate finds usage access
     * granted. isRegister records whether it must be unregistered.
     */
    private BroadcastReceiver broadcastReceiver;

    private CleanThread cleanThread;

    /**
     * Cleared and refilled by every startScanAll call, so tasks left from an earlier run can no
     * longer be reached by cancelThread.
     */
    private List<ScanALLThread> scanALLThreads = new ArrayList<>();

    /**
     * Cleared by startScanAll. ScanALLThread declares its own field of the same name, which
     * shadows this one inside that class.
     */
    private ConcurrentLinkedQueue<File> mQueues = new ConcurrentLinkedQueue<>();

    /**
     * Running byte totals per category. handleMessage raises each one by every received entry's
     * getTotalSpace, and the start method of that category or startScanAll resets it to zero.
     */
    public long allWxSize = 0;

    public long allQQSize = 0;

    public long allDYSize = 0;

    public long allVideoSize = 0;

    public long allKSSize;

    public long allBigSize = 0;

    /**
     * Raised by every TYPE_ALL message. A merge adds the same amount to the merged entry, so at
     * scan end this equals the sum of allFiles sizes. CleanThread later removes entries from
     * allFiles without lowering it.
     */
    public long allSize = 0;

    /**
     * Grows only through updateScanAllFileSize and is reset by startScanAll.
     */
    private long scanAllFileSize;

    /**
     * Raised by each TYPE_RECOMMEND message and reset by startScanRecommend. It is lowered by
     * startCleanRecommend and by CleanThread when cleanType is TYPE_RECOMMEND. The binder exposes
     * it through getRecommendFileSize.
     */
    private long scanRecommendFileSize;

    /**
     * 20971520 bytes is 20 × 1024 × 1024. Files strictly longer than this count as big; a file of
     * exactly 20971520 bytes does not.
     */
    private final long BIG_FILE_SIZE = 20971520L;


    /**
     * Returned live by getRecommendModes and by the binder's getRecommendModes.
     */
    private List<BaseModel> recommendModes = new CopyOnWriteArrayList<>();


    /**
     * Created by the first startScanAll or startCleanFile call and reused by every later call of
     * either.
     */
    private ThreadPoolExecutor mPools;


    private final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Worked values: with 8 processors, corePoolSize = max(2, min(7, 4)) = 4 and maximumPoolSize =
     * 17. With 2 processors they are 2 and 5; with 1 processor, 2 and 3. corePoolSize also sets
     * the most parts startCleanFile splits its list into.
     */
    private final int corePoolSize = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    private final int maximumPoolSize = 2 * CPU_COUNT + 1;

    private final int keepAliveTime = 60;

    /**
     * A SynchronousQueue holds no waiting tasks. A submit hands the task to an idle worker or
     * starts a new one up to maximumPoolSize, and past that the reject handler runs. With 2
     * processors, four busy scan tasks plus two clean tasks need six workers against a limit of 5,
     * so one task goes to the handler.
     */
    private BlockingQueue<Runnable> workQueue = new SynchronousQueue<Runnable>();

    /**
     * CallerRunsPolicy runs a rejected task on the thread that called submit. startScanAll or
     * startCleanFile can then block their caller, often the main thread, until that task finishes.
     */
    public RejectedExecutionHandler rejectHandler = new ThreadPoolExecutor.CallerRunsPolicy();

    /**
     * Counts completed whole-storage scans. The startScanAll watcher increments it and
     * getScallCount reads it.
     */
    private int scanAllCount;

    /**
     * Set by startScanAll and cleared by its watcher once every task is done. startScanAll itself
     * does not test it; callers can check isScallAll before starting another run.
     */
    private boolean isScanAllStart;

    /**
     * Reports true when no recommend thread is held, either because none was started or because
     * cancelThread dropped the reference. Otherwise it reports that thread's isFinish.
     */
    private boolean isRecommendFinish() {
        if (scanRecommendThread == null) {
            return true;
        }
        return scanRecommendThread.isFinish;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_REDELIVER_INTENT asks the system to recreate the service after its process is
        // killed and hand it the last intent again. The intent itself is not read here.
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * Guards onDestroy, because unregisterReceiver throws IllegalArgumentException for a receiver
     * that was never registered.
     */
    private boolean isRegister = false;

    private void registerApp() {
        isRegister = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI as their data, so the filter must declare this
        // scheme or it matches none of them.
        intentFilter.addDataScheme("package");
        registerReceiver(broadcastReceiver, intentFilter);

    }

    /**
     * Bound to the main looper, so handleMessage, every list append it makes and every listener
     * call it makes run one at a time on the UI thread. Scanner threads reach it only through
     * obtainMessage(...).sendToTarget().
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Both finish codes return before the switch. Listeners receive the live lists, not
            // copies.
            if (msg.what == TYPE_FINISH_ALL) {
                if (mOnScanAllListeners != null) {
                    for (OnScanAllListener onScanAllListener : mOnScanAllListeners) {
                        onScanAllListener.onScanFinish(logFile, bigFile, audioFile, videoFile, downLoadFile, imgFile, apkFile);
                    }
                }
                return;
            }

            // TYPE_RECOMMEND is handled twice. This check reports scanRecommendFileSize to
            // onScanListener, then control falls through to the switch case, which adds the file
            // and raises the total. The reported value therefore excludes the current file: with a
            // total of 100 and a new 50-byte file, the listener sees 100 and the total becomes
            // 150.
            if (msg.what == TYPE_RECOMMEND) {
                FileModel fileModel = (FileModel) msg.obj;
                updateScanRecommendFileSize(fileModel.getTotalSpace());
            }

            if (msg.what == TYPE_FINISH) {
                if (mOnScanAllListeners != null) {
                    for (OnScanAllListener onScanAllListener : mOnScanAllListeners) {
                        onScanAllListener.onScanFinish(logFile, bigFile, audioFile, videoFile, downLoadFile, imgFile, apkFile);
                    }
                }
                return;
            }

            switch (msg.what) {
                // Fed both by ScanBigFileThread and by ScanALLThread.toFile. onScanSize receives
                // the running total allBigSize and the list size. A file seen by both scanners is
                // added twice.
                case TYPE_BIG_FILE: {
                    bigFile.add((FileModel) msg.obj);
                    allBigSize += ((FileModel) msg.obj).getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener onCleanListener : mOnScanAllListeners) {
                            Log.d("ScanTime", "handleMessage: TYPE_BIG_FILE");
                            onCleanListener.onScanSize(TYPE_BIG_FILE, allBigSize, bigFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                }
                // Unlike the big-file, video and app-group cases, the log, download, audio and
                // image cases pass the single file's size to onScanSize, not a running total.
                case TYPE_DOWNLOAD_FILE: {
                    downLoadFile.add((FileModel) msg.obj);
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener onCleanListener : mOnScanAllListeners) {
                            onCleanListener.onScanSize(TYPE_DOWNLOAD_FILE, ((FileModel) msg.obj).getTotalSpace(), downLoadFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                }
                // ScanAllApps sends ChildModel entries under this code, and they are kept in
                // mApps.
                case TYPE_APK: {
                    mApps.add((ChildModel) msg.obj);
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener onCleanListener : mOnScanAllListeners) {
                            onCleanListener.onScanSize(TYPE_APK, ((FileModel) msg.obj).getTotalSpace(), apkFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                }
                // Fed by ScanVideoThread and ScanALLThread. ScanALLThread can send one file twice
                // under this code, once for a video name and once for a videoCachePaths match, and
                // each copy is added to the list and to the total.
                case TYPE_VIDEO: {
                    videoFile.add((FileModel) msg.obj);
                    allVideoSize += ((FileModel) msg.obj).getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener onCleanListener : mOnScanAllListeners) {
                            onCleanListener.onScanSize(TYPE_VIDEO, allVideoSize, videoFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                }
                case TYPE_LOG: {
                    logFile.add((FileModel) msg.obj);
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener onCleanListener : mOnScanAllListeners) {
                            onCleanListener.onScanSize(TYPE_LOG, ((FileModel) msg.obj).getTotalSpace(), logFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                }
                case TYPE_AUDIO: {
                    audioFile.add((FileModel) msg.obj);
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener onCleanListener : mOnScanAllListeners) {
                            onCleanListener.onScanSize(TYPE_AUDIO, ((FileModel) msg.obj).getTotalSpace(), apkFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                }
                // Document, text and archive entries are stored without notifying any listener.
                case TYPE_DOC: {
                    docFile.add((FileModel) msg.obj);
                    break;
                }
                case TYPE_TXT: {
                    txtFile.add((FileModel) msg.obj);
                    break;
                }
                case TYPE_ZIP: {
                    zipFile.add((FileModel) msg.obj);
                    break;
                }
                case TYPE_IMG: {
                    imgFile.add((FileModel) msg.obj);
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener onCleanListener : mOnScanAllListeners) {
                            onCleanListener.onScanSize(TYPE_IMG, ((FileModel) msg.obj).getTotalSpace(), imgFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                }
                // One progress call per package from ScanInstallAppThread, sent after that
                // package's sizes have arrived.
                case TYPE_SCAN_APP: {
                    AppModel model = (AppModel) msg.obj;
                    if (onScanListener != null) {
                        onScanListener.onScanAPP(model.name, model.appICon);
                    }
                    break;
                }
                // Second half of the TYPE_RECOMMEND handling that began before the switch.
                case TYPE_RECOMMEND: {
                    recommendFile.add((FileModel) msg.obj);
                    scanRecommendFileSize += ((FileModel) msg.obj).getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener onCleanListener : mOnScanAllListeners) {
                            onCleanListener.onScanSize(TYPE_RECOMMEND, scanRecommendFileSize, recommendFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                }
                // Appends the full result list. startScanInstallApps cleared installedApps before
                // starting, so a single run leaves exactly its own results, while two overlapping
                // runs both append. onScanAppFinish gets the live list.
                case TYPE_INSTALL_APP: {
                    installedApps.addAll((Collection<AppModel>) msg.obj);
                    Log.d("TYPE_INSTALL_APP", "handleMessage: ");
                    if (onScanListener != null) {
                        Log.d("TYPE_INSTALL_APP", "handleMessage: set");
                        onScanListener.onScanAppFinish(installedApps);
                    } else {
                        Log.d("TYPE_INSTALL_APP", "handleMessage: no set listener");
                    }
                    break;
                }
                // Receives from the TYPE_WX scanners both directory entries (file type 500, sized
                // by the directory's File.length()) and individual files, and adds both kinds to
                // allWxSize. The TYPE_QQ, TYPE_DOUYIN and TYPE_KS cases below follow the same
                // pattern, each with its own list and total.
                case TYPE_WX: {
                    wxFile.add((FileModel) msg.obj);
                    allWxSize += ((FileModel) msg.obj).getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener onCleanListener : mOnScanAllListeners) {
                            onCleanListener.onScanSize(TYPE_WX, allWxSize, wxFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                }
                case TYPE_QQ: {
                    qqFile.add((FileModel) msg.obj);
                    allQQSize += ((FileModel) msg.obj).getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener onCleanListener : mOnScanAllListeners) {
                            onCleanListener.onScanSize(TYPE_QQ, allQQSize, qqFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                }
                case TYPE_DOUYIN: {
                    douyinFile.add((FileModel) msg.obj);
                    allDYSize += ((FileModel) msg.obj).getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener onCleanListener : mOnScanAllListeners) {
                            onCleanListener.onScanSize(TYPE_DOUYIN, allDYSize, douyinFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                }
                case TYPE_KS: {
                    ksFile.add((FileModel) msg.obj);
                    allKSSize += ((FileModel) msg.obj).getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener onCleanListener : mOnScanAllListeners) {
                            onCleanListener.onScanSize(TYPE_KS, allKSSize, ksFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                }
                // Appends the running-app list of one scan. startScanRunAPP cleared runningdApps
                // before starting that thread.
                case TYPE_RUNNING_APP: {
                    runningdApps.addAll((Collection<AppModel>) msg.obj);
                    if (onScanRunningAppListener != null) {
                        onScanRunningAppListener.onScanFinish(runningdApps);
                    }
                    break;
                }
                case TYPE_ALL: {
                    FileModel obj = (FileModel) msg.obj;
                    // leftovers of uninstalled apps with the same name are merged into one entry
                    if (obj.getFileType() == 301) {
                        // Only the first allFiles entry with type 301 is compared. If its name
                        // equals the new entry's, the paths are comma-joined and the sizes added;
                        // otherwise the new entry is appended. Example: allFiles holds A. A second
                        // A merges into it with path "pA,pA2", and a B is appended. A later B is
                        // compared with A again and appended as a separate entry. When no 301
                        // entry exists yet, the new one is appended.
                        boolean isContains = false;
                        for (FileModel fileModel : allFiles) {
                            if (fileModel.getFileType() != obj.getFileType()) {
                                continue;
                            }
                            isContains = true;
                            if (fileModel.getFileName().equals(obj.getFileName())) {
                                fileModel.setPath(fileModel.getPath() + "," + obj.getPath());
                                fileModel.setTotalSpace(fileModel.getTotalSpace() + obj.getTotalSpace());
                            } else {
                                allFiles.add(obj);
                            }
                            break;
                        }
                        if (!isContains) {
                            allFiles.add(obj);
                        }
                    } else {
                        allFiles.add(obj);
                    }
                    // Added for appended and merged entries alike, so allSize keeps pace with the
                    // sizes stored in allFiles.
                    allSize += obj.getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener onCleanListener : mOnScanAllListeners) {
                            onCleanListener.onScanSize(TYPE_ALL, allSize, allFiles.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Creates the listener and app lists, then starts the installed-app scan and the package
     * receiver only when usage-stats access is allowed. Otherwise installedApps stays empty until
     * startScanInstallApps or startScanRunAPP is called.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mOnScanAllListeners = new CopyOnWriteArrayList<>();
        mApps = new CopyOnWriteArrayList<>();
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow reports the op mode without throwing SecurityException. Only MODE_ALLOWED
        // counts as granted; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all leave the scan and
        // the receiver off.
        int mode = appOpsManager.checkOpNoThrow("android:get_usage_stats", Process.myUid(), getPackageName());
        boolean isHaveSeeing = (mode == AppOpsManager.MODE_ALLOWED);
        if (isHaveSeeing) {
            startScanInstallApps();
            registerApp();
        }
    }

    /**
     * The receiver is created here, before onCreate. Its onReceive runs on the main thread because
     * registerApp registers it without a handler.
     */
    public CleanService() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PackageManager packageManager = context.getPackageManager();
                // A new package is added to installedApps only after AppSizeHelper reports its
                // sizes. The add is posted to mainHandler, so the list changes on the main thread
                // whichever thread the size callback uses.
                if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
                    // The intent data is a package: URI whose scheme-specific part is the package
                    // name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    try {
                        PackageInfo info = packageManager.getPackageInfo(packageName, 0);
                        ApplicationInfo applicationInfo = info.applicationInfo;
                        AppModel appModel = new AppModel();
                        appModel.name = applicationInfo.loadLabel(packageManager).toString();
                        appModel.pkgName = packageName;
                        appModel.appICon = applicationInfo.loadIcon(packageManager);
                        appModel.versionCode = info.versionCode;
                        appModel.versionName = info.versionName;
                        AppSizeHelper.getInstance().queryCacheSize(CleanService.this, appModel.pkgName, new AppSizeHelper.SizeCallback() {
                            @Override
                            public void onSizesReady(long cacheSize, long dataSize, long codeSize) {
                                appModel.dataSize = dataSize;
                                appModel.cacheSize = cacheSize;
                                appModel.codeSize = codeSize;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        installedApps.add(appModel);
                                        if (onScanListener != null) {
                                            onScanListener.onAppInstall();
                                        }
                                    }
                                });
                            }
                        });
                    } catch (PackageManager.NameNotFoundException e) {
                        // A package that is gone by the time it is looked up is skipped: nothing
                        // is added and no listener is called.
                        e.printStackTrace();
                    }
                } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REPLACED)) {
                    intent.getData().getSchemeSpecificPart();

                } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    AppModel removedApp = null;
                    for (AppModel model : getInstalledApps()) {
                        if (model.pkgName.equals(packageName)) {
                            removedApp = model;
                            break;
                        }
                    }
                    if (removedApp != null) {
                        installedApps.remove(removedApp);
                        if (onScanListener != null) {
                            onScanListener.onAppUnInstall();
                        }
                    }
                }

            }
        };
    }

    /**
     * Returns early while a previous ScanAllApps is running. Otherwise it clears mApps and starts
     * a fresh thread.
     */
    private void startScanAllApps() {
        if (scanAllApps != null) {
            if (scanAllApps.isStart) {
                return;
            }
        }
        mApps.clear();
        scanAllApps = null;
        scanAllApps = new ScanAllApps();
        scanAllApps.start();
    }

    /**
     * Same guard pattern as startScanAllApps. It resets bigFile and allBigSize before the walk.
     */
    private void startScanBigFiles() {
        if (scanBigFileThread != null) {
            if (scanBigFileThread.isStart) {
                return;
            }
        }
        bigFile.clear();
        allBigSize = 0;
        scanBigFileThread = null;
        scanBigFileThread = new ScanBigFileThread();
        scanBigFileThread.start();

    }

    /**
     * Walks a single fixed root under Android/data. Its TYPE_KS results replace ksFile and
     * allKSSize.
     */
    private void startScanKS() {
        if (scanKSThread != null) {
            if (scanKSThread.isStart) {
                return;
            }
        }
        ksFile.clear();
        allKSSize = 0;
        File root = new File(FileHelper.getExternalRoot(MApp.getInstance()));
        List<String> paths = new ArrayList<>();
        paths.add(root.getPath() + File.separator + "Android/data/com.smile.gifmaker");
        scanKSThread = null;
        scanKSThread = new ScanKSThread(paths);
        scanKSThread.start();
    }

    /**
     * Same guard pattern. It resets videoFile and allVideoSize before starting.
     */
    private void startScanVideo() {
        if (scanVideoThread != null) {
            if (scanVideoThread.isStart) {
                return;
            }
        }
        videoFile.clear();
        allVideoSize = 0;
        scanVideoThread = null;
        scanVideoThread = new ScanVideoThread();
        scanVideoThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegister) {
            unregister();
        }
    }

    private void unregister() {
        unregisterReceiver(broadcastReceiver);
    }

    public boolean isScallAll() {
        return isScanAllStart;
    }

    /**
     * Resets the totals and the lists named below, then splits storage into four path groups. It
     * submits one ScanALLThread per group to mPools and starts a watcher thread. While the tasks
     * run, results arrive through mainHandler as TYPE_ALL, TYPE_BIG_FILE, TYPE_VIDEO, TYPE_WX,
     * TYPE_QQ and TYPE_DOUYIN messages.
     */
    public void startScanAll() {
        allWxSize = 0;
        mQueues.clear();
        allSize = 0;
        allBigSize = 0;
        allQQSize = 0;
        allDYSize = 0;
        allVideoSize = 0;
        isScanAllStart = true;
        scanAllFileSize = 0;
        logFile.clear();
        imgFile.clear();
        videoFile.clear();
        audioFile.clear();
        docFile.clear();
        apkFile.clear();
        downLoadFile.clear();
        bigFile.clear();
        allFiles.clear();
        // Each direct child of Android/data is tested by substring against fixed package names.
        // One name sends it to wxPaths, two others to qqAndDouYinPaths, and every other child goes
        // to otherPaths. A missing directory or a null listing leaves all three empty, and a task
        // with no paths finishes at once.
        File otherAppsFile = new File(FileHelper.getExternalRoot(MApp.getInstance()) + File.separator + "Android/data");
        List<String> wxPaths = new ArrayList<>();
        List<String> otherPaths = new ArrayList<>();
        List<String> qqAndDouYinPaths = new ArrayList<>();
        if (otherAppsFile.exists()) {
            File[] otherAppFiles = otherAppsFile.listFiles();
            if (otherAppFiles != null) {
                for (int i = 0; i < otherAppFiles.length; i++) {
                    if (otherAppFiles[i].getPath().contains("com.tencent.mm")) {
                        wxPaths.add(otherAppFiles[i].getPath());
                    } else if (otherAppFiles[i].getPath().contains("com.ss.android.ugc.aweme")
                            || otherAppFiles[i].getPath().contains("com.tencent.mobileqq")) {
                        qqAndDouYinPaths.add(otherAppFiles[i].getPath());
                    } else {
                        otherPaths.add(otherAppFiles[i].getPath());
                    }
                }
            }
        }
        // paths lists every location named by a CleanConfig.NAME_MAP value, built as the external
        // root, a separator and the value; a comma-separated value gives several. It is used only
        // to exclude those locations below.
        File root = new File(FileHelper.getExternalRoot(MApp.getInstance()));
        List<String> paths = new ArrayList<>();
        for (String name : CleanConfig.NAME_MAP.values()) {
            if (name.contains(",")) {
                for (String appPkg : name.split(",")) {
                    paths.add(FileHelper.getExternalRoot(MApp.getInstance()) + File.separator + appPkg);
                }
            } else {
                paths.add(FileHelper.getExternalRoot(MApp.getInstance()) + File.separator + name);
            }
        }
        // Every direct child of the root whose getPath() is not exactly one of those strings goes
        // into unInstallApps, so ordinary top-level folders land here too. Example: with root /r
        // and a value x, /r/x is excluded while /r/DCIM is kept.
        List<String> unInstallApps = new ArrayList<>();
        if (root.exists()) {
            File[] otherAppFiles = root.listFiles();
            if (otherAppFiles != null) {
                for (int i = 0; i < otherAppFiles.length; i++) {
                    if (!paths.contains(otherAppFiles[i].getPath())) {
                        unInstallApps.add(otherAppFiles[i].getPath());
                    }
                }
            }
        }
        if (mPools == null) {
            mPools = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue, rejectHandler);
        }

        List<Future> futures = new ArrayList<>();

        // The tasks are kept in scanALLThreads so that cancelThread can stop them.
        scanALLThreads.clear();
        // The arguments are isScanAll, isScanAll2, the roots and a log name. isScanAll true makes
        // search skip any child whose path contains cache or Cache; false makes it skip children
        // under Android/data instead. Only the first task has isScanAll2 set. That adds the
        // installed-app and leftover passes and the NAME_LIST rule, and turns off the
        // videoCachePaths rule.
        scanALLThreads.add(new ScanALLThread(true, true, wxPaths, "androiddata1"));
        scanALLThreads.add(new ScanALLThread(true, false, otherPaths, "androiddata2"));
        scanALLThreads.add(new ScanALLThread(true, false, qqAndDouYinPaths, "androiddata3"));
        scanALLThreads.add(new ScanALLThread(false, false, unInstallApps, "all1"));
        // Under CallerRunsPolicy a rejected task runs on this thread before the next submit.
        for (ScanALLThread scanALLThread : scanALLThreads) {
            futures.add(mPools.submit(scanALLThread));
        }

        // isDone turns true after normal completion, a thrown exception or cancellation, so a
        // failed task still lets the watcher finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // poll until every scan task is done
                for (; ; ) {
                    int count = 0;
                    for (Future future : futures) {
                        if (future.isDone()) {
                            count++;
                        }
                    }
                    if (count == futures.size()) {
                        // Each task sends its item messages before its Future completes, and
                        // mainHandler delivers undelayed messages in the order sent. Listeners
                        // therefore get TYPE_FINISH_ALL after every item from this run.
                        mainHandler.sendEmptyMessage(TYPE_FINISH_ALL);
                        isScanAllStart = false;
                        addScalledAllCount();
                        Log.d("ScanTime", "scan finish");
                        break;
                    }
                }
            }
        }).start();
    }

    /**
     * Synchronized increment; the startScanAll watcher threads are its only callers.
     */
    public synchronized void addScalledAllCount() {
        Log.d("Scan", "addScalledAllCount: +1");
        scanAllCount++;
    }

    /**
     * Walks two fixed roots under Android/data. The results replace douyinFile and allDYSize.
     */
    public void startScanDY() {
        if (scanDYThread != null) {
            if (scanDYThread.isStart) {
                return;
            }
        }
        douyinFile.clear();
        allDYSize = 0;
        File root = new File(FileHelper.getExternalRoot(MApp.getInstance()));
        List<String> paths = new ArrayList<>();
        paths.add(root.getPath() + File.separator + "Android/data/com.ss.android.ugc.aweme");
        paths.add(root.getPath() + File.separator + "Android/data/com.ss.android.ugc.aweme.lite");
        scanDYThread = null;
        scanDYThread = new ScanDYThread(paths);
        scanDYThread.start();
    }

    /**
     * Has no running guard. installedApps is cleared at once and refilled only when the new thread
     * posts TYPE_INSTALL_APP, so readers see an empty list in between.
     */
    public void startScanInstallApps() {
        installedApps.clear();
        scanInstallAppThread = new ScanInstallAppThread();
        scanInstallAppThread.start();
    }

    /**
     * Walks one root under external storage and one under Android/data. The results replace qqFile
     * and allQQSize.
     */
    public void startScanQQ() {
        if (scanQQThread != null) {
            if (scanQQThread.isStart) {
                return;
            }
        }
        qqFile.clear();
        allQQSize = 0;
        File root = new File(FileHelper.getExternalRoot(MApp.getInstance()));
        List<String> paths = new ArrayList<>();
        paths.add(root.getPath() + File.separator + "Tencent/MobileQQ/");
        paths.add(root.getPath() + File.separator + "Android/data/com.tencent.mobileqq");
        scanQQThread = null;
        scanQQThread = new ScanQQThread(paths);
        scanQQThread.start();
    }

    /**
     * Does nothing while the previous recommend thread is still running. isRecommendFinish reports
     * false from here until the new thread's run ends, because the new thread's isFinish starts
     * out false.
     */
    public void startScanRecommend() {
        if (!isRecommendFinish()) {
            return;
        }
        recommendFile.clear();
        scanRecommendThread = new ScanRecommendThread();
        scanRecommendFileSize = 0;
        scanRecommendThread.start();
    }

    /**
     * An empty installedApps triggers a fresh installed-app scan alongside this one. The
     * running-app thread does not read installedApps, so its result does not depend on that scan.
     */
    public void startScanRunAPP() {
        if (installedApps.isEmpty()) {
            startScanInstallApps();
        }
        runningdApps.clear();
        scanRunningAppThread = new ScanRunningAppThread();
        scanRunningAppThread.start();
    }

    /**
     * A null listener makes the call return without deleting anything, and an empty list calls
     * onCleanFinish at once on the calling thread. Otherwise the list is cut into parts and each
     * part runs as a CleanThread on mPools. A watcher posts onCleanFinish through MainThreadRunner
     * once every part is done.
     */
    public void startCleanFile(List<BaseModel> models, int cleanType, OnCleanListener onCleanListener) {
        if (onCleanListener == null) {
            return;
        }
        if (models.isEmpty()) {
            onCleanListener.onCleanFinish();
            return;
        }
        if (mPools == null) {
            mPools = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue, rejectHandler);
        }
        // split the models into at most corePoolSize parts, one clean task per part
        int eachSize = 0;
        // eachSize is models.size() divided by corePoolSize, rounded up. With corePoolSize 4 and
        // 10 models it is 3, giving parts [0,3), [3,6), [6,9) and [9,10). With 5 models it is 2,
        // giving [0,2), [2,4) and [4,5); the loop stops once the start index reaches the size.
        if (models.size() % corePoolSize == 0) {
            eachSize = models.size() / corePoolSize;
        } else {
            eachSize = models.size() / corePoolSize + 1;
        }
        List<List<BaseModel>> threadPartList = new ArrayList<>();
        // A list no longer than corePoolSize is handled by a single task. The parts are subList
        // views, which CleanThread copies into its own list when it is constructed.
        if (models.size() > corePoolSize) {
            for (int i = 0; i < corePoolSize; i++) {
                if (i * eachSize >= models.size()) {
                    break;
                }
                int to = (i + 1) * eachSize;
                if (to > models.size()) {
                    to = models.size();
                }
                threadPartList.add(models.subList((i) * eachSize, to));
            }
        } else {
            threadPartList.add(models);
        }
        List<Future<?>> futures = new ArrayList<>();
        for (List<BaseModel> m : threadPartList) {
            CleanThread cleanThread = new CleanThread(m, cleanType, onCleanListener);
            // A part the pool rejects runs here, on the caller's thread, before the loop
            // continues.
            futures.add(mPools.submit(cleanThread));
        }
        // isDone counts a part that threw as finished, so onCleanFinish still arrives after a
        // failed part.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (; ; ) {
                    int count = 0;
                    for (Future future : futures) {
                        if (future.isDone()) {
                            count++;
                        }
                    }
                    if (count == futures.size()) {
                        MainThreadRunner.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                onCleanListener.onCleanFinish();
                            }
                        });
                        break;
                    }
                }
            }
        }).start();
    }

    private void deleteFiles(List<BaseModel> models, OnCleanListener onCleanListener) {
    }

    /**
     * Runs on the calling thread and deletes the recommend files one by one. It lowers
     * scanRecommendFileSize by each entry's size whether or not File.delete succeeds and reports
     * the new total after every file. recommendFile itself is left unchanged, and the returned
     * list holds one File per entry.
     */
    public List<File> startCleanRecommend() {
        List<File> files = new ArrayList<>();
        for (FileModel f : recommendFile) {
            File file = new File(f.getPath());
            file.delete();
            scanRecommendFileSize -= f.getTotalSpace();
            files.add(file);
            if (onScanListener != null) {
                onScanListener.onScanRecommendFileSize(scanRecommendFileSize);
            }
        }
        if (onScanListener != null) {
            Log.d("Home", "startCleanRecommend: onScanFinish");
            onScanListener.onScanFinish();
        }
        return files;
    }

    /**
     * The guard uses isStart(), which cancelThread turns false, so a new walk can begin while a
     * cancelled one is still running. Two roots that differ only in letter case are both listed,
     * because the walk treats them as separate paths.
     */
    public void startScanWx() {
        if (scanDirThread != null) {
            if (scanDirThread.isStart()) {
                return;
            }
        }
        File root = new File(FileHelper.getExternalRoot(MApp.getInstance()));
        List<String> paths = new ArrayList<>();
        paths.add(root.getPath() + File.separator + "Tencent/");
        paths.add(root.getPath() + File.separator + "tencent/");
        paths.add(root.getPath() + File.separator + "Pictures/Weixin");
        paths.add(root.getPath() + File.separator + "Download/Weixin");
        paths.add(root.getPath() + File.separator + "Android/data/com.tencent.mm");
        wxFile.clear();
        allWxSize = 0;
        scanDirThread = null;
        scanDirThread = new ScanWxDirThread(paths);
        scanDirThread.start();

    }

    private ScanAllApps scanAllApps;

    /**
     * Lists installed non-system packages other than this app and sends one TYPE_APK message per
     * package that has a non-null icon. It then sends TYPE_FINISH, which goes out even when the
     * package query throws.
     */
    public class ScanAllApps extends Thread {
        public boolean isStart;

        @Override
        public void run() {
            super.run();
            isStart = true;
            PackageManager packageManager = getPackageManager();
            try {
                List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
                for (int i = 0; i < packageInfos.size(); i++) {
                    PackageInfo packageInfo = packageInfos.get(i);
                    if (!packageInfo.packageName.equals(getPackageName())) {
                        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            ChildModel attachApp = new ChildModel();
                            File appFile = new File(FileHelper.getExternalRoot(CleanService.this) + File.separator + "Android/data/" + packageInfo.packageName + "cache");
                            long size = FileHelper.getDirSize(appFile);
                            attachApp.setSize(size);
                            attachApp.setName((String) packageInfo.applicationInfo.loadLabel(packageManager));
                            Drawable iconDrawable = packageInfo.applicationInfo.loadIcon(packageManager);
                            if (iconDrawable != null) {
                                attachApp.setIconDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
                                Message message = mainHandler.obtainMessage(TYPE_APK, attachApp);
                                message.sendToTarget();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isStart = false;
        }


    }


    @Override
    public IBinder onBind(Intent intent) {
        // A new CleanBinder is returned for each bind, and all of them point at this one service.
        return new CleanBinder(this);
    }

    /**
     * Returns the live list, which the receiver and the scan messages keep changing.
     */
    public CopyOnWriteArrayList<AppModel> getInstalledApps() {
        return installedApps;
    }

    private void cleanRunningApps() {

    }


    /**
     * Breadth-first walk of the whole external root, reporting each file whose path
     * FileHelper.isVideo accepts. There is no depth limit and no directory exclusion.
     */
    public class ScanVideoThread extends Thread {
        public boolean isStart;

        @Override
        public void run() {
            super.run();
            isStart = true;
            List<String> externalRoot = new ArrayList<>();
            externalRoot.add(FileHelper.getExternalRoot(CleanService.this));
            search(externalRoot);
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isStart = false;
        }

        /**
         * Uses a FIFO queue instead of recursion, so directory depth cannot overflow the stack;
         * the queue grows with the widest level. A directory whose listing is null, for example an
         * unreadable one, is skipped silently. The other scanners' search methods use the same
         * queue walk.
         */
        private void search(List<String> strings) {
            Queue<File> files = new LinkedList<>();
            for (String s : strings) {
                File file = new File(s);
                files.offer(file);
            }
            while (!files.isEmpty()) {
                File file = files.poll();
                if (file.isDirectory()) {
                    File[] secondFiles = file.listFiles();
                    if (secondFiles != null && secondFiles.length > 0) {
                        for (int j = 0; j < secondFiles.length; j++) {
                            files.offer(secondFiles[j]);
                        }
                    }
                } else {
                    toFile(file);
                }
            }
        }

        private void toFile(File file) {
            if (FileHelper.isVideo(file.getPath())) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_VIDEO);
                Message message = mainHandler.obtainMessage(TYPE_VIDEO, fileModel);
                message.sendToTarget();
            }
        }

    }


    /**
     * Same breadth-first walk over the external root as ScanVideoThread, but the per-file test is
     * size alone.
     */
    public class ScanBigFileThread extends Thread {
        public boolean isStart;

        @Override
        public void run() {
            super.run();
            isStart = true;
            List<String> externalRoot = new ArrayList<>();
            externalRoot.add(FileHelper.getExternalRoot(CleanService.this));
            search2(externalRoot);
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isStart = false;
        }

        public final void search2(List<String> strings) {

            Queue<File> files = new LinkedList<>();
            for (String s : strings) {
                File file = new File(s);
                files.offer(file);
            }
            while (!files.isEmpty()) {
                File file = files.poll();
                if (file.isDirectory()) {
                    File[] secondFiles = file.listFiles();
                    if (secondFiles != null && secondFiles.length > 0) {
                        for (int j = 0; j < secondFiles.length; j++) {
                            files.offer(secondFiles[j]);
                        }
                    }
                } else {
                    toFile2(file);
                }
            }
        }

        public final void toFile2(File file) {
            if (file.length() > BIG_FILE_SIZE) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_BIG_FILE);
                Message message = mainHandler.obtainMessage(TYPE_BIG_FILE, fileModel);
                message.sendToTarget();
            }
        }
    }

    /**
     * Treats packages with usage stats in the last 60 seconds (1000 × 60 ms) as running, leaving
     * out system apps and one fixed package name. It posts TYPE_RUNNING_APP at the end, with an
     * empty list when the stats service is missing or returns nothing.
     */
    public class ScanRunningAppThread extends Thread {
        @Override
        public void run() {
            super.run();
            List<AppModel> totalApp = new ArrayList<>();
            PackageManager packageManager = MApp.getInstance().getPackageManager();
            UsageStatsManager usageStatsManager = (UsageStatsManager) MApp.getInstance().getSystemService("usagestats");
            if (usageStatsManager != null) {
                long endTime = System.currentTimeMillis();
                long beginTime = endTime - 1000 * 60;
                // INTERVAL_BEST lets the system pick the bucket size for the range. Without usage
                // access granted, this query returns no entries.
                List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime, endTime);
                for (int i = 0; i < usageStatsList.size(); i++) {
                    try {
                        // A package reported by usage stats but missing from the package manager
                        // throws NameNotFoundException and is skipped by the catch.
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(usageStatsList.get(i).getPackageName(), 0);
                        PackageInfo packageInfo = packageManager.getPackageInfo(applicationInfo.packageName, 0);
                        if ("com.yycl.cleanmaster".equals(packageInfo.packageName)) {
                            continue;
                        }
                        if (packageInfo.applicationInfo != null && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            continue;
                        }
                        AppModel appModel = new AppModel();
                        appModel.pkgName = packageInfo.packageName;
                        appModel.name = applicationInfo.loadLabel(packageManager).toString();
                        appModel.versionName = packageInfo.versionName;
                        appModel.versionCode = packageInfo.versionCode;
                        appModel.appICon = applicationInfo.loadIcon(packageManager);
                        totalApp.add(appModel);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            Message message = mainHandler.obtainMessage(TYPE_RUNNING_APP, totalApp);
            message.sendToTarget();
        }
    }

    /**
     * Walks fixed roots for TYPE_WX data. Directories whose paths match listed fragments are
     * reported once each as type-500 entries, and files are classified by toFile. dirs remembers
     * the directory paths already reported.
     */
    public class ScanWxDirThread extends Thread {
        private boolean isStart = false;
        public List<String> paths = new ArrayList<>();
        private List<String> dirs = new ArrayList<>();
        private boolean isStop = false;

        public ScanWxDirThread(List<String> strings) {
            paths.addAll(strings);
        }

        @Override
        public void run() {
            super.run();
            isStart = true;
            search(paths);
            Log.d("ScanWxDirThread", "run: TYPE_FINISH");
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isStart = false;
        }

        public boolean isStart() {
            return isStart;
        }

        public void setStart(boolean isStart) {
            this.isStart = isStart;
        }

        private void search(List<String> strings) {
            if (isStop) {
                return;
            }
            Queue<File> files = new LinkedList<>();
            for (String s : strings) {
                File file = new File(s);
                files.offer(file);
            }
            while (!files.isEmpty()) {
                File file = files.poll();
                if (file.isDirectory()) {
                    File[] secondFiles = file.listFiles();
                    // Empty and unreadable directories are skipped before the fragment test, so an
                    // empty matching directory is never reported.
                    if (secondFiles == null || secondFiles.length == 0) {
                        continue;
                    }
                    for (int j = 0; j < secondFiles.length; j++) {
                        // The fragment test runs on the child's full path, so a matching directory
                        // and every path below it all pass.
                        if (secondFiles[j].getPath().contains("com.tencent.mm/cache")
                                || secondFiles[j].getPath().contains("com.tencent.mm/files")
                                || secondFiles[j].getPath().contains("com.tencent.mm/MicroMsg/Download")
                                || secondFiles[j].getPath().contains("tencent/MicroMsg/")
                                || secondFiles[j].getPath().contains("tencent/micromsg/")
                                || secondFiles[j].getPath().contains("Tencent/micromsg/")
                                || secondFiles[j].getPath().contains("Download/WeiXin/")
                                || secondFiles[j].getPath().contains("Pictures/WeiXin/")) {
                            // A child already covered by a reported path is not reported again.
                            // The test is a substring match: after …/a/cache is reported,
                            // …/a/cache/x is skipped, and so is a sibling …/a/cache2, because its
                            // path also contains …/a/cache.
                            boolean isContains = false;
                            for (String dir : dirs) {
                                if (secondFiles[j].getPath().contains(dir)) {
                                    isContains = true;
                                    break;
                                }
                            }
                            if (!isContains) {
                                // The directory entry is built with size 0 and then given the
                                // directory's File.length(), which is not the total size of the
                                // files inside it.
                                FileModel fileModel = new FileModel(secondFiles[j].getAbsolutePath(), 0);
                                fileModel.setCreateTime(secondFiles[j].lastModified());
                                fileModel.setFileName(secondFiles[j].getName());
                                fileModel.setTotalSpace(secondFiles[j].length());
                                fileModel.setScanType(TYPE_WX);
                                fileModel.setFileType(500);
                                Log.d("ScanDY", "search: app dir");
                                mainHandler.obtainMessage(TYPE_WX, fileModel).sendToTarget();
                                dirs.add(secondFiles[j].getPath());
                            }
                        }
                        // Every child is queued, matching or not, so the walk covers the whole
                        // tree under each root.
                        files.offer(secondFiles[j]);
                    }
                } else {
                    toFile(file);
                }
            }
        }

        /**
         * Zero-length files are dropped. The absolute path picks one of three path families,
         * tested in order. Within a family the extension is tested first and then the path
         * segments, and only entries that end with a non-zero file type are posted.
         */
        private void toFile(File file) {
            if (file.length() <= 0) {
                return;
            }
            if (file.getAbsolutePath().contains("Tencent/MicroMsg")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_WX);
                // Segments come from splitting the absolute path on '/' and are compared whole,
                // from the root down, so the first matching segment decides. Example:
                // …/sns/video/x.bin is not a video by name, and sns comes before video, so it gets
                // type 14.
                String[] strings = file.getAbsolutePath().split("/");
                if (FileHelper.isVideo(file.getPath())) {
                    // 3145728 bytes is 3 × 1024 × 1024. Longer videos get type 19, the rest 16.
                    if (file.length() > 3145728L) {
                        fileModel.setFileType(19);
                    } else {
                        fileModel.setFileType(16);
                    }
                } else if (FileHelper.isImage(file.getPath())) {
                    fileModel.setFileType(11);
                } else if (FileHelper.isLog(file.getPath())) {
                    fileModel.setFileType(21);
                } else {
                    for (String item : strings) {
                        if (item.equals("sns")) {
                            fileModel.setFileType(14);
                            break;
                        } else if (item.equals("image2")) {
                            fileModel.setFileType(11);
                            break;
                        } else if (item.equals("video")) {
                            fileModel.setFileType(16);
                            break;
                        } else if (item.equals("emoji")) {
                            fileModel.setFileType(12);
                            break;
                        } else if (item.equals("Download")) {
                            if (FileHelper.isDoc(file.getPath()) || FileHelper.isExcel(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        } else if (item.equals("WeiXin")) {
                            if (FileHelper.isDoc(file.getPath()) || FileHelper.isExcel(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        }
                    }
                }
                if (fileModel.getFileType() != 0) {
                    Message message = mainHandler.obtainMessage(TYPE_WX, fileModel);
                    message.sendToTarget();
                }
            } else if (file.getAbsolutePath().contains("Pictures/WeiXin")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_WX);
                fileModel.setFileType(11);
                mainHandler.obtainMessage(TYPE_WX, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Android/data/com.tencent.mm")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_WX);
                String[] strings = file.getAbsolutePath().split("/");
                if (FileHelper.isVideo(file.getPath())) {
                    if (file.length() > 3145728L) {
                        fileModel.setFileType(19);
                    } else {
                        fileModel.setFileType(16);
                    }
                } else if (FileHelper.isLog(file.getPath())) {
                    fileModel.setFileType(15);
                } else {
                    // This family tests the log extension before the segments and has extra rules.
                    // sns_ad_ is a substring test, and an image inside a video segment is split by
                    // getTimeType.
                    for (String aString : strings) {
                        if (aString.equals("sns")) {
                            fileModel.setFileType(14);
                            break;
                        } else if (aString.equals("emoji")) {
                            fileModel.setFileType(12);
                            break;
                        } else if (aString.equals("image2")) {
                            fileModel.setFileType(11);
                            break;
                        } else if (aString.equals("video")) {
                            Log.d("CleanAAAAA", "toFile: " + file.getPath());
                            if (FileHelper.isImage(file.getPath())) {
                                if (fileModel.getTimeType() >= 3) {
                                    fileModel.setFileType(20);
                                } else {
                                    fileModel.setFileType(10);
                                }
                            } else {
                                if (file.length() > 3145728L) {
                                    fileModel.setFileType(19);
                                } else {
                                    fileModel.setFileType(16);
                                }
                            }
                            break;
                        } else if (aString.contains("sns_ad_")) {
                            fileModel.setFileType(13);
                            break;
                        } else if (aString.equals("Download")) {
                            if (FileHelper.isDoc(file.getPath()) || FileHelper.isExcel(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        } else if (aString.equals("WeiXin")) {
                            if (FileHelper.isDoc(file.getPath()) || FileHelper.isExcel(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        }
                    }
                }
                if (fileModel.getFileType() != 0) {
                    Message message = mainHandler.obtainMessage(TYPE_WX, fileModel);
                    message.sendToTarget();
                }
            }
        }
    }

    /**
     * Lists installed packages and skips system ones and those with an empty package name or
     * applicationInfo.name. For each remaining package it waits for AppSizeHelper's sizes before
     * moving on, so packages are processed one at a time. It posts one TYPE_SCAN_APP per package
     * and finally one TYPE_INSTALL_APP with the whole list.
     */
    public class ScanInstallAppThread extends Thread {
        private PackageManager manager = MApp.getInstance().getPackageManager();

        @Override
        public void run() {
            super.run();
            List<AppModel> models = new ArrayList<>();
            List<PackageInfo> packageInfos = manager.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                // A fresh latch of count 1 per package, released by the size callback. If the
                // callback never comes, this thread waits forever at await.
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                PackageInfo packageInfo = packageInfos.get(i);
                if (TextUtils.isEmpty(packageInfo.packageName)) {
                    continue;
                }
                if (TextUtils.isEmpty(packageInfo.applicationInfo.name)) {
                    continue;
                }
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                AppModel appModel = new AppModel();
                appModel.pkgName = packageInfo.packageName;
                appModel.name = packageInfo.applicationInfo.loadLabel(manager).toString();
                appModel.versionName = packageInfo.versionName;
                appModel.versionCode = packageInfo.versionCode;
                appModel.appICon = packageInfo.applicationInfo.loadIcon(manager);
                models.add(appModel);
                AppSizeHelper.getInstance().queryCacheSize(MApp.getInstance(), appModel.pkgName, new AppSizeHelper.SizeCallback() {
                    @Override
                    public void onSizesReady(long cacheSize, long dataSize, long codeSize) {
                        appModel.cacheSize = cacheSize;
                        appModel.codeSize = codeSize;
                        appModel.dataSize = dataSize;
                        // countDown comes after the three field writes, so this thread sees them
                        // once await returns.
                        countDownLatch.countDown();
                    }
                });
                try {
                    // On interruption the loop moves on with whatever sizes the model holds at
                    // that point.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mainHandler.obtainMessage(TYPE_SCAN_APP, appModel).sendToTarget();
            }
            Log.d("ScanInstallAppThread", "run: scan finish");
            // Packages skipped above appear in neither message.
            Message message = mainHandler.obtainMessage(TYPE_INSTALL_APP, models);
            message.sendToTarget();
        }
    }

    /**
     * Same directory-and-file scheme as ScanWxDirThread, applied to the TYPE_QQ roots.
     */
    public class ScanQQThread extends Thread {
        public List<String> paths = new ArrayList<>();
        public boolean isStart = false;
        private List<String> dirs = new ArrayList<>();

        public ScanQQThread(List<String> strings) {
            paths.addAll(strings);
        }

        @Override
        public void run() {
            super.run();
            isStart = true;
            search(paths);
            Log.d("ScanQQ", "run: ");
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isStart = false;
        }

        private void search(List<String> strings) {
            Queue<File> files = new LinkedList<>();
            for (String s : strings) {
                File file = new File(s);
                Log.d("ScanQQ", "search: " + s);
                files.offer(file);
            }
            while (!files.isEmpty()) {
                File file = files.poll();
                Log.d("ScanQQ", "search: " + file.getPath());
                if (file.isDirectory()) {
                    File[] secondFiles = file.listFiles();
                    if (secondFiles == null || secondFiles.length == 0) {
                        continue;
                    }
                    for (int j = 0; j < secondFiles.length; j++) {
                        // Any of these fragments in a child's path marks it as a reportable
                        // directory, deduplicated through dirs as in ScanWxDirThread.
                        if (secondFiles[j].getPath().contains("com.tencent.mobileqq/Android")
                                || secondFiles[j].getPath().contains("com.tencent.mobileqq/cache")
                                || secondFiles[j].getPath().contains("com.tencent.mobileqq/file_locks")
                                || secondFiles[j].getPath().contains("com.tencent.mobileqq/files")
                                || secondFiles[j].getPath().contains("com.tencent.mobileqq/photo")
                                || secondFiles[j].getPath().contains("com.tencent.mobileqq/qcircle")
                                || secondFiles[j].getPath().contains("com.tencent.mobileqq/QQBrowser")
                                || secondFiles[j].getPath().contains("com.tencent.mobileqq/qqstory")
                                || secondFiles[j].getPath().contains("com.tencent.mobileqq/Tencent")
                                || secondFiles[j].getPath().contains("Tencent/QQ_Images")
                                || secondFiles[j].getPath().contains("tencent/QQ_Images")
                                || secondFiles[j].getPath().contains("tencent/QQfile_recv")
                                || secondFiles[j].getPath().contains("Tencent/QQfile_recv")
                                || secondFiles[j].getPath().contains("Tencent/MobileQQ")
                                || secondFiles[j].getPath().contains("tencent/MobileQQ")
                                || secondFiles[j].getPath().contains("backup/com.tencent.mobileqq")) {
                            boolean isContains = false;
                            for (String dir : dirs) {
                                if (secondFiles[j].getPath().contains(dir)) {
                                    isContains = true;
                                    break;
                                }
                            }
                            if (!isContains) {
                                FileModel fileModel = new FileModel(secondFiles[j].getAbsolutePath(), 0);
                                fileModel.setCreateTime(secondFiles[j].lastModified());
                                fileModel.setFileName(secondFiles[j].getName());
                                fileModel.setTotalSpace(secondFiles[j].length());
                                fileModel.setScanType(TYPE_QQ);
                                fileModel.setFileType(500);
                                Log.d("ScanQQ", "search: app dir");
                                mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
                                dirs.add(secondFiles[j].getPath());
                            }
                        }
                        files.offer(secondFiles[j]);
                    }
                } else {
                    toFile(file);
                }
            }
        }

        /**
         * Zero-length files are dropped. The path families are tested in order and only the first
         * match decides, so a path matching several families is classified by the earliest one.
         */
        private void toFile(File file) {
            if (file.length() <= 0) {
                return;
            }
            if (file.getAbsolutePath().contains("Tencent/MobileQQ")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                // In the first family only shortvideo and photo paths get a type; other files
                // there are not posted.
                if (file.getPath().contains("/shortvideo")) {
                    fileModel.setFileType(102);
                } else if (file.getPath().contains("/photo")) {
                    fileModel.setFileType(100);
                }
                if (fileModel.getFileType() != 0) {
                    mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
                }
            } else if (file.getAbsolutePath().contains("Tencent/QQ_Images")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                fileModel.setFileType(100);
                mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Tencent/QQfile_recv")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                // Documents, PDFs and spreadsheets are tested before video and image, and anything
                // else in this family gets type 106, so every non-empty file here is posted.
                if (FileHelper.isDoc(file.getPath()) || FileHelper.isPdf(file.getPath()) || FileHelper.isExcel(file.getPath())) {
                    fileModel.setFileType(105);
                } else if (FileHelper.isVideo(file.getPath())) {
                    fileModel.setFileType(102);
                } else if (FileHelper.isImage(file.getPath())) {
                    fileModel.setFileType(100);
                } else {
                    fileModel.setFileType(106);
                }
                mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Android/data/com.tencent.mobileqq/cache")
                    || file.getAbsolutePath().contains("Android/data/com.tencent.mobileqq/Cache")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                fileModel.setFileType(110);
                mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("com.tencent.mobileqq/Tencent/MobileQQ/vasSplashAD")
                    || file.getAbsolutePath().contains("com.tencent.mobileqq/Tencent/MobileQQ/qbosssplahAD")
                    || file.getAbsolutePath().contains("com.tencent.mobileqq/Tencent/MobileQQ/Scribble/ScribbleCache")
                    || file.getAbsolutePath().contains("com.tencent.mobileqq/files/tencent/QAPM/battery")
                    || file.getAbsolutePath().contains("Tencent/MobileQQ/RedPacket")
                    || file.getAbsolutePath().contains("QQfile_recv/.thumbnails")
                    || file.getAbsolutePath().contains("MobileQQ/data")
                    || file.getAbsolutePath().contains("com.tencent.mobileqq/Tencent/MobileQQ/diskcache")
                    || file.getAbsolutePath().contains("com.tencent.mobileqq/files/tbslog")
                    || file.getAbsolutePath().contains("com.tencent.mobileqq/files/tencent/tbs_common_log")
                    || file.getAbsolutePath().contains("com.tencent.mobileqq/files/tencent/tbs_live_log")
                    || file.getAbsolutePath().contains("com.tencent.mobileqq/Tencent/MobileQQ/chatpic/chatthumb")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                if (FileHelper.isLog(file.getPath())) {
                    fileModel.setFileType(108);
                } else {
                    fileModel.setFileType(107);
                }
                if (fileModel.getFileType() != 0) {
                    mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
                }
            }
        }
    }

    /**
     * Same scheme for the single TYPE_KS root. Two subfolder fragments are reported as
     * directories, and files below them are posted as type 300, 307 or 308.
     */
    public class ScanKSThread extends Thread {
        public List<String> paths = new ArrayList<>();
        public boolean isStart = false;
        private List<String> dirs = new ArrayList<>();


        public ScanKSThread(List<String> strings) {
            paths.addAll(strings);
        }

        @Override
        public void run() {
            super.run();
            isStart = true;
            search(paths);
            Log.d("ScanDY", "run: ");
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isStart = false;
        }

        private void search(List<String> strings) {
            Queue<File> files = new LinkedList<>();
            for (String s : strings) {
                File file = new File(s);
                Log.d("ScanDY", "search: " + s);
                files.offer(file);
            }
            while (!files.isEmpty()) {
                File file = files.poll();
                Log.d("ScanDY", "search: " + file.getPath());
                if (file.isDirectory()) {
                    File[] secondFiles = file.listFiles();
                    if (secondFiles == null || secondFiles.length == 0) {
                        continue;
                    }
                    for (int j = 0; j < secondFiles.length; j++) {
                        if (secondFiles[j].getPath().contains("com.smile.gifmaker/cache")
                                || secondFiles[j].getPath().contains("com.smile.gifmaker/files")) {
                            boolean isContains = false;
                            for (String dir : dirs) {
                                if (secondFiles[j].getPath().contains(dir)) {
                                    isContains = true;
                                    break;
                                }
                            }
                            if (!isContains) {
                                FileModel fileModel = new FileModel(secondFiles[j].getAbsolutePath(), 0);
                                fileModel.setCreateTime(secondFiles[j].lastModified());
                                fileModel.setFileName(secondFiles[j].getName());
                                fileModel.setTotalSpace(secondFiles[j].length());
                                fileModel.setScanType(TYPE_KS);
                                fileModel.setFileType(500);
                                Log.d("ScanDY", "search: app dir");
                                mainHandler.obtainMessage(TYPE_KS, fileModel).sendToTarget();
                                dirs.add(secondFiles[j].getPath());
                            }
                        }
                        files.offer(secondFiles[j]);
                    }
                } else {
                    toFile(file);
                }
            }
        }

        /**
         * Only paths containing the root's cache/ or files/ folder with a trailing slash are
         * posted; files elsewhere under the root are ignored.
         */
        private void toFile(File file) {
            if (file.length() <= 0) {
                return;
            }
            if (file.getAbsolutePath().contains("Android/data/com.smile.gifmaker/cache/")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_KS);
                fileModel.setFileType(300);
                mainHandler.obtainMessage(TYPE_KS, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Android/data/com.smile.gifmaker/files/")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_KS);
                if (FileHelper.isLog(file.getPath())) {
                    fileModel.setFileType(308);
                } else {
                    fileModel.setFileType(307);
                }
                mainHandler.obtainMessage(TYPE_KS, fileModel).sendToTarget();
            }
        }
    }


    /**
     * Same scheme for the two TYPE_DOUYIN roots given by startScanDY.
     */
    public class ScanDYThread extends Thread {
        public List<String> paths = new ArrayList<>();
        public boolean isStart = false;
        public List<String> dirs = new ArrayList<>();


        public ScanDYThread(List<String> strings) {
            paths.addAll(strings);
        }

        @Override
        public void run() {
            super.run();
            isStart = true;
            search3(paths);
            Log.d("ScanDY", "run: ");
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isStart = false;
        }

        public final void search3(List<String> strings) {
            Queue<File> files = new LinkedList<>();
            for (String s : strings) {
                File file = new File(s);
                Log.d("ScanDY", "search: " + s);
                files.offer(file);
            }
            while (!files.isEmpty()) {
                File file = files.poll();
                Log.d("ScanDY", "search: " + file.getPath());
                if (file.isDirectory()) {
                    File[] secondFiles = file.listFiles();
                    if (secondFiles == null || secondFiles.length == 0) {
                        continue;
                    }
                    for (int j = 0; j < secondFiles.length; j++) {
                        // These fragments name only the first root's folders. The second root's
                        // folder name extends the first one's before the slash, so none of its
                        // directories are reported here.
                        if (secondFiles[j].getPath().contains("com.ss.android.ugc.aweme/cache")
                                || secondFiles[j].getPath().contains("com.ss.android.ugc.aweme/splashCache")
                                || secondFiles[j].getPath().contains("com.ss.android.ugc.aweme/liveSplashCache")
                                || secondFiles[j].getPath().contains("com.ss.android.ugc.aweme/files")
                                || secondFiles[j].getPath().contains("com.ss.android.ugc.aweme/awemeSplashCache")) {
                            boolean isContains = false;
                            for (String dir : dirs) {
                                if (secondFiles[j].getPath().contains(dir)) {
                                    isContains = true;
                                    break;
                                }
                            }
                            if (!isContains) {
                                FileModel fileModel = new FileModel(secondFiles[j].getAbsolutePath(), 0);
                                fileModel.setCreateTime(secondFiles[j].lastModified());
                                fileModel.setFileName(secondFiles[j].getName());
                                fileModel.setTotalSpace(secondFiles[j].length());
                                fileModel.setScanType(TYPE_DOUYIN);
                                fileModel.setFileType(500);
                                Log.d("ScanDY", "search: app dir");
                                mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
                                dirs.add(secondFiles[j].getPath());
                            }
                        }
                        files.offer(secondFiles[j]);
                    }
                } else {
                    toFile3(file);
                }

            }
        }

        public final void toFile3(File file) {
            if (file.length() <= 0) {
                return;
            }
            // The cache rule covers both roots, while the splash rule below covers only the first.
            // Files under files/ are walked but not posted by this method.
            if (file.getAbsolutePath().contains("Android/data/com.ss.android.ugc.aweme/cache/")
                    || file.getAbsolutePath().contains("Android/data/com.ss.android.ugc.aweme.lite/cache/")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_DOUYIN);
                fileModel.setFileType(99);
                mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Android/data/com.ss.android.ugc.aweme/splashCache/") ||
                    file.getAbsolutePath().contains("Android/data/com.ss.android.ugc.aweme/liveSplashCache/")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_DOUYIN);
                if (FileHelper.isLog(file.getPath())) {
                    fileModel.setFileType(208);
                } else {
                    fileModel.setFileType(207);
                }
                mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
            }
        }
    }

    /**
     * One task of the whole-storage scan, run on mPools. It may first report app caches and
     * leftovers from CleanConfig, then walks its roots and sends each file through toFile, which
     * can emit messages of several categories for one file.
     */
    public class ScanALLThread implements Runnable {
        private boolean isScanAll = false;
        private boolean isScanAll2 = false;
        private Queue<File> mQueues = null;
        private boolean isStop = false;
        private PackageManager manager = MApp.getInstance().getPackageManager();
        private List<AppModel> apps = new CopyOnWriteArrayList<>();
        private List<String> paths;
        private List<String> videoCachePaths;
        private List<String> systemInstallApps = new CopyOnWriteArrayList<>();
        private List<String> installAppName = new ArrayList<>();
        private ContentResolver contentResolver = MApp.getInstance().getContentResolver();
        private boolean isFinish = false;
        /**
         * A view of NAME_MAP's keys, compared against installed app labels in the leftover pass.
         */
        public Set<String> installkeys = CleanConfig.NAME_MAP.keySet();
        private String name;

        public ScanALLThread(boolean isScanAll, boolean isScanAll2, List<String> strings, String name) {
            this.isScanAll = isScanAll;
            this.isScanAll2 = isScanAll2;
            paths = new ArrayList<>();
            paths.addAll(strings);
            this.name = name;
            videoCachePaths = new ArrayList<>();
            // Reads ID_NAMES entry 204 and splits it on commas. If that entry is absent, the split
            // throws and startScanAll fails on its own thread before any task is submitted.
            videoCachePaths.addAll(Arrays.asList(CleanConfig.ID_NAMES.get(204).split(",")));
        }

        @Override
        public void run() {
            Log.d("ScanTime", "run: start ThreadName:" + name);
            // Installed-app pass. Each non-system package with a non-empty name and an
            // Android/data folder yields one TYPE_ALL entry of type 300. Packages listed in
            // EXT_MAP get the summed size of their listed subfolders. Others get their cache
            // folder, or their Cache folder when cache is missing.
            if (isScanAll2) {
                Log.d("ScanTime", "run: do detail ");
                List<PackageInfo> packageInfos = manager.getInstalledPackages(0);
                for (int i = 0; i < packageInfos.size(); i++) {
                    PackageInfo packageInfo = packageInfos.get(i);
                    if (TextUtils.isEmpty(packageInfo.packageName)) {
                        continue;
                    }
                    if (TextUtils.isEmpty(packageInfo.applicationInfo.name)) {
                        continue;
                    }
                    // System packages are recorded by name and skipped.
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        systemInstallApps.add(packageInfo.packageName);
                        continue;
                    }
                    AppModel appModel = new AppModel();
                    appModel.pkgName = packageInfo.packageName;
                    appModel.name = packageInfo.applicationInfo.loadLabel(manager).toString();
                    appModel.versionName = packageInfo.versionName;
                    appModel.versionCode = packageInfo.versionCode;
                    appModel.appICon = packageInfo.applicationInfo.loadIcon(manager);
                    // installAppName holds labels, not package names, because the leftover pass
                    // compares it with NAME_MAP keys.
                    installAppName.add(appModel.name);
                    File otherAppFile = new File(FileHelper.getExternalRoot(MApp.getInstance()) + File.separator + "Android" + File.separator + "data" + File.separator + appModel.pkgName);
                    if (otherAppFile.exists()) {
                        if (CleanConfig.EXT_MAP.containsKey(appModel.pkgName)) {
                            String extStr = CleanConfig.EXT_MAP.get(appModel.pkgName);
                            String[] exts = extStr.split(",");
                            // The entry is posted once per app even if none of its subfolders
                            // exists or has content. Each qualifying subfolder adds its size and
                            // appends its absolute path plus a comma to the entry's path. Example:
                            // an ext list cache,files with both folders non-empty gives a path
                            // ending …/cache,…/files, and a size equal to both folders' totals.
                            if (exts.length > 0) {
                                FileModel fileModel = new FileModel();
                                fileModel.setFileName(appModel.name);
                                fileModel.setIcon(appModel.appICon);
                                for (String ext : exts) {
                                    File extFile = new File(otherAppFile.getPath() + File.separator + ext);
                                    if (extFile.exists()) {
                                        long extSize = FileHelper.getDirSize(extFile);
                                        if (extSize > 0) {
                                            fileModel.setCreateTime(extFile.lastModified());
                                            fileModel.setTotalSpace(fileModel.getTotalSpace() + FileHelper.getDirSize(extFile));
                                            fileModel.setScanType(TYPE_ALL);
                                            fileModel.setFileType(300);
                                            fileModel.setPath(fileModel.getPath() + extFile.getAbsolutePath() + ",");
                                        }
                                    }
                                }
                                mainHandler.obtainMessage(TYPE_ALL, fileModel).sendToTarget();
                            }
                        } else {
                            // A cache folder that exists but is empty suppresses the Cache check
                            // below, because that check runs only when cache is missing.
                            File file = new File(otherAppFile.getPath() + File.separator + "cache");
                            if (file.exists()) {
                                if (FileHelper.getDirSize(file) > 0) {
                                    FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                                    fileModel.setCreateTime(file.lastModified());
                                    fileModel.setFileName(appModel.name);
                                    fileModel.setTotalSpace(FileHelper.getDirSize(file));
                                    fileModel.setScanType(TYPE_ALL);
                                    fileModel.setFileType(300);
                                    fileModel.setIcon(appModel.appICon);
                                    mainHandler.obtainMessage(TYPE_ALL, fileModel).sendToTarget();
                                }
                            } else {
                                File file1 = new File(otherAppFile.getPath() + File.separator + "Cache");
                                if (file1.exists() && FileHelper.getDirSize(file1) > 0) {
                                    FileModel fileModel = new FileModel(file1.getAbsolutePath(), file1.length());
                                    fileModel.setCreateTime(file1.lastModified());
                                    fileModel.setFileName(appModel.name);
                                    fileModel.setTotalSpace(FileHelper.getDirSize(file1));
                                    fileModel.setScanType(TYPE_ALL);
                                    fileModel.setFileType(300);
                                    fileModel.setIcon(appModel.appICon);
                                    mainHandler.obtainMessage(TYPE_ALL, fileModel).sendToTarget();
                                }
                            }
                        }
                    }
                }
                // Leftover pass. For each NAME_MAP key that is not an installed label, the mapped
                // location is joined to the external root without adding a separator and posted as
                // type 301 if it has content. Type 301 entries use the key as file name, and
                // handleMessage merges on that name.
                for (String key : installkeys) {
                    Log.i("3333", "key:" + key);
                    if (installAppName.contains(key)) {
                        continue;
                    }
                    String valueStr = CleanConfig.NAME_MAP.get(key);
                    if (valueStr.contains(",")) {
                        for (String value : valueStr.split(",")) {
                            String path1 = FileHelper.getExternalRoot(MApp.getInstance()) + value;
                            Log.i("3333", "dd:" + path1);
                            File file = new File(path1);
                            if (file.exists()) {
                                long dirSize = FileHelper.getDirSize(file);
                                if (dirSize > 0) {
                                    FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                                    fileModel.setCreateTime(file.lastModified());
                                    fileModel.setFileName(key);
                                    fileModel.setTotalSpace(dirSize);
                                    fileModel.setScanType(TYPE_ALL);
                                    fileModel.setFileType(301);
                                    mainHandler.obtainMessage(TYPE_ALL, fileModel).sendToTarget();
                                    // For a comma-separated value, only the first existing
                                    // non-empty location is posted.
                                    break;
                                }
                            }
                        }
                    } else {
                        String path1 = FileHelper.getExternalRoot(MApp.getInstance()) + valueStr;
                        Log.i("3333", "dd:" + path1);
                        File file = new File(path1);
                        if (file.exists()) {
                            long dirSize = FileHelper.getDirSize(file);
                            if (dirSize > 0) {
                                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                                fileModel.setCreateTime(file.lastModified());
                                fileModel.setFileName(key);
                                fileModel.setTotalSpace(dirSize);
                                fileModel.setScanType(TYPE_ALL);
                                fileModel.setFileType(301);
                                mainHandler.obtainMessage(TYPE_ALL, fileModel).sendToTarget();
                            }
                        }
                    }
                }
            }
            // Every task walks its roots after the optional passes; the timing is only logged.
            long startTime = System.currentTimeMillis();
            search(paths);
            long endTime = System.currentTimeMillis();
            Log.d("ScanTime", "finish: " + (endTime - startTime) / 1000 + " ThreadName:" + name + " path size: " + paths.size());
            // The watcher in startScanAll waits on the Future, not on this flag.
            isFinish = true;
        }

        public boolean isFinish() {
            return isFinish;
        }

        /**
         * search reads isStop only on entry, so stopIt affects a task that has not yet reached
         * search and leaves a running walk to finish.
         */
        public void stopIt() {
            isStop = true;
        }

        private void search(List<String> strings) {
            if (isStop) {
                return;
            }
            Queue<File> files = new LinkedList<>();
            for (String s : strings) {
                File file = new File(s);
                files.offer(file);
            }
            while (!files.isEmpty()) {
                File file = files.poll();
                if (file.isDirectory()) {
                    File[] secondFiles = file.listFiles();
                    if (secondFiles == null || secondFiles.length == 0) {
                        continue;
                    }
                    for (int j = 0; j < secondFiles.length; j++) {
                        if (isScanAll) {
                            // Example: the child path /r/Android/data/p/cache contains cache, so
                            // it is not queued and nothing below it is walked. The test is a plain
                            // substring, so /r/x/mycache_dir is skipped too.
                            if (!secondFiles[j].getPath().contains("cache") && !secondFiles[j].getPath().contains("Cache")) {
                                files.offer(secondFiles[j]);
                            }
                        } else if (!secondFiles[j].getPath().contains("Android/data")) {
                            files.offer(secondFiles[j]);
                        }
                    }
                } else {
                    toFile(file);
                }
            }
        }

        /**
         * Rules run in this order: NAME_LIST (first task only, type 302), APK (303), big file, one
         * chain of path families, video name, then videoCachePaths (every task but the first). A
         * big file returns after its message; other files can produce several messages. Example:
         * in the first task, a small APK under a NAME_LIST location is sent twice as TYPE_ALL, as
         * 302 and 303, and both sizes go into allSize.
         */
        private void toFile(File file) {
            if (file.length() <= 0) {
                return;
            }
            if (isScanAll2) {
                // The NAME_LIST entry is appended to the external root without a separator and
                // matched as a substring. The first match posts and stops the loop.
                for (String path1 : CleanConfig.NAME_LIST) {
                    String path2 = FileHelper.getExternalRoot(MApp.getInstance()) + path1;
                    if (file.getPath().contains(path2)) {
                        FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                        fileModel.setCreateTime(file.lastModified());
                        fileModel.setFileName(file.getName());
                        fileModel.setTotalSpace(file.length());
                        fileModel.setScanType(TYPE_ALL);
                        fileModel.setFileType(302);
                        mainHandler.obtainMessage(TYPE_ALL, fileModel).sendToTarget();
                        break;
                    }
                }
            }
            if (FileHelper.isApk(file.getPath())) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_ALL);
                fileModel.setFileType(303);
                mainHandler.obtainMessage(TYPE_ALL, fileModel).sendToTarget();
            }
            if (file.length() > BIG_FILE_SIZE) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_BIG_FILE);
                mainHandler.obtainMessage(TYPE_BIG_FILE, fileModel).sendToTarget();
                // Returning here keeps files longer than BIG_FILE_SIZE out of every later rule,
                // including the video one.
                return;
            }
            // One if-else chain: the first matching family decides, and some families post only
            // when a file type was set.
            if (file.getAbsolutePath().contains("Tencent/MobileQQ")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                if (file.getPath().contains("/font_info")) {
                    fileModel.setFileType(106);
                } else if (file.getPath().contains("/shortvideo")) {
                    fileModel.setFileType(102);
                } else if (file.getPath().contains("/photo")) {
                    fileModel.setFileType(100);
                } else if (FileHelper.isLog(file.getPath())) {
                    fileModel.setFileType(99);
                }
                if (fileModel.getFileType() != 0) {
                    mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
                }
            } else if (file.getAbsolutePath().contains("Tencent/MicroMsg")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_WX);
                String[] strings = file.getAbsolutePath().split("/");
                if (FileHelper.isVideo(file.getPath())) {
                    if (file.length() > 3145728L) {
                        fileModel.setFileType(19);
                    } else {
                        fileModel.setFileType(16);
                    }
                } else if (FileHelper.isImage(file.getPath())) {
                    fileModel.setFileType(11);
                } else if (FileHelper.isLog(file.getPath())) {
                    fileModel.setFileType(21);
                } else {
                    for (String item : strings) {
                        if (item.equals("sns")) {
                            fileModel.setFileType(14);
                            break;
                        } else if (item.equals("image2")) {
                            fileModel.setFileType(11);
                            break;
                        } else if (item.equals("video")) {
                            fileModel.setFileType(16);
                            break;
                        } else if (item.equals("emoji")) {
                            fileModel.setFileType(12);
                            break;
                        } else if (item.equals("Download")) {
                            if (FileHelper.isDoc(file.getPath()) || FileHelper.isExcel(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        } else if (item.equals("WeiXin")) {
                            if (FileHelper.isDoc(file.getPath()) || FileHelper.isExcel(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        }
                    }
                }
                if (fileModel.getFileType() != 0) {
                    Message message = mainHandler.obtainMessage(TYPE_WX, fileModel);
                    message.sendToTarget();
                }
            } else if (file.getAbsolutePath().contains("Pictures/WeiXin")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_WX);
                fileModel.setFileType(11);
                mainHandler.obtainMessage(TYPE_WX, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Android/data/com.tencent.mm")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_WX);
                String[] strings = file.getAbsolutePath().split("/");
                if (FileHelper.isVideo(file.getPath())) {
                    if (file.length() > 3145728L) {
                        fileModel.setFileType(19);
                    } else {
                        fileModel.setFileType(16);
                    }
                } else if (FileHelper.isLog(file.getPath())) {
                    fileModel.setFileType(15);
                } else {
                    for (String aString : strings) {
                        if (aString.equals("sns")) {
                            fileModel.setFileType(14);
                            break;
                        } else if (aString.equals("emoji")) {
                            fileModel.setFileType(12);
                            break;
                        } else if (aString.equals("image2")) {
                            fileModel.setFileType(11);
                            break;
                        } else if (aString.equals("video")) {
                            Log.d("CleanAAAAA", "toFile: " + file.getPath());
                            if (FileHelper.isImage(file.getPath())) {
                                if (fileModel.getTimeType() >= 3) {
                                    fileModel.setFileType(20);
                                } else {
                                    fileModel.setFileType(10);
                                }
                            } else {
                                if (file.length() > 3145728L) {
                                    fileModel.setFileType(19);
                                } else {
                                    fileModel.setFileType(16);
                                }
                            }
                            break;
                        } else if (aString.contains("sns_ad_")) {
                            fileModel.setFileType(13);
                            break;
                        } else if (aString.equals("Download")) {
                            if (FileHelper.isDoc(file.getPath()) || FileHelper.isExcel(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        } else if (aString.equals("WeiXin")) {
                            if (FileHelper.isDoc(file.getPath()) || FileHelper.isExcel(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        }
                    }
                }
                if (fileModel.getFileType() != 0) {
                    Message message = mainHandler.obtainMessage(TYPE_WX, fileModel);
                    message.sendToTarget();
                }
            } else if (file.getAbsolutePath().contains("Android/data/com.ss.android.ugc.aweme/cache/")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_DOUYIN);
                fileModel.setFileType(99);
                mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
                Log.d("CleanDY", "toFile: " + file.getPath());
            } else if (file.getAbsolutePath().contains("Android/data/com.ss.android.ugc.aweme/files/")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_DOUYIN);
                fileModel.setFileType(99);
                mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
                Log.d("CleanDY", "toFile: " + file.getPath());
            } else if (file.getAbsolutePath().contains("Android/data/com.ss.android.ugc.aweme/bytedance/")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_DOUYIN);
                fileModel.setFileType(99);
                mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
                Log.d("CleanDY", "toFile: " + file.getPath());
            } else if (file.getPath().contains("ByteDownload")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_DOUYIN);
                fileModel.setFileType(99);
                mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
            } else if (file.getPath().contains("aweme_monitor")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_DOUYIN);
                fileModel.setFileType(99);
                mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
            } else if (file.getPath().contains("抖音")) {
                if (FileHelper.isImage(file.getPath())) {
                    FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                    fileModel.setCreateTime(file.lastModified());
                    fileModel.setFileName(file.getName());
                    fileModel.setTotalSpace(file.length());
                    fileModel.setScanType(TYPE_DOUYIN);
                    fileModel.setFileType(101);
                    mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
                }
            } else if (file.getAbsolutePath().contains("Tencent/QQ_Images")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                fileModel.setFileType(100);
                mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Tencent/QQfile_recv")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                if (FileHelper.isDoc(file.getPath()) || FileHelper.isPdf(file.getPath()) || FileHelper.isExcel(file.getPath())) {
                    fileModel.setFileType(105);
                } else {
                    fileModel.setFileType(106);
                }
                mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Android/data/com.tencent.mobileqq")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                String[] strings = file.getAbsolutePath().split("/");
                // Segments are tested from the root down, and the first segment matching any rule
                // wins. Most rules are substring tests, so a segment such as catalog matches log
                // and gets type 99. A path whose segments match nothing keeps type 0, and no
                // message is sent.
                for (String aString : strings) {
                    if (aString.equals("shortvideo")) {
                        fileModel.setFileType(102);
                        break;
                    } else if (aString.equals(".info")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (aString.equals("mini")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (aString.equals("qcicle")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (aString.contains("tbs_common_log")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (aString.contains("tbslog")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (aString.contains("tbs_live_log")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (aString.contains("QWallet")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (aString.contains("qzone")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (aString.contains("opensdk_tmp")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (aString.contains("tmp")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (aString.contains("qmt")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (aString.contains("log")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (aString.contains("QWallet")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (aString.contains("diskcache")) {
                        fileModel.setFileType(100);
                        break;
                    }
                }
                if (fileModel.getFileType() != 0) {
                    mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
                }
            }

            // Tested on the file name, after and independently of the chain above. A small video
            // in a matched family is therefore reported both under its family and as TYPE_VIDEO.
            if (FileHelper.isVideo(file.getName())) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_VIDEO);
                if (file.getPath().contains("/DCIM/")) {
                    fileModel.setFileType(200);
                } else if (file.getPath().contains("Tencent/MobileQQ")) {
                    fileModel.setFileType(202);
                } else if (file.getPath().contains("Tencent/MicroMsg")) {
                    fileModel.setFileType(201);
                } else if (file.getPath().contains("Android/data/com.tencent.mm")) {
                    fileModel.setFileType(201);
                } else {
                    fileModel.setFileType(199);
                }
                mainHandler.obtainMessage(TYPE_VIDEO, fileModel).sendToTarget();
            }
            // Substring match against the ID_NAMES 204 list. The first match posts one entry of
            // type 204 and stops the loop.
            if (!isScanAll2) {
                for (String value : videoCachePaths) {
                    if (file.getPath().contains(value)) {
                        FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                        fileModel.setCreateTime(file.lastModified());
                        fileModel.setFileName(file.getName());
                        fileModel.setTotalSpace(file.length());
                        fileModel.setScanType(TYPE_VIDEO);
                        fileModel.setFileType(204);
                        mainHandler.obtainMessage(TYPE_VIDEO, fileModel).sendToTarget();
                        break;
                    }
                }
            }
        }
    }


    /**
     * Deletes the selected FileModel entries of one part of a startCleanFile list. It prunes the
     * category list chosen by cleanType and reports each removal through MainThreadRunner. It runs
     * on a pool thread, possibly alongside other parts.
     */
    public class CleanThread implements Runnable {
        private List<BaseModel> fileModels = new ArrayList<>();
        private OnCleanListener onCleanListener;
        private int cleanType;
        /**
         * Read before each entry, so setFlag(false) stops the task before its next entry, never in
         * the middle of one.
         */
        public boolean isFlag = true;

        /**
         * cleanType -1 matches no branch in run, so this form deletes files without pruning any
         * list.
         */
        public CleanThread(List<BaseModel> files, OnCleanListener onCleanListener) {
            fileModels.addAll(files);
            this.onCleanListener = onCleanListener;
            cleanType = -1;
        }

        public CleanThread(List<BaseModel> files, int cleanType, OnCleanListener onCleanListener) {
            fileModels.addAll(files);
            this.onCleanListener = onCleanListener;
            this.cleanType = cleanType;
        }

        public void setFlag(boolean flag) {
            isFlag = flag;
        }

        @Override
        public void run() {
            // Only FileModel entries whose isSelect is true are deleted; other BaseModel types are
            // passed over silently.
            fileModels.stream().filter(new Predicate<BaseModel>() {
                @Override
                public boolean test(BaseModel baseModel) {
                    if (baseModel instanceof FileModel) {
                        FileModel fileModel = (FileModel) baseModel;
                        return fileModel.isSelect();
                    }
                    return false;
                }
            }).forEach(baseModel -> {
                FileModel f = (FileModel) baseModel;
                if (!isFlag) {
                    return;
                }
                long removeSize = 0;
                // Comma-joined paths come from merged type-301 entries and from EXT_MAP entries.
                // String.split drops trailing empty strings, so a comma-terminated list yields
                // just its paths. removeSize is the sum of the FileHelper.deleteFile results.
                if (f.getPath().contains(",")) {
                    String[] paths = f.getPath().split(",");
                    for (String path : paths) {
                        removeSize += FileHelper.deleteFile(path);
                    }
                } else {
                    removeSize = FileHelper.deleteFile(f.getPath());
                }
                // Entries are removed by exact path equality. Removing inside the loop is allowed
                // because a CopyOnWriteArrayList loop runs over a snapshot. Only TYPE_RECOMMEND
                // also lowers a total; the other totals stay as they were.
                if (cleanType == TYPE_RECOMMEND) {
                    scanRecommendFileSize -= removeSize;
                    for (FileModel model : recommendFile) {
                        if (f.getPath().equals(model.getPath())) {
                            recommendFile.remove(model);
                        }
                    }
                } else if (cleanType == TYPE_BIG_FILE) {
                    for (FileModel model : bigFile) {
                        if (f.getPath().equals(model.getPath())) {
                            bigFile.remove(model);
                        }
                    }
                } else if (cleanType == TYPE_VIDEO) {
                    for (FileModel model : videoFile) {
                        if (f.getPath().equals(model.getPath())) {
                            videoFile.remove(model);
                        }
                    }
                } else if (cleanType == TYPE_QQ) {
                    for (FileModel model : qqFile) {
                        if (f.getPath().equals(model.getPath())) {
                            qqFile.remove(model);
                        }
                    }
                } else if (cleanType == TYPE_DOUYIN) {
                    for (FileModel model : douyinFile) {
                        if (f.getPath().equals(model.getPath())) {
                            douyinFile.remove(model);
                        }
                    }
                } else if (cleanType == TYPE_WX) {
                    for (FileModel model : wxFile) {
                        if (f.getPath().equals(model.getPath())) {
                            wxFile.remove(model);
                        }
                    }
                } else if (cleanType == TYPE_KS) {
                    for (FileModel model : ksFile) {
                        if (f.getPath().equals(model.getPath())) {
                            ksFile.remove(model);
                        }
                    }
                } else if (cleanType == TYPE_ALL) {
                    for (FileModel model : allFiles) {
                        if (f.getPath().equals(model.getPath())) {
                            allFiles.remove(model);
                        }
                    }
                } else if (cleanType == TYPE_ONE_KEY) {
                    for (FileModel model : allFiles) {
                        if (f.getPath().equals(model.getPath())) {
                            allFiles.remove(model);
                        }
                    }
                }

                // The size is copied into a final local so the posted Runnable can capture it.
                long finalRemoveSize = removeSize;
                MainThreadRunner.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        onCleanListener.onCleanItem(f, finalRemoveSize);
                    }
                });
            });
        }
    }

    /**
     * Adds to the total and, when a scan listener is set, posts a report 500 ms later. The
     * Runnable reads scanAllFileSize when it runs, so several calls within that window each report
     * the latest total.
     */
    private void updateScanAllFileSize(long fileSize) {
        scanAllFileSize += fileSize;
        if (onScanListener != null) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onScanListener.onScanFileSize(scanAllFileSize);
                }
            }, 500);
        }
    }

    /**
     * Reports the current scanRecommendFileSize to the scan listener.
     */
    private void updateScanRecommendFileSize(long totalSpace) {
        if (onScanListener != null) {
            onScanListener.onScanRecommendFileSize(scanRecommendFileSize);
        }
    }

    public CopyOnWriteArrayList<FileModel> getRecommendFile() {
        return recommendFile;
    }

    public CopyOnWriteArrayList<WxModel> getWxModels() {
        return wxModels;
    }


    public List<BaseModel> getRecommendModes() {
        return recommendModes;
    }

    /**
     * Scan callbacks delivered on the main thread by mainHandler. Several listeners may be
     * registered at once.
     */
    public interface OnScanAllListener {
        /**
         * type is the TYPE_ code, size2 the category list's size and filePath the path of the
         * entry that triggered the call. size is a running total for the big-file, video,
         * recommend, all-files and app-group codes. For log, download, audio, image and TYPE_APK
         * it is that single entry's size.
         */
        void onScanSize(int type, long size, int size2, String filePath);

        /**
         * handleMessage passes logFile, bigFile, audioFile, videoFile, downLoadFile, imgFile and
         * apkFile in that order. The parameters are matched by position only.
         */
        void onScanFinish(CopyOnWriteArrayList<FileModel> logFile, CopyOnWriteArrayList<FileModel> cleanAdFile, CopyOnWriteArrayList<FileModel> audioFile, CopyOnWriteArrayList<FileModel> videoFile, CopyOnWriteArrayList<FileModel> apkFIle, CopyOnWriteArrayList<FileModel> docFile, CopyOnWriteArrayList<FileModel> imgFile);
    }

    /**
     * A single listener slot. Most calls come from mainHandler on the main thread.
     * startCleanRecommend, however, calls onScanRecommendFileSize and onScanFinish on whatever
     * thread invoked it.
     */
    public interface OnScanListener {
        void onScanFinish();

        void onScanFileSize(long scanFileSize);

        void onScanRecommendFileSize(long scanRecommendFileSize);

        void onScanWxFile(WxModel fileModel);

        void onScanAppFinish(CopyOnWriteArrayList<AppModel> models);

        void onAppInstall();

        void onAppUnInstall();

        void onScanAPP(String name, Drawable drawable);
    }

    public interface OnScanRunningAppListener {
        void onScanFinish(List<AppModel> running);
    }

    /**
     * onCleanItem arrives once per deleted selected entry, and onCleanFinish once per
     * startCleanFile call after every part is done, both through MainThreadRunner. The exception
     * is an empty list, which gets onCleanFinish directly on the caller's thread.
     */
    public interface OnCleanListener {
        void onCleanFinish();

        void onCleanItem(BaseModel fileModel, long size);
    }

    /**
     * Replaces any earlier listener; CleanBinder.setCleanCallback goes through here too.
     */
    public void setOnScanListener(OnScanListener onScanListener) {
        this.onScanListener = onScanListener;
    }

    private OnScanListener onScanListener;

    /**
     * Adds without checking for duplicates. A listener added twice is called twice per event and
     * stays registered until it is removed twice.
     */
    public void setOnScanAllListener(OnScanAllListener onScanAllListener) {
        mOnScanAllListeners.add(onScanAllListener);
    }

    public void setOnScanRunningAppListener(OnScanRunningAppListener onScanRunningAppListener) {
        this.onScanRunningAppListener = onScanRunningAppListener;
    }

    private OnScanRunningAppListener onScanRunningAppListener;


    public void removeScanAllListener(OnScanAllListener onScanAllListener) {
        mOnScanAllListeners.remove(onScanAllListener);
    }

    public int getScallCount() {
        return scanAllCount;
    }

    /**
     * Handed to clients by onBind. It gives direct access to the service and wraps its start
     * methods and lists, and its getters return the service's live lists, not copies.
     */
    public class CleanBinder extends Binder {
        private CleanService service;

        public CleanBinder(CleanService service) {
            this.service = service;
        }

        public CleanService getService() {
            return service;
        }

        public void setCleanCallback(OnScanListener onScanListener) {
            service.setOnScanListener(onScanListener);
        }

        public List<AppModel> getInstalledApps() {
            return service.getInstalledApps();
        }

        public void startScanAll() {
            service.startScanAll();
        }

        public List<FileModel> getTypeFuncAPPFiles() {
            return service.apkFile;
        }

        public List<FileModel> getTypeFuncVideoFiles() {
            return service.videoFile;
        }

        public List<FileModel> getTypeFuncBigFiles() {
            return service.bigFile;
        }

        public List<FileModel> getTypeFuncDownloadFiles() {
            return service.downLoadFile;
        }

        public List<FileModel> getTypeFuncLogFiles() {
            return service.logFile;
        }

        public List<FileModel> getTypeFuncAudioFiles() {
            return service.audioFile;
        }

        public List<FileModel> getTypeFuncImgFiles() {
            return service.imgFile;
        }

        public List<FileModel> getRecommendFile() {
            return service.getRecommendFile();
        }

        public void cleanRunningApps() {
            service.cleanRunningApps();
        }

        public void deleteFiles(List<BaseModel> list, OnCleanListener onCleanListener) {
            service.deleteFiles(list, onCleanListener);
        }

        /**
         * Returns the outer service's recommendModes directly, the same list that
         * service.getRecommendModes returns.
         */
        public List<BaseModel> getRecommendModes() {
            return recommendModes;
        }

        public void startScanInstallApps() {
            service.startScanInstallApps();
        }

        public void startScanWx() {
            service.startScanWx();
        }

        public List<FileModel> getWxFiles() {
            return service.wxFile;
        }

        public void startCleanFile(List<BaseModel> list, int cleanType, OnCleanListener onCleanListener) {
            service.startCleanFile(list, cleanType, onCleanListener);
        }

        public long getRecommendFileSize() {
            return service.scanRecommendFileSize;
        }

        public void startScanRecommend() {
            service.startScanRecommend();
        }

        public List<File> startCleanRecommend() {
            return service.startCleanRecommend();
        }

        public void startScanRunAPP() {
            service.startScanRunAPP();
        }

        public boolean isRecommendFinish() {
            return service.isRecommendFinish();
        }

        public void startScanQQ() {
            service.startScanQQ();
        }

        public void startScanDY() {
            service.startScanDY();
        }

        public List<WxModel> getWxModels() {
            return service.getWxModels();
        }

        public void startScanBigFiles() {
            service.startScanBigFiles();
        }

        public void setOnScanAllListener(OnScanAllListener onScanAllListener) {
            service.setOnScanAllListener(onScanAllListener);
        }

        public void removeOnScanAllListener(OnScanAllListener onScanAllListener) {
            service.removeScanAllListener(onScanAllListener);
        }

        public boolean isScallAll() {
            return service.isScallAll();
        }

        public void setOnScanRunningAppListener(OnScanRunningAppListener onScanRunningAppListener) {
            service.setOnScanRunningAppListener(onScanRunningAppListener);
        }

        public List<FileModel> getAllFiles() {
            return service.allFiles;
        }

        public long getAllSize() {
            return service.allSize;
        }

        public List<FileModel> getDouyinFiles() {
            return service.douyinFile;
        }

        public void startScanKS() {
            service.startScanKS();
        }

        public List<FileModel> getKSFiles() {
            return service.ksFile;
        }

        public List<FileModel> getQQFiles() {
            return service.qqFile;
        }

        public void startScanVideo() {
            service.startScanVideo();
        }

        public int getScallCount() {
            return service.getScallCount();
        }

        public void cancelThread() {
            service.cancelThread();
        }
    }

    /**
     * Only three calls here stop or alter work: setFlag on cleanThread, setStart(false) on the
     * TYPE_WX thread and stopIt on the whole-scan tasks. The other branches just drop references,
     * and a Thread keeps running after that. For the recommend scan, isRecommendFinish then
     * reports true, so startScanRecommend may start another walk beside the old one.
     */
    public void cancelThread() {
        if (cleanThread != null) {
            cleanThread.setFlag(false);
            cleanThread = null;
        }
        if (scanRecommendThread != null) {
            scanRecommendThread = null;
        }
        if (scanDirThread != null) {
            // Only the guard flag changes; the walk in progress continues and still sends its
            // messages.
            scanDirThread.setStart(false);
            scanDirThread = null;
        }
        if (scanInstallAppThread != null) {
            scanInstallAppThread = null;
        }
        for (ScanALLThread scanALLThread : scanALLThreads) {
            scanALLThread.stopIt();
        }
        if (scanRunningAppThread != null) {
            scanRunningAppThread = null;
        }
    }

    /**
     * Collects the labels and package names of installed non-system apps and walks the whole
     * external root once. Every file matching any of four tests is posted as TYPE_RECOMMEND,
     * followed by TYPE_FINISH.
     */
    public class ScanRecommendThread extends Thread {
        private String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        private ContentResolver contentResolver = MApp.getInstance().getContentResolver();

        /**
         * search is called once per run with deepIndex 0, so this limit never cuts the walk short;
         * the queue walk itself has no depth bound.
         */
        private final int DEEP = 3;
        private int deepIndex = 0;
        public boolean isFinish = false;

        public Set<String> installkeys = CleanConfig.NAME_MAP.keySet();

        public List<String> appNames = new ArrayList<>();

        public List<String> packNames = new ArrayList<>();

        /**
         * True when the path contains a NAME_LIST entry and also the name of some installed
         * non-system package. Example: with a NAME_LIST entry /ads and an installed package p.q,
         * /r/p.q/ads/x matches, while /r/ads/x does not.
         */
        private boolean isAdFile(String path) {
            for (String name : CleanConfig.NAME_LIST) {
                if (path.contains(name)) {
                    for (String pkg : packNames) {
                        if (path.contains(pkg)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * True for a log file, as judged by FileHelper.isLog, whose path contains the name of an
         * installed non-system package.
         */
        private boolean isApkLogfile(String path) {
            if (FileHelper.isLog(path)) {
                for (String pkg : packNames) {
                    if (path.contains(pkg)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * For each NAME_MAP key absent from the given labels, tests whether the path contains that
         * key's mapped value as a substring. The first hit returns true.
         */
        private boolean isUninstallAppFiles(List<String> packages, String path) {
            for (String key : installkeys) {
                if (!packages.contains(key)) {
                    String pkgName = CleanConfig.NAME_MAP.get(key);
                    if (path.contains(pkgName)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void run() {
            super.run();
            PackageManager packageManager = getPackageManager();
            isFinish = false;
            deepIndex = 0;
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                if (TextUtils.isEmpty(packageInfo.packageName)) {
                    continue;
                }
                if (TextUtils.isEmpty(packageInfo.applicationInfo.name)) {
                    continue;
                }
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    appNames.add(packageInfo.applicationInfo.loadLabel(getPackageManager()).toString());
                    packNames.add(packageInfo.applicationInfo.packageName);
                }
            }
            search(FileHelper.getExternalRoot(MApp.getInstance()));
            // TYPE_FINISH is sent before isFinish turns true, so a listener reacting to that
            // finish may still see isRecommendFinish report false.
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isFinish = true;
            Log.d("ScanRecommand", "run: scan finish");
        }


        private void search(String dir1) {
            if (isFinish) {
                return;
            }
            if (deepIndex > DEEP) {
                return;
            }
            File file = new File(dir1);
            Queue<File> files = new LinkedList<>();
            files.offer(file);
            while (!files.isEmpty()) {
                File file1 = files.poll();
                if (file1.isDirectory()) {
                    File[] secondFiles = file1.listFiles();
                    if (secondFiles != null && secondFiles.length > 0) {
                        for (int j = 0; j < secondFiles.length; j++) {
                            files.offer(secondFiles[j]);
                        }
                    }
                } else {
                    toFile(file1);
                }
            }
            deepIndex++;
        }

        /**
         * A matched file is posted with its size taken from File.length(); unlike the other
         * scanners, no scan type or file type is set.
         */
        private void toFile(File file) {
            if (isApkLogfile(file.getPath())
                    || isAdFile(file.getPath())
                    || isUninstallAppFiles(appNames, file.getPath())
                    || FileHelper.isApk(file.getPath())) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                Message message = mainHandler.obtainMessage(TYPE_RECOMMEND, fileModel);
                message.sendToTarget();
            }
        }
    }
}
