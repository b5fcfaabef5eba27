/*
 * Fills one adpter_project_list row per RepayEntity with the money after a ￥ sign, an end time,
 * the content text and a count, showing 不限 when the count is empty. remove only delegates to the
 * superclass.
 */
package com.zalvalia.friendchongchou.adapter;

import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.RepayEntity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.List;

public class ProjectReturnlistAdapter extends Adapter<RepayEntity> {
    public ProjectReturnlistAdapter(BaseActivity activity, List<RepayEntity> list) {
        super(activity, list, R.layout.adpter_project_list);
    }
    @Override
    public void getview(final ViewHolder vh, final int position, final RepayEntity T) {
        //投资金额
        TextView tv_money=(TextView)vh.getView(R.id.tv_money);
        TextView tv_endtime=(TextView)vh.getView(R.id.tv_endtime);
        TextView tv_title=(TextView)vh.getView(R.id.tv_title);
        //份数
        TextView tv_fenshu=(TextView)vh.getView(R.id.tv_fenshu);
        // The value is concatenated unformatted, so a money of 500 shows as ￥500.
        tv_money.setText("￥"+T.getMoney());
        tv_endtime.setText(T.getEndTime_projtct());
        tv_title.setText(T.getContent());
        // Empty as judged by StringUtil.isEmptyForString shows 不限. Any other value, e.g. "10", is
        // shown verbatim.
        if (StringUtil.isEmptyForString(T.getNumber())){
            tv_fenshu.setText("不限");
        }
        else {
            tv_fenshu.setText(T.getNumber());
        }
    }

    @Override
    public void remove(RepayEntity item) {
        super.remove(item);
    }
}
