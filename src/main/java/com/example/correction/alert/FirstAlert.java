/*
 * Shows a consent dialog whose text holds two tappable spans, each opening a further dialog:
 * FwxyAlert or YszcAlert. Declining finishes the host activity. Confirming acts only when the
 * checkbox is ticked; it then writes the current time to preferences and dismisses the dialog. The
 * context serves the child dialogs, the toast and the preferences helper, while activity is used
 * only to finish. The back key is intercepted before the base dialog sees it.
 */
package com.example.correction.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.example.correction.R;
import com.example.correction.util.SharedPreferenceUtil;
import com.example.correction.util.StaticString;

public class FirstAlert extends AlertDialog {
    private final String TAG="FirstAlert~~~~~~~~~~~~";
    private Context context;
    /**
     * Held apart from context because finishing on decline needs the Activity itself.
     */
    private Activity activity;


    public FirstAlert(Context context,Activity activity) {
        super(context);
        this.context=context;
        this.activity=activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstalert);
        TextView tv = findViewById(R.id.firstalert_txt);
        SpannableStringBuilder ss = new SpannableStringBuilder();
        // The span offsets below count characters in this exact text, so adding or removing
        // anything before the book-title marks moves the links onto other words.
        ss.append("请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，我们需要收集你的设备信息、息等个人信息。\n您可阅读《服务协议》和《隐私政策》了解详细信息。如您同意，" +
                "请点击“同意”开始接受我们的服务。\n");
        ClickableSpan service= new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                new FwxyAlert(context).show();
                Log.i(TAG,"onClick: 第一个弹窗");
            }
        };
        ClickableSpan privacy= new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                new YszcAlert(context).show();
                Log.i(TAG,"onClick: 第二个弹窗");
            }
        };

        //《服务协议》和《隐私政策》在文字中的起止位置
        ss.setSpan(service, 55, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Worked offsets: the first 《 sits at index 55, so 55 to 61 (end exclusive) covers the six
        // characters of 《服务协议》, index 61 is the joining character, and 62 to 68 covers 《隐私政策》.
        ss.setSpan(privacy, 62, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //SPAN_EXCLUSIVE_EXCLUSIVE：在区间两端插入的文字不会并入Span
        tv.setText(ss);
        //这个步骤一定要有，否则无法响应点击事件
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        Button dismiss = findViewById(R.id.firstalrt_dismiss);
        Button sure = findViewById(R.id.firstalrt_sure);
        CheckBox checkBox = findViewById(R.id.firstalert_check);
        //不同意，关闭当前页面
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the activity is finished; this dialog's dismiss() is not called here.
                activity.finish();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unticked: a toast asks for consent, nothing is stored and the dialog stays open.
                if(checkBox.isChecked()){
                    SharedPreferenceUtil sharedPreferenceUtil = new SharedPreferenceUtil(context, StaticString.userXieyi);
                    // The same constant names the preferences file and the key; the value is
                    // System.currentTimeMillis() turned into decimal text by concatenation with an
                    // empty string.
                    sharedPreferenceUtil.addStringData(StaticString.userXieyi,System.currentTimeMillis()+"");
                    dismiss();

                }
                else{
                    Toast.makeText(context,"请确认同意《用户协议》内容",Toast.LENGTH_SHORT).show();
                }
            }
        });


    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the event's key code rather than the keyCode argument; returning false skips the
        // base Dialog handling of the back press, while every other key still goes to super.
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }
}
