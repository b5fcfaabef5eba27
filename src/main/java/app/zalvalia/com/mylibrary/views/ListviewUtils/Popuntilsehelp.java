/*
 * Provides a focusable drop-down popup of text rows. Callers fill it through changeData, and a tap
 * on a row closes the popup and then reports that row's position to the registered listener. The
 * constructor builds the content view, the adapter and the click handling once. The adapter is the
 * only store of the rows.
 */
package app.zalvalia.com.mylibrary.views.ListviewUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.zalvalia.com.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择列表，点击一行后关闭并回调该行位置
 */
public class Popuntilsehelp extends PopupWindow {
    private ArrayAdapter<String> adapter;
    private OnPopupWindowClickListener onPopupWindowClickListener;

    public Popuntilsehelp(Context context, int width) {
        // The width comes from the caller, the height wraps the rows, and the last argument makes
        // the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.pop_list, null), width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // A white background sits behind the rows, and outside touches are enabled so that taps
        // beyond the popup can close it.
        setOutsideTouchable(true);
        ListView listView = (ListView) getContentView().findViewById(R.id.list_pop);
        adapter = new ArrayAdapter<String>(context, R.layout.pop_item, R.id.pop_id, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the listener runs. With no listener set, a tap only
                // closes it.
                dismiss();
                if (onPopupWindowClickListener != null) {
                    onPopupWindowClickListener.onPopupWindowItemClick(position);
                }
            }
        });
    }

    /** 设置列表内容 */
    public void changeData(List<String> items) {
        // Clearing first replaces the rows rather than appending to them. The array adapter
        // refreshes its list view itself when its contents change.
        adapter.clear();
        adapter.addAll(items);
    }

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener onPopupWindowClickListener) {
        this.onPopupWindowClickListener = onPopupWindowClickListener;
    }

    public interface OnPopupWindowClickListener {
        void onPopupWindowItemClick(int position);
    }
}
