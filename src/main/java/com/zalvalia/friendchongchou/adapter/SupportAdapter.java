/*
 * Lists the reward tiers a user can support, with each tier's amount, date, content and share
 * count, and marks at most one chosen row with a check image. The caller picks a row with
 * setPosition, which stores the index and redraws the list; getview then shows or hides the image
 * by comparing that index with each row's position.
 */
package com.zalvalia.friendchongchou.adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.TimeUtils.DateUtil;
import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.SupportReturnEntity;

import java.util.List;

/**
 * 支持ListviewAdapter
 */
public class SupportAdapter extends Adapter<SupportReturnEntity> {

    /**
     * Index of the chosen row. At -1 it matches no position, so no row is marked until setPosition
     * is called.
     */
    private int mposition = -1;
    public SupportAdapter(AppCompatActivity context, List<SupportReturnEntity> list) {
        super(context, list, R.layout.adapter_support);
    }

    public void setPosition(int position){
        this.mposition = position;
        // Re-binds the visible rows so the old row hides its image and the new one shows it.
        this.notifyDataSetChanged();
    }
    @Override
    public void getview(ViewHolder vh, int position, SupportReturnEntity T) {
        TextView tvsupport = (TextView) vh.getView(R.id.tv_supportreturn_money);//支持金额
        TextView tvtime = (TextView) vh.getView(R.id.tv_supportreturn_time);//预计时间
        TextView tvcontent = (TextView) vh.getView(R.id.tv_supportreturn_content);//回报内容
        ImageView image = (ImageView) vh.getView(R.id.image_support_choosed);
        TextView tvnumbs = (TextView) vh.getView(R.id.tv_supportreturn_numbs);//份数


        tvsupport.setText("支持金额："+T.getMoney());
        tvtime.setText(DateUtil.dateToString(T.getEndTime()));
        tvcontent.setText(T.getContent());
        // An empty number is shown as "不限" (unlimited) instead of a count.
        tvnumbs.setText("份数"+(StringUtil.isEmptyForString(T.getNumber()) ? "不限" : T.getNumber()));
        // Each bind sets the visibility one way or the other, so a row's mark depends only on
        // mposition and not on what the view showed before.
        if (mposition==position){
            image.setVisibility(View.VISIBLE);
        }else{
            image.setVisibility(View.GONE);
        }


    }


}
