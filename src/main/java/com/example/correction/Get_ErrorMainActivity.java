/*
 * Screen shown when a search returns no records. The error extra picks the title: "1" for the
 * correction search and "2" for the warning search. The image closes the screen.
 */
package com.example.correction;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/*查询结果为空跳转*/
public class Get_ErrorMainActivity extends Activity {
    private TextView textView;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geterror);

        textView=findViewById(R.id.tv_geterror1);
        imageView=findViewById(R.id.img_geterror1);
        String error=getIntent().getStringExtra("error");

        // Any other value leaves the layout's own title text.
        if (error.equals("1")){
            textView.setText("矫正查询列表");
        }else if (error.equals("2")){
            textView.setText("告警查询列表");
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
