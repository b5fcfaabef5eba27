/*
 * Lists a user's projects in adpter_listview_start rows with name, avatar, ￥supported/target,
 * support count, days remaining, a width-scaled progress bar, a percentage, and a review icon
 * picked by checkStatus. An outer try covers the whole binding. When it catches an exception, it
 * is printed and the later views keep the recycled row's content. The inner try covers only date
 * parsing, so a ParseException there does not skip the bar or the icon.
 */
package com.zalvalia.friendchongchou.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.ScreenUtils.ScreenUtil;
import app.zalvalia.com.mylibrary.utils.TimeUtils.DateUtil;
import app.zalvalia.com.mylibrary.views.ImageUtils.CircleImageView;

import com.zalvalia.friendchongchou.Fileutis.MathUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.MyProectentity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.text.ParseException;
import java.util.List;

public class StartListAdapter extends Adapter<MyProectentity> {

    public StartListAdapter(BaseActivity activity, List<MyProectentity> list) {
        super(activity, list, R.layout.adpter_listview_start);
    }
    @Override
    public void getview(final ViewHolder vh, final int position, final MyProectentity T) {
        try {
        ImageView img_shenghe=(ImageView)vh.getView(R.id.img_shenghe);
        TextView m_name=(TextView)vh.getView(R.id.adapter_member_name);
        m_name.setText(T.getProName());
        CircleImageView circleImageView=(CircleImageView)vh.getView(R.id.cricle_image_head);
        ImageLoaderUtil.getInstance().setImagebyurl_head(T.getUserImage(),circleImageView);
        TextView tvhomemoney=(TextView)vh.getView(R.id.tv_home_money_start);
        TextView tvsupportnumb=(TextView)vh.getView(R.id.tv_home_supportnumb_start);
        TextView tvremaining=(TextView)vh.getView(R.id.tv_home_djs_start);
        TextView tvbaifenbi=(TextView)vh.getView(R.id.tv_adapter_baifenbi_start);
        TextView tvprogress=(TextView)vh.getView(R.id.tv_adapter_progess_start);
        // Both amounts are truncated by intValue, e.g. 120 of 1000 shows ￥120/1000.
        tvhomemoney.setText("￥"+T.getSupportAccount().intValue()+"/"+T.getAmountAccount().intValue());
        tvsupportnumb.setText(T.getSupportNum());
        try {
            // Days from today to the formatted end time. On a ParseException the previous text
            // stays and binding continues.
            tvremaining.setText(DateUtil.daysBetween(DateUtil.getDateNow(),DateUtil.dateToString(T.getEndTime()))+"");
        } catch (ParseException e) {
            e.printStackTrace();
        }
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tvprogress.getLayoutParams(); //取进度条控件当前的布局参数
        // Full 70% bar with bg_lined once support reaches the target, which also keeps a zero
        // target out of the division below.
        if (T.getSupportAccount().intValue()>=T.getAmountAccount().intValue()){
            linearParams.width = ScreenUtil.getScreenWidth(mactivity)*7/10;
            tvprogress.setBackground(mactivity.getResources().getDrawable(R.drawable.bg_lined));
        }else {
            // Int math left to right: on a 720px screen with 50 of 200, 720*7/10 = 504, 504*50 =
            // 25200, /200 = 126px.
            linearParams.width = ScreenUtil.getScreenWidth(mactivity)*7/10*T.getSupportAccount().intValue()/ T.getAmountAccount().intValue();
            tvprogress.setBackground(mactivity.getResources().getDrawable(R.drawable.bg_lined_details));
        }
        tvbaifenbi.setText(MathUtil.getPercent(T.getSupportAccount().intValue(),T.getAmountAccount().intValue()));
        // checkStatus must parse as an int. A non-numeric value throws NumberFormatException,
        // which the outer catch prints, and the icon is left unchanged.
        switch (Integer.parseInt(T.getCheckStatus())){
            // Values -1, 1, 2 and 3 each set one mipmap as the icon background.
            case -1:
                img_shenghe.setBackground(mactivity.getResources().getDrawable(R.mipmap.dongjie));
                break;
            case 1:
                img_shenghe.setBackground(mactivity.getResources().getDrawable(R.mipmap.icon_shenghezhong));
                break;
            case 2:
                img_shenghe.setBackground(mactivity.getResources().getDrawable(R.mipmap.icon_shenghetongguo));
                break;
            case 3:
                img_shenghe.setBackground(mactivity.getResources().getDrawable(R.mipmap.icon_shengheshibai));
                break;
            // Any other value, 0 included, clears the background so a reused row drops its earlier
            // icon.
            default:
                img_shenghe.setBackground(null);
                break;

        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
