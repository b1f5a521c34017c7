/*
 * The tests cover the 我的 tab: the account fields, the checks on the change-password form, and the
 * update check that downloads and installs a newer package. Each test signs in through AppHarness
 * and expects the account data that the local backend serves for admin.
 */
package com.example.correction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import backend.Backend;

import com.example.correction.util.DownloadService;
import com.example.correction.util.SharedPreferenceUtil;
import com.example.correction.util.StaticString;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class AccountTest extends AppHarness {

    /** Opens the 我的 tab, signing in first when no main screen is given. */
    private static MainActivity myTab() {
        return myTab(signIn("admin", "123456"));
    }

    /**
     * The tab's views are inflated after the click, so the method waits until one of them exists.
     */
    private static MainActivity myTab(MainActivity main) {
        click(main, R.id.my);
        await(() -> main.findViewById(R.id.tv_mainmyview1) != null);
        return main;
    }

    @Test
    public void myTabAndUserInfoShowTheAccount() {
        MainActivity main = myTab();
        assertEquals("我的", text(main, R.id.title_txt));
        assertEquals("南京市司法局", text(main, R.id.tv_mainmyview1));
        click(main, R.id.userInfoView);
        YongHuActivity user = next(main);
        assertEquals("南京市司法局", text(user, R.id.tv_yonghu_danwei1));
        assertEquals("admin", text(user, R.id.tv_yonghu_loginname1));
        assertEquals("陈明", text(user, R.id.tv_yonghu_name1));
        assertEquals("13900000001", text(user, R.id.tv_yonghu_phone1));
    }

    @Test
    public void changePasswordChecksEachFieldAndTheNextLoginTakesTheNewOne() {
        MainActivity main = myTab();
        click(main, R.id.settingView);
        UpdatePwdActivity change = next(main);
        // Each row holds the old, new and confirm passwords and the toast expected for them. Each
        // check is reached only when the earlier fields pass: "abc" fails on length before the old
        // password is compared, and a wrong old password is reported before the mismatch.
        String[][] steps = {
                {"", "", "", "旧密码不能为空"},
                {"123456", "", "", "新密码不能为空"},
                {"123456", "abc", "", "确认密码不能为空"},
                {"123456", "abc", "abc", "新密码长度须在6位以上!"},
                {"654321", "abcdef", "abcdef", "输入的旧密码不正确"},
                {"123456", "abcdef", "abcdeg", "二次输入的密码不一样"},
        };
        for (String[] step : steps) {
            type(change, R.id.user_yuanmima, step[0]);
            type(change, R.id.user_xinmima, step[1]);
            type(change, R.id.user_quemima, step[2]);
            click(change, R.id.btn_updatepwd);
            // The toast is read without waiting, so these messages are shown as soon as the button
            // is pressed.
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // Only the confirm field changes, so the form now holds 123456, abcdef and abcdef.
        type(change, R.id.user_quemima, "abcdef");
        click(change, R.id.btn_updatepwd);
        awaitToast("修改成功");
        assertTrue(change.isFinishing());
        assertEquals("abcdef", new SharedPreferenceUtil(change, StaticString.userInfo).getData(StaticString.userPwd));

        // No fields are typed, so a fresh login screen that reaches the main screen shows the
        // stored new password signing in.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(next(again) instanceof MainActivity);
    }

    @Test
    public void updateCheckOffersANewerVersionAndDownloadsIt() throws Exception {
        MainActivity main = myTab();
        click(main, R.id.updateView);
        // The offer only appears after the version reply arrives.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本是否更新", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://www.correction.example/upload/apk/correction-1.1.apk", download.getStringExtra("url"));

        //as a new process would find it
        StaticString.SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The arguments are flags 0 and startId 1, as the system would pass them for a first
        // start.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(StaticString.SD_PATH + StaticString.DB_HOME, "correction-1.1.apk");
        // The saved file must match the server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(Backend.HOME.resolve("upload/apk/correction-1.1.apk")), Files.readAllBytes(apk.toPath()));

        // Setting the installed version to the offered 1.1 makes the same check report that the
        // app is up to date.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        MainActivity current = myTab(next(Robolectric.buildActivity(LoginActivity.class).setup().get()));
        click(current, R.id.updateView);
        awaitToast("当前已是最新版本！");
    }
}
