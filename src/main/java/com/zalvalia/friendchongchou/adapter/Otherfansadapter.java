/*
 * Shows Otherfansentity rows in adapter_other_fans with avatar, nickname, "LV" rank and a
 * follow/unfollow button. The row's userId drives both the button and the requests. The button is
 * hidden when that id matches the logged-in user. Otherwise its label comes from status, and a
 * click sends DeleteFcossHttp or FcossHttp by label. On success each request flips the label and
 * the entity's status together, so getview redraws the same state on reuse.
 */
package com.zalvalia.friendchongchou.adapter;

import android.view.View;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;
import app.zalvalia.com.mylibrary.views.ImageUtils.CircleImageView;

import com.zalvalia.friendchongchou.Fileutis.DataSharedPreference;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.Otherfansentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Otherfansadapter extends Adapter<Otherfansentity> {
    /**
     * Kept as BaseActivity because getview reads its dataSharedPreference field.
     */
    private BaseActivity mbase;
    public Otherfansadapter( BaseActivity activity, List<Otherfansentity> list) {
        super(activity, list, R.layout.adapter_other_fans);
        mbase=activity;
    }
    @Override
    public void getview(final ViewHolder vh, final int position, final Otherfansentity T) {
        CircleImageView headfans= (CircleImageView) vh.getView(R.id.fans_img_other);
        ImageLoaderUtil.getInstance().setImagebyurl_head(T.getImageUrl(),headfans);
        TextView tvname= (TextView) vh.getView(R.id.fans_name_other);
        tvname.setText(T.getNickname());
        TextView tvdengji= (TextView) vh.getView(R.id.fans_dengji_other);
        tvdengji.setText("LV"+T.getVipRank());
        final TextView tvstatus= (TextView) vh.getView(R.id.fans_true_other);
         // Compares getUserId (not an attUserId as in the follow list) with the stored
         // QUANZI_USERINFO id. A match, e.g. "7" and "7", hides the button on the user's own row.
         if (T.getUserId().equals(mbase.dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId())){
            tvstatus.setVisibility(View.GONE);
        }else {
            tvstatus.setVisibility(View.VISIBLE);
        }
        // Status "0" shows 取消关注 because the row is already followed; every other value shows 关注.
        if (T.getStatus().equals("0")){
            tvstatus.setText("取消关注");
        }else {
            tvstatus.setText("关注");
        }
        tvstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label, not status, selects the request. Both are changed only in the success
                // callbacks, so they stay in step.
                if (tvstatus.getText().toString().equals("取消关注")){
                    DeleteFcossHttp(T,tvstatus);
                }else {
                    FcossHttp(T,tvstatus);
                }
            }
        });
    }
    /**
     * 取消关注
     */
    public void DeleteFcossHttp(final Otherfansentity T, final TextView bt_fans_true) {
        // A new DataSharedPreference on "quanzi" supplies the logged-in user's id.
        DataSharedPreference dataSharedPreference = new DataSharedPreference(mactivity, "quanzi");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        // The row's own userId is sent as attUserId: the person shown in this row is the one being
        // unfollowed.
        map.put("attUserId",T.getUserId());
        L.e("map=",map.toString());
        new HttpSender(HttpUrl.DELATTENTION, "取消关注", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String method, String desc, int resultCode) {
                ToastUtil.ToastMsgLong(mactivity,desc);
                bt_fans_true.setText("关注");
                T.setStatus("1");
            }
            @Override
            public void localError(String text, String method) {
            }
            @Override
            public void serveError(String text, String method) {
            }
            @Override
            public void doFailure(String data, String method, String desc, int resultCode) {
                ToastUtil.ToastMsgLong(mactivity,desc);
            }
        }).sendPost();
    }
    /**
     * 关注粉丝
     */
    public void FcossHttp(final Otherfansentity T, final TextView bt_fans_true) {
        // Same request shape sent to HttpUrl.ATTENTIONINSERT. Success sets label 取消关注 and status
        // "0".
        DataSharedPreference dataSharedPreference = new DataSharedPreference(mactivity, "quanzi");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("attUserId",T.getUserId());
        new HttpSender(HttpUrl.ATTENTIONINSERT, "关注粉丝", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String method, String desc, int resultCode) {
                ToastUtil.ToastMsgLong(mactivity,desc);
                bt_fans_true.setText("取消关注");
                T.setStatus("0");
            }
            @Override
            public void localError(String text, String method) {
            }
            @Override
            public void serveError(String text, String method) {
            }
            @Override
            public void doFailure(String data, String method, String desc, int resultCode) {
                ToastUtil.ToastMsgLong(mactivity,desc);
            }
        }).sendPost();
    }
}
