/*
 * The tests cover the screens opened from the lists: the person detail with its location, the
 * warning detail whose processing changes the screen, the shared list and the server, and the map
 * screen with its fence, zoom, info window and location client.
 */
package com.example.correction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.example.correction.bean.WarningList;
import com.example.correction.fragmentview.GjryView;
import com.example.correction.fragmentview.ListPeoView;
import com.example.correction.util.ChangLiang;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class DetailTest extends AppHarness {

    /** The detail of the first person of the person tab. */
    private static UserInfoActivity firstPerson() {
        MainActivity main = signIn("admin", "123456");
        // Row 0 is the first person of the first page of the person tab.
        tabList(main, ListPeoView.class).getChildAt(0).performClick();
        return next(main);
    }

    @Test
    public void personDetailShowsFieldsLocationLocatesAndHandsOnTheMap() {
        UserInfoActivity detail = firstPerson();
        assertEquals("玄武区司法局", text(detail, R.id.tv_userinfo_danwei1));
        assertEquals("张伟   (男)", text(detail, R.id.tv_userinfo_name1));
        assertEquals("13800000001", text(detail, R.id.tv_userinfo_phone1));
        assertEquals("越界", text(detail, R.id.tv_userinfo_status1));
        assertEquals("普管", text(detail, R.id.tv_userinfo_jibie1));
        assertEquals("是", text(detail, R.id.tv_userinfo_isdingwei1));
        assertEquals("2025-02-01", text(detail, R.id.tv_userinfo_rudate1));
        assertEquals("2027-02-01", text(detail, R.id.tv_userinfo_jieshu1));
        // The location text comes from a later reply, so the test waits for it while the fields
        // above are already set.
        await(() -> text(detail, R.id.tv_userinfo_miaoshu1).equals("南京市玄武区第1社区附近"));
        assertEquals("2026-12-01 10:01:00", text(detail, R.id.tv_userinfo_date1));

        click(detail, R.id.tv_userinfo_dingwei);
        // The locate result is written into the status field, replacing the earlier value.
        await(() -> text(detail, R.id.tv_userinfo_status1).equals("定位成功"));

        click(detail, R.id.btn_userinfo1);
        // The map screen is started on the click itself, so no wait is needed. Its extras carry
        // longitude first, then latitude, and the fence as four corners joined by ";".
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(QuanDiTu.class.getName(), map.getComponent().getClassName());
        assertEquals("118.7910,32.0500", map.getStringExtra("weidu"));
        assertEquals("118.7880,32.0480;118.7920,32.0480;118.7920,32.0520;118.7880,32.0520", map.getStringExtra("weilan"));
        assertEquals("南京市玄武区第1社区附近", map.getStringExtra("address"));
        assertEquals("张伟", map.getStringExtra("name"));
        assertEquals("2", map.getStringExtra("ooo"));
    }

    /**
     * 徐斌's only warning is on the warning tab's second page, so it is processed through the list
     * of the warning search it was opened from.
     */
    @Test
    public void warningDetailProcessesTheWarningOnScreenInItsListAndOnTheServer() {
        MainActivity main = signIn("admin", "123456");
        click(main, R.id.sxhb);
        tabList(main, GjryView.class);
        click(main, R.id.title_btn);
        // Position 2 of the department spinner is selected, with "徐" as the name, and the result
        // screen is opened.
        GetGaoInFoActivity results = search(next(main), 2, "徐");
        ListView list = results.findViewById(R.id.gaojininfo_listview);
        // Exactly one warning matches that search.
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        GaoJingInfoActivity detail = next(results);

        assertEquals("秦淮区司法局", text(detail, R.id.tv_gaojinginfo_danwei1));
        assertEquals("徐斌   (未知)", text(detail, R.id.tv_gaojinginfo_name1));
        assertEquals("13800000011", text(detail, R.id.tv_gaojinginfo_phone1));
        assertEquals("低电告警", text(detail, R.id.tv_gaojinginfo_status1));
        assertEquals("未处理", text(detail, R.id.tv_gaojinginfo_ischuli1));
        assertEquals("自动定位", text(detail, R.id.tv_gaojinginfo_fangshi1));
        assertEquals("2026-12-11", text(detail, R.id.tv_gaojinginfo_date1));
        assertEquals("南京市秦淮区第11社区附近", text(detail, R.id.tv_gaojinginfo_miaoshu1));

        click(detail, R.id.tv_gaojinginfo_ischuli2);
        awaitToast("处理成功");
        assertEquals("已处理", text(detail, R.id.tv_gaojinginfo_ischuli1));
        // Processing also updates the shared warning list in place.
        assertEquals("1", processed(ChangLiang.warningLists, "A011"));

        // The refresh replaces the shared list with the server's copy, so the same "1" shows that
        // the server stored the change.
        refresh(list, () -> ChangLiang.warningLists);
        assertEquals("1", processed(ChangLiang.warningLists, "A011"));
    }

    /**
     * The method returns null when no warning has that archid, which makes the assertEquals calls
     * fail.
     */
    private static String processed(List<WarningList> warnings, String archid) {
        for (WarningList warning : warnings) {
            if (warning.getArchid().equals(archid)) {
                return warning.getIschuli();
            }
        }
        return null;
    }

    @Test
    public void mapDrawsTheFenceZoomsToItShowsTheInfoWindowAndStopsLocatingWhenClosed() {
        UserInfoActivity detail = firstPerson();
        // The map extras come from the location reply, so the test waits for the date before
        // opening the map.
        await(() -> text(detail, R.id.tv_userinfo_date1).length() > 0);
        click(detail, R.id.btn_userinfo1);
        ActivityController<QuanDiTu> screen = Robolectric.buildActivity(QuanDiTu.class, shadowOf(detail).getNextStartedActivity()).setup();
        QuanDiTu map = screen.get();
        await(() -> map.findViewById(R.id.diage_text1) != null);
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        // The first overlay is the fence, whose four corners come from the "weilan" extra.
        assertEquals(4, baiduMap.getOverlays().get(0).getPoints().size());
        MapStatus status = baiduMap.getMapStatus();
        // The camera zooms to 18 on the "weidu" point, latitude 32.05 and longitude 118.791.
        assertEquals(18f, status.zoom, 0);
        assertEquals(32.05, status.target.latitude, 1e-9);
        assertEquals(118.791, status.target.longitude, 1e-9);
        assertEquals("张伟", text(map, R.id.diage_text1));
        assertEquals("是", text(map, R.id.diage_text2));
        assertEquals("南京市玄武区第1社区附近", text(map, R.id.diage_text3));

        // diage_text4 closes the info window, and a click on the map opens it again.
        click(map, R.id.diage_text4);
        assertNull(map.findViewById(R.id.diage_text1));
        click(map, R.id.bmapView);
        assertEquals("张伟", text(map, R.id.diage_text1));

        screen.destroy();
        // Destroying the screen must stop the location client.
        assertFalse(map.mLocationClient.isStarted());
    }
}
