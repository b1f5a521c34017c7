package com.example.correction.alert;

import android.app.AlertDialog;
import android.content.Context;

import com.example.correction.R;

/**
 * The 隐私政策 text, shown over the screen that opens it; its button closes only this dialog.
 */
public class YszcAlert extends AlertDialog {

    public YszcAlert(Context context) {
        super(context);
        setTitle(R.string.yszc_title);
        setMessage(context.getString(R.string.yszc_text));
        setButton(BUTTON_POSITIVE, "关闭", (OnClickListener) null);
    }
}
