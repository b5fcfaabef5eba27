/*
 * Shows a text message in a centered window of its own, added directly through the WindowManager.
 * The constructor inflates the layout and builds the window parameters. show attaches the view and
 * cancel detaches it, so show must not run again before cancel.
 */
package app.zalvalia.com.mylibrary.utils.ToastUtils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.zalvalia.com.mylibrary.R;

import java.util.Timer;

public class ToastCustom {
	private double time;// 显示时间
	private View mView;// 显示view
	private WindowManager wdm;
	private WindowManager.LayoutParams params;
	private Timer timer;// 定时器

	private ToastCustom(Context context, String text, double time) {
		wdm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		timer = new Timer();
		@SuppressWarnings("unused")
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);

		// The view is inflated with no parent, so its WRAP_CONTENT size comes from the window
		// parameters set below.
		mView = LayoutInflater.from(context).inflate(R.layout.toast_view, null);

		TextView info = (TextView) mView.findViewById(R.id.info);
		info.setText(text);

		params = new WindowManager.LayoutParams();
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.format = PixelFormat.TRANSLUCENT;
		params.windowAnimations = R.style.anim_view;// 动画
		params.type = WindowManager.LayoutParams.TYPE_TOAST;
		params.setTitle("Toast");
		/* 不获取焦点、不接收触摸并保持屏幕常亮 */
		params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		params.gravity = Gravity.CENTER;// 居中显示
		this.time = time;
	}

	public static ToastCustom makeText(Context context, String text, double time) {
		return new ToastCustom(context, text, time);
	}

	public void show() {
		wdm.addView(mView, params);
	}

	public void cancel() {
		try {
			// removeView throws if the view is not attached, so cancelling before show, or
			// cancelling twice, only prints a stack trace.
			wdm.removeView(mView);// 删除主窗口
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
