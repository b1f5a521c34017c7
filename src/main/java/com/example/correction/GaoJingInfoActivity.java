/*
 * Shows one alarm record in detail and lets the user mark it handled. onCreate reads an archive id
 * and a list selector from the intent. inner() copies the first matching record from a shared
 * static list in ChangLiang into the text views, and keeps its coordinates, fence, info text, name
 * and state in fields. lister() wires the clicks: the map button passes those fields to QuanDiTu,
 * and tapping the handle text sends a GET carrying the record's uuid under request id 1. onResult
 * and onFinal post the reply to the handler, which on success flags the record handled in both
 * shared lists.
 */
package com.example.correction;

import android.app.Activity;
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

import com.example.correction.bean.Locatenew;
import com.example.correction.bean.WarningList;
import com.example.correction.util.ChangLiang;
import com.example.correction.util.OkHttp;
import com.example.correction.util.OkHttpUtil;
import com.example.correction.util.QuanUrl;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OkHttp so that OkHttpUtil can call back with the reply; the activity passes itself as
 * the listener when it sends the handle request.
 */
public class GaoJingInfoActivity extends Activity implements OkHttp {
    private TextView textView1;//单位
    private TextView textView2;//姓名
    private TextView textView3;//手机号
    private TextView textView4;//状态
    private TextView textView5;//是否处理
    private TextView textView6;//处理
    private TextView textView7;//定位方式
    private TextView textView8;//定位时间
    private TextView textView9;//描述
    private Button btn1;//查看围栏
    private ImageView imageView;
    /**
     * List selector from the intent extra "zhuangtai": "1" reads ChangLiang.warningLists1 and "2"
     * reads ChangLiang.warningLists; any other value leaves the screen unfilled.
     */
    private String zhuantai;
    /**
     * Info text of the shown record. It is sent to the map as "address" and written back into
     * textView9 when the handle request is refused.
     */
    private String dizhi;
    /**
     * Archive id from the intent extra "oop1". Records are matched on getArchid, and the first
     * match wins.
     */
    private String id="";
    /**
     * Longitude/latitude string (getLonlat) of the record, sent to the map under the key "weidu".
     */
    private String jinwei;
    /**
     * Fence coordinates (getAreacoord) of the record, sent to the map under the key "weilan".
     */
    private String weilan;
    /**
     * Raw state code of the record, not its label, sent to the map under the key "ooo".
     */
    private String state;
    private String xingming;
    private OkHttpUtil okHttpUtil;

