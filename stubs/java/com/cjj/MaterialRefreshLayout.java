// Stand-in for the MaterialRefreshLayout pull-to-refresh widget: pulling down at the top refreshes, pulling up at the bottom loads more.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {
    private final ProgressBar bar;
    private final int slop;
    private MaterialRefreshListener listener;
    private boolean refreshing, loadingMore, dragging;
    private float downX, downY;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain ProgressBar replaces the library's animated Material header and footer.
        bar = new ProgressBar(context);
        bar.setVisibility(GONE);
        bar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(bar);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        showBar();
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        showBar();
    }

    private void showBar() {
        ((LayoutParams) bar.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | (refreshing || !loadingMore ? Gravity.TOP : Gravity.BOTTOM);
        bar.setVisibility(refreshing || loadingMore ? VISIBLE : GONE);
        bar.requestLayout();
    }

    //是否在内容顶部下拉或底部上拉
    private boolean isPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = getChildAt(0);
        // Load-more is allowed whenever a listener is set, while the library allows it only after
        // setLoadMore(true).
        return listener != null && content != null && Math.abs(dy) > slop && Math.abs(dy) > Math.abs(ev.getX() - downX)
                && (dy > 0 ? !refreshing && !content.canScrollVertically(-1) : !loadingMore && !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isPull(ev)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || isPull(ev);
                return true;
            case MotionEvent.ACTION_UP:
                // Any pull past the touch slop fires on release, while the library fires only once
                // the pull has drawn its header out far enough.
                if (dragging && isPull(ev)) {
                    if (ev.getY() > downY) {
                        refreshing = true;
                        showBar();
                        listener.onRefresh(this);
                    } else {
                        loadingMore = true;
                        showBar();
                        listener.onRefreshLoadMore(this);
                    }
                }
        }
        dragging = false;
        return true;
    }
}
