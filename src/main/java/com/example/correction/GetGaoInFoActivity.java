/*
 * Shows a paged alarm search result and opens the detail screen for a chosen row. The department,
 * name and phone filters come from the intent. Pull-to-refresh asks for page 1 under request id 1,
 * and load-more asks for the next page under id 2. Replies pass through onResult/onFinal to the
 * handler, which replaces the shared ChangLiang.warningLists (id 1) or appends to it (id 2), then
 * rebinds the list. chuanzhi1 opens GaoJingInfoActivity with selector "2", so the detail screen
 * reads the same shared list.
 */
package com.example.correction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.correction.adapter.GetGaoJinAdapter;
import com.example.correction.bean.WarningList;
import com.example.correction.util.ChangLiang;
import com.example.correction.util.OkHttp;
import com.example.correction.util.OkHttpUtil;
import com.example.correction.util.QuanUrl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGaoInFoActivity extends Activity implements OkHttp {
    private ListView listView;
    private ImageView imageView;
    private TextView textView1;
    /**
     * Last requested page number, starting at 1. onLoadMore advances it before requesting, and the
     * empty-department path and handler id -2 step it back.
     */
    private int yema1 = 1;
    private OkHttpUtil okHttpUtil;
    private String name = "", phone = "", dpcode = "";
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Holds only the latest page parsed from an id-2 reply, before its rows are copied into the
     * shared list.
     */
    private List<WarningList> warningLists=new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Steps the page counter back, so the next load-more asks for the same page again.
                case -2:
                    yema1 = yema1 - 1;
                    Toast.makeText(GetGaoInFoActivity.this, "列表加载失败", Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                    Toast.makeText(GetGaoInFoActivity.this, "列表加载失败", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    try {
                        // The shared list is cleared before parsing, so a reply that fails to
                        // parse or has a state other than "1" leaves it empty. On success the
                        // static field is pointed at a newly parsed list rather than refilled.
                        ChangLiang.warningLists.clear();
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        Gson gson = new Gson();
                        if (jsonObject.getString("state").equals("1")) {
                            ChangLiang.warningLists = gson.fromJson(jsonObject.getJSONArray("warninglist").toString(), (new TypeToken<List<WarningList>>() {
                            }).getType());
                            listView.setAdapter(new GetGaoJinAdapter(ChangLiang.warningLists, GetGaoInFoActivity.this));
                            if (yema1 > 1) {
                                // Scrolls to row (yema1-1)*10-5; for example, page 3 gives row 15,
                                // five rows before row 20.
                                listView.setSelection((yema1 - 1) * 10 - 5);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        Gson gson = new Gson();
                        if (jsonObject.getString("state").equals("1")) {
                            warningLists = gson.fromJson(jsonObject.getJSONArray("warninglist").toString(), (new TypeToken<List<WarningList>>() {
                            }).getType());
                            // Appends this page after the rows already in the shared list, then
                            // rebinds the whole list.
                            for (int i = 0; i < warningLists.size(); i++) {
                                ChangLiang.warningLists.add(warningLists.get(i));
                            }
                            listView.setAdapter(new GetGaoJinAdapter(ChangLiang.warningLists, GetGaoInFoActivity.this));
                            if (yema1 > 1) {
                                listView.setSelection((yema1 - 1) * 10 - 5);
                            }
                        } else {
                            // A state other than "1" leaves the shared list unchanged and shows
                            // the server's "msg".
                            Toast.makeText(GetGaoInFoActivity.this, "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getgaojininfo);
        listView = findViewById(R.id.gaojininfo_listview);
        imageView = findViewById(R.id.img_getgaojininfo1_quit);
        textView1 = findViewById(R.id.tv_getgaojininfo1);
        textView1.setText("告警搜索列表");
        yema1 = 1;
        okHttpUtil = new OkHttpUtil();
        refreshLayout = findViewById(R.id.twinkling1);
        // Filters that go into every page request exactly as received.
        name = getIntent().getStringExtra("name");// 传过来的值
        phone = getIntent().getStringExtra("phone");
        dpcode = getIntent().getStringExtra("dpcode");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetGaoInFoActivity.this.finish();
            }
        });

        /**
         * TwinklingRefreshLayout 下拉刷新
         */
        final LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The work runs 500 ms later on a new Handler bound to the calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yema1 = 1;
                        // Page 1 is requested only while the total page count in ChangLiang.pages3
                        // is at least 1. parseInt throws if that total is not numeric.
                        if (yema1<=Integer.parseInt(ChangLiang.pages3.getTotalPage())) {
                            okHttpUtil.GetOkhttp(QuanUrl.gaojinliebiao + "?token=" + ChangLiang.token + "&userid=" + ChangLiang.userInfos.getUserid() + "&deptcode=" + dpcode + "&realname=" + name + "&mobile=" + phone + "&pageNo=" + yema1, 1, GetGaoInFoActivity.this);
                            // The toast, the end of the refresh and the rebind all happen at once,
                            // before the reply arrives; handler case 1 binds the new rows when
                            // they come.
                            Toast.makeText(GetGaoInFoActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
                            //结束刷新
                            refreshLayout.finishRefreshing();
                            listView.setAdapter(new GetGaoJinAdapter(ChangLiang.warningLists, GetGaoInFoActivity.this));
                        }else {
                            Toast.makeText(GetGaoInFoActivity.this, "刷新失败", Toast.LENGTH_SHORT).show();
                            //结束刷新
                            refreshLayout.finishRefreshing();
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced first and then compared with the total; for
                        // example, at page 3 of 3 it becomes 4, and only the no-more message is
                        // shown.
                        yema1 = yema1 + 1;
                        if (yema1<=Integer.parseInt(ChangLiang.pages3.getTotalPage())) {
                            Log.i("++++", "run: "+QuanUrl.gaojinliebiao + "?token=***" + "&userid=" + ChangLiang.userInfos.getUserid() + "&deptcode=" + dpcode + "&realname=" + name + "&mobile=" + phone + "&pageNo=" + yema1);
                            // An empty department sends no request. The current rows are rebound,
                            // and the page counter, already advanced, goes back.
                            if (dpcode.isEmpty()) {
                                listView.setAdapter(new GetGaoJinAdapter(ChangLiang.warningLists, GetGaoInFoActivity.this));
                                if (yema1 > 1) {
                                    listView.setSelection((yema1 - 1) * 10 - 5);
                                }
                                Toast.makeText(GetGaoInFoActivity.this, "部门为空", Toast.LENGTH_SHORT).show();
                                yema1 = yema1 - 1;
                                refreshLayout.finishLoadmore();
                            } else {
                                // Request id 2 makes the handler append the reply. finishLoadmore
                                // runs without waiting for it.
                                okHttpUtil.GetOkhttp(QuanUrl.gaojinliebiao + "?token=" + ChangLiang.token + "&userid=" + ChangLiang.userInfos.getUserid() + "&deptcode=" + dpcode + "&realname=" + name + "&mobile=" + phone + "&pageNo=" + yema1, 2, GetGaoInFoActivity.this);
                                //结束加载
                                refreshLayout.finishLoadmore();
                            }
                        }else {
                            Toast.makeText(GetGaoInFoActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadmore();
                        }
                    }
                }, 500);
            }
        });
        // Binds whatever the shared list already holds at start. yema1 was just set to 1, so no
        // scroll applies.
        listView.setAdapter(new GetGaoJinAdapter(ChangLiang.warningLists, GetGaoInFoActivity.this));
        if (yema1 > 1) {
            listView.setSelection((yema1 - 1) * 10 - 5);
        }
    }

    /**
     * Opens the detail screen for the given archive id. The selector "2" makes GaoJingInfoActivity
     * look the id up in ChangLiang.warningLists, the list this activity fills.
     */
    public void chuanzhi1(String id) {
        Intent intent = new Intent(GetGaoInFoActivity.this, GaoJingInfoActivity.class);
        intent.putExtra("oop1", id);
        intent.putExtra("zhuangtai", "2");
        startActivity(intent);
    }


    /**
     * Forwards the body with its request id to the handler unchanged; onFinal does the same, so
     * both paths reach the same switch.
     */
    @Override
    public void onResult(String result, int id) {
        Message  message=new Message();
        message.what=id;
        message.obj=result;
        handler.sendMessage(message);
    }

    @Override
    public void onFinal(String result, int id) {
        Message  message=new Message();
        message.what=id;
        message.obj=result;
        handler.sendMessage(message);
    }
}
