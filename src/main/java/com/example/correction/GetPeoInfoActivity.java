/*
 * Search form for correction records, parallel to the warning search. It has a department spinner
 * built from the shared deptLists, name and phone fields, and a button that requests the
 * correction list. The handler parses the reply into ChangLiang.archLists1 and pages2. It then
 * opens GetPeoActivity with the encoded search values, or the empty-result screen with error code
 * 1. GetPeoActivity checks its page numbers against pages2, so that field must be set by this
 * reply before paging there works.
 */
package com.example.correction;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.correction.adapter.GetGaoJingShi;
import com.example.correction.bean.ArchList;
import com.example.correction.bean.Page;
import com.example.correction.util.ChangLiang;
import com.example.correction.util.OkHttp;
import com.example.correction.util.OkHttpUtil;
import com.example.correction.util.QuanUrl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPeoInfoActivity extends AppCompatActivity implements OkHttp {

    private Spinner spinner; //科室列表
    private List<String> strings = new ArrayList<>();
    /**
     * Empty until a department is reported selected, and sent as deptcode.
     */
    private String dpcode = "";
    private Button btn1;
    private EditText username;
    private EditText userphone;
    /**
     * Hold the encoded values of the last search. name is not reset before encoding, so if
     * encoding throws it keeps the previous value.
     */
    private String name = "";
    private String phone = "";

    private ImageView imageView;

    private OkHttpUtil okHttpUtil;




    /**
     * Bound to the main thread's looper. what 1 parses the list reply, and -1 shows the carried
     * text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Cleared before parsing, so a malformed reply or a failed state leaves
                        // the shared list empty.
                        ChangLiang.archLists1.clear();
                        JSONObject object = new JSONObject(msg.obj.toString());
                        Gson gson = new Gson();
                        String zhuantai = object.getString("state");
                        // Only state "1" counts as success; other states show the server's msg
                        // field.
                        if (zhuantai.equals("1")) {
                            ChangLiang.archLists1 = gson.fromJson(object.getJSONArray("archlist").toString(), new TypeToken<List<ArchList>>() {
                            }.getType());
                            // pages2 supplies the totalPage that GetPeoActivity compares its page
                            // counter against.
                            ChangLiang.pages2 = gson.fromJson(object.getJSONObject("page").toString(), new TypeToken<Page>() {
                            }.getType());

                            if (ChangLiang.archLists1.size()>0) {
                                Intent intent=new Intent();
                                intent.setClass(GetPeoInfoActivity.this,GetPeoActivity.class);
                                // The search values are always passed on, so the result screen's
                                // refresh and load-more repeat this search.
                                intent.putExtra("dpcode",dpcode);
                                intent.putExtra("name",name);
                                intent.putExtra("phone",phone);
                                startActivity(intent);
                            }else{
                                Intent intent=new Intent();
                                intent.setClass(GetPeoInfoActivity.this,Get_ErrorMainActivity.class);
                                intent.putExtra("error","1");
                                startActivity(intent);

                            }

                        } else {
                            Toast.makeText(GetPeoInfoActivity.this, object.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case -1:
                    Toast.makeText(GetPeoInfoActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getpeoinfoview);

        spinner = findViewById(R.id.spinner_getpeople);
        btn1 = findViewById(R.id.btn_getpeople1);
        username = findViewById(R.id.userName);
        userphone = findViewById(R.id.userPhone);
        imageView=findViewById(R.id.img_peopleinfo_quit);

        // Previous results and paging are reset, so an older search's list is not shown on the
        // result screen.
        ChangLiang.archLists1.clear();

        okHttpUtil = new OkHttpUtil();


        ChangLiang.pages2=new Page();
        //添加科室列表
        for (int i = 0; i < ChangLiang.deptLists.size(); i++) {
            // Spinner entries follow deptLists order, so the listener below can map a name back to
            // its code.
            strings.add(ChangLiang.deptLists.get(i).getDname());
        }
        spinner.setAdapter(new GetGaoJingShi(strings,this));

        inner();


    }
    private void inner() {
        //选择科室
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first department whose name matches wins; dpcode stays empty until a
                // selection is reported.
                for (int a = 0; a < ChangLiang.deptLists.size(); a++) {
                    if (ChangLiang.deptLists.get(a).getDname().equals(strings.get(i))) {
                        dpcode = ChangLiang.deptLists.get(a).getDcode();
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //初始查询
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String firstname=username.getText().toString().trim();
                phone=userphone.getText().toString().trim();
                try {
                    // The name is encoded twice and the phone once: "a b" becomes "a+b" and then
                    // "a%2Bb".
                    name=URLEncoder.encode(URLEncoder.encode(firstname,"UTF-8"),"UTF-8");
                    phone=URLEncoder.encode(phone,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // id 1 matches the handler's parsing branch. pageNo comes from the shared
                // ChangLiang.PageNo, not from a local counter.
                okHttpUtil.GetOkhttp( QuanUrl.jiaozhenlist+"?token="+ChangLiang.token+"&userid="+ChangLiang.userInfos.getUserid()+"&deptcode="+dpcode
                        +"&realname="+name+"&mobile="+phone+"&pageNo="+ChangLiang.PageNo,1,GetPeoInfoActivity.this);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /*
     * 联网查询
     * */

    @Override
    public void onResult(String result, int id) {
        // Both callbacks only forward the string and id to the handler, so the id alone decides
        // the branch.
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
