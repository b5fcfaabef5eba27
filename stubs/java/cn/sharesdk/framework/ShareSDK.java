// Stand-in for ShareSDK's entry point: one Platform per name, no setup or keys needed.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    static {
        for (Platform p : new Platform[]{new Wechat(), new WechatMoments(), new SinaWeibo(), new QQ(), new QZone()}) {
            platforms.put(p.getName(), p);
        }
    }

    public static Platform getPlatform(String name) {
        return platforms.get(name);
    }

    public static Platform getPlatform(Context context, String name) {
        return platforms.get(name);
    }

    /**
     * Empty here, while ShareSDK uses it to decide whether cookies are cleared on authorization.
     */
    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
