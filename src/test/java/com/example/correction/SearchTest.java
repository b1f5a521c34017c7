/*
 * Drives the person and warning search screens through the harness helpers. Each test opens a list
 * tab and taps the title button to reach the search form. It then submits the form three times,
 * passing 0, 1 and 2 to search, and expects a full list, a narrowed list and an error screen in
 * turn. The session token and the loaded rows live in static ChangLiang fields, so the tests read
 * and change them directly. A change made in one step stays visible to the later steps.
 */
package com.example.correction;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.example.correction.fragmentview.GjryView;
import com.example.correction.fragmentview.ListPeoView;
import com.example.correction.util.ChangLiang;

import org.junit.Test;

public class SearchTest extends AppHarness {

    @Test
    public void personSearchFindsPagesRefreshesIgnoresRefusedPagesAndReportsNone() {
        MainActivity main = signIn("admin", "123456");
        tabList(main, ListPeoView.class);
        click(main, R.id.title_btn);
        Activity form = next(main);

        GetPeoActivity all = search(form, 0, "");
        ListView list = all.findViewById(R.id.gaojininfo_listview);
        assertEquals("矫正搜索列表", text(all, R.id.tv_getgaojininfo1));
        // Paging is checked before the token is touched, so every page request here still carries
        // the valid session.
        pages(list, 13);
        String token = ChangLiang.token;
        // A made-up token makes the pull-to-refresh request go out without a valid session. The
        // assertion below checks that the ten rows already shown are kept rather than cleared.
        ChangLiang.token = "expired";
        pull((View) list.getParent(), list, -300);
        settle();
        assertEquals(10, rows(list));
        // Restored before the next search. ChangLiang.token is static, so every later request in
        // this test would otherwise carry the made-up value.
        ChangLiang.token = token;

        GetPeoActivity one = search(form, 1, "王");
        ListView found = one.findViewById(R.id.gaojininfo_listview);
        assertEquals(1, rows(found));
        // The count is checked again after the refresh. A reload that appended rows instead of
        // replacing them would show 2 here, not 1.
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
        // Same check as in the person search, with two matches: a refresh that appended rows would
        // show 4.
        refresh(found, () -> ChangLiang.warningLists);
        assertEquals(2, rows(found));
        assertEquals("W002", ChangLiang.warningLists.get(0).getUuid());

        Get_ErrorMainActivity none = search(form, 2, "王");
        assertEquals("告警查询列表", text(none, R.id.tv_geterror1));
    }
}
