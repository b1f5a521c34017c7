package com.example.correction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.example.correction.fragmentview.GjryView;
import com.example.correction.fragmentview.ListPeoView;
import com.example.correction.util.ChangLiang;

import org.junit.Test;

import java.util.function.Supplier;

public class SearchTest extends AppHarness {

    /** Picks a department on the search form, types a name, presses 查询 and opens what it starts. */
    private static <T extends Activity> T search(Activity form, int department, String name) {
        ((Spinner) form.findViewById(R.id.spinner_getpeople)).setSelection(department);
        shadowOf(Looper.getMainLooper()).idle();
        type(form, R.id.userName, name);
        click(form, R.id.btn_getpeople1);
        return next(form);
    }

    /** Load more, past the last page and refresh on a result screen of two pages. */
    private static void pages(ListView list, int all) {
        View layout = (View) list.getParent();
        assertEquals(10, rows(list));
        pull(layout, list, -300);
        await(() -> rows(list) == all);
        pull(layout, list, -300);
        awaitToast("暂无更多数据");
        pull(layout, list, 300);
        await(() -> rows(list) == 10);
    }

    /** Refreshes a one-page result and waits for the reply to replace the shared list. */
    private static void refresh(ListView list, Supplier<Object> shared) {
        Object before = shared.get();
        pull((View) list.getParent(), list, 300);
        await(() -> shared.get() != before);
    }

    @Test
    public void personSearchFindsPagesRefreshesAndReportsNone() {
        MainActivity main = signIn("admin", "123456");
        tabList(main, ListPeoView.class);
        click(main, R.id.title_btn);
        Activity form = next(main);

        GetPeoActivity all = search(form, 0, "");
        ListView list = all.findViewById(R.id.gaojininfo_listview);
        assertEquals("矫正搜索列表", text(all, R.id.tv_getgaojininfo1));
        pages(list, 13);

        GetPeoActivity one = search(form, 1, "王");
        ListView found = one.findViewById(R.id.gaojininfo_listview);
        assertEquals(1, rows(found));
        refresh(found, () -> ChangLiang.archLists1);
        assertEquals(1, rows(found));
        assertEquals("王芳", ChangLiang.archLists1.get(0).getRealname());

        Get_ErrorMainActivity none = search(form, 2, "王");
        assertEquals("矫正查询列表", text(none, R.id.tv_geterror1));
    }

    @Test
    public void warningSearchFindsPagesRefreshesAndReportsNone() {
        MainActivity main = signIn("admin", "123456");
        click(main, R.id.sxhb);
        tabList(main, GjryView.class);
        click(main, R.id.title_btn);
        Activity form = next(main);

        GetGaoInFoActivity all = search(form, 0, "");
        ListView list = all.findViewById(R.id.gaojininfo_listview);
        assertEquals("告警搜索列表", text(all, R.id.tv_getgaojininfo1));
        pages(list, 16);

        GetGaoInFoActivity one = search(form, 1, "王");
        ListView found = one.findViewById(R.id.gaojininfo_listview);
        assertEquals(2, rows(found));
        refresh(found, () -> ChangLiang.warningLists);
        assertEquals(2, rows(found));
        assertEquals("W002", ChangLiang.warningLists.get(0).getUuid());

        Get_ErrorMainActivity none = search(form, 2, "王");
        assertEquals("告警查询列表", text(none, R.id.tv_geterror1));
    }
}
