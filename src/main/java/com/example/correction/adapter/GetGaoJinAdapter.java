/*
 * Binds WarningList records to listitemview rows for a list shown by GetGaoInFoActivity. Each row
 * gets a Glide-loaded photo, the name, sex, phone, a state label mapped from a code, and the
 * department. The row's info area forwards the record's archid as a string to the activity's
 * chuanzhi1, so the context passed in must be that activity.
 */
package com.example.correction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.correction.GetGaoInFoActivity;
import com.example.correction.R;
import com.example.correction.bean.WarningList;
import com.example.correction.util.MyImageView;
import com.example.correction.util.QuanUrl;

import java.util.List;

public class GetGaoJinAdapter extends BaseAdapter {
    /**
     * This is the caller's list itself, not a copy, and getCount and getView read it on every
     * call.
     */
    private List<WarningList> items;
    private Context context;

    public GetGaoJinAdapter(List<WarningList> items, Context context) {
        this.items = items;
        this.context = context;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        View v = null;
        // New row views are inflated once, and their child views are cached in a Holder kept in the
        // tag. Recycled views take their Holder back from the tag.
        if (convertView == null) {
            holder = new Holder();
            v = LayoutInflater.from(context).inflate(R.layout.listitemview, null);
            holder.icon = v.findViewById(R.id.item_icon);
            holder.address = v.findViewById(R.id.item_address);
            holder.name = v.findViewById(R.id.item_name);
            holder.sex = v.findViewById(R.id.item_sex);
            holder.phone = v.findViewById(R.id.item_phone);
            holder.state = v.findViewById(R.id.item_state);
            //跳转页面---信息

            holder.gotoUserInfo = v.findViewById(R.id.gotoUserInfoView);

            v.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            v = convertView;
        }
        //设置数据
        Glide.with(context).load(QuanUrl.TuUrl+items.get(position).getPhotourl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher_round)
                .into(holder.icon);

        // The image URL is QuanUrl.TuUrl joined directly to photourl, with no separator added.
        // Glide shows the launcher icon until the image arrives and the round launcher icon on
        // error.
        holder.name.setText(items.get(position).getRealname());
        // The sex value must be non-null for isEmpty. "1" shows male, "0" shows female, and an
        // empty string or anything else shows unknown.
        if (!items.get(position).getSex().isEmpty()) {
            if (items.get(position).getSex().equals("1")) {
                holder.sex.setText("男");
            } else if (items.get(position).getSex().equals("0")) {
                holder.sex.setText("女");
            } else {
                holder.sex.setText("未知");
            }
        } else {
            holder.sex.setText("未知");
        }

        holder.phone.setText(items.get(position).getMobile());
        // The state value must be non-null. "1" through "6" show normal, out of bounds, abnormal,
        // removal alarm, shutdown alarm and low-battery alarm, and empty or unlisted codes show
        // unknown.
        if (items.get(position).getState().isEmpty()) {
            holder.state.setText("未知");
        } else if (items.get(position).getState().equals("1")) {
            holder.state.setText("正常");
        } else if (items.get(position).getState().equals("2")) {
            holder.state.setText("越界");
        } else if (items.get(position).getState().equals("3")) {
            holder.state.setText("异常");
        } else if (items.get(position).getState().equals("4")) {
            holder.state.setText("拆卸告警");
        } else if (items.get(position).getState().equals("5")) {
            holder.state.setText("关机告警");
        } else if (items.get(position).getState().equals("6")) {
            holder.state.setText("低电告警");
        } else {
            holder.state.setText("未知");
        }
        holder.address.setText(items.get(position).getDeptname());



        // The listener is rebound on each call so the click uses this position even when the row
        // view is recycled. The outer-class context must be a GetGaoInFoActivity, or the cast
        // throws ClassCastException.
        holder.gotoUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GetGaoInFoActivity) GetGaoJinAdapter.this.context).chuanzhi1(""+items.get(position).getArchid());
            }

        });
        return v;
    }

    /**
     * Each field must match the view type behind its id in listitemview, or getView's lookups fail
     * at runtime.
     */
    class Holder {
        public MyImageView icon;
        public TextView address;
        public TextView name;
        public TextView sex;
        public TextView phone;
        public TextView state;
        public LinearLayout gotoUserInfo;

    }
}
