/*
 * Screen that lets the user export all cooling records to a JSON document, import records from
 * one, or delete them all. Taps on the four bound views reach onClick, which closes the screen,
 * starts a permission check or opens a confirmation dialog. Export and import both end in a system
 * document picker, started through one of two result launchers created in initView. The picked Uri
 * is then either written with the Gson-serialised record list or read, parsed and passed to
 * CoolingRecord. Permission checks branch on SDK level: from Android 13 the picker opens directly,
 * and below it storage permissions are requested first.
 */
package com.weltario.cooler.activity.cooler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltario.cooler.MApp;
import com.weltario.cooler.R;
import com.weltario.cooler.data.entity.CoolingRecord;
import com.weltario.cooler.widget.CustomerToast;
import com.weltario.cooler.widget.dialog.DoubleTipsDialogView;

import presenter.Presenter;

import io.reactivex.functions.Consumer;

import mvpview.IView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.List;

import titlebar.CommonTitleBarHelp;

import permission.PermissionRequester;

import titleoptions.TitleBarOptions;

import app.support.StatusBarUtils;

import dialog.DialogFactory;

public class CoolingRecordSettingsActivity extends AbsTemplateActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.ll_export)
    public LinearLayout llExport;

    @BindView(R.id.ll_import)
    public LinearLayout llImport;

    @BindView(R.id.ll_clear)
    public LinearLayout llClear;

    /**
     * Set only when the base class's title bar helper is a CommonTitleBarHelp; null otherwise.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Both launchers are assigned in initView and stay null until then, so performExport and
     * performImport must not run before it.
     */
    private ActivityResultLauncher<Intent> exportLauncher;
    private ActivityResultLauncher<Intent> importLauncher;

    /**
     * Opens this screen without extras; the screen loads records itself through CoolingRecord when
     * an action is chosen.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CoolingRecordSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_cooling_record_settings_layout;
    }

    /**
     * No presenter, view contract or title bar options are supplied; the base class receives null
     * for all three.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public void initTitleBar() {
        // The instanceof test both guards the cast and decides whether init runs; with any other
        // helper type the title bar is left as the base class set it up.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }

        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.init();
        }
    }

    /**
     * Nothing is loaded up front: records are read only when export runs.
     */
    @Override
    public void initData() {

    }

    /**
     * Registers both result launchers; AndroidX requires registerForActivityResult to be called
     * before the activity is started, so this registration belongs in the creation path rather
     * than in a click handler.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //透明状态栏设置
        StatusBarUtils.applyTranslucentStatusBar(this, null);

        // 初始化导出结果回调
        exportLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only a confirmed pick that returns an Intent reaches the export; cancelling the
                // picker gives RESULT_CANCELED and nothing is written.
                if (result.getResultCode() == Activity.RESULT_OK
                    && result.getData() != null) {
                    Uri uri = result.getData().getData();
                    exportDataToFile(uri);
                }
            });

        // 初始化导入结果回调
        importLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Same gate as export; on success the chosen document's Uri goes to
                // importDataFromFile.
                if (result.getResultCode() == Activity.RESULT_OK
                    && result.getData() != null) {
                    Uri uri = result.getData().getData();
                    importDataFromFile(uri);
                }
            });
    }

    /**
     * Clicks arrive debounced from the generated binding class; each id maps to one action, and
     * clearing asks for confirmation first.
     */
    @OnClick({R.id.iv_back, R.id.ll_export, R.id.ll_import, R.id.ll_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_export:
                checkExportPermission();
                break;

            case R.id.ll_import:
                checkImportPermission();
                break;

            case R.id.ll_clear:
                showClearDialog();
                break;

            default:
                break;
        }
    }

    // 检查导出权限
    private void checkExportPermission() {
        // From API 33 (TIRAMISU) the picker is opened at once; access comes from the document the
        // user picks, so no storage permission is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            performExport();
        } else if(hasStoragePermission()){
            requestExportPermissionAndDo();
        }else{
            // Consent dialog; only its submit button triggers the runtime request, and cancel does
            // nothing.
            final DoubleTipsDialogView dialog = new DoubleTipsDialogView(
                mContext,"导出降温数据需要授权获取文件读写权限，收集您的文件存储信息 用于导出保存降温数据文件，确定授权使用？",
                false);

            dialog.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    PermissionRequester permissionRequester = new PermissionRequester((Activity) mContext);
                    permissionRequester.setShowRationale(true);
                    permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // The Boolean emitted by PermissionRequester picks the path: true
                                // dismisses the dialog and opens the picker, false shows a toast
                                // and leaves the dialog as it is.
                                if (aBoolean){
                                    dialog.toDismiss();
                                    startExportAfterPermission(CoolingRecordSettingsActivity.this);
                                }else{
                                    CustomerToast.showToast(mContext, "需要存储权限才能导出哦！",false);
                                }
                            }
                         });
                }

                @Override
                public void onClickCancel() {
                }
            });

            new DialogFactory.DialogBuilder(mContext)
                .setView(dialog).show();
        }
    }

    // 检查导入权限
    private void checkImportPermission() {
        // Mirror of checkExportPermission with import wording; the same SDK split and the same
        // write-plus-read permission pair apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            performImport();
        } else if(hasStoragePermission()){
            requestImportPermissionAndDo();
        }else{
            final DoubleTipsDialogView dialog = new DoubleTipsDialogView(
                mContext,"导入降温数据需要授权获取文件读写权限，收集您的文件存储信息 用于读取导入降温数据文件，确定授权使用？",
                false);

            dialog.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    PermissionRequester permissionRequester = new PermissionRequester((Activity) mContext);
                    permissionRequester.setShowRationale(true);
                    permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean){
                                    dialog.toDismiss();
                                    startImportAfterPermission(CoolingRecordSettingsActivity.this);
                                }else{
                                    CustomerToast.showToast(mContext, "需要存储权限才能导入哦！",false);
                                }
                            }
                        });
                }

                @Override
                public void onClickCancel() {
                }
            });

            new DialogFactory.DialogBuilder(mContext)
                .setView(dialog).show();
        }
    }

    /**
     * 判断是否已拥有存储权限
     */
    private boolean hasStoragePermission(){

        // Below API 30 both read and write must be granted, from API 30 only read is checked.
        // Example: on API 29 with read granted and write denied this returns false. Callers reach
        // it only below API 33.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            boolean hasRead = ContextCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean hasWrite = ContextCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            return hasRead && hasWrite;
        } else {
            // Android 11 (API 30) 及以上版本
            return ContextCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    // 执行导出操作
    private void performExport() {
        // ACTION_CREATE_DOCUMENT lets the user choose where to save; EXTRA_TITLE only suggests a
        // file name, built from the current epoch milliseconds so repeated exports get distinct
        // defaults.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/json");
        intent.putExtra(Intent.EXTRA_TITLE,
            "cooling_records_" + System.currentTimeMillis() + ".json");
        exportLauncher.launch(intent);
    }

    // 执行导入操作
    private void performImport() {
        // The type filter limits the picker to documents that the provider reports as
        // application/json.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/json");
        importLauncher.launch(intent);
    }

    // 导出数据到文件
    private void exportDataToFile(Uri uri) {
        try {
            // The whole list from getAllRecords becomes one JSON array; an empty list is written
            // as [].
            List<CoolingRecord> records = CoolingRecord.getAllRecords(mContext);
            Gson gson = new Gson();
            String jsonData = gson.toJson(records);

            // A null stream is handled like an IOException: a failure toast and nothing written.
            OutputStream outputStream = getContentResolver().openOutputStream(uri);
            if (outputStream != null) {
                // The finally closes the stream even if write throws; that IOException then
                // reaches the outer catch.
                try {
                    outputStream.write(jsonData.getBytes());
                } finally {
                    outputStream.close();
                }
                Toast.makeText(mContext, "导出成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "导出失败", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "导出失败", Toast.LENGTH_SHORT).show();
        }
    }

    // 从文件导入数据
    private void importDataFromFile(Uri uri) {
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                // Lines are joined without their line breaks, which JSON tolerates because raw
                // line breaks can only appear as whitespace between tokens.
                BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream));
                StringBuilder jsonData = new StringBuilder();
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        jsonData.append(line);
                    }
                } finally {
                    // The reader is closed before the stream it wraps, and both closes run even
                    // when reading fails.
                    reader.close();
                    inputStream.close();
                }

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<CoolingRecord> type at
                // runtime, so Gson builds CoolingRecord elements instead of maps.
                Type listType = new TypeToken<List<CoolingRecord>>() {
                }.getType();
                // An empty file makes Gson return null, and a file holding [] gives an empty list;
                // both end in the no-valid-data toast. Malformed JSON throws a runtime exception
                // caught below.
                List<CoolingRecord> records = gson.fromJson(jsonData.toString(), listType);

                // 保存导入的数据
                if (records != null && !records.isEmpty()) {
                    // 追加到现有数据中
                    CoolingRecord.importRecords(mContext, records);
                    // The count shown is the size of the parsed list, not a figure reported back
                    // by importRecords.
                    Toast.makeText(mContext, "导入成功，共" + records.size() + "条记录",
                        Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "文件中没有有效数据", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "读取文件失败", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "读取文件失败", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Catch order matters: IOException is taken first as a read failure, so only other
            // exceptions, such as Gson parse errors, are reported as a format error.
            e.printStackTrace();
            Toast.makeText(mContext, "数据格式错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the permission pair directly, without the consent dialog; on grant it opens the
     * save picker through startExportAfterPermission.
     */
    private void requestExportPermissionAndDo() {
        PermissionRequester permissionRequester = new PermissionRequester((Activity) mContext);
        permissionRequester.setShowRationale(true);
        permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        startExportAfterPermission(CoolingRecordSettingsActivity.this);
                    } else {
                        CustomerToast.showToast(mContext, "需要存储权限才能导出哦！",false);
                    }
                }
            });
    }

    /**
     * Import counterpart of requestExportPermissionAndDo; on grant it opens the open-document
     * picker.
     */
    private void requestImportPermissionAndDo() {
        PermissionRequester permissionRequester = new PermissionRequester((Activity) mContext);
        permissionRequester.setShowRationale(true);
        permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        startImportAfterPermission(CoolingRecordSettingsActivity.this);
                    } else {
                        CustomerToast.showToast(mContext, "需要存储权限才能导入哦！",false
                        );
                    }
                }
            });
    }

    private void showClearDialog() {
        String content = "确定要清空所有降温记录吗？";
        // deleteAllRecords runs only from the submit button; cancel leaves the records untouched.
        DoubleTipsDialogView dialogView = new DoubleTipsDialogView(mContext, content,true);
        dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                CoolingRecord.deleteAllRecords(mContext);
                Toast.makeText(mContext, "已清空所有记录", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClickCancel() {
            }
        });
        new DialogFactory.DialogBuilder(mContext).setView(dialogView).show();
    }

    /**
     * These static wrappers give the anonymous Consumers an explicit activity reference for
     * reaching the private perform methods.
     */
    public static void startExportAfterPermission(CoolingRecordSettingsActivity activity) {
        activity.performExport();
    }

    public static void startImportAfterPermission(CoolingRecordSettingsActivity activity) {
        activity.performImport();
    }
}
