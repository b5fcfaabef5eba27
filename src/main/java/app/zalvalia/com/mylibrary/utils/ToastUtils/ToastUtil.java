package app.zalvalia.com.mylibrary.utils.ToastUtils;

import android.content.Context;
import android.os.Handler;

public class ToastUtil {
	static ToastCustom tv;
	public static boolean falg = true;

	public static void ToastMsgLong(Context context, String msg) {
		// Only one toast shows at a time. While tv is set, new messages are dropped, not queued.
		if (tv == null) {
			tv = ToastCustom.makeText(context, msg, 2000);
			tv.show();
			falg = false;
			// Handler() binds to the calling thread's looper, so call this from the main thread.
			// The delayed Cancel clears tv so the next message can show.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					Cancel();// 取消提示;
				}
			}, 2000);
		}
	}

	public static void ToastMsgShort(Context context, String msg) {
		if (tv == null) {
			tv = ToastCustom.makeText(context, msg, 1000);
			tv.show();
			falg = false;
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					Cancel();// 取消提示;
				}
			}, 1000);
		}

	}

	public static void Cancel() {
		falg = true;
		if (tv != null) {
			tv.cancel();
			tv = null;
		}
	}
}
