/*
 * Shows a list of plain strings, one per row, in the get_spinner_item layout, caching each row's
 * TextView in a spinnershi holder stored as the view's tag.
 */
package com.example.correction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.correction.R;

import java.util.List;

public class GetGaoJingShi extends BaseAdapter {
    /**
     * Held by reference, so the count and row text come straight from this list.
     */
    private List<String> strings;

    private Context context;

    public GetGaoJingShi(List<String> strings, Context context) {
        this.strings = strings;
        this.context = context;
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int position) {
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //得到一个View
        spinnershi holder;
        // Only freshly inflated rows look up tv_get_item1; a recycled row already carries its
        // holder in the tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.get_spinner_item,null) ;
            holder = new spinnershi();
            holder.textView=convertView.findViewById(R.id.tv_get_item1);

            convertView.setTag(holder);
        }else{
            holder =(spinnershi) convertView.getTag();

        }
        // The text is set on every call because a recycled row still shows its previous string.
        holder.textView.setText(strings.get(position));
        return convertView;
    }


    class spinnershi {
       TextView textView;

    }
}
