/*
 * Shows the signed-in user's department, login name, real name and mobile number, read from the
 * shared ChangLiang.userInfos object when the screen is created. Tapping the quit image closes the
 * screen.
 */
package com.example.correction;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.correction.util.ChangLiang;

//用户信息
public class YongHuActivity extends Activity {
    private TextView textView1,textView2, textView3, textView4;
    private ImageView imageView;
    private Button btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yonghu);
        textView1=findViewById(R.id.tv_yonghu_danwei1);
        textView2=findViewById(R.id.tv_yonghu_loginname1);
        textView3 = findViewById(R.id.tv_yonghu_name1);
        textView4 = findViewById(R.id.tv_yonghu_phone1);
        imageView = findViewById(R.id.img_yonghu_quit);
        btn = findViewById(R.id.btn_yonghu1);
        // ChangLiang.userInfos must already be set before this activity starts, because its
        // getters are called on it directly.
        textView1.setText(ChangLiang.userInfos.getDeptname());
        textView2.setText(ChangLiang.userInfos.getLogname());
        textView3.setText(ChangLiang.userInfos.getRealname());
        textView4.setText(ChangLiang.userInfos.getMobile());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        // The layout's button is hidden, so this screen only displays data.
        btn.setVisibility(View.GONE);
    }
}
