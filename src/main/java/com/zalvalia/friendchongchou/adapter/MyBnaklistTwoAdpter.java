/*
 * Uses the same binding as MyBnaklistAdpter on the same row layout: the bank name, plus the card
 * number passed through StringUtil.getX with 6 and 4.
 */
package com.zalvalia.friendchongchou.adapter;

import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.BnakeListentity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.List;

public class MyBnaklistTwoAdpter extends Adapter<BnakeListentity> {
    public MyBnaklistTwoAdpter(BaseActivity activity, List<BnakeListentity> list) {
        super(activity, list, R.layout.adpter_list_mybank);
    }

    @Override
    public void getview(ViewHolder vh, int position, BnakeListentity T) {

        TextView tvmbank = (TextView) vh.getView(R.id.tv_mybank_name);
        TextView tvbankid = (TextView) vh.getView(R.id.tv_bankcardid);
        tvmbank.setText(T.getBankName());
        // This rendering matches MyBnaklistAdpter exactly, so any change to how card numbers
        // appear has to be made in both adapters.
        tvbankid.setText(StringUtil.getX(T.getCardNo(), 6, 4));
    }
}
