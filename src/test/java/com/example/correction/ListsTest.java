/*
 * The tests cover the person and warning tabs: the cells of the first row, paging through pages(),
 * and the extras a clicked row passes to its detail screen.
 */
package com.example.correction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.correction.fragmentview.GjryView;
import com.example.correction.fragmentview.ListPeoView;

import org.junit.Test;

public class ListsTest extends AppHarness {

    /**
     * The row is the visible child view, which matches the data position only while the list is
     * scrolled to the top.
     */
    private static String cell(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void personTabPagesAndOpensAPerson() {
        MainActivity main = signIn("admin", "123456");
        ListView list = tabList(main, ListPeoView.class);
        assertEquals("张伟", cell(list, 0, R.id.item_name));
        assertEquals("男", cell(list, 0, R.id.item_sex));
        assertEquals("越界", cell(list, 0, R.id.item_state));
        assertEquals("玄武区司法局", cell(list, 0, R.id.item_address));
        // The 13 rows arrive as 10 on the first page and 3 on the second.
        pages(list, 13);

        // pages() ends with a refresh, so the list is back at the top and row 0 is A001 again.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("A001", intent.getStringExtra("oop"));
        assertEquals("1", intent.getStringExtra("zhuantai"));
    }

    /** xuanwu has one page of people and two of warnings, so the tab must page by its own count. */
    @Test
    public void warningTabPagesByItsOwnCountAndOpensAWarning() {
        MainActivity main = signIn("xuanwu", "654321");
        // Seven people fit on one page for this user, while the warnings below need two pages.
        assertEquals(7, rows(tabList(main, ListPeoView.class)));
        click(main, R.id.sxhb);
        assertEquals("告警", text(main, R.id.title_txt));
        ListView list = tabList(main, GjryView.class);
        assertEquals("张伟", cell(list, 0, R.id.item_name));
        assertEquals("越界", cell(list, 0, R.id.item_state));
        // The 11 warnings are 10 on the first page and 1 on the second.
        pages(list, 11);

        // Row 1 is the second warning, A002.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GaoJingInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("A002", intent.getStringExtra("oop1"));
        assertEquals("1", intent.getStringExtra("zhuangtai"));
    }
}
