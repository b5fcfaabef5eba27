package app.zalvalia.com.mylibrary.utils.StringUtils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtil {

    /** 为 null、空白或 "null" 时返回 true */
    public static boolean isEmptyForString(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s.trim());
    }

    /** 11 位、以 1 开头的手机号 */
    public static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** 密码不合格（不是 6-16 位字母或数字）时返回 true */
    public static boolean isPW(String s) {
        return s == null || !s.matches("[A-Za-z0-9]{6,16}");
    }

    public static boolean isEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** 身份证号：18 位（末位为校验码，可为 X）或旧 15 位，出生日期须有效 */
    public static boolean vId(String s) {
        String birth;
        if (s != null && s.matches("\\d{17}[\\dXx]")) {
            birth = s.substring(6, 14);
            // 第18位是前17位的 ISO 7064 MOD 11-2 校验码
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (s.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(s.charAt(17))) {
                return false;
            }
        } else if (s != null && s.matches("\\d{15}")) {
            birth = "19" + s.substring(6, 12);
        } else {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(birth);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** 保留前 head 位和后 tail 位，中间用 * 代替 */
    public static String getX(String s, int head, int tail) {
        if (s == null || s.length() <= head + tail) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        for (int i = head + tail; i < s.length(); i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - tail)).toString();
    }

    /** 用 "," 连接 */
    public static String listToString(List<String> list) {
        return TextUtils.join(",", list);
    }

    /** UTF-8 URL 编码 */
    public static String getUTF8XMLString(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
