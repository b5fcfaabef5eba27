/*
 * Shows rows of the friends' activity feed: avatar, nickname, VIP rank, time, project name, and an
 * action icon and label picked by the entry's numeric type. Tapping the avatar opens that user's
 * details page.
 */
package com.zalvalia.friendchongchou.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.TimeUtils.DateUtil;
import app.zalvalia.com.mylibrary.views.ImageUtils.CircleImageView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.QueryDynamicEntity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Dongtaiactivity.OtherDetailsActivity;

import java.util.List;

public class FriendsDynasicadapter extends Adapter<QueryDynamicEntity> {
	
	public FriendsDynasicadapter(BaseActivity activity, List<QueryDynamicEntity> list) {
		super(activity, list, R.layout.adapter_fragment_frientds);
	}

	@Override
	public void getview(ViewHolder vh, int position, final QueryDynamicEntity T) {
		
		CircleImageView adapter_fragmenthome_head=(CircleImageView)vh.getView(R.id.adapter_fragmenthome_head);
		TextView tv_name=(TextView)vh.getView(R.id.tv_name);
		TextView tv_personage_vip_dengji=(TextView)vh.getView(R.id.tv_personage_vip_dengji);
		TextView tv_createTime=(TextView)vh.getView(R.id.tv_createTime);
		ImageView img_type=(ImageView)vh.getView(R.id.img_type);
		TextView tv_type=(TextView)vh.getView(R.id.tv_type);
		final TextView tv_discuss=(TextView)vh.getView(R.id.tv_discuss);
		TextView tv_project_name=(TextView)vh.getView(R.id.tv_project_name);

		
		ImageLoaderUtil.getInstance().setImagebyurl_head(T.getImageUrl(), adapter_fragmenthome_head);
		tv_name.setText(T.getNickname());
		// The rank is shown after a dot, e.g. rank 5 gives ".5".
		tv_personage_vip_dengji.setText("."+T.getVipRank());
		
		// createTime arrives as a string and is parsed to a long before formatting. When it is
		// null, the time text is not set.
		if(T.getCreateTime()!=null){
			tv_createTime.setText(DateUtil.formatDate(Long.parseLong(T.getCreateTime())));
		}
		
		// The project name is wrapped in brackets, e.g. Garden gives [Garden], and is set only
		// when it is not empty.
		if(!StringUtil.isEmptyForString(T.getProName())){
		tv_project_name.setText("["+T.getProName()+"]");
		}
		
		// The comment text is hidden first and only type 3 shows it, so no other type displays a
		// comment.
		tv_discuss.setVisibility(View.GONE);
		// type must be a decimal string. 1 is support, 2 launch, 3 comment and 4 share; any other
		// number leaves the icon and label unchanged.
		switch (Integer.parseInt(T.getType())) {
		case 1:
			img_type.setBackground(mactivity.getResources().getDrawable(R.mipmap.icon_zhichi));
			tv_type.setText("支持了项目：");
			break;

		case 2:
			img_type.setBackground(mactivity.getResources().getDrawable(R.mipmap.icon_faqi));
			tv_type.setText("发起了项目：");
			break;
		case 3:
			img_type.setBackground(mactivity.getResources().getDrawable(R.mipmap.icon_pinglun));
			tv_type.setText("评论了项目：");
			tv_discuss.setText(T.getComment());
			tv_discuss.setVisibility(View.VISIBLE);
			break;
		case 4:
			img_type.setBackground(mactivity.getResources().getDrawable(R.mipmap.icon_fenxiang));
			tv_type.setText("分享了项目：");
			break;

		default:
			break;
		}
		adapter_fragmenthome_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Same extras as the comment list's avatar click: the user id under "userid" and
				// an empty "tas".
				Intent intent = new Intent(mactivity, OtherDetailsActivity.class);
				intent.putExtra("userid", T.getUserId());
				intent.putExtra("tas","");
            	mactivity.startActivity(intent);
            }
        });

	}

}
