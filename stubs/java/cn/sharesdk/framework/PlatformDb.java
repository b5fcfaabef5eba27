// Stand-in for ShareSDK's stored account of a platform (id, name, icon).
package cn.sharesdk.framework;

public class PlatformDb {
    String userId, userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return "";
    }
}
