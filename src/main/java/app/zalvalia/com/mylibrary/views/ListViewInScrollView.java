/*
 * Passes both constructors straight to the list view in ListviewUtils, so the same full-height
 * list can be used from this package as well.
 */
package app.zalvalia.com.mylibrary.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 views.ListviewUtils.ListViewInScrollView
 */
public class ListViewInScrollView extends app.zalvalia.com.mylibrary.views.ListviewUtils.ListViewInScrollView {

    public ListViewInScrollView(Context context) {
        super(context);
    }

    public ListViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
