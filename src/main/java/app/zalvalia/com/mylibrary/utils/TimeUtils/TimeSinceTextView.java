package app.zalvalia.com.mylibrary.utils.TimeUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Date;

/**
 * 显示距今多久：刚刚、N分钟前、N小时前、N天前
 */
public class TimeSinceTextView extends TextView {

    public TimeSinceTextView(Context context) {
        super(context);
    }

    public TimeSinceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDate(Date date) {
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            setText("刚刚");
        } else if (minutes < 60) {
            setText(minutes + "分钟前");
        } else if (minutes < 24 * 60) {
            setText(minutes / 60 + "小时前");
        } else {
            setText(minutes / (24 * 60) + "天前");
        }
    }
}
