/*
 * Lists the fans of the user whose id arrives in the 'userid' extra, fetching one first page when
 * the views are set up. The request pairs that id with the stored logged-in user's id;
 * OtherDetailsActivity opens this screen only after checking that such a user is stored. Tapping a
 * fan opens OtherDetailsActivity for that fan, tagged 'fans'. An empty result and every error path
 * replace the list with a placeholder image.
 */
package com.zalvalia.friendchongchou.shizi_Dongtaiactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.adapter.Otherfansadapter;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.Otherfansentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherfansActivity extends BaseActivity{

    private ListView listfans;
    /**
     * Backing list handed to the adapter; rows are appended from the single request.
     */
    private List<Otherfansentity> list = new ArrayList<>();
    private String uid;
    private Otherfansadapter otherfansadapter;
    private ImageView imagefailed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherfans_entity);
        setTitle("粉丝列表");
        uid = getIntent().getStringExtra("userid");
        findview();
    }
    private void findview(){
        listfans = (ListView)findViewById(R.id.list_others_fans);
        imagefailed = (ImageView)findViewById(R.id.image_otherfans_failed);
        otherfansadapter = new Otherfansadapter(this,list);
        listfans.setAdapter(otherfansadapter);
        listfans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The 'tas' extra marks the profile screen as opened from a fans list; position i
                // indexes the same list the adapter shows.
                intent.putExtra("userid",list.get(i).getUserId());
                intent.putExtra("tas","fans");
                intent.setClass(OtherfansActivity.this,OtherDetailsActivity.class);
                startActivity(intent);
            }
        });
        getdata();
    }
    private void getdata(){
        HashMap<String , Object> map = new HashMap<>();
        map.put("loginId",dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("attUserId",uid);
        // pageIndex is fixed at '1' and only findview calls getdata, so the screen shows a single
        // page.
        map.put("pageIndex","1");
        HttpSender sender = new HttpSender(HttpUrl.ATTENTIONQUERYFANQT, "粉丝", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                List<Otherfansentity> listdata = gsonUtil.getInstance()
                        .json2List(data, new TypeToken<List<Otherfansentity>>() {}.getType());
                if (listdata.size() > 0) {
                    list.addAll(listdata);
                    otherfansadapter.setMlist(list);
                }
                // The placeholder replaces the list only when no fans were received.
                if (otherfansadapter.getList().size()<=0){
                    listfans.setVisibility(View.GONE);
                    imagefailed.setVisibility(View.VISIBLE);
                }else {
                    listfans.setVisibility(View.VISIBLE);
                    imagefailed.setVisibility(View.GONE);
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                listfans.setVisibility(View.GONE);
                imagefailed.setVisibility(View.VISIBLE);
            }

            @Override
            public void serveError(String info, String name) {
                // Server and local errors reuse doFailure with null data and status -1, which
                // shows the same placeholder.
                doFailure(null, name, info, -1);
            }

            @Override
            public void localError(String info, String name) {
                doFailure(null, name, info, -1);
            }
        });
        sender.send();
    }
}
