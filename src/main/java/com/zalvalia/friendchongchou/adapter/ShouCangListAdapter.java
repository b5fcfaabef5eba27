/*
 * Each String in the list is written unchanged into adapter_shoucang_name of an
 * adpter_listview_shoucang row. There are no other views, fields or state.
 */
package com.zalvalia.friendchongchou.adapter;

import android.widget.TextView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.List;

public class ShouCangListAdapter extends Adapter<String> {
    public ShouCangListAdapter(BaseActivity activity, List<String> list) {
        super(activity, list, R.layout.adpter_listview_shoucang);
    }
    @Override
    public void getview(final ViewHolder vh, final int position, final String T) {
        TextView m_name=(TextView)vh.getView(R.id.adapter_shoucang_name);
        m_name.setText(T);
    }

}
