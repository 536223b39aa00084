/*
 * Shows a poster popup whose image can be shared to a WeChat chat or saved to the gallery, plus an
 * action that copies a fixed text and opens WeChat. onCreate captures the poster view's drawing
 * cache into posterBitmap after a 100 ms delay. The share and save actions read that bitmap and do
 * nothing while it is still null. Saving first checks storage permissions, may show an explanation
 * dialog, and then requests them. When they are granted, it writes a JPEG through savePicture,
 * which hands the file to savePictureToGallery for MediaStore registration and a media scan.
 */
package com.weltario.cooler.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.weltario.cooler.MApp;
import com.weltario.cooler.R;
import com.weltario.cooler.widget.CustomerToast;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import permission.PermissionRequester;

import toast.ToastUtils;

import dialog.DialogFactory;

import popupview.BasePopupView;

public class TipsFocusWxDialogView extends BasePopupView implements View.OnClickListener {

    /**
     * Must be an Activity when saving, because the permission requester casts it.
     */
    private Context mContext;
    @BindView(R.id.rl_post)
    public ImageView rlPost;

    /**
     * Null until the delayed capture in onCreate runs.
     */
    private Bitmap posterBitmap;

    public TipsFocusWxDialogView(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @OnClick({R.id.iv_close, R.id.tv_sure, R.id.tv_cancel_save, R.id.tv_wx_save})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_sure:
                dismiss();
                // A clipboard failure only changes the toast; WeChat is still opened afterwards if
                // it is installed.
                try {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("Label", "示例公众号"));
                    ToastUtils.show("复制公众号成功");
                } catch (Exception e) {
                    ToastUtils.show("复制公众号失败");
                }
                if (MApp.getInstance().getWxapi().isWXAppInstalled())
                    MApp.getInstance().getWxapi().openWXApp();
                break;
            case R.id.tv_wx_save:
                dismiss();
                // A tap before the poster is captured just closes the popup without sending
                // anything.
                if (posterBitmap != null) {
                    WXImageObject imgObj = new WXImageObject(posterBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    // WXSceneSession sends the image to a single chat rather than a timeline or
                    // favorites.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    MApp.getInstance().getWxapi().sendReq(req);
                }
                break;
            case R.id.tv_cancel_save:
                // Unlike the other actions, saving leaves the popup open, and it returns early
                // while no poster has been captured.
                if (posterBitmap == null) return;
                // Below Android 11, both read and write storage must be granted. From Android 11
                // on, only read is checked; for example, a device on API 30 with read granted
                // counts as permitted.
                boolean WRITE_PERMISSION = (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) ? ContextCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        : ContextCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                // When already permitted, the request is still made, and its result decides
                // between saving and a toast.
                if (WRITE_PERMISSION) {
                    PermissionRequester requester = new PermissionRequester((Activity) mContext);
                    requester.setLogging(true);
                    requester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // The name uses uptime millis: for example, 123456 gives
                                // code123456.jpg.
                                savePicture(posterBitmap, "code" + SystemClock.uptimeMillis() + ".jpg");
                            } else {
                                CustomerToast.showToast(mContext, "需要存储权限才能保存哦！", false);
                            }
                        }
                    });
                } else {
                    // When not yet permitted, an explanation dialog is shown first, and the system
                    // request runs only if the user confirms it.
                    DoubleTipsDialogView dialogView = new DoubleTipsDialogView(mContext, "下载图片功能将需要授权获取多媒体读写权限，收集您的文件存储信息 用于下载保存图片，确定授权使用？", false);
                    dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            PermissionRequester requester = new PermissionRequester((Activity) mContext);
                            requester.setLogging(true);
                            requester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        // The explanation dialog is closed only when permission is
                                        // granted; on refusal it stays open while the toast shows.
                                        dialogView.toDismiss();
                                        savePicture(posterBitmap, "code" + SystemClock.uptimeMillis() + ".jpg");
                                    } else {
                                        CustomerToast.showToast(mContext, "需要存储权限才能保存哦！", false);
                                    }
                                }
                            });
                        }

                        // Declining the explanation does nothing further.
                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new DialogFactory.DialogBuilder(mContext).withPopup(dialogView).show();
                }

                break;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_tips_wx_focus;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        popupInfo.requestFocus = popupInfo.enableDrag = false;
        ButterKnife.bind(this);
        // The drawing cache is built now but read 100 ms later in a posted runnable, so
        // posterBitmap stays null for at least that long after onCreate.
        rlPost.setDrawingCacheEnabled(true);
        rlPost.buildDrawingCache();
        rlPost.postDelayed(new Runnable() {
            @Override
            public void run() {
                posterBitmap = rlPost.getDrawingCache();
            }
        },100);
    }

    public void savePicture(Bitmap bmp, String picName) {
        // A null bitmap returns without touching storage.
        if (bmp == null) {
            return;
        }
        File appDir;
        // One device brand gets DCIM/Camera under external storage; every other brand gets DCIM
        // directly.
        if (Build.BRAND.equals("Xiaomi")) {
            //小米手机
            appDir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        } else {
            appDir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/");
        }
        if (!appDir.exists()) {
            // A missing directory is created along with its parents. If that fails, opening the
            // stream below throws, and the exception is caught.
            appDir.mkdirs();
        }
        File file = new File(appDir, picName);
        try {
            if(!file.exists()){
                file.createNewFile();
            }
            // Write errors are printed and the gallery step below is skipped.
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            try {
                // Writes JPEG at quality 60. The stream is closed in finally even if compress or
                // flush throws.
                bmp.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                bos.flush();
            } finally {
                bos.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        savePictureToGallery(file.getPath());

    }

    public void savePictureToGallery(final String filePath) {
        // An empty or null path returns before anything is registered.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg");
            values.put(MediaStore.Images.ImageColumns.DATA, filePath);
            // The row points MediaStore at the file path through the DATA column rather than
            // copying the bytes. A failed insert is printed and skips the success toast, and the
            // scan broadcast after the try runs either way.
            mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            CustomerToast.showToast(mContext, "保存相册成功!", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //扫描更新相册
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }

    public String buildTransaction(final String type) {
        // A null or empty type yields just the millis; otherwise the type is prefixed, so type img
        // at 12345 ms gives img12345.
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
