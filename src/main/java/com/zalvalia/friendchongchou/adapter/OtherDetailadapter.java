/*
 * Binds project rows for the other-detail list: name, avatar from UserImage, supported and target
 * amounts, supporter count, days left, a progress bar and a percentage. The bar is sized as in the
 * home list, but there is no audio strip. The whole bind sits in one try block, so an exception
 * stops filling the row where it occurs and only prints a stack trace.
 */
package com.zalvalia.friendchongchou.adapter;

import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.ScreenUtils.ScreenUtil;
import app.zalvalia.com.mylibrary.utils.TimeUtils.DateUtil;
import app.zalvalia.com.mylibrary.views.ImageUtils.CircleImageView;

import com.zalvalia.friendchongchou.Fileutis.MathUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.MyProectentity;

import java.text.ParseException;
import java.util.List;

/**
 * Other_detailadapter
 */
public class OtherDetailadapter extends Adapter<MyProectentity> {
    /**
     * Takes an AppCompatActivity rather than a BaseActivity and inflates adapter_other_project for
     * each row.
     */
    public OtherDetailadapter(AppCompatActivity activity, List<MyProectentity> list) {
        super(activity, list, R.layout.adapter_other_project);
    }

    @Override
    public void getview(ViewHolder vh, int position, MyProectentity T) {
        try {
            TextView tvtext = (TextView) vh.getView(R.id.tv_other_baifenbi);
            CircleImageView circleImage = (CircleImageView) vh.getView(R.id.cricle_image_head);
            TextView tvname = (TextView) vh.getView(R.id.adapter_member_name);
            tvname.setText(T.getProName());
            TextView tvhome_money = (TextView) vh.getView(R.id.tv_home_money);
            tvhome_money.setText(T.getSupportAccount().intValue() + "/" + T.getAmountAccount().intValue());
            TextView tvhome_gzl = (TextView) vh.getView(R.id.tv_home_gzl);
            tvhome_gzl.setText(T.getSupportNum());
            TextView tvhome_djs = (TextView) vh.getView(R.id.tv_home_djs);
            TextView tvother_progress = (TextView) vh.getView(R.id.tv_other_progress);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tvother_progress.getLayoutParams();
            // The bar gets the full 7/10 of the screen width with bg_lined once support reaches
            // the target. Otherwise the width is scaled in int arithmetic; for example, a 1080 px
            // screen gives 756 * 250 / 1000 = 189 px.
            if (T.getAmountAccount().intValue() <= T.getSupportAccount().intValue()) {
                linearParams.width = ScreenUtil.getScreenWidth(mactivity) * 7 / 10;
                tvother_progress.setBackground(mactivity.getResources().getDrawable(R.drawable.bg_lined));
            } else {
                linearParams.width = (ScreenUtil.getScreenWidth(mactivity) * 7 / 10) * T.getSupportAccount().intValue() / T.getAmountAccount().intValue();
                tvother_progress.setBackground(mactivity.getResources().getDrawable(R.drawable.bg_lined_details));
            }
            tvother_progress.setLayoutParams(linearParams);
            try {
                // There is no clamp here, so a negative daysBetween result is shown as is, unlike
                // the home list. The ParseException is caught locally, so the avatar and
                // percentage still bind.
                tvhome_djs.setText("" + DateUtil.daysBetween(DateUtil.getDateNow(), DateUtil.dateToString(T.getEndTime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ImageLoaderUtil.getInstance().setImagebyurl_head(T.getUserImage(), circleImage);
            // The percentage comes straight from MathUtil.getPercent on the truncated amounts,
            // without the 0% and 1% cases that the home list adds.
            tvtext.setText(MathUtil.getPercent(T.getSupportAccount().intValue(), T.getAmountAccount().intValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
