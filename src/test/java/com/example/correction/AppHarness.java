package com.example.correction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.Backend;

import com.example.correction.util.CodeUtils;
import com.example.correction.util.SharedPreferenceUtil;
import com.example.correction.util.StaticString;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Runs the app under Robolectric against the backend stand-in, started on a free local port and
 * reached through the JVM's proxy settings, as the README's start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected Backend backend;

    @Before
    public void startBackend() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend = new Backend(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the paused main looper, its clock included, until the condition holds: ten seconds at most. */
    protected static void await(BooleanSupplier condition) {
        long end = SystemClock.uptimeMillis() + 100_000;
        long wallEnd = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > wallEnd || SystemClock.uptimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets every reply that is on its way arrive, for when nothing on screen is to change. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > end);
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Builds the activity that the given one starts, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    protected static void agreeBefore() {
        new SharedPreferenceUtil(RuntimeEnvironment.getApplication(), StaticString.userXieyi).addStringData(StaticString.userXieyi, "1");
    }

    /** Fills the login screen with the captcha it shows, and presses 登录. */
    protected static void login(LoginActivity login, String user, String password) {
        type(login, R.id.ed_login_user, user);
        type(login, R.id.ed_login_pwd, password);
        type(login, R.id.ed_login_yanzhen, CodeUtils.getInstance().getCode());
        click(login, R.id.btn_login);
    }

    /** Signs in from the launcher, with the consent and the storage permission given before, and opens the main screen. */
    protected static MainActivity signIn(String user, String password) {
        agreeBefore();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(login, user, password);
        return next(login);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The main screen's tab of that type, once its list has its first page. */
    protected static ListView tabList(MainActivity main, Class<? extends Fragment> type) {
        await(() -> fragment(main, type) != null && fragment(main, type).getView() != null);
        ListView list = fragment(main, type).getView().findViewById(R.id.listView);
        await(() -> rows(list) > 0);
        return list;
    }

    private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    protected static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** Load more, past the last page, then refresh, on a list of two pages with all rows in all. */
    protected static void pages(ListView list, int all) {
        View layout = (View) list.getParent();
        assertEquals(10, rows(list));
        pull(layout, list, -300);
        await(() -> rows(list) == all);
        pull(layout, list, -300);
        awaitToast("暂无更多数据");
        assertEquals(all, rows(list));
        pull(layout, list, 300);
        await(() -> rows(list) == 10);
    }

    /** Picks a department on a search form, types a name, presses 查询 and opens what it starts. */
    protected static <T extends Activity> T search(Activity form, int department, String name) {
        ((Spinner) form.findViewById(R.id.spinner_getpeople)).setSelection(department);
        shadowOf(Looper.getMainLooper()).idle();
        type(form, R.id.userName, name);
        click(form, R.id.btn_getpeople1);
        return next(form);
    }

    /** Refreshes a list and waits for the reply to replace the shared list. */
    protected static void refresh(ListView list, Supplier<Object> shared) {
        Object before = shared.get();
        pull((View) list.getParent(), list, 300);
        await(() -> shared.get() != before);
    }

    /** Drags across the pull-to-refresh layout: down (dy > 0) to refresh, up at the list's end to load more. */
    protected static void pull(View layout, ListView list, float dy) {
        list.setSelection(dy < 0 ? rows(list) - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 200 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
    }
}
