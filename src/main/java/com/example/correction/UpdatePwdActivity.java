/*
 * Lets the signed-in user change their password. onCreate loads the stored password once from
 * SharedPreferenceUtil and wires the views; the change button's listener checks the three input
 * fields in a fixed order and, only if all checks pass, posts a form to the server with request id
 * 1. OkHttpUtil reports back through onResult or onFinal, which wrap the text and id in a Message
 * for the handler. The handler parses the JSON reply and, on success, writes the new password back
 * to preferences before closing the screen.
 */
package com.example.correction;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.correction.util.ChangLiang;
import com.example.correction.util.OkHttp;
import com.example.correction.util.OkHttpUtil;
import com.example.correction.util.QuanUrl;
import com.example.correction.util.SharedPreferenceUtil;
import com.example.correction.util.StaticString;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdActivity extends Activity implements OkHttp {


    private ImageView back;/*返回按钮*/
    private Button btn1;/*修改按钮*/
    private EditText oldpwd;/*输入的原先密码*/
    private EditText newpwd;/*输入的新密码*/
    private EditText quenewpwd;/*确认的新密码*/
    /**
     * Loaded once in onCreate; the old-password check compares against this local copy and not
     * against the server.
     */
    private String  pwd;/*真实的旧密码*/
    private OkHttpUtil okHttpUtil;

    private SharedPreferenceUtil spUtil ;//拿储存的用户密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatepwdview);

        // The same preference file and key are written again in the handler after a successful
        // change, so the next check on this screen sees the new password.
        spUtil = new SharedPreferenceUtil(UpdatePwdActivity.this, StaticString.userInfo);
        pwd = spUtil.getData(StaticString.userPwd);

        back = findViewById(R.id.img_user_quit);
        btn1 = findViewById(R.id.btn_updatepwd);
        oldpwd = findViewById(R.id.user_yuanmima);
        newpwd = findViewById(R.id.user_xinmima);
        quenewpwd = findViewById(R.id.user_quemima);

        okHttpUtil = new OkHttpUtil();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered after every view is found, because the listener reads those fields when the
        // button is clicked.
        lister();

    }

    /**
     * Created while the activity is being built on the main thread, so its messages run there and
     * can touch views and show toasts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // A "state" of "1" means success; for any other value the reply's "msg"
                        // text is shown as is.
                        if (jsonObject.getString("state").equals("1")) {

                            // Reads the field at reply time and trims it the same way as the value
                            // that was sent. If the user edited the field while the request was
                            // running, the edited text is what gets stored.
                            spUtil.addStringData(StaticString.userPwd, newpwd.getText().toString().trim());
                            finish();
                            Toast.makeText(UpdatePwdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UpdatePwdActivity.this, "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(UpdatePwdActivity.this, "修改密码时出现未知错误", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Only ids 1 and -1 are handled; any other id is dropped silently.
                case -1:
                    Toast.makeText(UpdatePwdActivity.this, "修改密码时出现未知错误", Toast.LENGTH_SHORT).show();
                    break;

            }

        }
    };

    /*
    点击事件
    * */
    private void lister() {


        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldpwds = oldpwd.getText().toString().trim();
                String newpwds = newpwd.getText().toString().trim();
                String quenewpwds = quenewpwd.getText().toString().trim();

                // The checks run in order and stop at the first failure: old, new and confirm must
                // be non-empty, then new must be at least 6 characters, then old must match the
                // stored password, then confirm must match new. For example, old "abc123" (stored
                // "abc123") with new "12345" stops at the length check.
                if (oldpwds.length()>0&&oldpwds!=null&&oldpwds!="") {
                    if (newpwds.length()>0&&newpwds!=null&&newpwds!="") {
                        if (quenewpwds.length()>0&&quenewpwds!=null&&quenewpwds!="") {
                            if (newpwds.length()>=6) {
                                // If no password was stored, pwd is null and equals returns false,
                                // so the user gets the "old password incorrect" message.
                                if (oldpwds.equals(pwd)) {
                                    if (quenewpwds.equals(newpwds)) {
                                        FormBody body = new FormBody.Builder()
                                                .add("token", ChangLiang.token)
                                                .add("userid", ChangLiang.userInfos.getUserid())
                                                .add("oldpwd", oldpwds)
                                                .add("newpwd", newpwds)
                                                .build();
                                        // Id 1 is echoed back through onResult or onFinal and
                                        // selects case 1 in the handler.
                                        okHttpUtil.PostOkhttp(QuanUrl.guanxiumima, 1, UpdatePwdActivity.this, body);
                                    }else {
                                        Toast.makeText(UpdatePwdActivity.this, "二次输入的密码不一样",Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(UpdatePwdActivity.this, "输入的旧密码不正确",Toast.LENGTH_SHORT).show();
                                }

                            }else {
                                Toast.makeText(UpdatePwdActivity.this, "新密码长度须在6位以上!",Toast.LENGTH_SHORT).show();
                            }
                       }else {
                            Toast.makeText(UpdatePwdActivity.this, "确认密码不能为空",Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        Toast.makeText(UpdatePwdActivity.this, "新密码不能为空",Toast.LENGTH_SHORT).show();
                    }

                    } else {
                    Toast.makeText(UpdatePwdActivity.this, "旧密码不能为空",Toast.LENGTH_SHORT).show();
                }


                }


        });


    }

    @Override
    public void onResult(String result, int id) {
        // Hands the reply to the handler, which keeps the JSON parsing and UI updates in one place
        // on the main thread.
        Message msg = new Message();
        msg.what = id;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    @Override
    public void onFinal(String Error, int id) {
        // An error text is posted under the same id as a reply. If it reaches case 1 and is not
        // JSON, the catch block shows the generic error.
        Message msg = new Message();
        msg.what = id;
        msg.obj = Error;
        handler.sendMessage(msg);
    }
}
