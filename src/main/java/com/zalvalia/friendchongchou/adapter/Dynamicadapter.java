/*
 * Shows a timeline of dynamic entries, each row with a title, content and a date that a
 * TimeSinceTextView builds from the entry's createTime.
 */
package com.zalvalia.friendchongchou.adapter;

import android.view.View;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.TimeUtils.TimeSinceTextView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.Dynamicentity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.Date;
import java.util.List;

public class Dynamicadapter extends Adapter<Dynamicentity>{

	public Dynamicadapter(BaseActivity activity, List<Dynamicentity> list) {
		super(activity, list, R.layout.adapter_dynamic_fragment);
	}

	@Override
	public void getview(ViewHolder vh, int position, Dynamicentity T) {
		TextView tvtitle=(TextView)vh.getView(R.id.tv_dynamic_title);
		TextView tvcontent=(TextView)vh.getView(R.id.tv_dynamic_content);
		TimeSinceTextView tvdate=(TimeSinceTextView)vh.getView(R.id.tv_dynamic_date);
		View shuview=vh.getView(R.id.view_line_shu);
		// The vertical connector line is hidden only on the last row; with 3 items, position 2
		// hides it. INVISIBLE keeps its space so the row layout doesn't shift, and the else branch
		// shows it again at every other position.
		if (position == mlist.size() - 1) {
			shuview.setVisibility(View.INVISIBLE);
		} else {
			shuview.setVisibility(View.VISIBLE);
		}
		tvtitle.setText(T.getTitle());
		tvcontent.setText(T.getContent());
		tvdate.setDate(new Date(T.getCreateTime()));
	}

}
