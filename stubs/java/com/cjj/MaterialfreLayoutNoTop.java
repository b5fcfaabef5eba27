// Stand-in for the app's variant of the MaterialRefreshLayout widget: behaves like its base class.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialfreLayoutNoTop extends MaterialRefreshLayout {
    public MaterialfreLayoutNoTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
