/*
 * Shows a paged list of warning records in a pull-to-refresh ListView. The first page is requested
 * when the view is built. Pulling down asks for page one again and pulling up asks for the next
 * page, and each request carries a code: 1 for the first load, 3 for refresh and 2 for load more.
 * Replies arrive through onResult or onFinal and are posted to the Handler, which switches on that
 * code: 1 replaces the shared rows and page info, 2 appends, and 3 clears and refills. The rows
 * live in the static ChangLiang.warningLists1 and the page bounds in ChangLiang.pages1, not in the
 * fragment.
 */
package com.example.correction.fragmentview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.correction.R;
import com.example.correction.adapter.GaoJingAdapter;
import com.example.correction.bean.Page;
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

public class GjryView extends Fragment implements OkHttp{

    private ListView lv;
    private Context mcontext;
    private OkHttpUtil okHttpUtil;
    /**
     * Page last asked for by refresh or load-more. It starts at 1, refresh sets it back to 1,
     * load-more raises it, and a -2 reply lowers it again.
     */
    private int yema1=1;
    private TwinklingRefreshLayout refreshLayout;//加载布局
    /**
     * Scratch list for one reply page in codes 2 and 3; its rows are copied into the shared list
     * afterwards.
     */
    private List<WarningList> warningLists = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resets the shared rows and page info so a rebuilt view does not start with rows or a
        // page count left from an earlier view.
        ChangLiang.warningLists1.clear();
        ChangLiang.pages1=new Page();
        View view = inflater.inflate(R.layout.maingjlbview, null);
        inView(view,container);
        return view;
    }

    private void inView(View view, ViewGroup container) {
        lv = view.findViewById(R.id.listView);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        LoadingView view1=new LoadingView(mcontext);

        refreshLayout.setBottomView(view1);

        okHttpUtil = new OkHttpUtil();
        // The first request uses the global ChangLiang.PageNo rather than yema1. It uses code 1,
        // so its reply stores the Page that both listeners later check against.
        okHttpUtil.GetOkhttp(QuanUrl.gaojinliebiao+"?token="+ ChangLiang.token+"&userid="+ChangLiang.userInfos.getUserid()+"&deptcode="+ChangLiang.userInfos.getDeptcode()+"&pageNo="+ChangLiang.PageNo,1,GjryView.this);
        //加载监听
        refreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The work is delayed 500 ms, and the spinner is closed in the same run, before
                // any reply has come back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yema1=1;//下拉刷新即使查询第一页
                        // The bound comes from the Page stored by the last code-1 reply; a total
                        // of 0 skips the request.
                        if(yema1<=Integer.parseInt(ChangLiang.pages1.getTotalPage())){
                            okHttpUtil.GetOkhttp(QuanUrl.gaojinliebiao+"?token="+ ChangLiang.token+"&userid="+ChangLiang.userInfos.getUserid()+"&deptcode="+ChangLiang.userInfos.getDeptcode()+"&pageNo="+yema1,3,GjryView.this);
                        }
                        Toast.makeText(mcontext, "刷新成功", Toast.LENGTH_SHORT).show();
                        refreshLayout.finishRefreshing();
                    }
                },500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yema1++;//上拉加载即使查询第N+1页
                        // Example: with totalPage 3 and yema1 at 3, the next pull makes yema1 4,
                        // which fails this check, so only the no-more-data toast shows. yema1
                        // stays at 4 and rises again on each later pull until a refresh resets it.
                        if(yema1<=Integer.parseInt(ChangLiang.pages1.getTotalPage())){
                            okHttpUtil.GetOkhttp(QuanUrl.gaojinliebiao+"?token="+ ChangLiang.token+"&userid="+ChangLiang.userInfos.getUserid()+"&deptcode="+ChangLiang.userInfos.getDeptcode()+"&pageNo="+yema1,2,GjryView.this);
                            refreshLayout.finishLoadmore();
                        }else{
                            Toast.makeText(mcontext, "暂无更多数据", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadmore();
                        }
                    }
                },500);
            }
        });
    }

    @Override
    public void onResult(String json,int what) {
        // Both callbacks hand the raw JSON and the request code to the Handler, so parsing and
        // view changes run on the Handler's looper thread, whatever thread delivers the reply.
        Message message=new Message();
        message.what=what;
        message.obj=json;
        handler.sendMessage(message);
    }

    @Override
    public void onFinal(String json,int what) {
        Message message=new Message();
        message.what=what;
        message.obj=json;
        handler.sendMessage(message);
    }

    /**
     * The Handler is built without a Looper, so it binds to the looper of the thread that
     * constructs the fragment.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case -1:
                    Toast.makeText(mcontext, "获取告警列表失败", Toast.LENGTH_SHORT).show();
                    break;
                // A failed load-more steps yema1 back, so the next pull asks for the same page
                // again.
                case -2:
                    yema1--;
                    Toast.makeText(mcontext, "获取告警列表失败", Toast.LENGTH_SHORT).show();
                    break;
                case -3:
                    Toast.makeText(mcontext, "获取告警列表失败", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    try {
                        JSONObject jsonObject=new JSONObject(msg.obj.toString());
                        Gson gson=new Gson();
                        // The TypeToken keeps the List<WarningList> element type that erasure
                        // would lose, so Gson builds WarningList objects instead of maps.
                        ChangLiang.warningLists1 =gson.fromJson(jsonObject.getJSONArray("warninglist").toString(), new TypeToken<List<WarningList>>(){}.getType());
                        ChangLiang.pages1 =gson.fromJson(jsonObject.getJSONObject("page").toString(), new TypeToken<Page>(){}.getType());
                        // Each reply sets a new adapter, which redraws the list from the top
                        // unless setSelection moves it.
                        lv.setAdapter(new GaoJingAdapter(ChangLiang.warningLists1, mcontext));
                        if (yema1>1){
                            // Scrolls near the new rows: yema1 2 selects row 5 and yema1 3 selects
                            // row 15.
                            lv.setSelection((yema1-1)*10-5);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(mcontext, "获取告警列表失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    try {
                        JSONObject jsonObject=new JSONObject(msg.obj.toString());
                        Gson gson=new Gson();
                        warningLists =gson.fromJson(jsonObject.getJSONArray("warninglist").toString(), new TypeToken<List<WarningList>>(){}.getType());
                        for(int i=0;i<warningLists.size();i++){
                            // Rows are appended to the shared list, not swapped in, so earlier
                            // pages stay visible.
                            ChangLiang.warningLists1.add(warningLists.get(i));
                        }
                        lv.setAdapter(new GaoJingAdapter(ChangLiang.warningLists1, mcontext));
                        if (yema1>1){
                            lv.setSelection((yema1-1)*10-5);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(mcontext, "获取告警列表失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    try {
                        // Refresh empties the shared list first and then fills it with page one;
                        // pages1 is left as it was.
                        ChangLiang.warningLists1.clear();
                        JSONObject jsonObject=new JSONObject(msg.obj.toString());
                        Gson gson=new Gson();
                        warningLists =gson.fromJson(jsonObject.getJSONArray("warninglist").toString(), new TypeToken<List<WarningList>>(){}.getType());
                        for(int i=0;i<warningLists.size();i++){
                            ChangLiang.warningLists1.add(warningLists.get(i));
                        }
                        lv.setAdapter(new GaoJingAdapter(ChangLiang.warningLists1, mcontext));
                        if (yema1>1){
                            lv.setSelection((yema1-1)*10-5);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(mcontext, "获取告警列表失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
