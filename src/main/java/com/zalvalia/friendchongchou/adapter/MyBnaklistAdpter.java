/*
 * Binds each bank entry into the adpter_list_mybank row, showing the bank name and the card
 * number.
 */
package com.zalvalia.friendchongchou.adapter;

import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.BnakeListentity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.List;

public class MyBnaklistAdpter extends Adapter<BnakeListentity> {
    public MyBnaklistAdpter(BaseActivity activity, List<BnakeListentity> list) {
        super(activity, list, R.layout.adpter_list_mybank);
    }

    @Override
    public void getview(ViewHolder vh, int position, BnakeListentity T) {

        TextView tvmbank = (TextView) vh.getView(R.id.tv_mybank_name);
        TextView tvbankid = (TextView) vh.getView(R.id.tv_bankcardid);
        tvmbank.setText(T.getBankName());
        // The card number is shown as StringUtil.getX returns it for the arguments 6 and 4, not as
        // the raw value.
        tvbankid.setText(StringUtil.getX(T.getCardNo(), 6, 4));
    }
}
