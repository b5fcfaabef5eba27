// Stand-in for the JPush push service: keeps the alias and answers the callback with 0 on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    static String alias;

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }
}
