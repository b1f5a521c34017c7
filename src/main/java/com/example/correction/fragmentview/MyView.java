/*
 * Builds a profile page that shows the user's department name and links to the agreement dialogs,
 * the user info screen and the password screen. The update row sends a request with code 200. Its
 * reply reaches the Handler through onResult or onFinal, where android_appversion is compared with
 * the installed versionName, and a differing value opens a dialog that starts DownloadService with
 * android_appurl. The logout button clears the static login state in ChangLiang and the saved
 * preferences, finishes the host activity and opens the login screen.
 */
package com.example.correction.fragmentview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.example.correction.LoginActivity;
import com.example.correction.MainActivity;
import com.example.correction.R;
import com.example.correction.UpdatePwdActivity;
import com.example.correction.YongHuActivity;
import com.example.correction.alert.FwxyAlert;
import com.example.correction.alert.YszcAlert;
import com.example.correction.util.ChangLiang;
import com.example.correction.util.DownloadService;
import com.example.correction.util.OkHttp;
import com.example.correction.util.OkHttpUtil;
import com.example.correction.util.QuanUrl;
import com.example.correction.util.SharedPreferenceUtil;
import com.example.correction.util.StaticString;

import org.json.JSONException;
import org.json.JSONObject;

public class MyView extends Fragment implements OkHttp{

    private Context mcontext;
    private TextView textView;
    private Button btn;

    private OkHttpUtil okHttpUtil;

    //服务协议
    private TextView tvService;
    //隐私政策
    private TextView tvConseal;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.mainmyview,null);
        // Created before inView so the update row's listener has it to call.
        okHttpUtil=new OkHttpUtil();
        inView(view,container);

        // Read once each time the view is created; the Handler compares server replies against
        // this value.
        getAppVersionName();

        return view;
    }
    /**
     * Installed version name from PackageManager; it stays null if the package lookup fails.
     */
    private String versionName;
    //获取当前版本号
    private void getAppVersionName() {
        try {
            PackageManager packageManager = mcontext.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(mcontext.getPackageName(),0);
            versionName=packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void inView(View view, ViewGroup container) {

        tvService = view.findViewById(R.id.tv_my_service_agreement);
        tvConseal = view.findViewById(R.id.tv_my_conseal_agreement);
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FwxyAlert fwxyAlert= new FwxyAlert(mcontext);
                fwxyAlert.show();
            }
        });

        tvConseal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YszcAlert yszcAlert= new YszcAlert(mcontext);
                yszcAlert.show();
            }
        });

        textView=view.findViewById(R.id.tv_mainmyview1);
        btn=view.findViewById(R.id.btn_user_quit);

        ImageView userInfoLog=view.findViewById(R.id.userInfoLog);
        ImageView userSettingLogo=view.findViewById(R.id.userSettingLogo);
        ImageView updateLogo=view.findViewById(R.id.updateLogo);
        // Glide loads the bundled mipmap icons into the three row images.
        Glide.with(mcontext).load(R.mipmap.userinfologo).into(userInfoLog);
        Glide.with(mcontext).load(R.mipmap.setinglogo).into(userSettingLogo);
        Glide.with(mcontext).load(R.mipmap.updatelogoo).into(updateLogo);


        // Reads ChangLiang.userInfos, so a logged-in user is needed; logout sets that field to
        // null.
        textView.setText(ChangLiang.userInfos.getDeptname());
        LinearLayout userInfoView=view.findViewById(R.id.userInfoView);
        userInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mcontext, YongHuActivity.class);
                mcontext.startActivity(intent);
            }
        });
        LinearLayout settingView=view.findViewById(R.id.settingView);
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mcontext, UpdatePwdActivity.class);
                mcontext.startActivity(intent);
            }
        });
        //版本更新
        LinearLayout updateView=view.findViewById(R.id.updateView);
        updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses request code 200. The Handler acts on 200 and -200 and ignores any other
                // code.
                okHttpUtil.GetOkhttp(QuanUrl.GengXin,200,MyView.this);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the static login, list and page fields in ChangLiang, so the next login
                // starts empty. The list fragments build a new Page in onCreateView, so the nulled
                // page fields are replaced there.
                ChangLiang.token="";
                ChangLiang.userInfos=null;
                ChangLiang.warningLists.clear();
                ChangLiang.deptLists.clear();
                ChangLiang.archLists.clear();
                ChangLiang.pages1=null;
                ChangLiang.pages=null;
                ChangLiang.zhanghao="";
                ChangLiang.mima="";
                ChangLiang.warningLists1.clear();
                ChangLiang.archLists1.clear();
                ChangLiang.pages2=null;
                ChangLiang.pages3=null;
                ((MainActivity)mcontext).finish();
                // Wipes the preferences stored under the StaticString.userInfo name.
                new SharedPreferenceUtil(getContext(),StaticString.userInfo).clean();
                Intent intent=new Intent(mcontext, LoginActivity.class);
                // With NEW_TASK and CLEAR_TOP, if a LoginActivity already sits in the target task,
                // the activities above it are cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mcontext.startActivity(intent);
            }
        });
    }

    /**
     * Latest version and download link taken from the most recent update reply.
     */
    private String android_appversion;
    private String android_appurl;
    @Override
    public void onResult(String json,int what) {
        // Both callbacks pass the reply and its code to h, so the dialog and toasts are made on
        // its looper thread.
        Message message=new Message();
        message.what=what;
        message.obj=json;
        h.sendMessage(message);
    }

    @Override
    public void onFinal(String json,int what) {
        Message message=new Message();
        message.what=what;
        message.obj=json;
        h.sendMessage(message);
    }

    /**
     * Built without a Looper, so it binds to the looper of the thread that creates the fragment.
     */
    Handler h=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case -200:
                    Toast.makeText(getContext(), "更新失败", Toast.LENGTH_SHORT).show();
                    break;
                case 200:
                    try {
                        JSONObject jsonObject=new JSONObject(msg.obj.toString());
                        android_appversion=jsonObject.getString("android_appversion");
                        android_appurl=jsonObject.getString("android_appurl");
                        // A plain string comparison: "1.0.1" against "1.0.2" opens the dialog, and
                        // so does any other difference in either direction. Only an exact match
                        // shows the up-to-date toast.
                        if(!versionName.equals(android_appversion)){
                            doNewVersionUpdate(android_appurl);
                        }else{
                            Toast.makeText(mcontext,"当前已是最新版本！",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Missing keys or bad JSON end here with the same failure toast as -200.
                        Toast.makeText(getContext(), "更新失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };


    private void doNewVersionUpdate(final String android_appurl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("软件更新");
        // Not cancelable, so the back key and outside taps cannot close it; the user must pick a
        // button.
        builder.setMessage("发现新版本是否更新").setCancelable(false);
        builder.setPositiveButton("更新",new  DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The download link goes to DownloadService under the extra key "url".
                Intent intent = new Intent(mcontext, DownloadService.class);
                intent.putExtra("url", android_appurl);
                mcontext.startService(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
