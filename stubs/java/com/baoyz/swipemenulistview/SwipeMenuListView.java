// Stand-in for the SwipeMenuListView widget: a ListView whose rows slide left to reveal the menu the creator builds; a tap on a menu item is reported.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {
    private final int slop;
    private SwipeMenuCreator creator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private Row touched, opened;
    private float downX, downY;
    private int startScroll;
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new ListAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Row row = convertView instanceof Row ? (Row) convertView : new Row();
                View content = adapter.getView(position, row.content, parent);
                if (content != row.content) {
                    if (row.content != null) {
                        row.removeView(row.content);
                    }
                    row.addView(content, 0);
                    row.content = content;
                }
                row.position = position;
                row.scrollTo(0, 0);
                return row;
            }

            public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
            public boolean isEnabled(int position) { return adapter.isEnabled(position); }
            public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
            public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
            public int getCount() { return adapter.getCount(); }
            public Object getItem(int position) { return adapter.getItem(position); }
            public long getItemId(int position) { return adapter.getItemId(position); }
            public boolean hasStableIds() { return adapter.hasStableIds(); }
            public int getItemViewType(int position) { return adapter.getItemViewType(position); }
            public int getViewTypeCount() { return adapter.getViewTypeCount(); }
            public boolean isEmpty() { return adapter.isEmpty(); }
        });
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        int position = pointToPosition((int) downX, (int) downY);
        View v = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        touched = v instanceof Row ? (Row) v : null;
        if (opened != null && opened != touched) {
            // The other row shuts at once, without the library's animation.
            opened.scrollTo(0, 0);
            opened = null;
        }
    }

    //横向滑动超过阈值时开始拖出菜单
    private boolean startSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (touched != null && touched.menu.getWidth() > 0 && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            swiping = true;
            startScroll = touched.getScrollX();
        }
        return swiping;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (!swiping && action == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        int width = touched.menu.getWidth();
        if (action == MotionEvent.ACTION_MOVE) {
            touched.scrollTo((int) Math.max(0, Math.min(width, startScroll - ev.getX() + downX)), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            opened = touched.getScrollX() > width / 2 ? touched : null;
            // The row snaps fully open or shut at once, opening only when dragged past half the
            // menu width; the library animates this with a scroller and also opens on a fast
            // fling.
            touched.scrollTo(opened != null ? width : 0, 0);
            swiping = false;
        }
        return true;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    //一行：内容在左，菜单在右侧屏幕外，滑动时整体左移
    private class Row extends ViewGroup {
        final SwipeMenu swipeMenu = new SwipeMenu();
        final LinearLayout menu = new LinearLayout(getContext());
        View content;
        int position;

        Row() {
            super(SwipeMenuListView.this.getContext());
            if (creator != null) {
                creator.create(swipeMenu);
            }
            for (int i = 0; i < swipeMenu.items.size(); i++) {
                SwipeMenuItem item = swipeMenu.items.get(i);
                LinearLayout v = new LinearLayout(getContext());
                v.setOrientation(LinearLayout.VERTICAL);
                v.setGravity(Gravity.CENTER);
                v.setBackground(item.background);
                if (item.icon != 0) {
                    ImageView icon = new ImageView(getContext());
                    icon.setImageResource(item.icon);
                    v.addView(icon);
                }
                if (item.title != null) {
                    TextView title = new TextView(getContext());
                    title.setText(item.title);
                    title.setTextSize(item.titleSize);
                    title.setTextColor(item.titleColor);
                    v.addView(title);
                }
                final int index = i;
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(position, swipeMenu, index);
                        }
                        scrollTo(0, 0);
                    }
                });
                menu.addView(v, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            addView(menu);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            content.measure(widthMeasureSpec, getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            int height = content.getMeasuredHeight();
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(content.getMeasuredWidth(), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            content.layout(0, 0, r - l, b - t);
            menu.layout(r - l, 0, r - l + menu.getMeasuredWidth(), b - t);
        }
    }
}
