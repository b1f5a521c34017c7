/*
 * Checks the login screen's start-up, consent dialog, captcha and password checks, sign-in with
 * saved credentials, and sign-out. Each test launches LoginActivity under Robolectric and reads
 * the shown dialogs and toasts through its shadows. Consent is stored in the userXieyi preferences
 * and the account in userInfo. The tests rely on these or clear them between launches, so the
 * order of steps within a test matters. One test stops the harness's backend and points
 * http.proxyPort at a local server that answers with an HTML page.
 */
package com.example.correction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.correction.alert.FirstAlert;
import com.example.correction.alert.FwxyAlert;
import com.example.correction.alert.YszcAlert;
import com.example.correction.util.ChangLiang;
import com.example.correction.util.SharedPreferenceUtil;
import com.example.correction.util.StaticString;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class SignInTest extends AppHarness {

    /**
     * setup() takes the activity through create, start and resume and makes it visible. Any dialog
     * shown during start-up is therefore already open on return.
     */
    private static LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Counts every FirstAlert shown so far in the test, not only the latest. A launch that shows
     * no new consent dialog therefore leaves the count unchanged.
     */
    private static long consentDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof FirstAlert).count();
    }

    @Test
    public void startShowsLoginWithCaptchaAndConsent() {
        LoginActivity login = launch();
        assertNotNull(login.findViewById(R.id.btn_login));
        ImageView captcha = login.findViewById(R.id.img_yanzhen);
        assertTrue(captcha.getDrawable() instanceof BitmapDrawable);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FirstAlert);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void consentWarnsUntilTickedOpensTextsAndIsKept() {
        LoginActivity login = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView text = consent.findViewById(R.id.firstalert_txt);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The two clickable spans must cover exactly the two agreement titles, in this order. The
        // clicks below then check which dialog each span opens.
        assertEquals("《服务协议》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(links[1]), spanned.getSpanEnd(links[1])).toString());
        links[0].onClick(text);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FwxyAlert);
        links[1].onClick(text);
        assertTrue(ShadowDialog.getLatestDialog() instanceof YszcAlert);

        // Pressed before the box is ticked, so a toast is expected and the dialog must stay open.
        consent.findViewById(R.id.firstalrt_sure).performClick();
        assertEquals("请确认同意《用户协议》内容", ShadowToast.getTextOfLatestToast());
        assertTrue(consent.isShowing());
        ((CheckBox) consent.findViewById(R.id.firstalert_check)).setChecked(true);
        consent.findViewById(R.id.firstalrt_sure).performClick();
        assertFalse(consent.isShowing());
        // Accepting keeps the login screen; declining, further down, finishes it.
        assertFalse(login.isFinishing());

        // Consent is now stored, so this second launch must show no new consent dialog and the
        // count stays at 1.
        launch();
        assertEquals(1, consentDialogs());

        // Clearing the stored consent makes the next launch ask again, which raises the count to
        // 2.
        new SharedPreferenceUtil(RuntimeEnvironment.getApplication(), StaticString.userXieyi).clean();
        LoginActivity declined = launch();
        assertEquals(2, consentDialogs());
        ShadowDialog.getLatestDialog().findViewById(R.id.firstalrt_dismiss).performClick();
        assertTrue(declined.isFinishing());
    }

    @Test
    public void signInChecksCaptchaThenPasswordThenOpensMain() {
        agreeBefore();
        LoginActivity login = launch();
        type(login, R.id.ed_login_user, "admin");
        type(login, R.id.ed_login_pwd, "wrong");
        // The captcha is checked before the password. The toast appears as soon as the button is
        // clicked. It is still the latest toast after settle(), so no later toast, such as the
        // password error, replaced it.
        type(login, R.id.ed_login_yanzhen, "!!!!");
        click(login, R.id.btn_login);
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());

        login(login, "admin", "wrong");
        awaitToast("用户名或密码错误");
        // A refused password must not start any activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        login(login, "admin", "123456");
        assertTrue(next(login) instanceof MainActivity);
        // A successful sign-in fills the static session fields in ChangLiang: the token, the user
        // and the department list (three entries here).
        assertFalse(ChangLiang.token.isEmpty());
        assertEquals("admin", ChangLiang.userInfos.getLogname());
        assertEquals("1", ChangLiang.userInfos.getUserid());
        assertEquals(3, ChangLiang.deptLists.size());
        assertEquals("3201", ChangLiang.deptLists.get(0).getDcode());
    }

    @Test
    public void nextStartSignsInWithSavedCredentialsOrShowsLoginOnABadReply() throws IOException {
        signIn("admin", "123456");
        // The token is blanked so that the next launch has to sign in from the stored credentials
        // rather than reuse the session still held in memory.
        ChangLiang.token = "";
        LoginActivity again = launch();
        assertTrue(next(again) instanceof MainActivity);
        // Null means the login layout was never set, so the saved credentials took the app
        // straight to the main screen.
        assertNull(again.findViewById(R.id.btn_login));
        assertFalse(ChangLiang.token.isEmpty());

        backend.stop();
        // Port 0 lets the system choose a free port. The proxy setting below sends the app's
        // requests here, and the reply is an HTML page with status 200 instead of the JSON the app
        // expects.
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] page = "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        System.setProperty("http.proxyPort", String.valueOf(gateway.getAddress().getPort()));
        LoginActivity failed = launch();
        awaitToast("登录失败");
        // After that unusable reply the login form stays on screen alongside the failure toast.
        assertNotNull(failed.findViewById(R.id.btn_login));
        gateway.stop(0);
    }

    @Test
    public void signOutReturnsToLoginForgettingCredentialsNotConsent() {
        MainActivity main = signIn("admin", "123456");
        click(main, R.id.my);
        await(() -> main.findViewById(R.id.btn_user_quit) != null);
        click(main, R.id.btn_user_quit);
        assertTrue(main.isFinishing());
        // Signing out clears the saved account but keeps consent. That is why the LoginActivity
        // that follows shows no consent dialog.
        assertEquals("", new SharedPreferenceUtil(main, StaticString.userInfo).getData(StaticString.userCount));
        assertFalse(new SharedPreferenceUtil(main, StaticString.userXieyi).getData(StaticString.userXieyi).isEmpty());
        LoginActivity login = next(main);
        assertNotNull(login.findViewById(R.id.btn_login));
        assertEquals(0, consentDialogs());
    }
}
