package app.zalvalia.com.mylibrary.utils.ToastUtils;

import android.os.Build;

/**
 * Get target SDK objects to determine whether the current APP compatible with
 * the interface
 */
public class APIUtil {

	/**
	 * Determine whether the current SDK version supports the API
	 * 
	 * @param v
	 *            SDK version number
	 * @return
	 */
	public static boolean isSupport(int v) {
		// The check is inclusive, so it also returns true when the device API level equals v.
		if (Build.VERSION.SDK_INT >= v) {
			return true;
		}
		return false;
	}
}
