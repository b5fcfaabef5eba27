/*
 * Binds each followed-user row in the fans layout and handles its toggle button. Each row shows
 * the nickname, "LV " plus the VIP rank, and the avatar. The button reads "取消关注" when status is
 * "0" and "关注" otherwise. A tap posts the logged-in user's id and the row's attUserId to
 * HttpUrl.DELATTENTION or HttpUrl.ATTENTIONINSERT, chosen by the label. Only a successful reply
 * changes the label and the entity's status, which keeps the two in step for the next tap and for
 * rebinding.
 */
package com.zalvalia.friendchongchou.adapter;

import android.view.View;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;
import app.zalvalia.com.mylibrary.views.ImageUtils.CircleImageView;

import com.zalvalia.friendchongchou.Fileutis.DataSharedPreference;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.Guanzhulistentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuangZhulistAdapter extends Adapter<Guanzhulistentity> {
    public GuangZhulistAdapter(BaseActivity activity, List<Guanzhulistentity> list) {
        super(activity, list, R.layout.adpter_lsitview_fans);

    }


    @Override
    public void getview(ViewHolder vh, final int position, final Guanzhulistentity T) {
        TextView m_name = (TextView) vh.getView(R.id.tv_fans_name);
        TextView m_dengji = (TextView) vh.getView(R.id.tv_fans_dengji);
        final TextView m_guanzhu = (TextView) vh.getView(R.id.bt_fans_true);
        CircleImageView m_img = (CircleImageView) vh.getView(R.id.iv_fans_img);

        m_name.setText(T.getNickname());
        // For example, a VIP rank of 3 shows as "LV 3".
        m_dengji.setText("LV " + T.getVipRank());

        // Only the exact string "0" gives the "取消关注" label. Any other status, including the "1"
        // written by DeleteFcossHttp, gives "关注".
        if (T.getStatus().equals("0")) {
            m_guanzhu.setText("取消关注");
        } else {
            m_guanzhu.setText("关注");
        }
        ImageLoaderUtil.getInstance().setImagebyurl_head(T.getImageUrl(), m_img);

        // The click reads the button's current text, not T.getStatus(). The success handlers below
        // flip that text and set T's status, so the next click sends the opposite request and a
        // rebound row keeps the label.
        m_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (m_guanzhu.getText().toString().equals("取消关注")) {
                    DeleteFcossHttp(T, m_guanzhu);
                } else {
                    FcossHttp(T, m_guanzhu);
                }
            }
        });


    }

    /**
     * 跟主页取消关注
     *
     * @param T
     */
    public void DeleteFcossHttp(final Guanzhulistentity T, final TextView textView) {

        // userId comes from the UserInfo object stored under QUANZI_USERINFO in the quanzi
        // preferences, and it is read again on every tap.
        DataSharedPreference dataSharedPreference = new DataSharedPreference(mactivity, "quanzi");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("attUserId", T.getAttUserId());
        // The anonymous listener captures T and textView, so the reply updates the exact row and
        // entity that were tapped, even after the list has moved on.
        HttpSender httpSender = new HttpSender(HttpUrl.DELATTENTION, "取消关注", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String result, String method, String info, int tag) {
                // On success the server's info is toasted. The label then becomes "关注" and status
                // becomes "1", which matches the bind rule, so a rebound row shows the same label.
                ToastUtil.ToastMsgLong(mactivity, info);
                textView.setText("关注");
                T.setStatus("1");
            }

            @Override
            public void doFailure(String result, String method, String info, int tag) {

                // A failure only toasts info, and serveError and localError do nothing. In every
                // non-success case the label and status stay as they were, so the next tap sends
                // the same request again.
                ToastUtil.ToastMsgLong(mactivity, info);
            }

            @Override
            public void serveError(String error, String method) {
            }

            @Override
            public void localError(String error, String method) {

            }
        });

        // sendPost starts the request. Nothing about the row changes at this point, only later
        // inside doSuccess.
        httpSender.sendPost();
    }

    /**
     * 跟主页关注
     *
     * @param T
     */
    public void FcossHttp(final Guanzhulistentity T, final TextView textView) {

        DataSharedPreference dataSharedPreference = new DataSharedPreference(mactivity, "quanzi");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("attUserId", T.getAttUserId());
        // Takes the same two parameters as DeleteFcossHttp but posts to HttpUrl.ATTENTIONINSERT.
        // Success sets the label to "取消关注" and status to "0"; failures leave both unchanged.
        HttpSender httpSender = new HttpSender(HttpUrl.ATTENTIONINSERT, "关注粉丝", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String result, String method, String info, int tag) {
                ToastUtil.ToastMsgLong(mactivity, info);
                textView.setText("取消关注");
                T.setStatus("0");
            }

            @Override
            public void doFailure(String result, String method, String info, int tag) {

                ToastUtil.ToastMsgLong(mactivity, info);
            }

            @Override
            public void serveError(String error, String method) {
            }

            @Override
            public void localError(String error, String method) {

            }
        });

        httpSender.sendPost();
    }
}
