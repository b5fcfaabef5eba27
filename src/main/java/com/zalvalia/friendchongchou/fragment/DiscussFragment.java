/*
 * Shows the comment list of one project in a pull-to-refresh list, fetched page by page from the
 * comment query endpoint. The project id travels in the argument bundle under "type" and is read
 * in onCreate, before onCreateView builds the views and fires the first request. The refresh
 * listener and getdata share list and pageindex: refresh empties list and restarts at page 1,
 * load-more advances the page, and each successful reply appends to list and hands it to the
 * adapter. An empty-state layout is shown whenever the adapter holds no comments.
 */
package com.zalvalia.friendchongchou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;
import app.zalvalia.com.mylibrary.views.ListviewUtils.ListViewInScrollView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.Disscussadapter;
import com.zalvalia.friendchongchou.entity.ProjectCommententity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//项目评论
public class DiscussFragment extends RootFragment  {

    private ListViewInScrollView listdiscuss;
    public Disscussadapter disscussadapter;
    private View view;
    /**
     * The same list object is given to the adapter and is never reassigned here, so clearing or
     * appending to it changes what the adapter sees; that is also why the cast to ArrayList in
     * setmlist holds.
     */
    private List<ProjectCommententity> list = new ArrayList<>(); // 展示的项目评论
    /**
     * 1-based page number sent as pageIndex; it only moves up on load-more and back down when a
     * load-more fails.
     */
    private int pageindex = 1;
    private String projectId;
    private LinearLayout linearLayoutfailed;
    private MaterialRefreshLayout discussmatria;

    public static DiscussFragment newInstance(String projectId) {
        DiscussFragment newFragment = new DiscussFragment();
        Bundle bundle = new Bundle();
        // Stored under the key "type"; onCreate must read the same key.
        bundle.putString("type", projectId);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments projectId stays null and the request goes out with a null proId.
        if (bundle != null) {
            projectId = bundle.getString("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_discuss, null);
        initView();
        return view;
    }

    //展示的界面初始化
    protected void initView() {
        linearLayoutfailed = (LinearLayout) view.findViewById(R.id.linear_discuss_failed);
        listdiscuss = (ListViewInScrollView) view.findViewById(R.id.list_fragment_discuss);
        discussmatria = (MaterialRefreshLayout) view.findViewById(R.id.materalview_fragment_siccuss);
        discussmatria.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The list is emptied and the adapter notified before the request, so old comments
                // disappear at once instead of after the reply.
                list.clear();
                disscussadapter.notifyDataSetChanged();
                pageindex = 1;
                getdata();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page is advanced before the request; localError undoes this if the request
                // fails.
                pageindex += 1;
                getdata();
            }
        });
        discussmatria.finishRefresh();

        // The adapter is built before getdata runs, so the refresh callbacks and the reply handler
        // can use it.
        disscussadapter = new Disscussadapter(activity, list);
        listdiscuss.setAdapter(disscussadapter);
        getdata();
    }

    //列表添加内容
    public void setmlist(ProjectCommententity content) {
        // Appends one comment after any fetched pages and passes the whole list back to the
        // adapter.
        list.add(content); // 添加数据到adapter
        disscussadapter.setDeviceList((ArrayList<ProjectCommententity>) list); // adapter更新数据
        if(list.size()>0){
            linearLayoutfailed.setVisibility(View.GONE);
        }else  linearLayoutfailed.setVisibility(View.VISIBLE);
    }

    private void getdata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageindex));
        map.put("proId", projectId);
        HttpSender hs = new HttpSender(HttpUrl.QUERYCOMMENT, "项目评论", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String method, String message, int code) {
                List<ProjectCommententity> listdata = gsonUtil.getInstance().json2List(data, new TypeToken<List<ProjectCommententity>>() {
                }.getType());
                // An empty page adds nothing, but the empty-state check below still runs, so a
                // first page with no comments shows the failure layout.
                if (listdata.size() > 0) {
                    list.addAll(listdata);
                    disscussadapter.setMlist(list);
                }
                if(disscussadapter.getList().size()>0){
                    linearLayoutfailed.setVisibility(View.GONE);
                }else  linearLayoutfailed.setVisibility(View.VISIBLE);
                discussmatria.finishRefresh(); // 退出刷新界面
                discussmatria.finishRefreshLoadMore();
            }


            @Override
            public void doFailure(String data, String method, String message, int code) {
                // doFailure and serveError both route here, so all three failure kinds share the
                // same page rollback.
                localError(method, message);
            }

            @Override
            public void serveError(String method, String message) {
                localError(method, message);
            }

            @Override
            public void localError(String method, String message) {
                // Example: after two load-mores pageindex is 3; if page 3 fails it drops to 2, so
                // the next load-more asks for page 3 again. A failed refresh leaves it at 1, and
                // both spinners are stopped either way.
                if (pageindex > 1) {//加载更多失败，下次仍加载这一页
                    pageindex--;
                }
                discussmatria.finishRefresh();
                discussmatria.finishRefreshLoadMore();
            }
        });
        hs.send();
        hs.setContext(getActivity());
    }
}
