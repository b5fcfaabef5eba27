/*
 * Binds message rows: an icon chosen by news type, the title, and the creation time.
 */
package com.zalvalia.friendchongchou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.TimeUtils.DateUtil;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.Messageentity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.List;

public class Messageadapter extends Adapter<Messageentity> {
    public Messageadapter(BaseActivity activity, List<Messageentity> list) {
        super(activity, list, R.layout.adapter_message_adapter);
    }

    @Override
    public void getview(ViewHolder vh, int position, Messageentity T) {
        ImageView imageViewhead = (ImageView) vh.getView(R.id.image_message_head);
        TextView tvcontent = (TextView) vh.getView(R.id.tv_message_content);
        TextView tvdate = (TextView) vh.getView(R.id.tv_message_date);
        // Types "1" to "4" each pick a fixed mipmap icon. Any other value sets no icon, so the
        // image view keeps whatever it already showed.
        if (T.getNewsType().equals("1")) {
            imageViewhead.setImageResource(R.mipmap.xitongxi);
        } else if (T.getNewsType().equals("2")) {
            imageViewhead.setImageResource(R.mipmap.proectinfo);
        } else if (T.getNewsType().equals("3")) {
            imageViewhead.setImageResource(R.mipmap.friendsxi);
        } else if (T.getNewsType().equals("4")) {
            imageViewhead.setImageResource(R.mipmap.xitongg);
        }
        tvcontent.setText(T.getTitle());
        // An empty createTime skips the date and leaves the view's previous text in place.
        // Otherwise the raw value goes through DateUtil.dateToString.
        if (!T.getCreateTime().equals("")) {
            tvdate.setText(DateUtil.dateToString(T.getCreateTime()));
        }
    }
}
