/*
 * Shows the signed-in user's supported projects as a paged list. Each page is fetched from the
 * server with the stored user id, type "2" and the page number held in count. Pull-to-refresh
 * empties the list and reloads page 1, and load-more asks for the next page and appends it.
 * Tapping a row opens the project detail screen for that row's id. An empty-state layout is shown
 * after a successful response that leaves the adapter with no rows.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cjj.MaterialfreLayoutNoTop;
import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.SupporListAdapter;
import com.zalvalia.friendchongchou.entity.Supportentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.ProjectDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupportActivity extends BaseActivity {
    private MaterialfreLayoutNoTop materialWaveView;
    private ListView listview;
    private List<Supportentity> list = new ArrayList<>();
    /**
     * Page number sent as pageIndex. It starts at 1, is reset to 1 on refresh and is raised by one
     * before each load-more request.
     */
    private int count = 1;
    private SupporListAdapter madpter;
    private LinearLayout imagefailed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        setTitle("我的支持");
        findview();
    }

    public void findview() {
        imagefailed = (LinearLayout) findViewById(R.id.linear_support_failed);
        materialWaveView = (MaterialfreLayoutNoTop) findViewById(R.id.materalview_homefrg);
        listview = (ListView) findViewById(R.id.lst_support);
        madpter = new SupporListAdapter(this, list);
        listview.setAdapter(madpter);
        materialWaveView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The list is emptied and the adapter notified before page 1 is requested. Without
                // this, the fresh page would be appended below the old rows.
                list.clear();
                madpter.notifyDataSetChanged();
                count = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page is raised before the request, so after pages 1 and 2 the next load-more
                // asks for page 3.
                count++;
                getData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // position indexes list directly, because the adapter was built on this same list
                // object.
                intent.putExtra("id",list.get(position).getId());
                intent.setClass(SupportActivity.this,ProjectDetailActivity.class);
                startActivity(intent);
            }
        });
        getData();
    }
    private void getData() {
        Map<String,String> map=new HashMap<>();
        // Needs user info saved under QUANZI_USERINFO; its id is sent as userId.
        map.put("userId",dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("type","2");
        map.put("pageIndex", String.valueOf(count));
        new HttpSender(HttpUrl.QUERYMYPRO,"支持列表",map,new OnHttpResListener(){
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                if(data!=null){
                   // The response body is parsed into a list of Supportentity rows.
                   List<Supportentity> listdate= gsonUtil.getInstance().json2List(data,new TypeToken<List<Supportentity>>(){}.getType());
                    // Only a non-empty page is appended, and the adapter is handed the shared
                    // list.
                    if(listdate.size()>0){
                        list.addAll(listdate);
                        madpter.setMlist(list);
                    }
                    // Empty state is judged on everything the adapter holds, not on this page. So
                    // an empty later page keeps the earlier rows visible.
                    if(madpter.getList().size()<=0){
                        imagefailed.setVisibility(View.VISIBLE);
                    }else{
                        imagefailed.setVisibility(View.GONE);
                    }
                    // Both indicators are finished because this callback serves refresh and
                    // load-more alike.
                    materialWaveView.finishRefreshLoadMore();
                    materialWaveView.finishRefresh();
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                // A failed later page is treated as the end of the data: the indicators stop and
                // "no more data" is shown. A failed page 1 changes nothing here.
                if(count!=1){
                    materialWaveView.finishRefreshLoadMore();
                    materialWaveView.finishRefresh();
                    Toast.makeText(SupportActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void serveError(String info, String name) {

            }

            // A local error stops whichever indicator is running, with no message.
            @Override
            public void localError(String info, String name) {
                materialWaveView.finishRefreshLoadMore();
                materialWaveView.finishRefresh();
            }
        }).sendPost();
    }
}
