/*
 * Binds Otherguanzhuentity rows to adapter_other_guanzhu and turns each row's button into a
 * follow/unfollow toggle. getview fills the avatar, nickname and "LV" rank, hides the button on
 * the logged-in user's own row, and sets its label from status. A click reads the button's current
 * label to choose between DeleteFcossHttp and FcossHttp. Each of those posts the stored user's id
 * as userId and the row's attUserId. On success it updates both the label and the entity's status,
 * so a view rebuilt later by getview shows the same state.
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
import com.zalvalia.friendchongchou.entity.Otherguanzhuentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherGuanzhuadapter extends Adapter<Otherguanzhuentity> {
    /**
     * Typed as BaseActivity so getview can read its dataSharedPreference field; the request
     * methods use the superclass's mactivity instead.
     */
    private BaseActivity baactivity;
    public OtherGuanzhuadapter( BaseActivity activity, List<Otherguanzhuentity> list) {
        super(activity, list, R.layout.adapter_other_guanzhu);
        baactivity=activity;
    }
    @Override
    public void getview(final ViewHolder vh, final int position, final Otherguanzhuentity T) {
        CircleImageView head= (CircleImageView) vh.getView(R.id.iv_fans_img_other);
        ImageLoaderUtil.getInstance().setImagebyurl_head(T.getImageUrl(),head);
        final TextView tvtitle= (TextView) vh.getView(R.id.tv_fans_name_other);
        final TextView tvdengji= (TextView) vh.getView(R.id.tv_fans_dengji_other);
        final TextView bt_fans_true_other = (TextView) vh.getView(R.id.bt_fans_true_other);
        tvtitle.setText(T.getNickname());
        tvdengji.setText("LV"+T.getVipRank());
        // The row whose attUserId equals the id of the UserInfo stored under QUANZI_USERINFO (e.g.
        // both "12") gets no button. This needs a non-null attUserId and a stored UserInfo.
        if (T.getAttUserId().equals(baactivity.dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId())){
            bt_fans_true_other.setVisibility(View.GONE);
        }else {
            bt_fans_true_other.setVisibility(View.VISIBLE);
        }
        // Status "0" means this row is already followed, so the button offers 取消关注. Any other
        // value, "1" included, offers 关注.
        if (T.getStatus().equals("0")){
            bt_fans_true_other.setText("取消关注");
        }else {
            bt_fans_true_other.setText("关注");
        }
        bt_fans_true_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The choice goes by the label, not T.getStatus(). Both change together only on
               // success, so after a failed request they still agree.
               if (bt_fans_true_other.getText().toString().equals("取消关注")){
                    DeleteFcossHttp(T,bt_fans_true_other);
                }else {
                    FcossHttp(T,bt_fans_true_other);
                }
            }
        });
    }
    /**
     * 取消关注
     */
    public void DeleteFcossHttp(final Otherguanzhuentity T, final TextView bt_fans_true) {
        // Reads the same QUANZI_USERINFO object through a new DataSharedPreference on the "quanzi"
        // file rather than the activity's field.
        DataSharedPreference dataSharedPreference = new DataSharedPreference(mactivity, "quanzi");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("attUserId",T.getAttUserId());
        L.e("map=",map.toString());
        // Posts the map to HttpUrl.DELATTENTION. sendPost() starts the request, and the result
        // comes back through one of the four callbacks below.
        new HttpSender(HttpUrl.DELATTENTION, "取消关注", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String method, String desc, int resultCode) {
                ToastUtil.ToastMsgLong(mactivity,desc);
                bt_fans_true.setText("关注");
                T.setStatus("1");
            }
            // localError and serveError are empty, so in those cases nothing is shown and the
            // label and status stay as they were.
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
    public void FcossHttp(final Otherguanzhuentity T, final TextView bt_fans_true) {
        // Mirror of DeleteFcossHttp against HttpUrl.ATTENTIONINSERT, with the same
        // userId/attUserId pair and no map logging. Success moves to the followed state: label
        // 取消关注 and status "0".
        DataSharedPreference dataSharedPreference = new DataSharedPreference(mactivity, "quanzi");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("attUserId",T.getAttUserId());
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
