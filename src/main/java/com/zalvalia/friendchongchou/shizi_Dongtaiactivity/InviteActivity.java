/*
 * Invite screen with four entries: the address-book entry opens ContactListActivity, and the QQ,
 * WeChat and Sina Weibo entries share an invitation through ShareSDK whose link carries the stored
 * user's id. Each share button first records its platform in type and clientType. The listener's
 * onComplete then calls addPoint, which reads those fields and posts userId and clientType to the
 * SHAREWITHINTE endpoint. Because the fields are read only when a callback fires, they hold
 * whichever share button was tapped last.
 */
package com.zalvalia.friendchongchou.shizi_Dongtaiactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.Viewutils.ContactListActivity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;

public class InviteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Platform tag checked in addPoint; only "sina" shows a success toast.
     */
    private String type;
    /**
     * Platform code sent to the server with the points request: "4" for QQ, "1" for WeChat, "3"
     * for Sina Weibo.
     */
    private String clientType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findview and any use of dataSharedPreference, since BaseActivity builds
        // the toolbar and the preference store inside setContentView.
        setContentView(R.layout.activity_invite);
        // Uses the String overload from BaseActivity, which writes to the custom toolbar title.
        setTitle("邀请好友");
        findview();
    }

    private void findview() {
        findViewById(R.id.relayout_invite_txl).setOnClickListener(this);
        findViewById(R.id.relayout_invite_qq).setOnClickListener(this);
        findViewById(R.id.relayout_invite_sina).setOnClickListener(this);
        findViewById(R.id.relayout_invite_weixin).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relayout_invite_txl:
                startActivity(new Intent(this, ContactListActivity.class));
                break;
            case R.id.relayout_invite_qq:
                type = "qq";
                clientType = "4";
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle("圈子众筹");
                sp.setText("其实有时候实现梦想真的很简单，我在圈子众筹等你哦~");
                // The link opens the registration page with the sharer's id as the userId
                // parameter, read from the stored QUANZI_USERINFO object at tap time.
                sp.setTitleUrl(HttpUrl.REGISTERWEB + "?userId="+ dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
                sp.setImageUrl(HttpUrl.url + "/image/20160310/share-icon001.png");
                // QQ is looked up without a Context, unlike the WeChat and Weibo platforms below.
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                         addPoint();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                qq.share(sp);
                break;
            case R.id.relayout_invite_weixin:
                type = "weixin";
                clientType = "1";

                Wechat.ShareParams sp2 = new Wechat.ShareParams();
                sp2.setTitle("圈子众筹");
                sp2.setText("其实有时候实现梦想真的很简单，我在圈子众筹等你哦~");
                sp2.setImageUrl(HttpUrl.url + "/image/20160310/share-icon001.png");
                sp2.setUrl(HttpUrl.REGISTERWEB + "?userId="+ dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
                // SHARE_WEBPAGE makes WeChat show the share as a link card pointing at setUrl.
                sp2.setShareType(Platform.SHARE_WEBPAGE);
                Platform weixin = ShareSDK.getPlatform(this,Wechat.NAME);
                weixin.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        addPoint();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                weixin.share(sp2);
                break;


            case R.id.relayout_invite_sina:
                type = "sina";
                clientType = "3";
                SinaWeibo.ShareParams sinasp = new SinaWeibo.ShareParams();
                // Weibo gets no separate link field here, so the registration URL is appended to
                // the text itself.
                sinasp.setText("其实有时候实现梦想真的很简单，我在圈子众筹等你哦~ " + HttpUrl.REGISTERWEB + "?userId="+dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
                sinasp.setTitle("圈子众筹");

                Platform sina = ShareSDK.getPlatform(this,SinaWeibo.NAME);
                sina.SSOSetting(true);
                // Clears the saved Weibo account and, with removeCookieOnAuthorize, the
                // authorization cookies, so each share asks for authorization again.
                sina.removeAccount(true);
                ShareSDK.removeCookieOnAuthorize(true);
                sina.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        addPoint();

                      }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // Weibo errors and cancels are only logged; no points are requested.
                        L.e("onComplete=error","onComplete");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        L.e("onComplete=cancel","onComplete");
                    }

                });
                sina.share(sinasp);
                break;
            default:
                break;
        }
    }
 /*分享完给个人加积分*/
  private void addPoint(){
      HashMap<String, Object> op = new HashMap<>();
      op.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
      op.put("clientType", clientType);
      // projectId is sent as an empty string.
      op.put("projectId", "");
      HttpSender sender = new HttpSender(HttpUrl.SHAREWITHINTE, "添加积分", op, new OnHttpResListener() {
          @Override
          public void doSuccess(String data, String name, String info, int status) {
              L.e("111111111111111111",info);
              // type is read when the server answers, not when the share started; for QQ and
              // WeChat a success stays silent.
              if (type.equals("sina")){
                  ToastUtil.ToastMsgShort(InviteActivity.this,"分享成功！");
              }

          }

          @Override
          public void doFailure(String data, String name, String info, int status) {
              L.e("111111111111111111",info);


          }

          @Override
          public void serveError(String s, String s1) {

          }

          @Override
          public void localError(String s, String s1) {

          }
      });
      // Callbacks log the server info on success or failure and ignore server and local errors, so
      // the user sees no failure message.
      sender.send();

  }
}
