/*
 * Checks that external storage is mounted and that the app may write to it.
 */
package app.zalvalia.com.mylibrary.utils.FileUtils;

import android.Manifest.permission;
import android.content.Context;
import android.os.Environment;
import android.support.v4.content.PermissionChecker;

public class CheckUtil {
    /**
     * 检查SD卡是否存在 如果在返回true，否则返回false
     */
    public static boolean isExistSDcard(){
        // Only MEDIA_MOUNTED counts; a read-only or absent card gives false.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }else
            return false;
    }
    /**
     * 检查是否有SDCARD权限
     */
    public static boolean checkSDCardPower(Context mContext){
        // Denied and app-op-denied results both give false.
        return PermissionChecker.PERMISSION_GRANTED == PermissionChecker.checkCallingOrSelfPermission(mContext, permission.WRITE_EXTERNAL_STORAGE);
    }
}
