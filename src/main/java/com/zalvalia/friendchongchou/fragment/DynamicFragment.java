/*
 * Shows the dynamic posts of one project in a list, fetched from the dynamic query endpoint with
 * the project id passed through the argument bundle. The request starts when the view is created,
 * and a reply replaces the whole shown list rather than adding to it. An empty-state layout
 * becomes visible when the reply holds no entries; failed requests change nothing on screen.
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

import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.Dynamicadapter;
import com.zalvalia.friendchongchou.entity.Dynamicentity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//项目详情晒子动态 界面

public class DynamicFragment extends RootFragment {
    private ListViewInScrollView listdynamic;
    private Dynamicadapter dynamicadapter;
    private View view;
    private LinearLayout imagefailed;
    private List<Dynamicentity> list = new ArrayList<>();
    /**
     * Stays 1 here, so every request asks for the first page.
     */
    private int pageindex = 1;
    private String projectId;

    public static DynamicFragment newInstance(String projectId) {
        DynamicFragment newFragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        // The key "type" must match the one read in onCreate.
        bundle.putString("type", projectId);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            projectId = b.getString("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dynamic, null);
        initView();
        return view;
    }

    //界面展示数据的初始化
    public void initView() {
        // The request is started before imagefailed and dynamicadapter are assigned; the success
        // handler uses both, so they must be set before the reply is delivered.
        getdata();
        imagefailed = (LinearLayout) view.findViewById(R.id.linear_dynamic_failed);
        dynamicadapter = new Dynamicadapter(activity, list);
        listdynamic = (ListViewInScrollView) view.findViewById(R.id.list_dynamic_fragment);
        listdynamic.setAdapter(dynamicadapter);
    }

    private void getdata() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("proId", projectId);
        hashMap.put("pageIndex", String.valueOf(pageindex));
        HttpSender httpSender = new HttpSender(HttpUrl.QUERYDYNAMIC, "项目动态", hashMap, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String method, String message, int code) {
                List<Dynamicentity> listdata = gsonUtil.getInstance().json2List(data, new TypeToken<List<Dynamicentity>>() {
                }.getType());
                // list now points at the parsed result, so the list given to the adapter at
                // construction is no longer the one held here.
                list = listdata; // 请求动态数据
                dynamicadapter.setDeviceList((ArrayList<Dynamicentity>) list);
                // Size zero shows the empty-state layout; any entries hide it.
                if (dynamicadapter.getList().size() <= 0) {
                    imagefailed.setVisibility(View.VISIBLE);
                } else {
                    imagefailed.setVisibility(View.GONE);
                }
            }

            // All three failure callbacks are empty, so a failed request leaves the current list
            // and empty-state view unchanged.
            @Override
            public void doFailure(String data, String method, String message, int code) {
            }

            @Override
            public void serveError(String method, String message) {

            }

            @Override
            public void localError(String method, String message) {

            }
        });

        httpSender.sendPost();
        httpSender.setContext(getActivity());
    }

}
