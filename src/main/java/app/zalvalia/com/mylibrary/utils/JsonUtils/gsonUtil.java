package app.zalvalia.com.mylibrary.utils.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson 解析工具（单例）
 */
public class gsonUtil {
    private static gsonUtil instance;
    private Gson gson = new Gson();

    public static synchronized gsonUtil getInstance() {
        if (instance == null) {
            instance = new gsonUtil();
        }
        return instance;
    }

    /** json 转对象，空串或无法解析时返回 null */
    public <T> T json2Bean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** json 转列表，空串或无法解析时返回空列表 */
    public List json2List(String json, Type type) {
        try {
            List list = gson.fromJson(json, type);
            if (list != null) {
                return list;
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }
}
