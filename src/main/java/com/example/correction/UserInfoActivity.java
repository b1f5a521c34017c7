/*
 * Shows one supervised person's record and their latest location. The person is found by the id
 * passed in the intent, in one of two shared lists in ChangLiang, and the intent's status extra
 * picks which list. onCreate fills the labels through inner(), then requests the latest location
 * with id 3. Tapping the locate label sends a location request with id 1; its reply starts a
 * second request, with id 2, keyed by the person's mobile number, and that reply updates the
 * status label. OkHttpUtil replies come back through onResult/onFinal, are posted to the handler
 * and are dispatched by request id. The button opens the map screen with the cached location,
 * fence and name.
 */
package com.example.correction;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.correction.bean.Locatenew;
import com.example.correction.util.ChangLiang;
import com.example.correction.util.OkHttp;
import com.example.correction.util.OkHttpUtil;
import com.example.correction.util.QuanUrl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends AppCompatActivity implements OkHttp {


    private TextView textView1;/*人员单位*/
    private TextView textView2;/*人员姓名*/
    private TextView textView3;/*手机号码*/
    private TextView textView4;/*当前状态*/
    private TextView textView5;/*手动一键定位*/
    private TextView textView6;/*上一次定位的时间*/
    private TextView textView7;/*当前所在的区域描述*/
    private TextView textView8;/*管控级别*/
    private TextView textView9;/*是否定位*/
    private TextView textView10;/*禁足范围*/
    private TextView textView11;/*入区时间*/
    private TextView textView12;/*校正开始时间*/
    private TextView textView13;/*校正结束时间*/
    private TextView textview14;/*允许出行范围标题*/

    /**
     * Starts as an empty bean so the map button can read it before any reply arrives. It is
     * replaced when case 1 or case 3 parses a "locatenew" object.
     */
    private Locatenew locatenews=new Locatenew();/*最新定位信息*/
    private OkHttpUtil okHttpUtil;/*定位请求*/

    private ImageView imageView;/*标题栏退出*/

    private Button btn;/*查看定位*/

    /**
     * Set by inner() when the person is found, and passed to the map screen. It stays null if no
     * entry matches.
     */
    private String  xingming;/*人员姓名*/
    /**
     * Raw location-state code from the list entry, such as "1" or "2". It is not the label text,
     * and it is passed to the map screen under the key "ooo".
     */
    private String  state;/*人员状态*/

    /**
     * Fence coordinates taken from the entry's area field and passed unchanged to the map screen.
     */
    private String weilan;/*围栏*/

    /**
     * Overwritten in onCreate by the "oop" extra. It is used both to find the list entry and as
     * the archid query parameter.
     */
    private String archid="";/*储存传过来的id*/
    /**
     * "1" selects ChangLiang.archLists and "2" selects ChangLiang.archLists1. inner() and the
     * handler call equals on it directly, so the intent must carry this extra.
     */
    private String zhuangtai;/*储存传过来的状态*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfoview);

        textView1 = findViewById(R.id.tv_userinfo_danwei1);
        textView2 = findViewById(R.id.tv_userinfo_name1);
        textView3 = findViewById(R.id.tv_userinfo_phone1);
        textView4 = findViewById(R.id.tv_userinfo_status1);
        textView5 = findViewById(R.id.tv_userinfo_dingwei);
        textView6 = findViewById(R.id.tv_userinfo_date1);
        textView7 = findViewById(R.id.tv_userinfo_miaoshu1);
        textView8 = findViewById(R.id.tv_userinfo_jibie1);
        textView9 = findViewById(R.id.tv_userinfo_isdingwei1);
        textView10 = findViewById(R.id.tv_userinfo_quyu1);
        textView11 = findViewById(R.id.tv_userinfo_rudate1);
        textView12 = findViewById(R.id.tv_userinfo_kaishi1);
        textView13 = findViewById(R.id.tv_userinfo_jieshu1);
        textview14 = findViewById(R.id.tv_userinfo_quyu);

        imageView = findViewById(R.id.img_userinfo_quit);

        btn = findViewById(R.id.btn_userinfo1);

        archid = getIntent().getStringExtra("oop");
        zhuangtai = getIntent().getStringExtra("zhuantai");

        // The "ban range" value and its title are both hidden; textView10 is never filled anywhere
        // in this class.
        textView10.setVisibility(View.GONE);/*禁足范围暂时不做显示*/
        textview14.setVisibility(View.GONE);

        okHttpUtil = new OkHttpUtil();

        // inner() runs before the first request, so the labels show list data at once. The
        // latest-location reply (id 3) then fills only the time and description labels.
        inner();

        /*请求这个人最新的位置*/
        okHttpUtil.GetOkhttp(QuanUrl.zuixinweizhi + "?token=" + ChangLiang.token + "&userid=" + ChangLiang.userInfos.getUserid() + "&archid=" + archid, 3, this);
        linster();
    }


    private void linster() {
        // Sends the same latest-location request as onCreate, but with id 1. That id makes the
        // handler go on to the second locate request instead of just showing the result.
        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*定位刷新*/
                okHttpUtil.GetOkhttp(QuanUrl.zuixinweizhi + "?token=" + ChangLiang.token + "&userid=" + ChangLiang.userInfos.getUserid() + "&archid=" + archid, 1, UserInfoActivity.this);


            }
        });

        // Reads locatenews, weilan, xingming and state at click time, so it passes whatever the
        // most recent reply or inner() stored.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*查看定位*/
                Intent intent= new Intent(UserInfoActivity.this,QuanDiTu.class);
                intent.putExtra("weidu",locatenews.getLonlat());
                intent.putExtra("weilan",weilan);
                intent.putExtra("address",locatenews.getInfo());
                intent.putExtra("name",xingming);/*人员名姓*/
                intent.putExtra("ooo",state);
                startActivity(intent);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {/*标题栏退出*/
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /*
    填值函数
    * */
    private void inner() {
        // The first branch walks archLists and the second walks archLists1; both fill the same
        // labels from the entry whose id equals archid. Any other status only shows a toast, and
        // if no entry matches, the labels keep their layout defaults.
        if (zhuangtai.equals("1"))/*人员列表*/ {
            for (int i = 0; i < ChangLiang.archLists.size(); i++) {/*从总的人员数据列表中找出这个人的数据*/
                if (ChangLiang.archLists.get(i).getId().equals(archid)) {
                    textView1.setText(ChangLiang.archLists.get(i).getDeptname());/*单位*/
                    // Empty sex shows "(unknown)" after the name, "1" shows male and "0" shows
                    // female. Any other code leaves the name label unset.
                    if (ChangLiang.archLists.get(i).getSex().isEmpty()){
                        textView2.setText(ChangLiang.archLists.get(i).getRealname()+"   (未知)");
                    }else {
                        if (ChangLiang.archLists.get(i).getSex().equals("1")) {
                            textView2.setText(ChangLiang.archLists.get(i).getRealname() + "   (男)");
                        } else if (ChangLiang.archLists.get(i).getSex().equals("0")) {
                            textView2.setText(ChangLiang.archLists.get(i).getRealname() + "   (女)");
                        }
                    }
                    xingming=ChangLiang.archLists.get(i).getRealname();
                    textView3.setText(ChangLiang.archLists.get(i).getMobile());
                    // Supervision level codes "1" to "3" map to loose, normal and strict; empty
                    // shows unknown, and other codes leave the label as it was.
                    if (ChangLiang.archLists.get(i).getJglevel().isEmpty())
                    {
                        textView8.setText("未知");
                    }
                    else {
                        if(ChangLiang.archLists.get(i).getJglevel().equals("1")){
                            textView8.setText("宽管");
                        }else if(ChangLiang.archLists.get(i).getJglevel().equals("2")){
                            textView8.setText("普管");
                        }else if(ChangLiang.archLists.get(i).getJglevel().equals("3")) {
                            textView8.setText("严管");
                        }

                    }

                    if (ChangLiang.archLists.get(i).getIslocate().isEmpty())
                    {
                        textView9.setText("未知");
                    }
                    else {
                        if(ChangLiang.archLists.get(i).getIslocate().equals("1")){
                            textView9.setText("是");
                        }else if(ChangLiang.archLists.get(i).getIslocate().equals("0")){
                            textView9.setText("否");
                        }

                    }
                    // Keeps the first 10 characters, so a 19-character date-time value shows only
                    // its date part. Values shorter than 10 characters leave the label untouched.
                    if(ChangLiang.archLists.get(i).getRjdate().length()>=10)/*入区时间*/
                    {
                        textView11.setText(ChangLiang.archLists.get(i).getRjdate().substring(0,10));
                    }
                    if(ChangLiang.archLists.get(i).getCorrectstart().length()>=10)/*校正开始*/
                    {
                        textView12.setText(ChangLiang.archLists.get(i).getCorrectstart().substring(0,10));
                    }
                    if(ChangLiang.archLists.get(i).getCorrectend().length()>=10)/*校正结束*/
                    {
                        textView13.setText(ChangLiang.archLists.get(i).getCorrectend().substring(0,10));
                    }

                    // Empty state shows unknown in red. "1" shows normal in green, and "2" to "6"
                    // show out-of-bounds, abnormal, removal, power-off and low-battery alarms in
                    // red. Any other code leaves the label unchanged.
                    if (ChangLiang.archLists.get(i).getLocatestate().isEmpty())
                    {
                        textView4.setText("未知");
                        textView4.setTextColor(Color.RED);
                    }
                    else {
                        if (ChangLiang.archLists.get(i).getLocatestate().equals("1")) {
                            textView4.setText("正常");
                            textView4.setTextColor(Color.GREEN);
                        } else if (ChangLiang.archLists.get(i).getLocatestate().equals("2")) {
                            textView4.setText("越界");
                            textView4.setTextColor(Color.RED);
                        } else if (ChangLiang.archLists.get(i).getLocatestate().equals("3")) {
                            textView4.setText("异常");
                            textView4.setTextColor(Color.RED);
                        } else if (ChangLiang.archLists.get(i).getLocatestate().equals("4")) {
                            textView4.setText("拆卸告警");
                            textView4.setTextColor(Color.RED);
                        } else if (ChangLiang.archLists.get(i).getLocatestate().equals("5")) {
                            textView4.setText("关机告警");
                            textView4.setTextColor(Color.RED);
                        } else if (ChangLiang.archLists.get(i).getLocatestate().equals("6")) {
                            textView4.setText("低电告警");
                            textView4.setTextColor(Color.RED);
                        }
                    }
                    // Stored even when the label was not set, so the map screen gets the raw code
                    // in every matched case.
                    state = ChangLiang.archLists.get(i).getLocatestate();
                    weilan = ChangLiang.archLists.get(i).getAreacoord();
                    // Stops at the first matching id; any later duplicates are ignored.
                    break;
                }
            }
        } else if (zhuangtai.equals("2")){/*超预期人员列表*/
            // Same field mapping as the first branch, applied to the second list. The name is
            // stored after the status here instead of earlier, which gives the same result.
            for (int i = 0; i < ChangLiang.archLists1.size(); i++) {/*从总的人员数据列表中找出这个人的数据*/
                if (ChangLiang.archLists1.get(i).getId().equals(archid)) {
                    textView1.setText(ChangLiang.archLists1.get(i).getDeptname());/*单位*/
                    if (ChangLiang.archLists1.get(i).getSex().isEmpty()){
                        textView2.setText(ChangLiang.archLists1.get(i).getRealname()+ "   (未知)");
                    }else {
                        if (ChangLiang.archLists1.get(i).getSex().equals("1")) {
                            textView2.setText(ChangLiang.archLists1.get(i).getRealname() + "   (男)");
                        } else if (ChangLiang.archLists1.get(i).getSex().equals("0")) {
                            textView2.setText(ChangLiang.archLists1.get(i).getRealname() + "   (女)");
                         }
                    }
                    textView3.setText(ChangLiang.archLists1.get(i).getMobile());

                    if (ChangLiang.archLists1.get(i).getJglevel().isEmpty())
                    {
                        textView8.setText("未知");
                    }
                    else {
                        if(ChangLiang.archLists1.get(i).getJglevel().equals("1")){
                            textView8.setText("宽管");
                        }else if(ChangLiang.archLists1.get(i).getJglevel().equals("2")){
                            textView8.setText("普管");
                        }else if(ChangLiang.archLists1.get(i).getJglevel().equals("3")) {
                            textView8.setText("严管");
                        }

                    }

                    if (ChangLiang.archLists1.get(i).getIslocate().isEmpty())
                    {
                        textView9.setText("未知");
                    }
                    else {
                        if(ChangLiang.archLists1.get(i).getIslocate().equals("1")){
                            textView9.setText("是");
                        }else if(ChangLiang.archLists1.get(i).getIslocate().equals("0")){
                            textView9.setText("否");
                        }

                    }
                    if(ChangLiang.archLists1.get(i).getRjdate().length()>=10)/*入区时间*/
                    {
                        textView11.setText(ChangLiang.archLists1.get(i).getRjdate().substring(0,10));
                    }
                    if(ChangLiang.archLists1.get(i).getCorrectstart().length()>=10)/*校正开始*/
                    {
                        textView12.setText(ChangLiang.archLists1.get(i).getCorrectstart().substring(0,10));
                    }
                    if(ChangLiang.archLists1.get(i).getCorrectend().length()>=10)/*校正结束*/
                    {
                        textView13.setText(ChangLiang.archLists1.get(i).getCorrectend().substring(0,10));
                    }
                    if (ChangLiang.archLists1.get(i).getLocatestate().isEmpty())
                    {
                        textView4.setText("未知");
                        textView4.setTextColor(Color.RED);
                    }
                    else {
                        if (ChangLiang.archLists1.get(i).getLocatestate().equals("1")) {
                            textView4.setText("正常");
                            textView4.setTextColor(Color.GREEN);
                        } else if (ChangLiang.archLists1.get(i).getLocatestate().equals("2")) {
                            textView4.setText("越界");
                            textView4.setTextColor(Color.RED);
                        } else if (ChangLiang.archLists1.get(i).getLocatestate().equals("3")) {
                            textView4.setText("异常");
                            textView4.setTextColor(Color.RED);
                        } else if (ChangLiang.archLists1.get(i).getLocatestate().equals("4")) {
                            textView4.setText("拆卸告警");
                            textView4.setTextColor(Color.RED);
                        } else if (ChangLiang.archLists1.get(i).getLocatestate().equals("5")) {
                            textView4.setText("关机告警");
                            textView4.setTextColor(Color.RED);
                        } else if (ChangLiang.archLists1.get(i).getLocatestate().equals("6")) {
                            textView4.setText("低电告警");
                            textView4.setTextColor(Color.RED);
                        }
                    }
                    state = ChangLiang.archLists1.get(i).getLocatestate();
                    xingming = ChangLiang.archLists1.get(i).getRealname();
                    weilan = ChangLiang.archLists1.get(i).getAreacoord();
                    break;
                }
            }
        }else
        {
            Toast.makeText(UserInfoActivity.this,"未知",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Created on the main thread while the activity is built, so every case below runs there. Ids
     * 1, 2 and 3 match the ids this class passes to GetOkhttp. Negative ids only show a toast, and
     * any other id is ignored.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Shared loop index for the mobile lookups in case 1; its value is not read after the
            // loops.
            int i=0;
            switch (msg.what){
                case -3:
                    Toast.makeText(UserInfoActivity.this,"定位失败",Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    Toast.makeText(UserInfoActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                    Toast.makeText(UserInfoActivity.this,"定位失败",Toast.LENGTH_SHORT).show();
                    break;

                case 1:
                    try {
                        JSONObject jsonObject=new JSONObject(msg.obj.toString());
                        Gson gson=new Gson();
                        // "state" equal to "1" means success. Otherwise the server's "msg" is
                        // shown, and no second request is sent.
                        if(jsonObject.getString("state").equals("1"))
                        {

                            // Saves the location before the second request, because case 2
                            // displays this cached bean rather than data from its own reply.
                            locatenews=gson.fromJson(jsonObject.getJSONObject("locatenew").toString(),new TypeToken<Locatenew>(){}.getType());

                            // Pauses the handler's thread for one second before sending the
                            // follow-up request.
                            Thread.sleep(1000);

                            // Stays empty if no entry matches archid, or if the status is neither
                            // "1" nor "2"; the request is then sent with an empty mobile
                            // parameter.
                            String mobile="";
                            if(zhuangtai.equals("1")){
                                for (i=0;i<ChangLiang.archLists.size();i++){
                                    if (ChangLiang.archLists.get(i).getId().equals(archid)){
                                        mobile=ChangLiang.archLists.get(i).getMobile();
                                        break;
                                    }
                                }
                            }else if (zhuangtai.equals("2")){
                                for (i=0;i<ChangLiang.archLists1.size();i++){
                                    if (ChangLiang.archLists1.get(i).getId().equals(archid)){
                                        mobile=ChangLiang.archLists1.get(i).getMobile();
                                        break;
                                    }
                                }
                            }
                            // Id 2 routes this reply to case 2, which updates the status label.
                            okHttpUtil.GetOkhttp(QuanUrl.dingweiqingjiu + "?token=" + ChangLiang.token + "&userid=" + ChangLiang.userInfos.getUserid()+"&mobile="+mobile , 2, UserInfoActivity.this);
                        }else {

                            Toast.makeText(UserInfoActivity.this, ""+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A malformed reply only prints a stack trace here; unlike the other error
                        // paths, the user sees no toast.
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;

                // Success and failure both fill the time and description labels from the location
                // cached in case 1. They differ only in the status text, its colour and the toast
                // shown on failure.
                case 2:
                    try {
                        JSONObject jsonObject=new JSONObject(msg.obj.toString());

                        if(jsonObject.getString("state").equals("1"))
                        {
                            textView4.setText("定位成功");
                            textView4.setTextColor(Color.GREEN);
                            textView6.setText(locatenews.getLocatedate());
                            textView7.setText(locatenews.getInfo());
                        }else {
                            textView4.setText("定位失败");
                            textView4.setTextColor(Color.RED);
                            textView6.setText(locatenews.getLocatedate());
                            textView7.setText(locatenews.getInfo());
                            Toast.makeText(UserInfoActivity.this, ""+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to the request sent from onCreate. It refreshes the cached location and
                // the two labels but leaves the status label as inner() set it.
                case 3:
                    try {
                        JSONObject jsonObject=new JSONObject(msg.obj.toString());
                        Gson gson=new Gson();
                        if(jsonObject.getString("state").equals("1"))
                        {

                            locatenews=gson.fromJson(jsonObject.getJSONObject("locatenew").toString(),new TypeToken<Locatenew>(){}.getType());
                            textView6.setText(locatenews.getLocatedate());
                            textView7.setText(locatenews.getInfo());

                        }else {

                            Toast.makeText(UserInfoActivity.this, ""+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onResult(String result, int id) {
        // Wraps the reply text and request id in a Message so the handler can dispatch on the id.
        Message msg = new Message();
        msg.what = id;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    @Override
    public void onFinal(String Error, int id) {
        // Errors use the same id as successful replies. If the error text is not JSON, the
        // matching case's catch block only prints a stack trace.
        Message msg = new Message();
        msg.what = id;
        msg.obj = Error;
        handler.sendMessage(msg);
    }
}
