package app.zalvalia.com.mylibrary.utils.FileUtils;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录
 */
public class CacheUtil {
    /** 有 SD 卡和权限时用外部缓存目录，否则用内部缓存目录；返回已创建的子目录 */
    public static File getEnabledCacheDir(Context context, String dirName) {
        File base = CheckUtil.isExistSDcard() && CheckUtil.checkSDCardPower(context) ? context.getExternalCacheDir() : null;
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, dirName);
        dir.mkdirs();
        return dir;
    }
}
