package app.zalvalia.com.mylibrary.utils.FileUtils;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {
    /** 整个文件转 Base64，路径为空或文件不存在时返回 "" */
    public static String encodeBase64File(String path) {
        File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            return "";
        }
        byte[] buffer = new byte[(int) file.length()];
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            in.readFully(buffer);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }
}
