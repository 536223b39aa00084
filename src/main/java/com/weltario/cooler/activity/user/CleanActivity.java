/*
 * Shows how much the app's cache directories hold, deletes them on request, and records an
 * ad-removal time. initData measures the internal and external cache trees once and stores the
 * byte count in cacheSize. It then shows that count as a size and as a share of the data
 * partition. clearCache later reuses the stored count in its success dialog rather than measuring
 * again. Clicks from the back, clean and remove-ad views all arrive at onClicked, and both nested
 * dialogs are shown non-cancelable and finish the activity from their confirm button.
 */
package com.weltario.cooler.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateMActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.MainTabActivity;

import app.user.AppSettings;

import presenter.Presenter;

import mvpview.IView;

import java.io.File;
import java.math.BigDecimal;

import app.support.StatusBarUtils;

import toast.ToastUtils;

import dialog.DialogFactory;

import popup.BaseDialog;

public class CleanActivity extends AbsTemplateMActivity<IView, Presenter<IView>> {

    @BindView(R.id.btnClean)
    public Button btnClean;

    @BindView(R.id.tvCacheSize)
    public TextView tvCacheSize;
    @BindView(R.id.tvCachePercent)
    public TextView tvCachePercent;
    /**
     * Byte total measured in initData and read by clearCache for the dialog text, so it reflects
     * the cache as it was before deletion.
     */
    private long cacheSize;

