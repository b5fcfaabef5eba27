// Stand-in for ShareSDK's one-key share panel: a list dialog of the platforms; the chosen one shares and reports to the callback.
package com.zalvalia.friendchongchou.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
    private static final String[] NAMES = {WechatMoments.NAME, Wechat.NAME, SinaWeibo.NAME, QQ.NAME, QZone.NAME};
    private final Platform.ShareParams sp = new Platform.ShareParams();
    private PlatformActionListener callback;

    /**
     * Empty here; the library's version makes authorization go through the web page instead of the
     * platform's app.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        sp.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        sp.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        sp.setText(text);
    }

    public void setUrl(String url) {
        sp.setUrl(url);
    }

    public void setImageUrl(String imageUrl) {
        sp.setImageUrl(imageUrl);
    }

    /**
     * Ignored, as is the venue name below; the library puts both into the share parameters.
     */
    public void setComment(String comment) {
    }

    public void setVenueName(String venueName) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    //选择平台后分享
    public void show(Context context) {
        new AlertDialog.Builder(context).setItems(NAMES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Platform platform = ShareSDK.getPlatform(NAMES[which]);
                platform.setPlatformActionListener(callback);
                platform.share(sp);
            }
        }).show();
    }
}
