/*
 * Runs the sign-in screen and the automatic sign-in. onCreate either posts saved credentials to
 * the login URL at once or builds the form through initView, where the login button posts only
 * when the typed captcha matches the generated one. The network callbacks wrap each result in a
 * Message whose what is the request code, and the handler reads it on the main thread. On success
 * the handler saves the credentials, fills the shared ChangLiang statics and opens MainActivity.
 * On any failure it rebuilds the form and shows a toast; both onCreate and initView reset the
 * ChangLiang statics first.
 */
package com.example.correction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.correction.alert.FirstAlert;
import com.example.correction.bean.DeptList;
import com.example.correction.bean.UserInfo;
import com.example.correction.util.ChangLiang;
import com.example.correction.util.CodeUtils;
import com.example.correction.util.OkHttp;
import com.example.correction.util.OkHttpUtil;
import com.example.correction.util.QuanUrl;
import com.example.correction.util.SharedPreferenceUtil;
import com.example.correction.util.StaticString;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements OkHttp {
    private CodeUtils codeUtils;
    private EditText ed1, ed2, ed3;
    private String Code;
    private ImageView imageView;
    private Button btn_login;
    private SharedPreferenceUtil sharedPreferences;
    private SharedPreferenceUtil spUtil2;
    private OkHttpUtil okHttpUtil;
    private String userName;
    private String userPwd;

    /**
     * Created while the activity is built on the main thread, so its handleMessage runs there;
     * onResult and onFinal route every network result through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The auto-login path never calls setContentView, so initView here is what first
                // shows the form before the toast with the returned text.
                case -1:
                    initView();
                    Toast.makeText(LoginActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    try {
                        // Missing keys ("msg", "token", "userinfo", "deptlist") throw
                        // JSONException and land in the catch below, which reopens the form.
                        JSONObject object = new JSONObject(msg.obj.toString());
                        Gson gson = new Gson();
                        // Success depends only on the "msg" field equalling this exact literal
                        // text; any other text is shown as the error toast.
                        if (object.getString("msg").equals("登录成功")) {
                            // The account and password are saved only after a confirmed success,
                            // so the next onCreate takes the auto-login path with these values.
                            sharedPreferences.addStringData(StaticString.userCount, userName);
                            sharedPreferences.addStringData(StaticString.userPwd, userPwd);
                            ChangLiang.token = object.getString("token");
                            // The anonymous TypeToken subclasses capture the generic type, so Gson
                            // can build a List<DeptList> rather than raw maps.
                            ChangLiang.userInfos = gson.fromJson(object.getJSONObject("userinfo").toString(), new TypeToken<UserInfo>() {
                            }.getType());
                            ChangLiang.deptLists = gson.fromJson(object.getJSONArray("deptlist").toString(), new TypeToken<List<DeptList>>() {
                            }.getType());
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so Back from
                            // MainActivity does not return to the login form.
                            finish();
                        } else {
                            initView();
                            Toast.makeText(LoginActivity.this, object.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        initView();
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * 启动加载页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two separate preference stores are used: one for account and password, one for the
        // agreement flag that initView checks.
        sharedPreferences = new SharedPreferenceUtil(this, StaticString.userInfo);
        spUtil2 = new SharedPreferenceUtil(LoginActivity.this, StaticString.userXieyi);
        if (sharedPreferences.getData(StaticString.userCount) != "") {//判断是否登录过
            userName = sharedPreferences.getData(StaticString.userCount);
            userPwd = sharedPreferences.getData(StaticString.userPwd);
            // Clears the state of any earlier session before a new login; userInfos ends as a
            // fresh empty UserInfo, not null.
            ChangLiang.token = "";
            ChangLiang.userInfos = null;
            ChangLiang.warningLists.clear();
            ChangLiang.warningLists1.clear();
            ChangLiang.deptLists.clear();
            ChangLiang.archLists.clear();
            ChangLiang.archLists1.clear();
            ChangLiang.pages1 = null;
            ChangLiang.pages = null;
            ChangLiang.pages2 = null;
            ChangLiang.pages3 = null;
            ChangLiang.userInfos = new UserInfo();
            // Created here because initView, which also creates one, is skipped on this path.
            okHttpUtil = new OkHttpUtil();
            FormBody body = new FormBody.Builder()
                    .add("loginname", userName)
                    .add("password", userPwd)
                    .build();
            // Request code 1 makes the response reach the handler's case 1.
            okHttpUtil.PostOkhttp(QuanUrl.guanlideng, 1, LoginActivity.this, body);
        } else {
            initView();
        }

    }

    /**
     * Sets the form layout, so it can run again after a failed login and reset the fields and
     * listeners from scratch.
     */
    private void initView() {
        setContentView(R.layout.loginview);
        if (spUtil2.getData(StaticString.userXieyi) == "") {//判断是否已同意协议
            FirstAlert firstAlert = new FirstAlert(LoginActivity.this, LoginActivity.this);
            // The agreement dialog cannot be dismissed by touching outside it.
            firstAlert.setCanceledOnTouchOutside(false);
            firstAlert.show();//显示
        }
        ChangLiang.token = "";
        ChangLiang.userInfos = null;
        ChangLiang.warningLists.clear();
        ChangLiang.warningLists1.clear();
        ChangLiang.deptLists.clear();
        ChangLiang.archLists.clear();
        ChangLiang.archLists1.clear();
        ChangLiang.pages2 = null;
        ChangLiang.pages3 = null;
        ChangLiang.pages1 = null;
        ChangLiang.pages = null;
        ChangLiang.userInfos = new UserInfo();

        btn_login = findViewById(R.id.btn_login);
        imageView = findViewById(R.id.img_yanzhen);
        ed1 = findViewById(R.id.ed_login_user);
        ed2 = findViewById(R.id.ed_login_pwd);
        ed3 = findViewById(R.id.ed_login_yanzhen);
        okHttpUtil = new OkHttpUtil();

        //获取验证码
        getCode();
        // Tapping the image draws a new captcha and replaces Code, so the old text no longer
        // passes.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both sides are lower-cased, so the check ignores case: typing "ab3d" passes for
                // a code of "AB3D". Code is set by getCode before this listener is attached.
                String code = ed3.getText().toString().toLowerCase();
                if (code.equals(Code.toLowerCase())) {
                    userName = ed1.getText().toString();
                    userPwd = ed2.getText().toString();
                    FormBody body = new FormBody.Builder()
                            .add("loginname", userName)
                            .add("password", userPwd)

                            .build();

                    // The button is the only path that sends the typed credentials; they are
                    // stored only once the handler sees success.
                    okHttpUtil.PostOkhttp(QuanUrl.guanlideng, 1, LoginActivity.this, body);
                } else {
                    Toast.makeText(LoginActivity.this, "验证码有误", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        codeUtils = CodeUtils.getInstance();
        Bitmap bitmap = codeUtils.createBitmap();
        imageView.setImageBitmap(bitmap);
        // Code is replaced on each refresh and is the value the login button compares against.
        Code = codeUtils.getCode();

    }

    @Override
    public void onResult(String result, int requestCode) {
        // Both callbacks take the same path; the handler tells the cases apart only by requestCode
        // (-1 or 1).
        Message message = new Message();
        message.what = requestCode;
        message.obj = result;
        handler.sendMessage(message);
    }

    @Override
    public void onFinal(String result, int requestCode) {
        Message message = new Message();
        message.what = requestCode;
        message.obj = result;
        handler.sendMessage(message);
    }

}