    /**
     * Single handler for the three bound views; dispatch is by view id.
     */
    @OnClick({R.id.btnBack, R.id.btnClean, R.id.removeAd})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Back opens MainTabActivity with FLAG_ACTIVITY_NEW_TASK and then finishes this
                // screen, instead of just popping it.
                Intent intent = new Intent(this, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.btnClean:
                clearCache();
                break;
            case R.id.removeAd:
                removeAd();
                break;
        }
    }

    /**
     * 移除广告
     */
    private void removeAd() {

        // The tap time is stored via AppSettings before the dialog appears, so it is saved even if
        // the dialog is never confirmed.
        long currentTime = System.currentTimeMillis();
        AppSettings.getInstance().saveRemoveAdTime(currentTime);

        RemoveAdSuccessDialog cleanSuccessDialog = new RemoveAdSuccessDialog(mContext);
        // With cancel and outside-touch disabled, the dialog's confirm button is the only way to
        // close it, and that button also finishes the activity.
        new DialogFactory.DialogBuilder(mContext)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setDialog(cleanSuccessDialog)
                .show();

    }

    /**
     * 计算数据目录所在分区的总空间
     * @return 空间大小(bytes)，出错时为 0
     */
    private long getTotalMemorySize() {
        // Total size in bytes of the partition holding the app's data directory; any exception
        // yields 0, which initData treats as "no percentage".
        long availableTotal;
        try {
            File dataDir = getDataDir();
            availableTotal = dataDir.getTotalSpace();
        } catch (Exception ex) {
            return 0;
        }
        return availableTotal;
    }

    /**
     * 格式化缓存大小
     * @param size 字节数
     * @return 格式化后的字符串
     */
    private String formatSize(long size) {
        // Binary units: 1536 gives 1536/1024.0 = 1.5 and "1.5KB", while 1023 stays "1023B". KB and
        // MB round half-up to one decimal and GB to two. Because the rounded BigDecimal is turned
        // back into a double, whole values print with ".0", so exactly 3 GiB gives "3.0GB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return new BigDecimal(size / 1024.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return new BigDecimal(size / (1024.0 * 1024.0)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "MB";
        } else {
            return new BigDecimal(size / (1024.0 * 1024.0 * 1024.0)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "GB";
        }
    }

    /**
     * 计算缓存大小
     * @return 所有缓存文件占用的字节数
     */
    private long getCacheSize() {
        // Sums the internal cache tree and, when present, the external one; a failure part-way
        // keeps whatever was summed so far.
        long totalSize = 0;
        try {
            // 应用缓存目录
            File cacheDir = getCacheDir();
            if (cacheDir.exists()) {
                totalSize += getDirSize(cacheDir);
            }

            // 外部存储缓存目录
            File externalCacheDir = getExternalCacheDir();
            // getExternalCacheDir can return null when shared storage is unavailable, hence the
            // null check before exists().
            if (externalCacheDir != null && externalCacheDir.exists()) {
                totalSize += getDirSize(externalCacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalSize;
    }

    /**
     * 清理缓存并弹出清理结果对话框
     */
    private void clearCache() {
        // Both cache roots go to deleteDir, which removes their contents and then the root
        // directories themselves.
        try {
            // 清理应用缓存目录
            deleteDir(getCacheDir());

            // 清理外部存储缓存目录
            File externalCacheDir = getExternalCacheDir();
            if (externalCacheDir != null) {
                deleteDir(externalCacheDir);
            }

            // The dialog shows the size captured in initData, formatted the same way as the
            // on-screen label.
            CleanSuccessDialog cleanSuccessDialog = new CleanSuccessDialog(this);
            cleanSuccessDialog.setCacheSize(formatSize(cacheSize));
            new DialogFactory.DialogBuilder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setDialog(cleanSuccessDialog)
                    .show();

        } catch (Exception e) {
            // Any exception during deletion or dialog setup ends here with a toast instead of the
            // dialog.
            ToastUtils.showToast( "清理失败");
        }
    }

    /**
     * 递归删除目录下所有文件
     * @param dir 要删除的目录
     */
    private void deleteDir(File dir) {
        // Depth-first: children are removed before their parent, because File.delete only removes
        // empty directories. Individual delete results are ignored, so a file that cannot be
        // deleted stays, and so do its parent directories.
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteDir(file);
                    } else {
                        file.delete();
                    }
                }
            }
            dir.delete();
        }
    }

    /**
     * Recursive sum of regular file lengths under dir; directory entries themselves add 0, and a
     * directory whose listing fails (listFiles returns null) adds nothing.
     */
    private long getDirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    size += getDirSize(file);
                } else {
                    size += file.length();
                }
            }
        }
        return size;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData writes to tvCacheSize and tvCachePercent, so those views must already be bound
        // when it runs.
        initData();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        cacheSize = getCacheSize();
        String formattedSize = formatSize(cacheSize);
        tvCacheSize.setText("可清理" + formattedSize + "缓存");

        // 计算释放缓存后的空间百分比
        long totalMemory = getTotalMemorySize();
        if (totalMemory > 0) {
            // Share of the whole partition, not of free space: 50 MiB (52,428,800 bytes) over 64
            // GiB (68,719,476,736 bytes) is 0.0763, which rounds half-up to one decimal as "0.1%".
            double percent = (cacheSize / (double) totalMemory) * 100;
            String percentStr = new BigDecimal(percent).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "%";
            tvCachePercent.setText("预计释放" + percentStr + "占用空间");
        } else {
            // Reached when getTotalMemorySize failed or reported 0, which also avoids dividing by
            // zero.
            tvCachePercent.setText("预计释放0%占用空间");
        }
    }

    @Override
    public Presenter<IView> createPresenter() {
        // No presenter or view interface is used; the screen works directly on its bound views.
        return null;
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_clean;
    }

    @Override
    public IView getIView() {
        return null;
    }

    @Override
    public void initView() {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
    }

    public static class RemoveAdSuccessDialog extends BaseDialog {

        public RemoveAdSuccessDialog(Context context) {
            super(context);
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.dialog_remove_ad_success;
        }

        @Override
        public void onCreate() {
            super.onCreate();

            Button btnConfirm = findViewById(R.id.btn_confirm);
            // Confirm closes the dialog and then finishes the host; the cast requires the dialog's
            // context to be a CleanActivity.
            btnConfirm.setOnClickListener(v -> {
                dismiss();

                CleanActivity activity = (CleanActivity) getContext();
                activity.finish();
            });
        }
    }

    public static class CleanSuccessDialog extends BaseDialog{

        /**
         * Formatted size text, which onCreate puts into the message, so setCacheSize must be
         * called before the dialog is shown.
         */
        private String cacheSize;

        @Override
        public int getImplLayoutId() {
            return R.layout.dialog_clean_success;
        }

        public CleanSuccessDialog(Context context) {
            super(context);
        }

        @Override
        public void onCreate() {
            super.onCreate();

            TextView tvContent = findViewById(R.id.tv_content);
            tvContent.setText("已为你清理"+cacheSize+"内存，请继续使用降温测温精灵");
            Button btnConfirm = findViewById(R.id.bt_confirm);
            btnConfirm.setOnClickListener(v -> {
                dismiss();

                CleanActivity activity = (CleanActivity) getContext();
                activity.finish();
            });
        }

        public void setCacheSize(String cacheSize) {
            this.cacheSize = cacheSize;
        }
    }
}
