/*
 * Collects a feedback text and an optional image, and sends them to the server. Typing updates a
 * length counter and enables the submit button. The image button asks for camera and storage
 * permissions and opens a one-image picker; onActivityResult then stores the chosen file path and
 * shows the image. Submitting, by the button or by the keyboard's done or enter key, goes through
 * submitFeedback to submitDataByNet. That method either sends at once, or first uploads the file
 * to OSS with temporary credentials and then sends its public address. A successful send opens
 * FeedbackResultActivity and closes this screen; filePath and imageUrl carry the image between
 * these steps.
 */
package com.weltario.cooler.activity.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.weltario.cooler.R;
import com.weltario.cooler.net.ESRetrofitUtil;
import com.weltario.cooler.net.EnpcryptionRetrofitWrapper;
import com.weltario.cooler.net.resp.OSSTokenResp;
import com.weltario.cooler.widget.CustomerToast;
import com.zhihu.matisse.MimeType;

import io.reactivex.functions.Consumer;

import java.util.List;

import app.support.StatusBarUtils;

import app.user.AppSettings;

import imageloader.ImageLoader;

import presenter.Presenter;

import mvpview.IView;

import titlebar.CommonTitleBarHelp;

import permission.PermissionRequester;

import util.FilePathUtil;
import toast.ToastUtils;

import picker.ImagePicker;

import pickerengine.ImageEngine;

import pickercapture.ImageCaptureConfig;

/**
 * 反馈
 */
public class FeedbackActivity extends AbsTemplateActivity {


    /**
     * Request code passed to the picker and matched again in onActivityResult to recognise its
     * result.
     */
    private static final int REQUEST_CODE_PHOTOCHOOSE = 23;

