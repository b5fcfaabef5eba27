/*
 * Shows one withdrawal record per Moneyhoistyentity: amount, bank name, creation time, the
 * outFactorage value and a status label. Binding runs in one try block. If an exception occurs, it
 * is printed, and the views after the failing step keep the text the recycled row already had.
 */
package com.zalvalia.friendchongchou.adapter;

import android.widget.TextView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.Moneyhoistyentity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.List;

public class RelfectRecordslistAdapter extends Adapter<Moneyhoistyentity> {
    public RelfectRecordslistAdapter(BaseActivity activity, List<Moneyhoistyentity> list) {
        super(activity, list, R.layout.adpter_listview_reflect);
    }
    @Override
    public void getview(final ViewHolder vh, final int position, final Moneyhoistyentity T) {
        try {
            TextView tv_money=(TextView)vh.getView(R.id.tv_history_money);//提现金额
            TextView tv_bank_name=(TextView)vh.getView(R.id.tv_history_bank_name);//银行卡名字
            TextView tv_tixian=(TextView)vh.getView(R.id.tv_history_tixian_zhuantai);//提现状态
            TextView tv_get_time=(TextView)vh.getView(R.id.tv_get_time);//提现时间
            TextView tv_tixian_money=(TextView)vh.getView(R.id.tv_tixian_money);
            tv_money.setText(T.getMoney());
            tv_bank_name.setText(T.getBankName());
            tv_get_time.setText(T.getCreateTime());
            tv_tixian_money.setText(T.getOutFactorage());
            // outStatus "0" shows 提现中 and "1" shows 提现成功. Any other value, such as "2", falls
            // through to 提现失败. A null outStatus throws here and lands in the catch.
            if (T.getOutStatus().equals("0")){
                tv_tixian.setText("提现中");
            }else if (T.getOutStatus().equals("1")){
                tv_tixian.setText("提现成功");
            }else {
                tv_tixian.setText("提现失败");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
