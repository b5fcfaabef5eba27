/*
 * Shows another user's profile: a header with counts and follow state from one detail request, and
 * below it a paged list of projects that user supported or launched, chosen by two tabs. The user
 * id and a tag arrive as intent extras, and onCreate loads the header and the supported tab. Both
 * tabs share one list, one adapter and one page counter. The status field decides whether a
 * refresh, load-more or tab click calls getzhichidata or getdata. The right-hand title text
 * doubles as the follow state: its click handler posts a follow or unfollow depending on the
 * label, and the reply flips the label and adjusts the fan count shown.
 */
package com.zalvalia.friendchongchou.shizi_Dongtaiactivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;
import app.zalvalia.com.mylibrary.views.ImageUtils.CircleImageView;
import app.zalvalia.com.mylibrary.views.ListviewUtils.ListViewInScrollView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cjj.MaterialfreLayoutNoTop;
import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.OtherDetailadapter;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.Fansentity;
import com.zalvalia.friendchongchou.entity.MyProectentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.ProjectDetailActivity;
import com.zalvalia.friendchongchou.shizi_LoginActivity.LoginActivity;
import com.zalvalia.friendchongchou.shizi_MeActivity.OtherGuanzhuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherDetailsActivity extends BaseActivity implements View.OnClickListener{

    private TextView tvsupport,tvsend,tvfans,tvguanzhu,tvname,tvlevel,tvinfor;
    private View viewsupport,viewsend;
    private CircleImageView head;
    private ListViewInScrollView linearlistView;
    private MaterialfreLayoutNoTop materialRefreshLayout;
    private OtherDetailadapter otherDetailadapter;
    /**
     * Backing list shared by the adapter and both tabs; it is cleared on every tab switch or
     * pull-to-refresh and appended to by each successful page.
     */
    private List<MyProectentity> list = new ArrayList<>();
    /**
     * 1-based page number sent as pageIndex; load-more bumps it first and the failure handlers
     * step it back, never below 1.
     */
    private int pageindex = 1;
    // "1": supported projects tab, "2": launched projects tab
    private String status = "1" ,UserId,tags;
    private Fansentity fansentity;
    private LinearLayout imagefailed;
    private ScrollView scrollView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_details);
        // Both extras are read once; UserId is the profile being shown and goes into every request
        // below, while tags is consulted only by getfansidetais.
        UserId = getIntent().getStringExtra("userid");
        tags = getIntent().getStringExtra("tas");
        init();
        // The header request and the first supported-projects page are sent back to back; neither
        // waits for the other, since they fill separate views.
        getfansidetais();
        getzhichidata();
    }
    private void init() {
        tvinfor = (TextView)findViewById(R.id.tv_message_info);
        scrollView = (ScrollView)findViewById(R.id.scrollview_other);
        scrollView.smoothScrollBy(0,0);
        linearlistView = (ListViewInScrollView)findViewById(R.id.linear_list_other);


        otherDetailadapter = new OtherDetailadapter(this,list);
        linearlistView.setAdapter(otherDetailadapter);
        // Gray gaps of 20 pixels separate the project cards, as setDividerHeight takes pixels.
        linearlistView.setDivider(new ColorDrawable(getResources().getColor(R.color.color_bg_gray)));
        linearlistView.setDividerHeight(20);

        findViewById(R.id.linear_support_project).setOnClickListener(this);
        findViewById(R.id.linear_send_project).setOnClickListener(this);
         tvsupport = (TextView)findViewById(R.id.tv_other_suppport);
         tvsend = (TextView)findViewById(R.id.tv_other_send);
        tvfans = (TextView)findViewById(R.id.tv_fans_fans);
         viewsupport = findViewById(R.id.view_other_support);
         viewsend = findViewById(R.id.view_other_send);
        head = (CircleImageView)findViewById(R.id.image_fans_head);
        tvname = (TextView)findViewById(R.id.tv_fans_name);
        tvlevel = (TextView)findViewById(R.id.tv_fans_vipleve);
        tvguanzhu = (TextView)findViewById(R.id.tv_fans_guangzhu);
        imagefailed = (LinearLayout)findViewById(R.id.linear_detais_failed);
        tvguanzhu.setOnClickListener(this);
        tvfans.setOnClickListener(this);
        materialRefreshLayout = (MaterialfreLayoutNoTop) findViewById(R.id.materalview_homefrg_other);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Stopping any load-more animation first keeps a single indicator running; the
                // list is then emptied and redrawn before page 1 of the current tab is fetched
                // again.
                materialRefreshLayout.finishRefreshLoadMore();
                pageindex = 1;
                list.clear();
                otherDetailadapter.notifyDataSetChanged();
                if (status.equals("1")){
                    getzhichidata();
                }else {
                    getdata();
                }

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more asks for the next page of whichever tab status names; if that request
                // fails, the handlers undo this increment, so a failing page 3 leaves pageindex at
                // 2 and the next pull asks for 3 again.
                materialRefreshLayout.finishRefresh();
                pageindex++;
                if (status.equals("1")){
                    getzhichidata();
                }else {
                    getdata();
                }
            }
        });
        // The label text is the only record of follow state here: '关注' (follow) calls attention(),
        // and any other label calls Cancelattention().
        setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRightText().equals("关注")){
                    attention();
                }else {
                    Cancelattention();
                }
            }
        });
        linearlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Position i indexes the same list the adapter draws from, so the tapped card's
                // project id is passed on to the detail screen.
                intent.putExtra("id",list.get(i).getId());
                intent.setClass(OtherDetailsActivity.this,ProjectDetailActivity.class);
                startActivity(intent);
            }
        });

    }
    private void attention() {
        HashMap<String, Object> map = new HashMap<>();
        // attUserId is the profile being followed and userId the stored logged-in user;
        // Cancelattention sends the same pair.
        map.put("attUserId", UserId);
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        HttpSender sender = new HttpSender(HttpUrl.ATTENTIONINSERT, "关注", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                try {
                    setRightText("已关注");
                    // The fan count is re-derived from the visible text rather than fetched again:
                    // '粉丝:12' has its prefix stripped, parses to 12 and becomes '粉丝:13'; a parse
                    // failure is caught after the label has already changed, so no toast is shown.
                    int fanNum = Integer.parseInt(tvfans.getText().toString().replace("粉丝:", ""))+1;
                    tvfans.setText("粉丝:"+String.valueOf(fanNum));
                    ToastUtil.ToastMsgLong(OtherDetailsActivity.this,info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(OtherDetailsActivity.this,info);
            }

            @Override
            public void serveError(String info, String name) {
            }

            @Override
            public void localError(String info, String name) {

            }
        });
        sender.sendPost();
        sender.setContext(this);
    }

    private void Cancelattention() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("attUserId", UserId);
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        HttpSender sender = new HttpSender(HttpUrl.DELATTENTION, "取消关注", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                try {
                    setRightText("关注");
                    // Mirror of the follow path: after a successful unfollow, '粉丝:13' becomes
                    // '粉丝:12'.
                    int fanNum = Integer.parseInt(tvfans.getText().toString().replace("粉丝:", ""))-1;
                    tvfans.setText("粉丝:"+String.valueOf(fanNum));
                    ToastUtil.ToastMsgLong(OtherDetailsActivity.this,info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(OtherDetailsActivity.this,info);
            }

            @Override
            public void serveError(String info, String name) {
            }

            @Override
            public void localError(String info, String name) {

            }
        });
        sender.sendPost();
        sender.setContext(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Tab switch: colours mark the active tab, then the shared list and page counter are
            // reset and status is set before the request, so the reply passes the tab check in its
            // success handler.
            case R.id.linear_support_project:
                tvsupport.setTextColor(getResources().getColor(R.color.color_red));
                viewsupport.setBackgroundColor(getResources().getColor(R.color.color_red));
                tvsend.setTextColor(getResources().getColor(R.color.grey_bg_color));
                viewsend.setBackgroundColor(getResources().getColor(R.color.grey_bg_color));
                list.clear();
                otherDetailadapter.notifyDataSetChanged();
                pageindex = 1;
                status = "1";
                getzhichidata();
                break;
            case R.id.linear_send_project:
                tvsupport.setTextColor(getResources().getColor(R.color.grey_bg_color));
                viewsupport.setBackgroundColor(getResources().getColor(R.color.grey_bg_color));
                tvsend.setTextColor(getResources().getColor(R.color.color_red));
                viewsend.setBackgroundColor(getResources().getColor(R.color.color_red));
                list.clear();
                otherDetailadapter.notifyDataSetChanged();
                pageindex = 1;
                status = "2";
                getdata();
                break;
            // The following list opens without a login check, unlike the fans list below.
            case R.id.tv_fans_guangzhu:
                Intent intentguan = new Intent();
                intentguan.putExtra("userid",UserId);
                intentguan.setClass(OtherDetailsActivity.this,OtherGuanzhuActivity.class);
                startActivity(intentguan);
                break;
            case R.id.tv_fans_fans:
                // The fans list needs a stored user, because OtherfansActivity sends the logged-in
                // id with its request; without one the login screen opens instead.
                if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class)==null){
                    toActivity(LoginActivity.class);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("userid", UserId);
                    intent.setClass(this, OtherfansActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
    private void getfansidetais(){
        HashMap<String, Object> map = new HashMap<>();
        // Either value of tags yields the same request: attUserId is the shown profile, and userId
        // is the stored user's id or an empty string when nobody is logged in.
        if (tags.equals("fans")) {
            map.put("attUserId", UserId);
            if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class)!=null){
                map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
            }else {
                map.put("userId", "");
            }
        } else {
            map.put("attUserId", UserId);
            if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class)!=null){
                map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
            }else {
                map.put("userId", "");
            }
        }
        HttpSender sender = new HttpSender(HttpUrl.ATTENQUERYDETAIL, "粉丝详情", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                List<Fansentity> listdata = gsonUtil.getInstance()
                        .json2List(data, new TypeToken<List<Fansentity>>() {}.getType());
                // Only the first entry of the returned list describes the profile; its fields fill
                // the header and its status picks the follow label.
                fansentity = listdata.get(0);
                tvname.setText(fansentity.getNickname());
                tvlevel.setText(fansentity.getVipRank());
                tvguanzhu.setText("关注:" + fansentity.getAttentionNum());
                tvfans.setText("粉丝:" + fansentity.getFenNum());
                ImageLoaderUtil.getInstance().setImagebyurl_head(fansentity.getImageUrl(),head);
                // Follow button only for a logged-in user viewing someone else
                if (dataSharedPreference.getObject("QUANZI_USERINFO",UserInfo.class) != null) {
                    if (!UserId.equals(dataSharedPreference.getObject("QUANZI_USERINFO",UserInfo.class).getId())) {
                        // A status of '1' shows '关注', the follow action; any other value, or none,
                        // shows '已关注', so a click then unfollows.
                        if (fansentity.getStatus() != null && fansentity.getStatus().equals("1")) {
                            setRightText("关注");
                        } else {
                            setRightText("已关注");
                        }
                    }else {
                        setRightText("");
                    }
                }else {
                    setRightText("");
                }
            }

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
        sender.send();
    }

    private void getdata(){
        HashMap<String , Object> map = new HashMap<>();
        // type is '1' when the profile belongs to the logged-in user, and '2' for anyone else or
        // when no user is stored; the supported tab always sends '2'.
        if (dataSharedPreference.getObject("QUANZI_USERINFO",UserInfo.class)!=null){
            if (dataSharedPreference.getObject("QUANZI_USERINFO",UserInfo.class).getId().equals(UserId)){
                map.put("type","1");
            }else {
                map.put("type","2");
            }
        }else {
            map.put("type","2");
        }

        map.put("userId",UserId);
        map.put("pageIndex",String.valueOf(pageindex));
        HttpSender sender = new HttpSender(HttpUrl.QUERYMYADDPRO, "发起项目", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // Both tabs append into the same list, so without this guard a page arriving after
                // a tab switch would mix launched projects into the supported tab.
                if (!OtherDetailsActivity.this.status.equals("2")) {//已切到另一个标签
                    return;
                }
                List<MyProectentity> listdata = gsonUtil.getInstance()
                        .json2List(data, new TypeToken<List<MyProectentity>>() {}.getType());
                // Non-empty pages are appended; either way the adapter is handed the same shared
                // list.
                if (listdata.size() > 0) {
                    list.addAll(listdata);
                    otherDetailadapter.setMlist(list);
                } else {
                    otherDetailadapter.setMlist(list);
                }
                // The empty-state panel shows only when the whole tab has nothing, for example
                // when page 1 returns none; an empty page 3 after two full pages keeps the list
                // visible.
                if (otherDetailadapter.getList().size()<=0){
                    imagefailed.setVisibility(View.VISIBLE);
                    tvinfor.setText("这个人好懒哒\n 一个项目都不发起( ¬､¬)");
                }else {
                    imagefailed.setVisibility(View.GONE);
                }
                // Both indicators are stopped, since this reply may answer either a refresh or a
                // load-more.
                materialRefreshLayout.finishRefreshLoadMore();
                materialRefreshLayout.finishRefresh();
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                if (pageindex > 1) pageindex--;//加载更多失败，下次仍加载这一页
                materialRefreshLayout.finishRefreshLoadMore();
                materialRefreshLayout.finishRefresh();
            }

            @Override
            public void serveError(String info, String name) {
                // Server errors take the same rollback path as local ones.
                localError(info, name);
            }

            @Override
            public void localError(String info, String name) {
                if (pageindex > 1) pageindex--;
                materialRefreshLayout.finishRefreshLoadMore();
                materialRefreshLayout.finishRefresh();
            }
        });
        sender.send();
        sender.setContext(this);
    }
    private void getzhichidata(){
        HashMap<String , Object> map = new HashMap<>();
        // Same paging contract as getdata: the shown user's id plus the current pageindex.
        map.put("userId",UserId);
        map.put("pageIndex",String.valueOf(pageindex));
        map.put("type","2");
        HttpSender sender = new HttpSender(HttpUrl.QUERYMYPRO, "支持的项目", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                if (!OtherDetailsActivity.this.status.equals("1")) {//已切到另一个标签
                    return;
                }
                List<MyProectentity> listdata = gsonUtil.getInstance()
                        .json2List(data, new TypeToken<List<MyProectentity>>() {}.getType());
                if (listdata.size() > 0) {
                    list.addAll(listdata);
                    otherDetailadapter.setMlist(list);
                } else {
                    otherDetailadapter.setMlist(list);
                }
                if (otherDetailadapter.getList().size()<=0){
                    imagefailed.setVisibility(View.VISIBLE);
                    tvinfor.setText("这个人好懒哒\n 一个项目都不支持( ¬､¬)");
                }else {
                    imagefailed.setVisibility(View.GONE);
                }
                materialRefreshLayout.finishRefreshLoadMore();
                materialRefreshLayout.finishRefresh();
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                // Unlike getdata, failures here tell the user: the server's message on doFailure
                // and a network string resource on localError, while serveError stays silent.
                ToastUtil.ToastMsgShort(OtherDetailsActivity.this, info);
                if (pageindex > 1) pageindex--;
                materialRefreshLayout.finishRefreshLoadMore();
                materialRefreshLayout.finishRefresh();
            }

            @Override
            public void serveError(String info, String name) {
                if (pageindex > 1) pageindex--;
                materialRefreshLayout.finishRefreshLoadMore();
                materialRefreshLayout.finishRefresh();
            }

            @Override
            public void localError(String info, String name) {
                if (pageindex > 1) pageindex--;
                materialRefreshLayout.finishRefreshLoadMore();
                materialRefreshLayout.finishRefresh();
                ToastUtil.ToastMsgShort(OtherDetailsActivity.this, getResources().getString(R.string.set_net));
            }
        });
        sender.send();
        sender.setContext(this);
    }
}
