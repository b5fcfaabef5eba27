package app.zalvalia.com.mylibrary.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.zalvalia.com.mylibrary.R;

/**
 * 两种颜色的文字：progress 覆盖的部分用 text_change_color，其余用 text_origin_color。
 * direction 0 从左边开始变色，1 从右边开始。
 */
public class ColorTrackView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private int originColor, changeColor;
    private int direction;
    private float progress;

    public ColorTrackView(Context context) {
        this(context, null);
    }

    public ColorTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorTrackView);
        direction = a.getInt(R.styleable.ColorTrackView_direction, 0);
        progress = a.getFloat(R.styleable.ColorTrackView_progress, 0);
        changeColor = a.getColor(R.styleable.ColorTrackView_text_change_color, Color.RED);
        text = a.getString(R.styleable.ColorTrackView_text_name);
        originColor = a.getColor(R.styleable.ColorTrackView_text_origin_color, Color.BLACK);
        paint.setTextSize(a.getDimension(R.styleable.ColorTrackView_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics())));
        a.recycle();
        if (text == null) {
            text = "";
        }
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int width = (int) paint.measureText(text) + getPaddingLeft() + getPaddingRight();
        int height = (int) (fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textWidth = paint.measureText(text);
        float x = (getWidth() - textWidth) / 2;
        float y = (getHeight() - fm.ascent - fm.descent) / 2;
        paint.setColor(originColor);
        canvas.drawText(text, x, y, paint);
        canvas.save();
        if (direction == 0) {
            canvas.clipRect(x, 0, x + progress * textWidth, getHeight());
        } else {
            canvas.clipRect(x + (1 - progress) * textWidth, 0, x + textWidth, getHeight());
        }
        paint.setColor(changeColor);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }
}
