/*
 * Fills one row per project supporter with the nickname, the amount after a yuan sign, "LV" plus
 * the member rank, the formatted creation time, and a head image loaded by URL into a circular
 * view. The base adapter inflates R.layout.adapter_diss_fragment and calls getview for each
 * position.
 */
package com.zalvalia.friendchongchou.adapter;

import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.TimeUtils.DateUtil;
import app.zalvalia.com.mylibrary.views.ImageUtils.CircleImageView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.ProjectSupportentity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.List;

/**
 * Fragment  项目支持者Adapter
 */

public class Supportfrgadapter extends Adapter<ProjectSupportentity> {




    public Supportfrgadapter(BaseActivity mactivity, List<ProjectSupportentity> dates) {
        super(mactivity, dates, R.layout.adapter_diss_fragment);
    }


    @Override
    public void getview(ViewHolder vh, int position, ProjectSupportentity T) {
        TextView tvtitle = (TextView) vh.getView(R.id.tv_support_title);//昵称
        tvtitle.setText(T.getNickname());
        TextView tvsupportmoney = (TextView) vh.getView(R.id.adapter_support_money);
        // The amount is appended as the entity returns it, with no number formatting, so its
        // string form sets how it looks.
        tvsupportmoney.setText("￥"+T.getSupportMoney());

        TextView tvvip = (TextView) vh.getView(R.id.tv_support_vip);//会员等级
        tvvip.setText("LV"+T.getVipRank());
        TextView tvdate = (TextView) vh.getView(R.id.tv_support_date);//时间
        tvdate.setText(DateUtil.dateToString(T.getCreateTime()));
        // The cast needs adapter_support_head in the layout to be a CircleImageView.
        CircleImageView supporthead = (CircleImageView) vh.getView(R.id.adapter_support_head);
        ImageLoaderUtil.getInstance().setImagebyurl_head(T.getImageUrl(),supporthead);


    }

}
