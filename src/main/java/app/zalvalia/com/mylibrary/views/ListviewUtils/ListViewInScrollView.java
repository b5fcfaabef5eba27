/*
 * Builds a list view that reports the height of all its rows, so a scroll view around it scrolls
 * the entire list.
 */
package app.zalvalia.com.mylibrary.views.ListviewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的 ListView：按全部行的高度测量
 */
public class ListViewInScrollView extends ListView {

    public ListViewInScrollView(Context context) {
        super(context);
    }

    public ListViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by two keeps the bound inside a measure spec's size bits, and AT_MOST makes the
        // list add up every row's height up to that bound.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
