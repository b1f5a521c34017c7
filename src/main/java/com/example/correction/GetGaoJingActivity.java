/*
 * Search form for warning records. It builds a department spinner from the shared department list.
 * On button press it sends a GET request with the department code, the encoded name and phone, a
 * page number and the stored token and user id. The HTTP callbacks only wrap the reply into a
 * Message. The handler parses it into the shared ChangLiang fields, then opens either the result
 * screen or the empty-result screen. The request reads dpcode as the spinner listener last set it,
 * so the search uses whatever department was last reported selected.
 */
package com.example.correction;

import android.app.Activity;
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

import com.example.correction.adapter.GetGaoJingShi;
import com.example.correction.bean.Page;
import com.example.correction.bean.WarningList;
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

public class GetGaoJingActivity extends Activity implements OkHttp {

    private Spinner spinner; //科室列表
    private List<String> strings = new ArrayList<>();
    /**
     * Stays empty until the spinner reports a selection, and is sent as deptcode.
     */
    private String dpcode = "";
    private Button btn1;
    private EditText username;
    private EditText userphone;
    /**
     * name and phone hold the URL-encoded values from the last search, not the raw text, and are
     * forwarded unchanged to the result screen.
     */
    private String name = "";
    private String phone = "";
    private ImageView imageView;

    private OkHttpUtil okHttpUtil;
    /**
     * This field handler is bound to the main thread's looper, so parsing, toasts and screen
     * changes run there whatever thread delivered the callback. what 1 is the search reply, and -1
     * shows the carried text as a toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Cleared before parsing, so a malformed reply or a failed state leaves
                        // the shared list empty rather than holding an older search.
                        ChangLiang.warningLists.clear();
                        JSONObject object = new JSONObject(msg.obj.toString());
                        Gson gson = new Gson();
                        String zhuantai = object.getString("state");
                        // Only state "1" counts as success; any other state shows the server's msg
                        // field instead.
                        if (zhuantai.equals("1")) {
                            // Replaces the shared list object rather than filling the cleared one;
                            // pages3 keeps the paging block for the result screen.
                            ChangLiang.warningLists = gson.fromJson(object.getJSONArray("warninglist").toString(), new TypeToken<List<WarningList>>() {
                            }.getType());
                            ChangLiang.pages3 = gson.fromJson(object.getJSONObject("page").toString(), new TypeToken<Page>() {
                            }.getType());
                            if (ChangLiang.warningLists.size()>0) {
                                Intent intent=new Intent();
                                intent.setClass(GetGaoJingActivity.this,GetGaoInFoActivity.class);
                                // The search values are always passed on, so the result screen's
                                // refresh and load-more repeat this search.
                                intent.putExtra("dpcode",dpcode);
                                intent.putExtra("name",name);
                                intent.putExtra("phone",phone);
                                startActivity(intent);
                            }else{
                                Intent intent=new Intent();
                                intent.setClass(GetGaoJingActivity.this,Get_ErrorMainActivity.class);
                                intent.putExtra("error","2");
                                startActivity(intent);

                            }

                        } else {
                            // If msg is absent, getString throws and the catch below only prints
                            // the trace.
                            Toast.makeText(GetGaoJingActivity.this, object.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case -1:
                    Toast.makeText(GetGaoJingActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.getpeoinfoview);

        // Results and paging from any previous warning search are reset before the form is shown.
        ChangLiang.warningLists.clear();

        ChangLiang.pages3=new Page();

        okHttpUtil = new OkHttpUtil();
        spinner = findViewById(R.id.spinner_getpeople);
        btn1 = findViewById(R.id.btn_getpeople1);
        username = findViewById(R.id.userName);
        userphone = findViewById(R.id.userPhone);
        imageView=findViewById(R.id.img_peopleinfo_quit);

        //添加科室列表
        for (int i = 0; i < ChangLiang.deptLists.size(); i++) {
            // Spinner entries follow deptLists order, one name per department.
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
                // Maps the chosen name back to its code; with duplicate names the first match
                // wins. dpcode stays empty until this callback runs.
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
                String text_name=username.getText().toString().trim();
                phone=userphone.getText().toString().trim();
                // name is reset first, so a failed encoding leaves it empty rather than holding
                // the previous search's value.
                name="";
                try {
                    // The name is encoded twice and the phone once; for example "a b" becomes
                    // "a+b" and then "a%2Bb".
                    name=URLEncoder.encode(URLEncoder.encode(text_name,"UTF-8"),"UTF-8");
                    phone=URLEncoder.encode(phone,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Values are concatenated as they are, so name and phone must already be encoded.
                // id 1 matches the handler's search branch.
                okHttpUtil.GetOkhttp(QuanUrl.gaojinliebiao + "?token=" + ChangLiang.token + "&userid=" + ChangLiang.userInfos.getUserid() + "&deptcode=" + dpcode
                        + "&realname=" + name + "&mobile=" + phone + "&pageNo=" + ChangLiang.PageNo, 1, GetGaoJingActivity.this);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResult(String result, int id) {
        // Both callbacks only forward the string and id to the handler, so the id alone decides
        // which branch handles it.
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
