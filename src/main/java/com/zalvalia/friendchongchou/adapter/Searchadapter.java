/*
 * Renders search results in adapter_search_view with an avatar, the project name, supported/target
 * amounts, the number of days until the end time, and a support count. Nothing is stored between
 * rows, and each call only reads its Searchentity.
 */
package com.zalvalia.friendchongchou.adapter;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.TimeUtils.DateUtil;
import app.zalvalia.com.mylibrary.views.ImageUtils.CircleImageView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.Searchentity;

import java.text.ParseException;
import java.util.List;

public class Searchadapter extends Adapter<Searchentity> {
    public Searchadapter(AppCompatActivity activity, List<Searchentity> list) {
        super(activity, list, R.layout.adapter_search_view);
    }
    @Override
    public void getview(final ViewHolder vh, final int position, final Searchentity T) {
        CircleImageView head= (CircleImageView) vh.getView(R.id.cricle_image_head_search);
        TextView tvtitle= (TextView) vh.getView(R.id.adapter_member_name_search);
        TextView tvmoney= (TextView) vh.getView(R.id.tv_home_money_search);
        TextView tvdate= (TextView) vh.getView(R.id.tv_home_djs_search);
        TextView tvguanzhu= (TextView) vh.getView(R.id.tv_home_gzl_search);
        ImageLoaderUtil.getInstance().setImagebyurl_head(T.getImageUrl(),head);
        tvtitle.setText(T.getProName());
        // intValue() truncates both amounts before joining, so 120 supported of 1000 reads
        // 120/1000.
        tvmoney.setText(T.getSupportAccount().intValue()+"/"+T.getAmountAccount().intValue());
        try {
            // Days between today and the end time, formatted by dateToString. A ParseException is
            // only printed, and tvdate then keeps the recycled row's text.
            tvdate.setText(DateUtil.daysBetween(DateUtil.getDateNow(),DateUtil.dateToString(T.getEndTime()))+"");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An empty count becomes "" + "0", so the view shows 0 instead of nothing. A non-empty
        // count is shown as is.
        if (T.getSupportNum().equals("")){
            tvguanzhu.setText(T.getSupportNum()+"0");
        }else {
            tvguanzhu.setText(T.getSupportNum());
        }

    }
}
