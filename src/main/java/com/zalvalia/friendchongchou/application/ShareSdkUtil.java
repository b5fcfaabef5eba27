/*
 * Opens the share sheet for a project. After a share completes, it records which platform was used
 * and posts a reward-points request. showShare stores the activity and project id in static fields
 * before showing the sheet, and the completion callback later reads them together with a platform
 * code in type, so each callback uses whatever the last showShare stored. A Sina Weibo completion
 * also posts a message from a worker thread to a Handler, which shows a toast.
 */
package com.zalvalia.friendchongchou.application;

import android.os.Handler;
import android.os.Message;

import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.onekeyshare.OnekeyShare;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;

public class ShareSdkUtil {
    /**
     * Shared static state, written by showShare and read by the callback, the handler and
     * addPoint. A second showShare before the first share completes overwrites it.
     */
    public static BaseActivity baseActivity;
    private static String projectId;
    /**
     * Platform code sent as clientType: WeChat Moments 1, WeChat 2, Sina Weibo 3, QQ 4, QZone 5. A
     * completion on any other platform leaves the previous value in place, which is 0 before the
     * first share.
     */
    public static int type;

    public static void showShare(final BaseActivity mContext, String title, String comment, String img_url, String back_url, String ProjectId) {
        baseActivity = mContext;
        projectId = ProjectId;
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle("圈子众筹");
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(back_url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(title + ",快来跟我一起助力梦想吧~~" + back_url);

        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(back_url);

        oks.setImageUrl(img_url);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(comment);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setVenueName("圈子众筹");

        // The callback is one static listener shared by all calls, so it works from the static
        // fields above, not from this call's arguments.
        oks.setCallback(opCallBack);
        // 启动分享GUI
        oks.show(mContext);
    }

    static PlatformActionListener opCallBack = new PlatformActionListener() {
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> res) {
            if (platform.getName().equals(QQ.NAME)) {

                type = 4;
            } else if (platform.getName().equals(QZone.NAME)) {

                type = 5;

            } else if (platform.getName().equals(SinaWeibo.NAME)) {

                // 新浪微博分享完成后通过主线程Handler提示
                new myThread().start();

                type = 3;
            } else if (platform.getName().equals(Wechat.NAME)) {

                type = 2;

            } else if (platform.getName().equals(WechatMoments.NAME)) {
                type = 1;
            }
            // Runs after every completed share, including platforms not matched above.
            addPoint();
        }

        // An error or a cancel adds no points and shows no toast.
        public void onError(Platform platform, int action, Throwable t) {

        }

        public void onCancel(Platform platform, int action) {

        }
    };
    /**
     * Made without a Looper argument, so it handles messages on the thread that first loaded this
     * class, and the toast shows there.
     */
    static Handler h = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Only what == 1, which myThread sends, shows the toast; other codes are ignored.
            switch (msg.what){
                case 1:
                    ToastUtil.ToastMsgShort(baseActivity,"分享成功！");
                    break;
                default:break;
            }

        }
    };

    static class myThread extends Thread
    {
        public void run()
        {
            Message msg = new Message();
            msg.what = 1;
            h.sendMessage(msg);//发送
        }
    }
    private static void addPoint() {

        HashMap<String, Object> map = new HashMap<>();
        // Reads the logged-in user saved under "QUANZI_USERINFO" through the activity passed to
        // the last showShare.
        map.put("userId", baseActivity.dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        // Sent as text, for example "3" after a Sina Weibo share.
        map.put("clientType", String.valueOf(type));
        map.put("projectId", projectId);
        HttpSender sender = new HttpSender(HttpUrl.SHAREWITHINTE, "添加积分", map, new OnHttpResListener() {
            // Results are only logged, and server and local errors are dropped, so the user gets
            // no feedback on the points request.
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                L.e("111111111111111111", info);
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                L.e("111111111111111111", info);
            }

            @Override
            public void serveError(String error_msg, String s) {

            }

            @Override
            public void localError(String error_msg, String s) {

            }
        });
        sender.send();
    }
}
