/*
 * Hosts three tabs, the people list, alerts and "my", as fragments stacked in one FrameLayout.
 * setTabSelection adds each fragment the first time its tab is picked, then only hides and shows
 * them, so each keeps its instance. tabType records which tab the title button serves: 1 opens
 * GetPeoInfoActivity, 2 opens GetGaoJingActivity, and on the third tab the button is hidden.
 * Startup asks for write-storage permission and finishes the activity if it is refused. chuanzhi
 * and chuanzhi1 open detail screens for an id; the network callbacks do nothing.
 */
package com.example.correction;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.correction.fragmentview.GjryView;
import com.example.correction.fragmentview.ListPeoView;
import com.example.correction.fragmentview.MyView;
import com.example.correction.util.OkHttp;

public class MainActivity extends AppCompatActivity implements OkHttp {

    private TextView rjcc, my, sxhb;
    private FrameLayout frame;
    private FragmentManager fragmentManager;
    private ListPeoView listPeoView;
    private MyView myView;
    private GjryView GjlbView;
    private Button btn;
    private TextView title;
    /**
     * 0 means the title button does nothing; setTabSelection sets 1 for the people tab and 2 for
     * the alert tab, and leaves it at 0 for the "my" tab.
     */
    private int tabType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The tab views must be found before setTabSelection, because clearSelect colours them.
        inView();
        getStoragePermission();
        tabType = 0;
        // Must be assigned before setTabSelection(0), which starts a transaction on it; that call
        // also moves tabType from 0 to 1.
        fragmentManager = getSupportFragmentManager();
        setTabSelection(0);
    }

    private Boolean getStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 20 is the value onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 20://请求码
                // An empty result array, as when the request is interrupted, counts as a refusal
                // and also closes the activity.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // 拒绝后结束该activity
                    finish();
                    Toast.makeText(this, "没有存储权限！\n" + "请接收权限申请或前往设置添加权限！", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    /**
     * Resets all tab colours, hides every fragment already created, then adds or shows only the
     * chosen one, so exactly one fragment is visible after the commit.
     */
    private void setTabSelection(int index) {
        clearSelect();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideView(transaction);
        switch (index) {
            case 0:
                rjcc.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                // Lazy creation: the first visit adds the fragment to R.id.Frame; later visits
                // only show the same instance.
                if (listPeoView == null) {
                    listPeoView = new ListPeoView();
                    tabType = 1;
                    transaction.add(R.id.Frame, listPeoView);
                } else {
                    tabType = 1;
                    transaction.show(listPeoView);
                }
                break;
            case 1:
                sxhb.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                if (GjlbView == null) {
                    GjlbView = new GjryView();
                    tabType = 2;
                    transaction.add(R.id.Frame, GjlbView);
                } else {
                    tabType = 2;
                    transaction.show(GjlbView);
                }
                break;

            case 2:
                my.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                if (myView == null) {
                    myView = new MyView();
                    transaction.add(R.id.Frame, myView);
                } else {
                    transaction.show(myView);
                }
                break;
            default:
                // Indexes other than 0 to 2 show an error toast and commit a transaction that only
                // hides fragments.
                Toast.makeText(MainActivity.this, "程序出现异常", Toast.LENGTH_SHORT).show();
                break;
        }
        transaction.commit();
        btn = findViewById(R.id.title_btn);
        if (index == 2) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every tab switch but reads tabType at click time, so it
        // always acts on the current tab.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabType == 1) {
                    Intent intent = new Intent(MainActivity.this, GetPeoInfoActivity.class);
                    startActivity(intent);
                } else if (tabType == 2) {
                    Intent intent = new Intent(MainActivity.this, GetGaoJingActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * 隐藏所有页面
     *
     * @param transaction
     */
    private void hideView(FragmentTransaction transaction) {
        if (listPeoView != null) {
            transaction.hide(listPeoView);
        }
        if (GjlbView != null) {
            transaction.hide(GjlbView);
        }
        if (myView != null) {
            transaction.hide(myView);
        }
    }

    /**
     * Restores the normal colour on all three tabs before setTabSelection marks the chosen one
     * with the darker colour.
     */
    private void clearSelect() {
        rjcc.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        sxhb.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        my.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));

    }

    private void inView() {
        frame = findViewById(R.id.Frame);
        rjcc = findViewById(R.id.rjcc);
        sxhb = findViewById(R.id.sxhb);
        my = findViewById(R.id.my);

        title = findViewById(R.id.title_txt);
        title.setText("矫正人员");
        my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to 0 before switching leaves the title button inert on this tab, where
                // it is also hidden.
                tabType = 0;
                setTabSelection(2);
                title.setText("我的");
            }
        });
        sxhb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabType = 0;
                setTabSelection(1);
                title.setText("告警");
            }
        });
        rjcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabType = 0;
                setTabSelection(0);
                title.setText("矫正人员");
            }
        });

    }

    /**
     * UserInfoActivity receives the id under "oop" and the flag "zhuantai" = "1"; the receiving
     * side must read these exact keys.
     */
    public void chuanzhi(String id) {
        Intent intent = new Intent(MainActivity.this, UserInfoActivity.class);
        intent.putExtra("oop", id);
        intent.putExtra("zhuantai", "1");
        startActivity(intent);
    }

    /**
     * GaoJingInfoActivity receives the id under "oop1" and "zhuangtai" = "1"; the keys differ from
     * chuanzhi's, so each receiver must use its own.
     */
    public void chuanzhi1(String id) {
        Intent intent = new Intent(MainActivity.this, GaoJingInfoActivity.class);
        intent.putExtra("oop1", id);
        intent.putExtra("zhuangtai", "1");
        startActivity(intent);
    }

    @Override
    public void onResult(String result, int requestCode) {

    }

    @Override
    public void onFinal(String result, int requestCode) {

    }

}
