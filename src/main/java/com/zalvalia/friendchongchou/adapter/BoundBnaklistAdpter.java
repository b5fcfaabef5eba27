/*
 * Lists bank types for binding a card. Each row shows only the bank name taken from its
 * BankTypeListEntity; other fields of the entity are not used and no click handling is set here.
 */
package com.zalvalia.friendchongchou.adapter;

import android.widget.TextView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.BankTypeListEntity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.List;

public class BoundBnaklistAdpter extends Adapter<BankTypeListEntity>{

    public BoundBnaklistAdpter(BaseActivity activity, List<BankTypeListEntity> list) {
        super(activity, list, R.layout.adpter_banklist);
    }

    @Override
    public void getview(ViewHolder vh, int position, BankTypeListEntity T) {

        TextView tv_name=(TextView)vh.getView(R.id.tv_bankcar_name);
        tv_name.setText(T.getBankName());
    }
}
