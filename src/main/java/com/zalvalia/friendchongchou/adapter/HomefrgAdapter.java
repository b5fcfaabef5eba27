/*
 * Binds each project row in the home list: name, avatar, supported and target amounts, supporter
 * count, days left, a progress bar with a percentage, and an optional audio strip. Tapping the
 * strip plays the row's FileUrl through a Player while a TimeCount counts the label down one
 * second at a time. The fields tv, pl, homeList, time_ and index track the one row last started. A
 * new tap can therefore stop that row and restore its label, and the public StopPlay can stop it
 * too.
 */
package com.zalvalia.friendchongchou.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.ScreenUtils.ScreenUtil;
import app.zalvalia.com.mylibrary.utils.TimeUtils.DateUtil;
import app.zalvalia.com.mylibrary.views.ImageUtils.CircleImageView;

import com.zalvalia.friendchongchou.Fileutis.MathUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.Viewutils.Player;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.Homelistentity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.text.ParseException;
import java.util.List;

public class HomefrgAdapter extends Adapter<Homelistentity> {


    /**
     * tv, pl, homeList and time_ are always assigned together in the click handler, so whenever pl
     * is non-null the other three are as well. StopPlay and the stop blocks rely on this.
     */
    private TextView tv = null;
    private Player pl = null;
    private Homelistentity homeList = null;
    TimeCount time_ = null;

    public HomefrgAdapter(BaseActivity activity, List<Homelistentity> list) {
        super(activity, list, R.layout.adapter_member);

    }

