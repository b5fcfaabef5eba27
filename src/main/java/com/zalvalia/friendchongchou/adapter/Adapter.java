/*
 * Provides a base list adapter in which each subclass fills one row through getview. getView
 * inflates the row layout only for new row views and keeps a ViewHolder in the view's tag, and the
 * holder caches each child it looks up by id. The adapter holds the caller's list itself, so
 * outside changes to that list show after notifyDataSetChanged.
 */
package com.zalvalia.friendchongchou.adapter;

import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用适配器，子类在getview里填充一行
 */
public abstract class Adapter<T> extends BaseAdapter {
    protected AppCompatActivity mactivity;
    protected List<T> mlist;
    private int layoutId;

    public Adapter(AppCompatActivity activity, List<T> list, int layoutId) {
        this.mactivity = activity;
        this.mlist = list;
        this.layoutId = layoutId;
    }

    /**
     * Runs for every row shown, recycled ones included, so a subclass has to set every view it
     * touches each time.
     */
    public abstract void getview(ViewHolder vh, int position, T item);

    //使用调用者的列表，不复制
    public void setMlist(List<T> list) {
        // Also refreshes the attached view.
        this.mlist = list;
        notifyDataSetChanged();
    }

    public void setDeviceList(ArrayList<T> list) {
        setMlist(list);
    }

    public List<T> getList() {
        return mlist;
    }

    public void remove(T item) {
        // Removes the first element equal to item. Because the list is shared, the caller's list
        // loses it too.
        mlist.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, while getItem and getView still need a real list.
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public T getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row view gets a holder in its tag, and a recycled view reuses that holder, so each
        // child is searched for once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mactivity).inflate(layoutId, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        getview(vh, position, mlist.get(position));
        return convertView;
    }

    public static class ViewHolder {
        private SparseArray<View> views = new SparseArray<>();
        private View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public View getView(int viewId) {
            // A failed lookup stores null, and a stored null reads the same as a miss, so that id
            // is searched again on the next call.
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }
    }
}
