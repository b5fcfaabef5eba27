/*
 * A plain BaseAdapter that shows a list of maps in the fans row layout. It sets only the name and
 * dengji texts, taken from each map's "name" and "dengji" entries. Rows are recycled through a
 * static ViewHolder kept in the view's tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.zalvalia.friendchongchou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvalia.friendchongchou.R;

import java.util.ArrayList;
import java.util.Map;

public class ListViewAdpter extends BaseAdapter {
    private Button bt_focus;
    private boolean[] haschecked;
    private ImageView imageView;
    private LayoutInflater inflater;
    private TextView tv_grade;
    private TextView tv_name;
    private ArrayList<Map<String,Object>> mlist;
    public Context context;
    public ListViewAdpter(Context context, ArrayList<Map<String,Object>> listItems){
        this.context = context;
        this.mlist = listItems;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A null convertView means there is no row to reuse. The code inflates one, builds the
        // holder and stores it in the tag, which the else branch reads back for recycled rows.
        if(null == convertView)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.adpter_lsitview_fans,null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.iv_fans_img = (ImageView)convertView.findViewById(R.id.iv_fans_img);
            viewHolder.tv_fans_name = (TextView)convertView.findViewById(R.id.tv_fans_name);
            viewHolder.tv_fans_dengji = (TextView)convertView.findViewById(R.id.tv_fans_dengji);
        }else
        {
            viewHolder = (ViewHolder)convertView.getTag();

        }
        // toString is called on both values, so every map needs non-null "name" and "dengji"
        // entries. The image view is looked up but left as the layout defines it.
        viewHolder.tv_fans_name.setText(mlist.get(position).get("name").toString());
        viewHolder.tv_fans_dengji.setText(mlist.get(position).get("dengji").toString());

        return convertView;
    }
    static class ViewHolder
    {
        TextView tv_fans_name;
        TextView tv_fans_dengji;
        ImageView iv_fans_img;

    }
}
