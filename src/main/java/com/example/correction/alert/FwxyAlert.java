package com.example.correction.alert;

import android.app.AlertDialog;
import android.content.Context;

import com.example.correction.R;

/**
 * The 服务协议 text, shown over the screen that opens it; its button closes only this dialog.
 */
public class FwxyAlert extends AlertDialog {

    public FwxyAlert(Context context) {
        super(context);
        setTitle(R.string.fwxy_title);
        setMessage(context.getString(R.string.fwxy_text));
        setButton(BUTTON_POSITIVE, "关闭", (OnClickListener) null);
    }
}
