package app.zalvalia.com.mylibrary.utils.ToastUtils;

import android.content.Context;
import android.os.Handler;

public class ToastUtil {
	static ToastCustom toast;
	public static boolean falg = true;

	public static void ToastMsgLong(Context context, String msg) {
		// Only one toast shows at a time. While toast is set, new messages are dropped, not queued.
		if (toast == null) {
			toast = ToastCustom.makeText(context, msg, 2000);
			toast.show();
			falg = false;
			// Handler() binds to the calling thread's looper, so call this from the main thread.
			// The delayed Cancel clears toast so the next message can show.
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
		if (toast == null) {
			toast = ToastCustom.makeText(context, msg, 1000);
			toast.show();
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
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}
}
