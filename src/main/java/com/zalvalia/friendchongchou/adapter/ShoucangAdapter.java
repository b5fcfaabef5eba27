/*
 * Binds Supportentity rows to adpter_listview_suppor. It shows name, avatar, supported/target
 * amounts, support count, end date, and a percentage from MathUtil.getPercent. A progress bar is
 * drawn as a TextView whose width is set to a share of 70% of the screen width, with one
 * background for funded projects and another for the rest.
 */
package com.zalvalia.friendchongchou.adapter;

import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.ScreenUtils.ScreenUtil;
import app.zalvalia.com.mylibrary.utils.TimeUtils.DateUtil;

import com.zalvalia.friendchongchou.Fileutis.MathUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.Supportentity;

import java.util.List;

public class ShoucangAdapter extends Adapter<Supportentity>{
    public ShoucangAdapter(AppCompatActivity activity, List<Supportentity> list) {
        super(activity, list, R.layout.adpter_listview_suppor);
    }
    @Override
    public void getview(final ViewHolder vh, int position, Supportentity T) {
        TextView m_name=(TextView)vh.getView(R.id.adapter_suppor_name);
        ImageView cricle_image_head=(ImageView)vh.getView(R.id.cricle_image_head);
        TextView tv_support_money= (TextView) vh.getView(R.id.tv_support_money);
        TextView tv_home_gzl= (TextView) vh.getView(R.id.tv_home_gzl);
        TextView tv_home_djs= (TextView) vh.getView(R.id.tv_home_djs);
        TextView tvbaifenbi= (TextView) vh.getView(R.id.tv_support_baifenbi);
        TextView tvprogoess= (TextView) vh.getView(R.id.tv_adapter_support);
        // The cast needs the bar's parent to be a LinearLayout. The width is set on this existing
        // params object rather than on a new one.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tvprogoess.getLayoutParams(); //取进度条控件当前的布局参数
        // Support at or above the target gives the full 70% width and bg_lined. A zero target with
        // non-negative support also lands here (0 >= 0), so it never reaches the division.
        if (T.getSupportAccount().intValue()>=T.getAmountAccount().intValue()){
            linearParams.width = ScreenUtil.getScreenWidth(mactivity)*7/10;
            tvprogoess.setBackground(mactivity.getResources().getDrawable(R.drawable.bg_lined));
        }else {
            // Evaluated left to right in int. On a 1080px screen with 300 of 1000: 1080*7 = 7560,
            // /10 = 756, *300 = 226800, /1000 = 226px.
            linearParams.width = ScreenUtil.getScreenWidth(mactivity)*7/10*T.getSupportAccount().intValue()/ T.getAmountAccount().intValue();
            tvprogoess.setBackground(mactivity.getResources().getDrawable(R.drawable.bg_lined_details));
        }
        m_name.setText(T.getProName());
        ImageLoaderUtil.getInstance().setImagebyurl_head(T.getUserImage(),cricle_image_head);
        tv_support_money.setText(T.getSupportAccount().intValue()+"/"+T.getAmountAccount().intValue());
        tv_home_gzl.setText(T.getSupportNum());
        // The end date is shown as formatted text here, not as a day count.
        tv_home_djs.setText(DateUtil.dateToString(T.getEndTime()));
        tvbaifenbi.setText(MathUtil.getPercent(T.getSupportAccount().intValue(),T.getAmountAccount().intValue()));
    }
}
