/*
 * Lists plain strings as titles, each written unchanged into the row's support title text. The
 * adapter holds no other state and sets no click handling.
 */
package com.zalvalia.friendchongchou.adapter;

import android.widget.TextView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.List;

public class Disscussfrgadapter extends Adapter<String>{
	
	
	public Disscussfrgadapter(BaseActivity activity,
			List<String> list) {
		super(activity, list, R.layout.adapter_diss_fragment);
		
	}

	@Override
	public void getview(ViewHolder vh, int position, String T) {
		TextView tvtitle=(TextView)vh.getView(R.id.tv_support_title);
		tvtitle.setText(T);
	}

}