    /**
     * The handler is created with the activity, so the no-argument Handler is bound to that
     * thread's Looper and handleMessage can touch views from there. msg.what is the request id: -1
     * only shows a failure toast, and 1 is the reply to the handle request.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    Toast.makeText(GaoJingInfoActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // State "1" in the reply means success. Any other value shows the server's
                        // "msg" and restores the info text.
                        if (jsonObject.getString("state").equals("1")) {
                            textView5.setText("已处理");
                            textView5.setTextColor(Color.GREEN);
                            // Marks the record handled in both shared lists, changing only the
                            // first match by archive id in each, so whichever list a screen binds
                            // shows the new status.
                            for (int i = 0; i < ChangLiang.warningLists1.size(); i++) {
                                if (ChangLiang.warningLists1.get(i).getArchid().equals(id)) {
                                    ChangLiang.warningLists1.get(i).setIschuli("1");
                                    break;
                                }
                            }
                            for (int i = 0; i < ChangLiang.warningLists.size(); i++) {
                                if (ChangLiang.warningLists.get(i).getArchid().equals(id)) {
                                    ChangLiang.warningLists.get(i).setIschuli("1");
                                    break;
                                }
                            }
                            Toast.makeText(GaoJingInfoActivity.this, "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                        } else {
                            // Puts the record's info text back into the description view after a
                            // refused request.
                            textView9.setText(dizhi);
                            Toast.makeText(GaoJingInfoActivity.this, "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(GaoJingInfoActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }
    };
    private Locatenew locatenews=new Locatenew();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before inner() runs, because inner() writes straight into them.
        setContentView(R.layout.gaojinginfoview);
        textView1 = findViewById(R.id.tv_gaojinginfo_danwei1);
        textView2 = findViewById(R.id.tv_gaojinginfo_name1);
        textView3 = findViewById(R.id.tv_gaojinginfo_phone1);
        textView4 = findViewById(R.id.tv_gaojinginfo_status1);
        textView5 = findViewById(R.id.tv_gaojinginfo_ischuli1);
        textView6 = findViewById(R.id.tv_gaojinginfo_ischuli2);
        textView7 = findViewById(R.id.tv_gaojinginfo_fangshi1);
        textView8 = findViewById(R.id.tv_gaojinginfo_date1);
        textView9 = findViewById(R.id.tv_gaojinginfo_miaoshu1);
        imageView=findViewById(R.id.img_gaojinginfo_quit);
        // This reads the layout's initial text, since inner() has not run yet; inner() then
        // overrides the colour for the ischuli values it recognises.
        if (textView5.getText().toString().equals("已处理")){
            textView5.setTextColor(Color.GREEN);
        }else {
            textView5.setTextColor(Color.RED);
        }
        zhuantai = getIntent().getStringExtra("zhuangtai");
        btn1 = findViewById(R.id.btn_gaojinginfo1);
        okHttpUtil = new OkHttpUtil();
        // zhuantai and id must be read before inner(), which picks the list and the record from
        // them. okHttpUtil must exist before lister() makes the handle text clickable.
        id = getIntent().getStringExtra("oop1");
        inner();
        lister();

    }

    /**
     * Fills the views from the first record in the selected list whose archid equals id. Each code
     * maps to a label: sex empty/"1"/"0" gives unknown/male/female; ischuli empty/"0"/"1" gives
     * unknown and unhandled in red, or handled in green; state "1" gives normal in green, and "2"
     * to "6" give red alarm labels; locatetype "1"/"2" gives manual/automatic. A code outside
     * these leaves that view as the layout set it. If no record matches, the views keep their
     * layout text and the fields sent to the map stay null.
     */
    private void inner() {
        if (zhuantai.equals("1")) {
            for (int i = 0; i < ChangLiang.warningLists1.size(); i++) {
                  if (ChangLiang.warningLists1.get(i).getArchid().equals(id)) {
                    textView1.setText(ChangLiang.warningLists1.get(i).getDeptname());
                    if (ChangLiang.warningLists1.get(i).getSex().isEmpty()){
                        textView2.setText(ChangLiang.warningLists1.get(i).getRealname()+"   (未知)");
                    }else if (ChangLiang.warningLists1.get(i).getSex().equals("1")){
                        textView2.setText(ChangLiang.warningLists1.get(i).getRealname()+"   (男)");
                    } else if (ChangLiang.warningLists1.get(i).getSex().equals("0")){
                        textView2.setText(ChangLiang.warningLists1.get(i).getRealname()+"   (女)");
                    }
                    xingming=ChangLiang.warningLists1.get(i).getRealname();
                    textView3.setText(ChangLiang.warningLists1.get(i).getMobile());
                    if (ChangLiang.warningLists1.get(i).getIschuli().isEmpty()) {
                        textView5.setText("未知");
                        textView5.setTextColor(Color.RED);
                    }else if (ChangLiang.warningLists1.get(i).getIschuli().equals("0")){
                        textView5.setText("未处理");
                        textView5.setTextColor(Color.RED);
                    }else if (ChangLiang.warningLists1.get(i).getIschuli().equals("1")){
                        textView5.setText("已处理");
                        textView5.setTextColor(Color.GREEN);
                    }
                    if (ChangLiang.warningLists1.get(i).getState().isEmpty()){
                        textView4.setText("未知");
                        textView4.setTextColor(Color.RED);
                    }else if (ChangLiang.warningLists1.get(i).getState().equals("1")){
                        textView4.setText("正常");
                        textView4.setTextColor(Color.GREEN);
                    }else if (ChangLiang.warningLists1.get(i).getState().equals("2")){
                        textView4.setText("越界");
                        textView4.setTextColor(Color.RED);
                    }else if (ChangLiang.warningLists1.get(i).getState().equals("3")){
                        textView4.setText("异常");
                        textView4.setTextColor(Color.RED);
                    }else if (ChangLiang.warningLists1.get(i).getState().equals("4")){
                        textView4.setText("拆卸告警");
                        textView4.setTextColor(Color.RED);
                    }else if (ChangLiang.warningLists1.get(i).getState().equals("5")){
                        textView4.setText("关机告警");
                        textView4.setTextColor(Color.RED);
                    }else if (ChangLiang.warningLists1.get(i).getState().equals("6")){
                        textView4.setText("低电告警");
                        textView4.setTextColor(Color.RED);
                    }
                    // The raw code is kept rather than the label, because the map screen receives
                    // the code.
                    state=ChangLiang.warningLists1.get(i).getState();
                    if (ChangLiang.warningLists1.get(i).getLocatetype().isEmpty()){
                        textView7.setText("未知");
                    }else if (ChangLiang.warningLists1.get(i).getLocatetype().equals("1")){
                        textView7.setText("手动定位");
                    }else if (ChangLiang.warningLists1.get(i).getLocatetype().equals("2")){
                        textView7.setText("自动定位");
                    }
                    // Only the first 10 characters are shown. A value shorter than 10 characters is
                    // not shown at all.
                    if (ChangLiang.warningLists1.get(i).getLocatedate().length() >= 10) {
                        textView8.setText(ChangLiang.warningLists1.get(i).getLocatedate().substring(0, 10));
                    }
                    textView9.setText(ChangLiang.warningLists1.get(i).getInfo());
                    dizhi = ChangLiang.warningLists1.get(i).getInfo();
                    weilan=ChangLiang.warningLists1.get(i).getAreacoord();
                    jinwei=ChangLiang.warningLists1.get(i).getLonlat();
                    break;
                }
            }
        } else if (zhuantai.equals("2")) {
            // Applies the same mapping as the branch above to ChangLiang.warningLists, so a change
            // to one branch needs the same change in the other.
            for (int i = 0; i < ChangLiang.warningLists.size(); i++) {
                if (ChangLiang.warningLists.get(i).getArchid().equals(id)) {
                    textView1.setText(ChangLiang.warningLists.get(i).getDeptname());
                    if (ChangLiang.warningLists.get(i).getSex().isEmpty()){
                        textView2.setText(ChangLiang.warningLists.get(i).getRealname()+"   (未知)");
                    }else if (ChangLiang.warningLists.get(i).getSex().equals("1")){
                        textView2.setText(ChangLiang.warningLists.get(i).getRealname()+"   (男)");
                    } else if (ChangLiang.warningLists.get(i).getSex().equals("0")){
                        textView2.setText(ChangLiang.warningLists.get(i).getRealname()+"   (女)");
                    }
                    xingming=ChangLiang.warningLists.get(i).getRealname();
                    textView3.setText(ChangLiang.warningLists.get(i).getMobile());
                    if (ChangLiang.warningLists.get(i).getIschuli().isEmpty()) {
                        textView5.setText("未知");
                        textView5.setTextColor(Color.RED);
                    }else if (ChangLiang.warningLists.get(i).getIschuli().equals("0")){
                        textView5.setText("未处理");
                        textView5.setTextColor(Color.RED);
                    }else if (ChangLiang.warningLists.get(i).getIschuli().equals("1")){
                        textView5.setText("已处理");
                        textView5.setTextColor(Color.GREEN);
                    }
                    if (ChangLiang.warningLists.get(i).getState().isEmpty()){
                        textView4.setText("未知");
                        textView4.setTextColor(Color.RED);
                    }else if (ChangLiang.warningLists.get(i).getState().equals("1")){
                        textView4.setText("正常");
                        textView4.setTextColor(Color.GREEN);
                    }else if (ChangLiang.warningLists.get(i).getState().equals("2")){
                        textView4.setText("越界");
                        textView4.setTextColor(Color.RED);
                    }else if (ChangLiang.warningLists.get(i).getState().equals("3")){
                        textView4.setText("异常");
                        textView4.setTextColor(Color.RED);
                    }else if (ChangLiang.warningLists.get(i).getState().equals("4")){
                        textView4.setText("拆卸告警");
                        textView4.setTextColor(Color.RED);
                    }else if (ChangLiang.warningLists.get(i).getState().equals("5")){
                        textView4.setText("关机告警");
                        textView4.setTextColor(Color.RED);
                    }else if (ChangLiang.warningLists.get(i).getState().equals("6")){
                        textView4.setText("低电告警");
                        textView4.setTextColor(Color.RED);
                    }
                    state=ChangLiang.warningLists.get(i).getState();
                    if (ChangLiang.warningLists.get(i).getLocatetype().isEmpty()){
                        textView7.setText("未知");
                    }else if (ChangLiang.warningLists.get(i).getLocatetype().equals("1")){
                        textView7.setText("手动定位");
                    }else if (ChangLiang.warningLists.get(i).getLocatetype().equals("2")){
                        textView7.setText("自动定位");
                    }
                    // Follows the same first-10-character rule as the branch above: a 19-character
                    // value keeps characters 0 to 9.
                    if (ChangLiang.warningLists.get(i).getLocatedate().length() >= 10) {
                        textView8.setText(ChangLiang.warningLists.get(i).getLocatedate().substring(0, 10));
                    }
                    textView9.setText(ChangLiang.warningLists.get(i).getInfo());
                    dizhi = ChangLiang.warningLists.get(i).getInfo();
                    weilan=ChangLiang.warningLists.get(i).getAreacoord();
                    jinwei=ChangLiang.warningLists.get(i).getLonlat();
                    break;
                }
            }
        }

    }

