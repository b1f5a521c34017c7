/*
 * Feeds a list of WarningList records into rows built from the listitemview layout, one row per
 * record. getView fills each row with a photo, name, sex, phone, state and department, and turns
 * the coded sex and state strings into Chinese labels. Tapping a row's info area sends that
 * record's archid, as a string, to chuanzhi1 on the host MainActivity, so the adapter needs a
 * MainActivity as its context.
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
import com.example.correction.MainActivity;
import com.example.correction.R;
import com.example.correction.bean.WarningList;
import com.example.correction.util.MyImageView;
import com.example.correction.util.QuanUrl;

import java.util.List;

public class GaoJingAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so the count and rows follow the caller's list.
     */
    private List<WarningList> items;
    private Context context;

    public GaoJingAdapter(List<WarningList> items, Context context) {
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
        // Ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        View v = null;
        // New row views are inflated once, and their child views are cached in a Holder stored as
        // the tag. Recycled views get that Holder back from the tag instead of calling findViewById
        // again.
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

        // The photo URL above is QuanUrl.TuUrl with photourl appended as is. Glide shows the
        // launcher icon while loading and the round launcher icon if loading fails.
        holder.name.setText(items.get(position).getRealname());
        // getSex() must not return null, since isEmpty is called on it. "1" gives male, "0" gives
        // female, and an empty or any other value gives unknown.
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
        // getState() must not return null. Codes "1" to "6" give normal, out of bounds, abnormal,
        // removal alarm, shutdown alarm and low-battery alarm, while an empty or any other code,
        // say "7", gives unknown.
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



        // The listener is set again on every bind, so a recycled row reports the archid of its
        // current position, not of the item it showed before.
        holder.gotoUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).chuanzhi1(""+items.get(position).getArchid());
            }

        });
        return v;
    }

    /**
     * The field types must match the views with these ids in listitemview, or the lookups in
     * getView fail with a ClassCastException.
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
