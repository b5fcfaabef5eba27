/*
 * Shows the fan list with nickname, VIP level, avatar and a follow toggle. The toggle's current
 * label decides which request is sent: DeleteFcossHttp unfollows and FcossHttp follows, each
 * posting the stored user's id and the fan's user id. On success each handler updates both the
 * button label and the entity's status, which keeps them in step. On failure only the server
 * message is shown.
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
import com.zalvalia.friendchongchou.entity.Fanslistentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FanslistAdapter extends Adapter<Fanslistentity>{

    public FanslistAdapter(BaseActivity activity, List<Fanslistentity> list) {
        super(activity, list, R.layout.adpter_lsitview_fans);

    }

    @Override
    public void getview(ViewHolder vh, int position, final Fanslistentity T) {

        TextView m_name = (TextView) vh.getView(R.id.tv_fans_name);
        final TextView bt_fans_true = (TextView) vh.getView(R.id.bt_fans_true);
        TextView tv_fans_dengji = (TextView) vh.getView(R.id.tv_fans_dengji);
        CircleImageView iv_fans_img=(CircleImageView)vh.getView(R.id.iv_fans_img);
        m_name.setText(T.getNickname());
        // The level is shown as "LV " plus the rank, e.g. rank 3 gives "LV 3".
        tv_fans_dengji.setText("LV "+T.getVipRank());
        ImageLoaderUtil.getInstance().setImagebyurl_head(T.getImageUrl(),iv_fans_img);
        // Status "0" means the user already follows this fan and shows the followed label; any
        // other value shows the follow label.
        if(T.getStatus().equals("0")){
            bt_fans_true.setText("已关注");
        }else {
            bt_fans_true.setText("关注");
        }
        bt_fans_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The action follows the current label. The success handlers set T's status too,
                // so a rebound row shows the same label.
                if(bt_fans_true.getText().toString().equals("已关注")){
                    DeleteFcossHttp(T,bt_fans_true);
                }else {
                    FcossHttp(T,bt_fans_true);
                }

            }
        });
    }
    /**
     * Unfollows the fan. A new DataSharedPreference on the "quanzi" file supplies the logged-in
     * user, and the QUANZI_USERINFO object must exist because its id is read directly. T and the
     * button are final so the asynchronous callback can update them.
     */
    public void DeleteFcossHttp(final Fanslistentity T,final TextView bt_fans_true){
        DataSharedPreference dataSharedPreference=new DataSharedPreference(mactivity,"quanzi");
        Map<String,Object> map=new HashMap<>();
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("attUserId", T.getUserId());
        L.e("map=", map.toString());
        HttpSender httpSender=new HttpSender(HttpUrl.DELATTENTION, "取消关注", map, new OnHttpResListener() {

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(mactivity,info);
                // On success the label flips to follow and the status to "1", so a later rebind
                // and the next tap both take the follow path.
                bt_fans_true.setText("关注");
                T.setStatus("1");
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(mactivity,info);
            }

            // Server and local errors are dropped without a message. The label and status stay as
            // they were, so the user can tap again.
            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {

            }
        });
        httpSender.sendPost();

    }
    /**
     * Follows the fan. It mirrors DeleteFcossHttp but uses the insert URL, and on success it sets
     * the status to "0", the value getview checks for the followed label.
     */
    public void FcossHttp(final Fanslistentity T,final TextView bt_fans_true){
        DataSharedPreference dataSharedPreference=new DataSharedPreference(mactivity,"quanzi");
        Map<String,Object> map=new HashMap<>();
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("attUserId", T.getUserId());
        HttpSender httpSender=new HttpSender(HttpUrl.ATTENTIONINSERT, "关注粉丝", map, new OnHttpResListener() {

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(mactivity,info);
                bt_fans_true.setText("已关注");
                T.setStatus("0");
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(mactivity,info);
            }

            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {

            }
        });
        httpSender.sendPost();

    }

}