    /**
     * Wires the three clicks. Each one reads fields that inner() set, which is why onCreate calls
     * it after inner().
     */
    private void lister() {
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the record's raw values to QuanDiTu under the keys it reads. When inner()
                // found no record, these extras go through as null.
                Intent intent = new Intent(GaoJingInfoActivity.this, QuanDiTu.class);
                intent.putExtra("weidu",jinwei);
                intent.putExtra("weilan",weilan);
                intent.putExtra("address",dizhi);
                intent.putExtra("name",xingming);
                intent.putExtra("ooo",state);
                startActivity(intent);
            }
        });
        textView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uuid is looked up in the list that zhuantai names, as inner() does.
                String uuid="";
                List<WarningList> warningLists = zhuantai.equals("2") ? ChangLiang.warningLists : ChangLiang.warningLists1;
                for (int i = 0; i < warningLists.size(); i++) {
                    if (warningLists.get(i).getArchid().equals(id)) {
                        uuid=warningLists.get(i).getUuid();
                        break;
                    }
                }
                // Request id 1 routes the reply to handler case 1. If no record matched, uuid
                // stays empty and is still sent.
                okHttpUtil.GetOkhttp(QuanUrl.ChuLi+"?token="+ChangLiang.token+"&userid="+ChangLiang.userInfos.getUserid()+"&uuid="+uuid,1,GaoJingInfoActivity.this);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GaoJingInfoActivity.this.finish();
            }
        });
    }

    /**
     * Both callbacks forward the body and id unchanged, so success and failure go through the same
     * switch, keyed only by id.
     */
    @Override
    public void onResult(String result, int id) {
          Message  message=new Message();
           message.what=id;
           message.obj=result;
           handler.sendMessage(message);
    }

    /**
     * Forwards the reply exactly as onResult does, so a final callback also reaches the handler
     * under its request id.
     */
    @Override
    public void onFinal(String result, int id) {
        Message  message=new Message();
        message.what=id;
        message.obj=result;
        handler.sendMessage(message);
    }
}
