/*
 * Shows a paged, pull-to-refresh list of QueryDynamicEntity items for the stored user, fetched
 * from HttpUrl.QUERY_DYNAMIC. listdata is shared with the adapter. Refresh clears it and reloads
 * page 1, and load-more increments pageIndex and appends the next page. Every failure callback
 * rolls pageIndex back so the same page is asked for again. Tapping a row opens
 * ProjectDetailActivity with that row's project id.
 */
package com.zalvalia.friendchongchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cjj.MaterialfreLayoutNoTop;
import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.FriendsDynasicadapter;
import com.zalvalia.friendchongchou.entity.QueryDynamicEntity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_Homeactivity.ProjectDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 项目
 */
public class RaiseProjectFragment extends RootFragment {
    private View view;
    private ListView listView;
    /**
     * The list given to the adapter and passed back through setMlist. Pages are appended to it,
     * refresh clears it, and item clicks index into it by position.
     */
    private List<QueryDynamicEntity> listdata=new ArrayList<>();
    private FriendsDynasicadapter friendsDynasicadapter;
    private MaterialfreLayoutNoTop materialfriends;
    /**
     * 1-based page number, sent as a string with each request.
     */
    private int pageIndex=1;
    /**
     * Empty-state view. It is shown when the adapter list is empty after a response, or on any
     * local error.
     */
    private LinearLayout linearfailed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_raise_project,null);
        initView();
        return view;
    }
    public void initView(){
        linearfailed= (LinearLayout) view.findViewById(R.id.linear_raise_failed);
        listView= (ListView) view.findViewById(R.id.list_dynamic_home);
        friendsDynasicadapter=new FriendsDynasicadapter(activity,listdata);
        listView.setAdapter(friendsDynasicadapter);
        materialfriends= (MaterialfreLayoutNoTop) view.findViewById(R.id.materalview_homefriends);
        materialfriends.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing and notifying before the request removes the stale rows at once, and
                // resetting to 1 makes the response the first page.
                listdata.clear();
                friendsDynasicadapter.notifyDataSetChanged();
                pageIndex=1;
                getdata();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Incremented before the request. The failure callbacks undo it, so a failed
                // load-more does not skip a page.
                pageIndex++;
                getdata();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // Positions map directly to listdata because the adapter is built on that same
                // list.
                intent.putExtra("id",listdata.get(position).getProjectId());
                intent.setClass(getActivity(), ProjectDetailActivity.class);
                startActivity(intent);
            }
        });
        getdata();
    }
    private void getdata(){
        L.e("RaiseProjectFragment=",pageIndex+"p");
        HashMap<String ,Object> map=new HashMap<>();
        // Needs a UserInfo stored under "QUANZI_USERINFO". Values go in as strings even though the
        // map accepts Object.
        map.put("userId",dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("pageIndex",String.valueOf(pageIndex));
        HttpSender sender=new HttpSender(HttpUrl.QUERY_DYNAMIC,"好友动态",map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                if (data!=null){
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds QueryDynamicEntity objects.
                    List<QueryDynamicEntity> list= gsonUtil.getInstance().json2List(data,new com.google.gson.reflect.TypeToken<List<QueryDynamicEntity>>() {}.getType());
                    // An empty page appends nothing. The empty view depends on the adapter's
                    // total: 0 items on page 1 shows it, and 0 items on a later page with 10 rows
                    // already loaded keeps it hidden.
                    if (list.size()>0){
                        listdata.addAll(list);
                        friendsDynasicadapter.setMlist(listdata);
                    }
                    if (friendsDynasicadapter.getList().size()<=0){
                        linearfailed.setVisibility(View.VISIBLE);
                    }else {
                        linearfailed.setVisibility(View.GONE);
                    }

                }else {
                    // A null body shows the info message as a toast and still ends both refresh
                    // animations below.
                    Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                }
                // Refresh and load-more share this callback, so both indicators are finished every
                // time.
                materialfriends.finishRefresh();
                materialfriends.finishRefreshLoadMore();
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                // Load-more from 2 to 3 that fails goes back to 2, so the next load-more asks for
                // 3 again. Page 1 is never decremented.
                if (pageIndex > 1) pageIndex--;
                materialfriends.finishRefresh();
                materialfriends.finishRefreshLoadMore();
            }

            @Override
            public void serveError(String info, String name) {
                if (pageIndex > 1) pageIndex--;
                materialfriends.finishRefresh();
                materialfriends.finishRefreshLoadMore();
            }

            @Override
            public void localError(String info, String name) {
                if (pageIndex > 1) pageIndex--;
                materialfriends.finishRefresh();
                materialfriends.finishRefreshLoadMore();
                // Only a local error shows the empty view, even when rows are already listed.
                linearfailed.setVisibility(View.VISIBLE);
            }
        });
        sender.send();
    }
}
