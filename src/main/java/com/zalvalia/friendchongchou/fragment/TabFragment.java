/*
 * Shows one message type in a plain ListView. newInstance stores the type id in the arguments, and
 * onCreateView reads it back, builds the list and adapter, and starts the request. On success the
 * shared list is refilled and handed to the adapter. Every failure callback is empty, so the list
 * stays as it was.
 */
package com.zalvalia.friendchongchou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.adapter.Messageadapter;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.Messageentity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//消息中心 一种类型的消息列表
public class TabFragment extends RootFragment {
    private String typeId;
    /**
     * The same list object is given to the adapter and refilled in place, so both always point at
     * the same data.
     */
    private List<Messageentity> list = new ArrayList<>();
    private Messageadapter messageadapter;

    /**
     * Keeps the id in the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static TabFragment newInstance(String typeId) {
        TabFragment newFragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", typeId);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws if the fragment was created without newInstance, because getArguments would then
        // return null.
        typeId = getArguments().getString("type");
        ListView listView = new ListView(getActivity());
        // Uses the activity set in onAttach, which runs before onCreateView.
        messageadapter = new Messageadapter(activity, list);
        listView.setAdapter(messageadapter);
        // Runs every time the view is created, so rebuilding the view reloads the list.
        getdata();
        return listView;
    }

    private void getdata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        HttpSender sender = new HttpSender(HttpUrl.QUERYNEWS, "消息列表", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // Parses the response body as a JSON array of Messageentity.
                List<Messageentity> listdata = gsonUtil.getInstance().json2List(data, new TypeToken<List<Messageentity>>() {
                }.getType());
                // Clears first so that a reload replaces the entries instead of appending to them.
                list.clear();
                list.addAll(listdata);
                messageadapter.setMlist(list);
            }

            // Failure, server error and local error all do nothing, leaving the previous list on
            // screen.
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
}
