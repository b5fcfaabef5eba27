/*
 * Shows the list of users that another user follows, fetched from the server, and opens a profile
 * screen when a row is tapped. onCreate reads the viewed user's id from the "userid" extra. It
 * then calls findview to build the list and adapter, and getdata to post the request. The adapter,
 * the click handler and the success callback all work on the same listdata list, so a tapped
 * position maps straight to the entry that was loaded. An empty reply reveals the failure layout
 * only when nothing has been loaded.
 */
package com.zalvalia.friendchongchou.shizi_MeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.adapter.OtherGuanzhuadapter;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.Otherguanzhuentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Dongtaiactivity.OtherDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherGuanzhuActivity extends BaseActivity {
    private ListView listguanzhu;
    /**
     * Backing list shared by the adapter, the click handler and getdata's success callback;
     * entries are appended and never cleared here.
     */
    private List<Otherguanzhuentity>listdata=new ArrayList<>();
    private OtherGuanzhuadapter otherGuanzhuadapter;
    private String otherId="";
    private LinearLayout imagefailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_guanzhu);
        // Null if the caller gave no "userid" extra; the value is sent unchanged as attUserId.
        otherId=getIntent().getStringExtra("userid");
        setTitle("关注列表");
        // findview must run before getdata, because the success callback uses otherGuanzhuadapter
        // and imagefailed.
        findview();
        getdata();
    }

    private void findview() {
        listguanzhu= (ListView) findViewById(R.id.listview_other_guznahu);
        otherGuanzhuadapter=new OtherGuanzhuadapter(this,listdata);
        listguanzhu.setAdapter(otherGuanzhuadapter);
        imagefailed= (LinearLayout) findViewById(R.id.linear_otherguanzhu_failed);
        listguanzhu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent();
                // Position i indexes listdata directly, so the tapped row's attUserId becomes the
                // next screen's "userid", with "tas" set to "guanzhu".
                intent.putExtra("userid",listdata.get(i).getAttUserId());
                intent.putExtra("tas","guanzhu");
                intent.setClass(OtherGuanzhuActivity.this,OtherDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getdata() {
        HashMap<String, Object> params = new HashMap<>();
        // userId is the logged-in user's id, read from the stored "QUANZI_USERINFO" object;
        // attUserId is the user whose follow list is shown.
        params.put("userId",  dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        params.put("attUserId",otherId);
        HttpSender sender = new HttpSender(HttpUrl.QUERYOTHERATTENTION, "关注", params, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String msg, int repCode) {
                List<Otherguanzhuentity> list= gsonUtil.getInstance().json2List(data,
                        new TypeToken<List<Otherguanzhuentity>>() {}.getType());
                // A non-empty result is appended and handed to the adapter; the failure layout is
                // left as it was in this branch.
                if (list.size()>0){
                        listdata.addAll(list);
                        otherGuanzhuadapter.setMlist(listdata);
                }else  {
                    // On an empty reply, the failure layout is shown only if the adapter holds no
                    // rows. For example, a first load returning [] shows it, while an empty reply
                    // after rows exist hides it.
                    if (otherGuanzhuadapter.getList().size()<=0){
                        imagefailed.setVisibility(View.VISIBLE);
                    }else {
                        imagefailed.setVisibility(View.GONE);
                    }
                }
            }

            // doFailure, serveError and localError do nothing, so on any error the list stays
            // empty and the failure layout is not shown.
            @Override
            public void doFailure(String data, String name, String msg, int repCode) {

            }

            @Override
            public void serveError(String msg, String methodName) {

            }

            @Override
            public void localError(String msg, String methodName) {

            }
        });
        sender.sendPost();
    }
}
