package com.zalvalia.friendchongchou.adapter;

import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.TiXianBnakeListentity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.List;

/**
 * 银行卡ListView
 */

public class TiXianBnaklistAdpter extends Adapter<TiXianBnakeListentity> {


    /**
     * Rows are inflated from adpter_list_mybank.
     */
    public TiXianBnaklistAdpter(BaseActivity context, List<TiXianBnakeListentity> list) {
        super(context, list, R.layout.adpter_list_mybank);
    }

    /**
     * The row shows the bank name and the card number masked past its first 6 and last 4 digits.
     */
    @Override
    public void getview(ViewHolder vh, int position, TiXianBnakeListentity T) {
        TextView tv_name = (TextView) vh.getView(R.id.tv_mybank_name);//银行名称
    TextView tv_cardno = (TextView) vh.getView(R.id.tv_bankcardid);//银行卡号
        tv_name.setText(T.getBankName());
        tv_cardno.setText(StringUtil.getX(T.getCardNo(),6,4));


    }


}
