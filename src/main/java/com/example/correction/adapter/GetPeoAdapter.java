/*
 * Binds ArchList records to listitemview rows in the list run by GetPeoActivity. Each row shows a
 * Glide-loaded photo, the real name, sex, phone and department, plus a locatestate whose text and
 * color come from a code: green for normal and red for everything else. Tapping the info area
 * passes the record's id as a string to GetPeoActivity.chuanzhi1, which requires the adapter's
 * context to be that activity.
 */
package com.example.correction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.correction.GetPeoActivity;
import com.example.correction.R;
import com.example.correction.bean.ArchList;
import com.example.correction.util.MyImageView;
import com.example.correction.util.QuanUrl;

import java.util.List;

public class GetPeoAdapter extends BaseAdapter {
    /**
     * Stored by reference, so rows reflect the caller's list as it stands at each getView call.
     */
    private List<ArchList> items;
    private Context context;

    public GetPeoAdapter(List<ArchList> items, Context context) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        View v = null;
        // New row views are inflated once, and their child views are cached in a Holder set as the
        // tag. Recycled views reuse the Holder from the tag.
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


        Glide.with(context).load(QuanUrl.TuUrl + items.get(position).getPhotourl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher_round)
                .into(holder.icon);
        // The photo URL is QuanUrl.TuUrl joined directly to photourl. Glide shows the launcher
        // icon while loading and the round launcher icon on failure. getSex() and getLocatestate()
        // must not return null, because isEmpty is called on both.
        holder.name.setText(items.get(position).getRealname());
        //性别
        if (items.get(position).getSex().isEmpty()) {
            // For sex, an empty value or anything besides "1" (male) and "0" (female) shows
            // unknown.
            holder.sex.setText("未知");
        } else if (items.get(position).getSex().equals("1")) {
            holder.sex.setText("男");
        } else if (items.get(position).getSex().equals("0")) {
            holder.sex.setText("女");
        } else {
            holder.sex.setText("未知");
        }



        //电话
        holder.phone.setText(items.get(position).getMobile());

        //状态
        if (items.get(position).getLocatestate().isEmpty()) {
            // For locatestate, "1" to "6" mean normal, out of bounds, abnormal, removal alarm,
            // shutdown alarm and low-battery alarm; an empty or other code shows unknown in red.
            holder.state.setText("未知");
            holder.state.setTextColor(Color.RED);
        } else if (items.get(position).getLocatestate().equals("1")) {
            holder.state.setText("正常");
            // Only code "1" is green. Every branch sets a color because rows are recycled: a row
            // last bound to a "1" item and rebound to a "2" item would otherwise keep green text
            // under the out-of-bounds label.
            holder.state.setTextColor(Color.GREEN);
        } else if (items.get(position).getLocatestate().equals("2")) {
            holder.state.setText("越界");
            holder.state.setTextColor(Color.RED);
        } else if (items.get(position).getLocatestate().equals("3")) {
            holder.state.setText("异常");
            holder.state.setTextColor(Color.RED);
        } else if (items.get(position).getLocatestate().equals("4")) {
            holder.state.setText("拆卸告警");
            holder.state.setTextColor(Color.RED);
        } else if (items.get(position).getLocatestate().equals("5")) {
            holder.state.setText("关机告警");
            holder.state.setTextColor(Color.RED);
        } else if (items.get(position).getLocatestate().equals("6")) {
            holder.state.setText("低电告警");
            holder.state.setTextColor(Color.RED);
        } else {
            holder.state.setText("未知");
            holder.state.setTextColor(Color.RED);
        }
        //部门
        holder.address.setText(items.get(position).getDeptname());




        // The listener is set on each bind so the click sends the id of this position. An id of
        // 42, for example, reaches chuanzhi1 as the string "42".
        holder.gotoUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GetPeoActivity) context).chuanzhi1(""+items.get(position).getId());
            }

        });
        return v;
    }

    /**
     * The field types must match the views behind these ids in listitemview, or the lookups in
     * getView throw ClassCastException.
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