    //顶部导航
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @BindView(R.id.iv_feedback_img)
    public ImageView ivFeedbackImg;
    @BindView(R.id.tv_content_number)
    public TextView tvContentNumber;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.btn_submit)
    public Button submitBtn;

    private Uri HeadPhotoUri = null;

    /**
     * Set to 1 when image picking starts and back to 0 when the permissions are refused.
     */
    private int photoChooseTag = 0;

    /**
     * Uris returned by the picker; since at most one image can be picked, only the first is used.
     */
    private List<Uri> mSelected;

    /**
     * Local path of the picked image; an empty or null value means the feedback goes out without
     * an upload.
     */
    private String filePath;

    /**
     * Image address sent with the feedback; submitDataByNet sets it just before uploadData reads
     * it.
     */
    private String imageUrl;

    /**
     * Configures the bar only when the base class supplied a CommonTitleBarHelp; otherwise no
     * title or back action is set here.
     */
    @Override
    public void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            this.mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }

        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.initBar();
            mCommonTitleBarHelp.setTitle(getString(R.string.title_bar_feedback_title_txt));
            mCommonTitleBarHelp.setRightVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setLeftClickListener(new CommonTitleBarHelp.OnLeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * Handles the three views wired in FeedbackActivity_ViewBinding; any other id falls through
     * the switch with no effect.
     */
    @OnClick({R.id.iv_feedback_img, R.id.iv_back, R.id.btn_submit})
    public void onClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_feedback_img://添加图片
                photoChooseTag = 1;
                setHeadPhoto();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit://提交
                toFeedBack();
                break;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);

        // With the done action set, the editor listener below can treat the keyboard's done key as
        // a submit.
        etContent.setImeOptions(EditorInfo.IME_ACTION_DONE);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 500, e.g. 12 typed characters give "12/500";
                // the counter only displays and does not cut the text.
                tvContentNumber.setText(s.length() + "/" + 500);
                // Enabled for any non-empty text, including text of spaces only, which
                // submitFeedback then rejects after trimming.
                submitBtn.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits on the IME done action or on the release of a hardware enter key; event
                // is null for plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    toFeedBack();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

    }

    /**
     * 选取图片
     */
    @SuppressLint("CheckResult")
    private void setHeadPhoto() {
        // The picker starts only when the request for all three permissions reports true, since it
        // also offers camera capture.
        PermissionRequester permissionRequester = new PermissionRequester((Activity) mContext);
        permissionRequester.setShowRationale(true);
        permissionRequester.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean status) throws Exception {
                //同意后执行
                if (status) {
                    // Limits the choice to one image, offers camera capture and preview, and
                    // starts the picker for REQUEST_CODE_PHOTOCHOOSE.
                    ImagePicker.with((Activity) mContext)
                            .setMimeTypes(MimeType.ofImage())
                            .setShowCamera(true)
                            .setMaxCount(1)
                            .setThumbnailSize(400)
                            .setMinImageCount(1)
                            .setCompressRatio(0.85f)
                            .setThemeRes(R.style.ex_picker_page_title_text_color)
                            .setPreviewEnabled(true)
                            .setCaptureConfig(new ImageCaptureConfig(true, getResources().getString(R.string.feedback_capture_txt)))
                            .setImageEngine(new ImageEngine())
                            .start(REQUEST_CODE_PHOTOCHOOSE);
                } else {
                    photoChooseTag = 0;
                    CustomerToast.showToast(mContext, "需要权限才能上传图片哦！", false);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker leaves the previous filePath and preview
        // untouched.
        if (resultCode == -1 && requestCode == REQUEST_CODE_PHOTOCHOOSE) {
            mSelected = ImagePicker.getSelected(data);
            // Expects at least one Uri in the result; if no path can be resolved from it, the
            // default image is shown instead.
            filePath = FilePathUtil.getPathFromUri(mContext, mSelected.get(0));

            if (!TextUtils.isEmpty(filePath)) {
                ImageLoader.with().load(filePath).placeholder(R.mipmap.img_defalut).error(R.mipmap.img_defalut).into(ivFeedbackImg);
            } else {
                ivFeedbackImg.setImageResource(R.mipmap.img_defalut);
            }

        }
    }

    /**
     * 提交意见反馈
     */
    @SuppressLint("CheckResult")
    private void toFeedBack() {
        submitFeedback();

    }

    private String photoOneUrl = null;
    private String photoTwoUrl = null;
    private String photoThreeUrl = null;
    private String allImgUrl = "";

    /**
     * 提交留言
     */
    private void submitFeedback() {

        // Trimmed so that text made only of spaces counts as empty and ends with a toast instead
        // of a request.
        String contentStr = etContent.getText().toString().trim();

        if (!TextUtils.isEmpty(contentStr)) {

            //拼接图片的总地址
            StringBuilder bf = new StringBuilder();
            // Joins the photo URL fields with commas, e.g. a first value "a" and a third value "c"
            // give "a,c".
            if (!TextUtils.isEmpty(photoOneUrl)) {
                bf.append(photoOneUrl).append(",");
            }
            if (!TextUtils.isEmpty(photoTwoUrl)) {
                bf.append(photoTwoUrl).append(",");
            }
            if (!TextUtils.isEmpty(photoThreeUrl)) {
                bf.append(photoThreeUrl);
            }

            allImgUrl = bf.toString();

            submitDataByNet(contentStr);
        } else {
            ToastUtils.showToast("反馈内容不能为空哦！");
        }

    }

    /**
     * Two paths. Without an image the feedback is sent at once. With an image, a token is fetched,
     * the file is uploaded, imageUrl is set to the remote address, and then the feedback is
     * sent. The dialog shown here is hidden in every callback that ends the flow.
     */
    private void submitDataByNet(final String contentStr) {
        showLoadDialog();

        // With no local path, imageUrl takes the same empty or null value instead of a remote
        // address.
        if (TextUtils.isEmpty(filePath)) {
            imageUrl = filePath;
            uploadData(contentStr);
        } else {
            //获取上传
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getOssSTS().subscribe(new Consumer<OSSTokenResp>() {
                @Override
                public void accept(OSSTokenResp ossTokenResp) throws Exception {

                    Log.i("uploadThumbnail", "ossTokenResp");

                    // uploadPath is the local file that putObject reads; the object key built
                    // below does not depend on it.
                    String uploadPath = FilePathUtil.toUploadPath(filePath);
                    //============阿里云上传图片开始
                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenResp.accessKeyId, ossTokenResp.accessKeySecret, ossTokenResp.securityToken);
                    // Endpoint, bucket and URL prefix each come from AppSettings, using the given
                    // default when no value is stored.
                    String endpoint = AppSettings.getInstance().getString("KEY_OSS_ENDPOINT", "oss-cn-beijing.aliyuncs.com");
                    //重新构造CLIENT.
                    ClientConfiguration conf = new ClientConfiguration();
                    conf.setConnectionTimeout(15 * 1000); // 连接超时
                    conf.setSocketTimeout(15 * 1000); // socket超时
                    conf.setMaxConcurrentRequest(5); // 最大并发请求数
                    conf.setMaxErrorRetry(2); // 失败后最大重试次数
                    // A new client is built for each upload because the credentials come fresh
                    // from this token response.
                    OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);

                    StringBuffer bf = new StringBuffer();
                    // Object key, e.g. user id 42 at 1000 ms gives
                    // "samplebucket/feedback/42/1000.jpg"; the millisecond time keeps repeated
                    // uploads by one user apart.
                    bf.append("samplebucket/feedback/").append(AppSettings.getInstance().getUserInfo().id).append("/").append(System.currentTimeMillis()).append(".jpg");

                    //下面是获取上传Object
                    PutObjectRequest objcetRequest = new PutObjectRequest(AppSettings.getInstance().getString("KEY_OSS_BUCKET", "samplebucket"), bf.toString(), uploadPath);
                    //获取上传结果
                    try {

                        // putObject runs synchronously inside this callback; the feedback is sent
                        // only after it returns without an exception.
                        PutObjectResult putObjectResult = oss.putObject(objcetRequest);
                        Log.i("uploadThumbnaiPutObject", "UploadSuccess");
                        Log.i("uploadThumbnailETag", putObjectResult.getETag());
                        Log.i("uploadgetRequestId", putObjectResult.getRequestId());

                    } catch (ClientException e) {
                        e.printStackTrace();
                        Log.i("uploadThumbnailHostId", "本地异常，如网络异常等");
                        hideLoadDialog();
                        CustomerToast.showToast(mContext, "图片上传失败", false);
                        // Returning here skips uploadData, so no feedback is sent when the upload
                        // fails.
                        return;

                    } catch (ServiceException e) {
                        Log.i("uploadThumbnailHostId", e.getRequestId());
                        Log.i("uploadThumbnailHostId", e.getErrorCode());
                        Log.i("uploadThumbnailHostId", e.getHostId());
                        Log.i("uploadThumbnailHostId", e.getRawMessage());
                        hideLoadDialog();
                        CustomerToast.showToast(mContext, "图片上传失败", false);
                        return;
                    }
                    //============阿里云上传图片结束
                    String imageAddress = AppSettings.getInstance().getString("KEY_OSS_URL_PREFIX", "https://samplebucket.oss.example/") + bf.toString();

                    // From here on, imageUrl holds the remote address, and uploadData sends it in
                    // place of the local path. filePath keeps the local path.
                    imageUrl = imageAddress;

                    Log.i("uploadThumbnail", imageUrl);

                    uploadData(contentStr);

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed token request closes the dialog and shows a message. No
                    // feedback is sent.
                    Log.e("uploadThumbnail", "ossToken", throwable);
                    hideLoadDialog();
                    CustomerToast.showToast(mContext, "图片上传失败", false);
                }
            }));

        }


    }

    /**
     * Sends the text with imageUrl. On success it hides the dialog, opens the result screen and
     * finishes this one, so going back does not return to the filled form. On error it shows the
     * message of an APIException, or else the exception's own message.
     */
    private void uploadData(String contentStr) {

        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().addFeedback(contentStr, imageUrl, mContext).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                hideLoadDialog();

                FeedbackResultActivity.startActivity(mContext);
                finish();

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_feedback;
    }

    /**
     * No presenter or MVP view is used; this and getIView both return null.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }

    /**
     * Starts this screen from any Context; only the class is set, with no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

}
