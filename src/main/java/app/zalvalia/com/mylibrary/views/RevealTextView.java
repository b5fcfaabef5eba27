/*
 * Shows text by fading its characters in one after another over rtv_duration milliseconds, or 1000
 * when the attribute is absent. setAnimatedText starts an animator whose value runs from 0 to the
 * text length plus one. On each frame the text is rebuilt with one colour span per character, and
 * each span's alpha follows that value.
 */
package app.zalvalia.com.mylibrary.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.R;

/**
 * 文字逐字淡入显示，时长 rtv_duration 毫秒
 */
public class RevealTextView extends TextView {
    private int duration;

    public RevealTextView(Context context) {
        this(context, null);
    }

    public RevealTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RevealTextView);
        duration = a.getInt(R.styleable.RevealTextView_rtv_duration, 1000);
        a.recycle();
    }

    public void setAnimatedText(final String text) {
        // Keeps only the red, green and blue bits of the current colour. The alpha is supplied per
        // character below.
        final int color = getCurrentTextColor() & 0xFFFFFF;
        // Ending at length plus one makes value - i at least 1 for every character on the final
        // frame, so all characters finish fully opaque.
        ValueAnimator animator = ValueAnimator.ofFloat(0, text.length() + 1);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                SpannableString s = new SpannableString(text);
                for (int i = 0; i < text.length(); i++) {
                    // 第 i 个字在 value 从 i 到 i+1 时由透明变为不透明
                    int alpha = (int) (255 * Math.max(0, Math.min(1, value - i)));
                    s.setSpan(new ForegroundColorSpan(alpha << 24 | color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // A new spannable is built on every frame, so spans from earlier frames never pile
                // up.
                setText(s);
            }
        });
        animator.start();
    }
}
