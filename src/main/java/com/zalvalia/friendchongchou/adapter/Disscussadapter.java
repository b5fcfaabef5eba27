/*
 * Renders project comments with their nested replies and lets a logged-in user reply. getview
 * binds a comment's avatar, nickname, time and text, makes the avatar open that user's details
 * page, and rebuilds the reply rows under it. Both the comment's reply icon and each reply row
 * open a ReplayDialog whose submit calls replayComment. replayComment posts the reply and, on
 * success, appends it to the same comment's reply list and redraws, so it appears without a
 * reload. Login is checked each time by reading QUANZI_USERINFO from the activity's shared
 * preferences.
 */
package com.zalvalia.friendchongchou.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.TimeUtils.DateUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;
import app.zalvalia.com.mylibrary.views.ImageUtils.CircleImageView;

import com.zalvalia.friendchongchou.Fileutis.MathUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.Viewutils.ReplayDialog;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.ProjectCommententity;
import com.zalvalia.friendchongchou.entity.ReplayTwoentity;
import com.zalvalia.friendchongchou.entity.Replayentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Dongtaiactivity.OtherDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Disscussadapter extends Adapter<ProjectCommententity> {
	/**
	 * The same activity given to the base class, held as BaseActivity so that handlers can reach
	 * its dataSharedPreference.
	 */
	private BaseActivity baseActivity;
	public Disscussadapter(BaseActivity activity,
			List<ProjectCommententity> list) {
		super(activity, list, R.layout.adapter_disscuss_fragment);
		baseActivity=activity;
	}
	 

	@Override
	public void getview(ViewHolder vh, int position,
			final ProjectCommententity projectCommententity) {
		CircleImageView commenthead=(CircleImageView)vh.getView(R.id.adadpetr_disscuss_head);
		ImageLoaderUtil.getInstance().setImagebyurl_head(projectCommententity.getImageUrl(), commenthead);
		TextView username=(TextView)vh.getView(R.id.adadpetr_disscuss_username);
		TextView time=(TextView)vh.getView(R.id.adadpetr_disscuss_time);
		TextView tvcontent=(TextView)vh.getView(R.id.adadpetr_disscuss_content);
		username.setText(projectCommententity.getNickname());
		time.setText(DateUtil.dateToString(projectCommententity.getCreateTime()));tvcontent.setText(projectCommententity.getContent());
		final ImageView imagecomment=(ImageView)vh.getView(R.id.adadpetr_disscuss_comment);
		
		// Tapping the avatar opens the commenter's details page, with the comment's user id under
		// "userid" and an empty "tas" extra.
		commenthead.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intentother=new Intent();
				intentother.putExtra("userid", projectCommententity.getUserId());
				intentother.putExtra("tas", "");
				intentother.setClass(baseActivity, OtherDetailsActivity.class);
				baseActivity.startActivity(intentother);
				
				
			}
		});
		
		// Reply to the top-level comment. With no stored user a please-log-in toast is shown, and
		// the comment's own author is refused with a can't-comment-on-yourself toast; otherwise a
		// dialog collects the text.
		imagecomment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//评论自己哟 不能评论自己
				if (baseActivity.dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class)==null){
					Toast.makeText(baseActivity,"请登录",Toast.LENGTH_SHORT).show();
				}else {
					// Blocks replying to your own comment: the stored id must equal the author id.
					if (baseActivity.dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId().equals(projectCommententity.getUserId())){
						Toast.makeText(baseActivity,"自己不能评论自己哟！",Toast.LENGTH_SHORT).show();
					}else {
						final ReplayDialog replayDialog=new ReplayDialog(baseActivity);

						replayDialog.setListener(new ReplayDialog.OnReplayListener() {
							@Override
							public void OnReplay(String comment) {

								// A reply to the comment itself targets its author. The dialog is
								// dismissed and the keyboard closed as soon as the request is
								// sent, before the server answers.
								replayComment(projectCommententity.getId(),projectCommententity.getUserId(),comment,projectCommententity);
								replayDialog.dissdialog();
								MathUtil.closeBoard(baseActivity);
							}
						});
						replayDialog.show();
					}
				}
				
			}
		});
		LinearLayout replyLayout=(LinearLayout) vh.getView(R.id.linear_comment_data);
		// Cleared first because the row view may be recycled. Without this, replies from an
		// earlier bind would pile up, or stay under a comment that has none.
		replyLayout.removeAllViews();
		if (projectCommententity.getReply()!=null){
			for(int i=0;i<projectCommententity.getReply().size();i++){
				// The anonymous listener can capture only a final value and i changes on each
				// pass, so the index is copied here.
				final int replayposition=i;
				View view= LayoutInflater.from(mactivity).inflate(R.layout.adapter_replay_item,null);
				CircleImageView circlehead=(CircleImageView)view.findViewById(R.id.replay_adapter_head);
				TextView replaytvcontent=(TextView)view.findViewById(R.id.replay_adapter_username);
				final String huifuname=projectCommententity.getReply().get(i).getReplyUsername();
				final String behuifuname=projectCommententity.getReply().get(i).getBeReplyUsername();
				ImageLoaderUtil.getInstance().setImagebyurl_head(projectCommententity.getReply().get(replayposition).getImageUrl(), circlehead);
				// Each reply reads as the replier's name, the word for replied, the target's name
				// and then the text, e.g. Ann回复Bo:thanks.
				replaytvcontent.setText(huifuname+"回复"+behuifuname+":"+projectCommententity.getReply().get(i).getContent());
				//判断是否登录
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (baseActivity.dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class)==null){
							Toast.makeText(baseActivity,"请登录",Toast.LENGTH_SHORT).show();
						}else {
							// The check here is against the reply's author, so a user cannot
							// answer their own reply but can answer replies under their own
							// comment.
							if (baseActivity.dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId().equals(projectCommententity.getReply().get(replayposition).getReplyUserid())){
								Toast.makeText(baseActivity,"自己不能评论自己哟！",Toast.LENGTH_SHORT).show();
							}else {
								final ReplayDialog dialogtwo=new ReplayDialog(baseActivity);
								dialogtwo.setListener(new ReplayDialog.OnReplayListener() {
									@Override
									public void OnReplay(String comment) {

										// The reply is posted against the parent comment's id,
										// with the tapped reply's author as beReplyUserid.
										replayComment(projectCommententity.getId(),projectCommententity.getReply().get(replayposition).getReplyUserid(),comment,projectCommententity);
										dialogtwo.dissdialog();
										MathUtil.closeBoard(baseActivity);
									}
								});
								dialogtwo.show();
								// setContentHint is given @ plus the name of the tapped reply's
								// author, and it is called after the dialog is shown.
								dialogtwo.setContentHint("@"+huifuname);
							}
						}

					}
				});

				replyLayout.addView(view);
			}
		}
		
	}
	/**
	 * Posts a reply to the comment with the given id, sending the stored user as replier and
	 * beReplyUserid as the target. projectCo is the row's own entity, so the success handler
	 * changes the adapter's data in place. Callers must have confirmed a stored user first, as
	 * both click paths do, because its id is read directly.
	 */
	private void replayComment(String id, String beReplyUserid, String content, final ProjectCommententity projectCo) {
		HashMap<String,Object> map=new HashMap<>();
		map.put("commentId",id);
		map.put("replyUserid", baseActivity.dataSharedPreference.getObject("QUANZI_USERINFO",UserInfo.class).getId());
		map.put("beReplyUserid",beReplyUserid);
		map.put("content", content);
		HttpSender sender = new HttpSender(HttpUrl.CommentReplyinsert, "回复", map, new OnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				// The response is parsed into ReplayTwoentity and copied field by field into a
				// Replayentity, the type the reply list holds. createTime arrives as a string and
				// is converted to a long.
				final ReplayTwoentity replayTwoentity = gsonUtil.getInstance().json2Bean(data, ReplayTwoentity.class);
				Replayentity replayentity=new Replayentity();
				replayentity.setContent(replayTwoentity.getContent());
				replayentity.setCreateTime(DateUtil.stringTolong(replayTwoentity.getCreateTime()));
				replayentity.setReplyUserid(replayTwoentity.getReplyUserid());
				// The avatar comes from the stored user and not from the response, since this
				// request names the stored user as the replier.
				replayentity.setImageUrl(baseActivity.dataSharedPreference.getObject("QUANZI_USERINFO",UserInfo.class).getImageUrl());
				replayentity.setBeReplyUserid(replayTwoentity.getBeReplyUserid());
				replayentity.setReplyUsername(replayTwoentity.getReplyUsername());
				replayentity.setBeReplyUsername(replayTwoentity.getBeReplyUsername());
				// A comment that came with no reply list gets one here, so the append cannot fail
				// after the post has already succeeded.
				if (projectCo.getReply()==null) projectCo.setReply(new ArrayList<Replayentity>());
				projectCo.getReply().add(replayentity);
				// Redrawing rebinds the row, and the reply layout, cleared and rebuilt, then
				// includes the new entry.
				notifyDataSetChanged();
			}

			// Failures and errors are ignored: the reply list is left unchanged and no message is
			// shown.
			@Override
			public void doFailure(String data, String name, String info, int status) {

			}

			@Override
			public void serveError(String info, String name) {

			}

			@Override
			public void localError(String info, String name) {

			}
		});
		sender.sendPost();
		sender.setContext(mactivity);
	}

}
