/*
 * Binds one supported-project record to each list row: the supporter's head image, the project
 * name, the supported and target amounts, the support count, a day count from now to the end time,
 * a progress bar sized by the supported amount, and a percentage label. The base adapter inflates
 * R.layout.adpter_listview_suppor and calls getview with a ViewHolder for each position.
 */
package com.zalvalia.friendchongchou.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.ScreenUtils.ScreenUtil;
import app.zalvalia.com.mylibrary.utils.TimeUtils.DateUtil;

import com.zalvalia.friendchongchou.Fileutis.MathUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.Supportentity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.text.ParseException;
import java.util.List;

/**
 * 全部支持
 */

public class SupporListAdapter extends Adapter<Supportentity> {


    public SupporListAdapter(BaseActivity context, List<Supportentity> list) {
        super(context, list, R.layout.adpter_listview_suppor);
    }

    @Override
    public void getview(ViewHolder vh, int position, Supportentity T) {
        TextView tv_name = (TextView) vh.getView(R.id.adapter_suppor_name);//项目名称
        ImageView cricle_image_head = (ImageView) vh.getView(R.id.cricle_image_head);
        TextView tv_support_money = (TextView) vh.getView(R.id.tv_support_money);
        TextView tv_home_gzl = (TextView) vh.getView(R.id.tv_home_gzl);
        TextView tv_home_djs = (TextView) vh.getView(R.id.tv_home_djs);
        TextView tvbaifenbi = (TextView) vh.getView(R.id.tv_support_baifenbi);
        TextView tvprogoess = (TextView) vh.getView(R.id.tv_adapter_support);

        ImageLoaderUtil.getInstance().setImagebyurl_head(T.getUserImage(), cricle_image_head);
        // The cast works only while the bar's parent in the layout is a LinearLayout; any other
        // parent type throws ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tvprogoess.getLayoutParams(); //取控件的布局参数
        // 进度条宽度按支持比例计算，最大为屏幕宽度的7/10
        if (T.getSupportAccount().intValue() < T.getAmountAccount().intValue()) {
            // All the math is int, and each multiplication runs before its division, so fractions
            // are cut off. On a 1080 px screen, 1080*7/10 = 756, then 756*300/1000 = 226 px when
            // 300 of 1000 is supported.
            linearParams.width = ScreenUtil.getScreenWidth(mactivity)*7/10 *T.getSupportAccount().intValue()/T.getAmountAccount().intValue();
            tvprogoess.setBackground(mactivity.getResources().getDrawable(R.drawable.bg_lined_details));
        }else{
            // Reached when the supported amount meets or passes the target, so the bar stays at
            // full width and uses the other background.
            linearParams.width = ScreenUtil.getScreenWidth(mactivity)*7/10 ;
            tvprogoess.setBackground(mactivity.getResources().getDrawable(R.drawable.bg_lined));
        }
        // The new width takes effect only once the params are set back on the view.
        tvprogoess.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        tv_name.setText(T.getProName());
        tv_support_money.setText(T.getSupportAccount().intValue()+"/"+T.getAmountAccount().intValue());
        tv_home_gzl.setText(T.getSupportNum());
        try {
            tv_home_djs.setText("" + DateUtil.daysBetween(DateUtil.getDateNow(), DateUtil.dateToString(T.getEndTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Double support = T.getSupportAccount();
        Double amountAccount = T.getAmountAccount();
        // The ratio is worked out in double, unlike the bar width, so a small share is not
        // truncated to zero before the check below.
        Double ratio = T.getSupportAccount() / T.getAmountAccount();
        if(T.getSupportAccount()==0){
            tvbaifenbi.setText("0%");
        }else{
            // Any nonzero support under one percent shows as 1% rather than 0%. For example, 5 of
            // 1000 gives 0.005, which is below 0.01, so the label reads "1%".
            if (ratio.compareTo(0.01)<0){
                tvbaifenbi.setText("1%");
            }else{
                tvbaifenbi.setText(MathUtil.getPercent(support.intValue(),amountAccount.intValue()));
            }
        }


    }


}