    @Override
    public void getview(final ViewHolder vh, final int position, Homelistentity T) {
        try {


            final Homelistentity T1 = T;

            LinearLayout lin_video = (LinearLayout) vh.getView(R.id.lin_video);
            TextView tvname = (TextView) vh.getView(R.id.adapter_member_name);
            tvname.setText(T.getProName());
            CircleImageView head = (CircleImageView) vh.getView(R.id.cricle_image_head);
            ImageLoaderUtil.getInstance().setImagebyurl_head(T.getTximageUrl(), head);
            TextView tvhomemoney = (TextView) vh.getView(R.id.tv_home_money);
            TextView tvsupportnumb = (TextView) vh.getView(R.id.tv_home_supportnumb);
            TextView tvremaining = (TextView) vh.getView(R.id.tv_home_djs);
            final TextView tvvideo = (TextView) vh.getView(R.id.tv_video_play);
            // A FileTime of "0" hides the audio strip. Otherwise the label shows the seconds with
            // a '' suffix, such as "12''", and the click handler compares this label with FileTime
            // to tell an idle row from a counting one.
            if (T.getFileTime().equals("0")) {
                lin_video.setVisibility(View.GONE);
            } else {
                lin_video.setVisibility(View.VISIBLE);
                tvvideo.setText(T.getFileTime() + "''");
            }
            // intValue truncates both amounts, so 1234.5 and 5000.0 show as "1234/5000".
            tvhomemoney.setText(T.getSupportAccount().intValue() + "/" + T.getAmountAccount().intValue());
            tvsupportnumb.setText(T.getSupportNum());
            try {
                // A negative result from daysBetween is shown as "0". The ParseException is caught
                // here, so the rest of the row still binds.
                if (DateUtil.daysBetween(DateUtil.getDateNow(), DateUtil.dateToString(T.getEndTime())) < 0) {
                    tvremaining.setText("0");
                } else {
                    tvremaining.setText("" + DateUtil.daysBetween(DateUtil.getDateNow(), DateUtil.dateToString(T.getEndTime())));

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            TextView tvprogress = (TextView) vh.getView(R.id.tv_adapter_progress);
            TextView tvbaifenbi = (TextView) vh.getView(R.id.tv_adapter_baifenbi);
            /**
             * ===============================进度===============
             * */
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tvprogress.getLayoutParams();
            final Double support = T.getSupportAccount();
            Double amount = T.getAmountAccount();
            if (support.intValue() >= amount.intValue()) {
                // Once support reaches the target, the bar takes the full 7/10 of the screen width
                // with the bg_lined background.
                linearParams.width = ScreenUtil.getScreenWidth(mactivity) * 7 / 10;
                tvprogress.setBackground(mactivity.getResources().getDrawable(R.drawable.bg_lined));
            } else {
                // This is evaluated left to right in int arithmetic. On a 1080 px screen with
                // support 300 and amount 1000, it gives 756 * 300 / 1000 = 226 px.
                linearParams.width = (ScreenUtil.getScreenWidth(mactivity) * 7 / 10) * support.intValue() / amount.intValue();
                tvprogress.setBackground(mactivity.getResources().getDrawable(R.drawable.bg_lined_details));
            }
            // ratio uses the unrounded doubles and only feeds the 1% case below.
            Double ratio = T.getSupportAccount() / T.getAmountAccount();

            tvprogress.setLayoutParams(linearParams);
            // Zero support shows "0%". A nonzero ratio under 0.01, such as 5 of 1000, shows "1%".
            // Everything else goes through MathUtil.getPercent with the truncated amounts.
            if (T.getSupportAccount() == 0.0) {
                tvbaifenbi.setText(0 + "%");
            } else {
                if (ratio.compareTo(0.01) < 0) {
                    tvbaifenbi.setText(1 + "%");
                } else {
                    tvbaifenbi.setText(MathUtil.getPercent(support.intValue(), amount.intValue()));
                }

            }
            lin_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index holds the position of the row last started, and it starts at 0. This
                    // branch separates a tap on that row from a tap on any other row.
                    if (index == position) {
                        L.e("info", "一样");
                        L.e("info_video", tvvideo.getText().toString());
                        L.e("info_FileTime", T1.getFileTime() + "''");
                        // Stripping the '' suffix and comparing with FileTime detects a running
                        // countdown. If the label differs, this tap stops the current player and
                        // timer (when tv is set), restores the full-duration label, and returns
                        // without starting anything.
                        if (!tvvideo.getText().toString().replace("''", "").equals(T1.getFileTime())) {
                            if (tv != null) {
                                pl.stop();
                                time_.cancel();
                                tv.setText(homeList.getFileTime() + "''");
                                L.e("info", "结束");
                            }
                            return;
                        } else {
                            // FileTime is parsed as whole seconds, so "12" gives a 12000 ms
                            // countdown ticking every 1000 ms. timeCount must run before start,
                            // because onTick and onFinish write to the view and entity it stores.
                            TimeCount time = new TimeCount(Integer.parseInt(T1.getFileTime()) * 1000, 1000);
                            time.timeCount(tvvideo, T1);
                            //调取音乐播放
                            Player pl2 = new Player();
                            pl2.playUrl(T1.getFileUrl());
                            time.start();
                            tv = tvvideo;
                            pl = pl2;
                            homeList = T1;
                            time_ = time;
                            index = position;
                            L.e("info", "开始");
                        }
                    } else {
                        L.e("info", "不一样");
                    }

                    // Any playback already running is stopped, and its label is reset from
                    // homeList, the entity of the row that started it, not from this row's entity.
                    if (tv != null) {
                        pl.stop();
                        time_.cancel();
                        tv.setText(homeList.getFileTime() + "''");
                    }


                    if (tv != null) {
                        pl.stop();
                        time_.cancel();
                        tv.setText(homeList.getFileTime() + "''");
                    }
                    if (tv != null) {
                        pl.stop();
                        time_.cancel();
                        tv.setText(homeList.getFileTime() + "''");
                    }
                    //定时器，和音乐播放等做一个绑定操作
                    TimeCount time = new TimeCount(Integer.parseInt(T1.getFileTime()) * 1000, 1000);
                    time.timeCount(tvvideo, T1);

                    //调取音乐播放
                    Player pl2 = new Player();
                    pl2.playUrl(T1.getFileUrl());
                    time.start();
                    tv = tvvideo;
                    pl = pl2;
                    homeList = T1;
                    time_ = time;
                    index = position;

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only pl, relying on the other three fields being set along with it. It leaves the
     * fields and index unchanged after stopping.
     */
    public void StopPlay() {
        if (pl != null) {
            pl.stop();
            time_.cancel();
            tv.setText(homeList.getFileTime() + "''");
        }
    }

    /**
     * Position of the row last started. Because it starts at 0, the first tap on row 0 takes the
     * same-row branch.
     */
    private int index = 0;


    /**
     * A CountDownTimer that writes the remaining whole seconds into the bound label; onFinish puts
     * the full FileTime back.
     */
    public class TimeCount extends CountDownTimer {
        TextView textView;
        Homelistentity T;

        public void timeCount(TextView view, Homelistentity T) {
            this.textView = view;
            this.T = T;
        }


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            //参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            textView.setText(T.getFileTime() + "''");


        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, so 11999 ms left shows as "11''".
            int p = (int) (millisUntilFinished / 1000);
            textView.setText(p + "''");
        }
    }
}
