/*
 * Result list for a correction search. It shows the shared archLists1 that the search form filled,
 * and repeats that search with the department, name and phone from the Intent. Pull to refresh
 * requests page 1 with id 1, and pull-up requests the next page with id 2. The handler replaces
 * the shared list for id 1, appends to it for id 2, and then rebinds the adapter. yema1 tracks the
 * current page, and it is checked against totalPage from the shared pages2 before any request is
 * made. chuanzhi1 opens the user detail screen for one record id.
 */
package com.example.correction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.correction.adapter.GetPeoAdapter;
import com.example.correction.bean.ArchList;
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

public class GetPeoActivity extends Activity implements OkHttp {


    private ListView listView;
    private TextView textView1;

    private ImageView imageView;

    private TwinklingRefreshLayout refreshLayout;
    /**
     * Current page, starting at 1. It is raised before a load-more and lowered again when that
     * load does not go ahead on an empty department code, or when what -2 arrives.
     */
    private int yema1 = 1;
    /**
     * Already URL-encoded by the search form and appended to request URLs as they are.
     */
    private String name = "";
    private String phone = "";
    private String dpcode = "";

    private List<ArchList> archLists = new ArrayList<>();
    private OkHttpUtil okHttpUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.getgaojininfo);
        listView = findViewById(R.id.gaojininfo_listview);
        imageView = findViewById(R.id.img_getgaojininfo1_quit);
        textView1 = findViewById(R.id.tv_getgaojininfo1);
        refreshLayout = findViewById(R.id.twinkling1);
        // The search screen always passes these, so refresh and load-more repeat its search.
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        dpcode = getIntent().getStringExtra("dpcode");


        textView1.setText("矫正搜索列表");
        okHttpUtil = new OkHttpUtil();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //下拉刷新
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Each pull action runs after a 500 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yema1 = 1;
                        // yema1 is set to 1 before the check, so a refresh goes ahead whenever
                        // totalPage is at least 1; a totalPage of 0 reports failure and sends no
                        // request.
                        if (yema1 <= Integer.parseInt(ChangLiang.pages2.getTotalPage())) {

                            okHttpUtil.GetOkhttp(QuanUrl.jiaozhenlist + "?token=" + ChangLiang.token + "&userid=" + ChangLiang.userInfos.getUserid() + "&deptcode=" + dpcode
                                    + "&realname=" + name + "&mobile=" + phone + "&pageNo=" + yema1, 1, GetPeoActivity.this);

                            // The toast and finishRefreshing run as soon as the request is handed
                            // off, before any reply; the list itself is replaced later in handler
                            // case 1.
                            Toast.makeText(GetPeoActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishRefreshing();

                        } else {

                            Toast.makeText(GetPeoActivity.this, "刷新失败", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishRefreshing();
                        }

                    }
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: on page 2 with totalPage 3, yema1 becomes 3 and page 3 is
                        // requested. With totalPage 2 the check fails, the no-more-data toast
                        // shows, and yema1 stays at 3.
                        yema1 = yema1 + 1;
                        if (yema1 <= Integer.parseInt(ChangLiang.pages2.getTotalPage())) {
                            // With an empty department code no request is made; the current list
                            // is shown again and reported as having no more data, and the page
                            // counter goes back.
                            if (dpcode.isEmpty()) {
                                listView.setAdapter(new GetPeoAdapter(ChangLiang.archLists1, GetPeoActivity.this));
                                if (yema1 > 1) {
                                    // Scrolls to a row from the previous page: for page 3 the
                                    // position is (3-1)*10-5 = 15.
                                    listView.setSelection((yema1 - 1) * 10 - 5);
                                }
                                Toast.makeText(GetPeoActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                                yema1 = yema1 - 1;
                                refreshLayout.finishLoadmore();

                            } else {

                                // id 2 routes the reply to the handler's append branch.
                                okHttpUtil.GetOkhttp(QuanUrl.jiaozhenlist + "?token=" + ChangLiang.token + "&userid=" + ChangLiang.userInfos.getUserid() + "&deptcode=" + dpcode
                                        + "&realname=" + name + "&mobile=" + phone + "&pageNo=" + yema1, 2, GetPeoActivity.this);
                                refreshLayout.finishLoadmore();

                            }
                        } else {

                            Toast.makeText(GetPeoActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadmore();
                        }

                    }
                }, 500);
            }

        });


        // Shows whatever the search form left in the shared list; yema1 is still 1 here, so the
        // scroll below is skipped.
        listView.setAdapter(new GetPeoAdapter(ChangLiang.archLists1, this));
        if (yema1 > 1) {
            listView.setSelection((yema1 - 1) * 10 - 5);
        }
    }
/*
* 跳转用户信息页
*/
    public void chuanzhi1(String id) {
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("oop", id);
        intent.putExtra("zhuantai", "2");
        startActivity(intent);
    }


    /**
     * Bound to the main thread's looper. what 1 replaces the shared list with a refreshed page,
     * and 2 appends a page. -1 and -2 show a failure toast, and -2 also steps yema1 back so the
     * same page is requested next time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:/*刷新的数据*/
                    try {
                        // Cleared before parsing, so a malformed reply leaves no stale rows. The
                        // parsed page replaces the list object, which is why a new adapter is set.
                        ChangLiang.archLists1.clear();
                        JSONObject object = new JSONObject(msg.obj.toString());
                        Gson gson = new Gson();
                        String zhuantai = object.getString("state");
                        if (zhuantai.equals("1")) {
                            ChangLiang.archLists1 = gson.fromJson(object.getJSONArray("archlist").toString(), new TypeToken<List<ArchList>>() {
                            }.getType());

                            listView.setAdapter(new GetPeoAdapter(ChangLiang.archLists1, GetPeoActivity.this));
                            if (yema1 > 1) {
                                listView.setSelection((yema1 - 1) * 10 - 5);
                            }

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:/*加载的数据*/
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        Gson gson = new Gson();
                        String zhuantai = object.getString("state");
                        if (zhuantai.equals("1")) {
                            // archLists holds the page just parsed; the loop below appends it to
                            // the shared list the adapter shows.
                            archLists = gson.fromJson(object.getJSONArray("archlist").toString(), new TypeToken<List<ArchList>>() {
                            }.getType());
                            // Appends in reply order, so rows from earlier pages stay in front.
                            for (int w = 0; w < archLists.size(); w++) {
                                ChangLiang.archLists1.add(archLists.get(w));
                            }
                        }

                        // Rebound even when state is not "1", so the view follows the shared list
                        // after every parsed load reply.
                        listView.setAdapter(new GetPeoAdapter(ChangLiang.archLists1, GetPeoActivity.this));
                        if (yema1 > 1) {
                            listView.setSelection((yema1 - 1) * 10 - 5);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    Toast.makeText(GetPeoActivity.this, "矫正列表加载失败", Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    yema1 = yema1 - 1;
                    Toast.makeText(GetPeoActivity.this, "矫正列表加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    /*
     * 联网请求
     * */

    @Override
    public void onResult(String result, int id) {
        // Both callbacks only wrap the string and id into a Message; all UI work happens in the
        // handler.
        Message message = new Message();
        message.what = id;
        message.obj = result;
        handler.sendMessage(message);
    }

    @Override
    public void onFinal(String error, int id) {
        Message message = new Message();
        message.what = id;
        message.obj = error;
        handler.sendMessage(message);
    }

}
