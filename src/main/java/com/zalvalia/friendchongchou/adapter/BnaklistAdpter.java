/*
 * Lists plain strings as bank names, writing each string unchanged into the bank name text of its
 * row with no click handling.
 */
package com.zalvalia.friendchongchou.adapter;

import android.widget.TextView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.List;

public class BnaklistAdpter extends Adapter<String> {

    public BnaklistAdpter(BaseActivity activity, List<String> list) {
        super(activity, list, R.layout.adpter_list_bank);
    }

    @Override
    public void getview(ViewHolder vh, int position, String T) {

        TextView tv_name=(TextView)vh.getView(R.id.tv_bank_name);
        tv_name.setText(T);
    }
}
