package com.weltario.cooler.net;

import static com.weltario.cooler.net.TestBackend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.weltario.cooler.activity.user.LoginActivity;
import com.weltario.cooler.data.entity.UserInfo;
import com.weltario.cooler.data.entity.good.GoodItem;
import com.weltario.cooler.net.req.LoginRequest;
import com.weltario.cooler.net.resp.InitResp;
import com.weltario.cooler.net.resp.LoginResp;
import com.weltario.cooler.net.resp.OSSTokenResp;

import app.support.Md5Utils;
import app.user.AppSettings;

import backend.Seed;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's encrypted API through EnpcryptionRetrofitWrapper, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptedApiTest {

    private TestBackend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static EnpcryptionRetrofitWrapper api() {
        return EnpcryptionRetrofitWrapper.getInstance();
    }

    @Test
    public void initHandsOutTheSessionKeyThatSignsLaterCalls() {
        InitResp init = backend.initSession();

        assertEquals(16, init.aesKey.length());
        assertEquals(1, init.configure.size());
        assertEquals("降温测温精灵qq", init.configure.get(0).settingMark);
        assertEquals(init.aesKey, AppSettings.getInstance().getAesKey());
        TestObserver<ArrayList<GoodItem>> more = await(api().getReleaseGoodListByType("1", "5", "0"));
        more.assertNoErrors();
        assertEquals("更多散热好物", more.values().get(0).get(0).title);
    }

    @Test
    public void loginThenCustomerInfoWithItsToken() {
        backend.initSession();
        LoginResp login = backend.login("13800138000", "123456");

        assertTrue(login.verifyFlag);
        UserInfo info = await(api().getUserInfo()).values().get(0);
        assertEquals(login.id, info.id);
        assertEquals("清凉用户", info.nickname);
        assertEquals("13800138000", info.phone);
    }

    @Test
    public void wrongPasswordComesBackAsTheServersMessage() {
        backend.initSession();
        LoginRequest request = new LoginRequest();
        request.phone = "13800138000";
        request.password = Md5Utils.md5("654321").toLowerCase();

        TestObserver<LoginResp> login = await(api().doLogin(request));

        login.assertError(ESRetrofitUtil.APIException.class);
        assertEquals("手机号或密码错误", ((ESRetrofitUtil.APIException) login.errors().get(0)).message);
    }

    @Test
    public void weChatCodeLogsInOnceAndTheDeviceIsBound() {
        backend.initSession();
        LoginRequest request = new LoginRequest();
        request.code = "wx-code-1";
        LoginResp login = await(api().doLoginType(request)).values().get(0);
        AppSettings.getInstance().saveLogin(login);
        AppSettings.getInstance().saveOaid("oaid-1");

        await(api().uploadChannelInfo(RuntimeEnvironment.getApplication())).assertValueCount(1);

        assertEquals("微信用户", login.nickname);
        Map<String, Object> binding = backend.server.channelInfo().get(0);
        assertEquals(login.id, binding.get("customerId"));
        assertEquals("oaid-1", binding.get("oaid"));
        await(api().doLoginType(request)).assertError(ESRetrofitUtil.APIException.class);
    }

    @Test
    public void goodsComeInFullPagesThenALastOneThenNone() {
        backend.initSession();

        assertEquals(10, await(api().getReleaseGoodListByType("1", "10", "8")).values().get(0).size());
        ArrayList<GoodItem> last = await(api().getReleaseGoodListByType("2", "10", "8")).values().get(0);
        assertEquals(3, last.size());
        assertEquals(Long.valueOf(13), last.get(2).id);
        assertTrue(await(api().getReleaseGoodListByType("3", "10", "8")).values().get(0).isEmpty());
    }

    @Test
    public void feedbackImageGoesToOssThenTheFeedbackNamesIt() throws Exception {
        backend.initSession();
        LoginResp login = backend.login("13800138000", "123456");
        Application app = RuntimeEnvironment.getApplication();
        AppSettings settings = AppSettings.getInstance();
        File image = File.createTempFile("feedback", ".jpg");
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});

        // as FeedbackActivity.submitDataByNet uploads it
        OSSTokenResp sts = await(api().getOssSTS()).values().get(0);
        OSS oss = new OSSClient(app, settings.getString("KEY_OSS_ENDPOINT", ""),
                new OSSStsTokenCredentialProvider(sts.accessKeyId, sts.accessKeySecret, sts.securityToken), new ClientConfiguration());
        String key = "samplebucket/feedback/" + login.id + "/1.jpg";
        PutObjectResult put = oss.putObject(new PutObjectRequest(settings.getString("KEY_OSS_BUCKET", ""), key, image.getPath()));
        String imageAddress = settings.getString("KEY_OSS_URL_PREFIX", "") + key;
        await(api().addFeedback("手机发烫", imageAddress, app)).assertValueCount(1);

        assertNotNull(put.getETag());
        assertNotNull(put.getRequestId());
        Map<String, Object> feedback = backend.server.feedback().get(0);
        assertEquals("手机发烫", feedback.get("content"));
        assertEquals(imageAddress, feedback.get("imgUrl"));
        assertEquals(login.id, feedback.get("customerId"));
        assertArrayEquals(Files.readAllBytes(image.toPath()),
                new OkHttpClient().newCall(new Request.Builder().url(imageAddress).build()).execute().body().bytes());
    }

    @Test
    public void afterCancellationTheOldTokenLogsTheAppOut() {
        backend.initSession();
        backend.login("13800138000", "123456");

        await(api().cancellation()).assertValueCount(1);
        TestObserver<UserInfo> info = await(api().getUserInfo());

        info.assertNoValues().assertNoErrors().assertComplete();
        assertFalse(AppSettings.getInstance().isLoggedIn());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void expiredSessionKeyIsRefusedAsAnApiError() throws Exception {
        backend.stop();
        backend = TestBackend.start(Seed.defaults().sessionKeySeconds(1));
        backend.initSession();
        Thread.sleep(1100);

        TestObserver<ArrayList<GoodItem>> goods = await(api().getReleaseGoodListByType("1", "10", "8"));

        goods.assertError(ESRetrofitUtil.APIException.class);
        assertEquals("403", ((ESRetrofitUtil.APIException) goods.errors().get(0)).code);
    }
}
