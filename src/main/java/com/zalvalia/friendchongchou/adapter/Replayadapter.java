/*
 * Binds each Replayentity to adapter_replay_item: an avatar loaded from its image URL and one line
 * of text joining the replying id, the replied-to id and the content.
 */
package com.zalvalia.friendchongchou.adapter;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.views.ImageUtils.CircleImageView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.Replayentity;

import java.util.List;

public class Replayadapter extends Adapter<Replayentity> {
    public Replayadapter(AppCompatActivity activity, List<Replayentity> list) {
        super(activity, list, R.layout.adapter_replay_item);
    }
    @Override
    public void getview(final ViewHolder vh, final int position, final Replayentity T) {
        CircleImageView replayhead= (CircleImageView) vh.getView(R.id.replay_adapter_head);
        TextView tvcontent= (TextView) vh.getView(R.id.replay_adapter_username);
        // Uses setImagebyurl, where the other adapters use setImagebyurl_head for avatars.
        ImageLoaderUtil.getInstance().setImagebyurl(T.getImageUrl(),replayhead);
        // Builds replyUserid + 对 + beReplyUserid + ： + content; for ids A and B and content hi
        // this reads A对B：hi.
        tvcontent.setText(T.getReplyUserid()+"对"+T.getBeReplyUserid()+"："+T.getContent());
    }
}
