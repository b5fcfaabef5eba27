/*
 * A square 3x3 pattern pad. Touches select cells in order, onDraw shows the chosen dots and a line
 * to the finger, and lifting the finger reports the pattern as a digit string and then clears it.
 * Cells are numbered row by row from 0 to 8, so the top row is 0, 1, 2. The field cell, set in
 * onSizeChanged, is the side of one grid square and drives every hit test and drawing step.
 */
package com.zalvalia.friendchongchou.gestureverify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3手势图案，手指抬起时回调点的顺序，如"0124"
 */
public class GestureLockView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Integer> path = new ArrayList<>();
    private float cell, touchX, touchY;
    private OnGestureListener listener;

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the width for both sides so the pad stays square; the height spec is ignored.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each cell is a third of the width; e.g. a 600 px wide view gives 200 px cells.
        cell = w / 3f;
    }

    /**
     * Column centre: for i=5 the column is 2, so x = 200*2.5 = 500 with 200 px cells.
     */
    private float cx(int i) {
        return cell * (i % 3 + 0.5f);
    }

    /**
     * Row centre: for i=5 the row is 1, so y = 200*1.5 = 300 with 200 px cells.
     */
    private float cy(int i) {
        return cell * (i / 3 + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < 9; i++) {
            boolean on = path.contains(i);
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? 0xFF2BB24C : Color.GRAY);
            // The dot radius is a fifth of a cell, i.e. 40 px for 200 px cells.
            canvas.drawCircle(cx(i), cy(i), cell / 5, paint);
        }
        paint.setColor(0xFF2BB24C);
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(cx(path.get(i - 1)), cy(path.get(i - 1)), cx(path.get(i)), cy(path.get(i)), paint);
        }
        // Draws a trailing line from the last chosen dot to the current touch point.
        if (!path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(cx(last), cy(last), touchX, touchY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new press starts a fresh pattern.
            path.clear();
        }
        // Maps the touch point to a cell; e.g. (450, 250) with 200 px cells gives col 2, row 1, i
        // = 5. Truncation maps small negative offsets to 0, and the distance check below then
        // rejects them.
        int col = (int) (touchX / cell), row = (int) (touchY / cell), i = row * 3 + col;
        // Adds a cell only once, and only when the finger is within a third of a cell from its
        // centre (about 66.7 px for 200 px cells), so grazing a cell's corner does not select it.
        if (col >= 0 && col < 3 && row >= 0 && row < 3 && !path.contains(i)
                && Math.hypot(touchX - cx(i), touchY - cy(i)) < cell / 3) {
            path.add(i);
        }
        // On release, builds the pattern; e.g. touching 0, 1, 2 and then 5 yields "0125".
        if (event.getAction() == MotionEvent.ACTION_UP) {
            StringBuilder pattern = new StringBuilder();
            for (int p : path) {
                pattern.append(p);
            }
            // Clears before the callback, so the pad resets whatever the listener does.
            path.clear();
            // A release with no cell selected reports nothing.
            if (listener != null && pattern.length() > 0) {
                listener.onGesture(pattern.toString());
            }
        }
        invalidate();
        // Consumes every event so the view keeps receiving the move and up events of the gesture.
        return true;
    }

    public interface OnGestureListener {
        void onGesture(String pattern);
    }
}
