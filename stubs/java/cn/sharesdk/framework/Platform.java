// Stand-in for the ShareSDK sign-in/sharing service: showUser and share answer once on the main thread; the account comes from System properties sharesdk.userId / sharesdk.userName.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.userId != null;
    }

    public void removeAccount() {
        removeAccount(false);
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = null;
        db.userName = null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing in this stub, while in ShareSDK passing true turns off sign-in through the
     * platform's installed app.
     */
    public void SSOSetting(boolean disableSSO) {
    }

    //授权并获取用户资料
    public void showUser(String account) {
        db.userId = System.getProperty("sharesdk.userId", name + "_10001");
        db.userName = System.getProperty("sharesdk.userName", name + "用户");
        complete(8);
    }

    public void share(ShareParams params) {
        // The params are ignored and nothing is sent; this stub only reports completion, where
        // ShareSDK posts the content to the platform.
        complete(9);
    }

    private void complete(final int action) {
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(Platform.this, action, new HashMap<String, Object>());
                }
            }
        });
    }

    public static class ShareParams {
        private String title, text, titleUrl, imageUrl, url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
