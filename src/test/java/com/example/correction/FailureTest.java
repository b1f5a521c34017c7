/*
 * The tests cover failure paths: a server that is unreachable at login, a server stopped during a
 * session, and a token the server refuses. Each path must show its toast and leave the user on the
 * screen.
 */
package com.example.correction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.example.correction.fragmentview.ListPeoView;
import com.example.correction.util.ChangLiang;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FailureTest extends AppHarness {

    @Test
    public void loginWithoutServerShowsTheFailureAndStays() {
        agreeBefore();
        // Stopping the server first makes the call fail, so OkHttpUtil reports "网络请求失败".
        backend.stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(login, "admin", "123456");
        awaitToast("网络请求失败");
        // The login button is still there, so the screen did not move on.
        assertNotNull(login.findViewById(R.id.btn_login));
    }

    @Test
    public void failedListAndUpdateRequestsShowTheirToasts() {
        MainActivity main = signIn("admin", "123456");
        ListView list = tabList(main, ListPeoView.class);
        backend.stop();
        pull((View) list.getParent(), list, 300);
        awaitToast("矫正列表加载失败");
        click(main, R.id.my);
        await(() -> main.findViewById(R.id.updateView) != null);
        click(main, R.id.updateView);
        awaitToast("更新失败");
    }

    @Test
    public void refusedRepliesShowTheServersMessage() {
        MainActivity main = signIn("admin", "123456");
        ListView list = tabList(main, ListPeoView.class);
        ChangLiang.token = "expired";
        click(main, R.id.title_btn);
        Activity form = next(main);
        // The search form is submitted with nothing chosen, and the refusal toast comes from the
        // server's reply.
        click(form, R.id.btn_getpeople1);
        awaitToast("登录已失效，请重新登录");

        // The toast is reset so that the next wait needs a new toast rather than the earlier one
        // with the same text.
        ShadowToast.reset();
        list.getChildAt(0).performClick();
        UserInfoActivity detail = next(main);
        assertEquals("张伟   (男)", text(detail, R.id.tv_userinfo_name1));
        awaitToast("登录已失效，请重新登录");
        // The name comes from the list row, while the location date stays empty because its
        // request was refused.
        assertEquals("", text(detail, R.id.tv_userinfo_date1));
    }
}
