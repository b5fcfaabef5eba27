/*
 * Lists the signed-in user's history records. A request to the QUERY endpoint with the user id
 * returns JSON, which is parsed into Moneyhoistyentity items and handed to the list adapter. The
 * refresh layout sends the same request on pull-down and on load-more, and findView sends the
 * first one. Every callback, success or any kind of failure, ends both refresh indicators, so
 * neither is left running after a reply. After a successful reply, either the list or a
 * placeholder image is shown, depending on whether the adapter holds any items.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.RelfectRecordslistAdapter;
import com.zalvalia.friendchongchou.entity.Moneyhoistyentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReflectRecordsActivity extends BaseActivity {
    private ListView listView;
    private MaterialRefreshLayout materialWaveView;
    /**
     * The same list instance is passed to the adapter's constructor, and each non-empty reply is
     * appended to it.
     */
    private List<Moneyhoistyentity> list = new ArrayList<>();
    private RelfectRecordslistAdapter mlistAdapter;
    private int  cont=1;
    private ImageView imagefailed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reflect_records);
        setTitle("历史记录");
        findView();
    }

    public void findView() {
        imagefailed = (ImageView) findViewById(R.id.image_support_failed);
        materialWaveView = (MaterialRefreshLayout) findViewById(R.id.materalview_homefrg);
        listView = (ListView) findViewById(R.id.lst_guanzhulist);
        // The adapter must be attached before the getData call at the end of this method, because
        // replies write into it.
        mlistAdapter = new RelfectRecordslistAdapter(this, list);
        listView.setAdapter(mlistAdapter);
        materialWaveView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                cont=1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                cont++;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        HttpSender mHttpSender = new HttpSender(HttpUrl.QUERY, "历史记录", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String servletName, String info, int status) {
                if (data != null) {
                    // Gson parses the JSON array into a typed list. The anonymous TypeToken
                    // subclass keeps the element type available at runtime.
                    List<Moneyhoistyentity> listdate = gsonUtil.getInstance().json2List(data, new TypeToken<List<Moneyhoistyentity>>() {
                    }.getType());
                    if (listdate.size() > 0) {
                        list.addAll(listdate);
                        // The adapter receives only the new batch, and an empty batch is never
                        // passed to it.
                        mlistAdapter.setMlist(listdate);
                    }
                    // Visibility is decided from the adapter's own list, not from this batch. An
                    // empty reply leaves the adapter unchanged, so the list stays visible if it
                    // already held items.
                    if (mlistAdapter.getList().size() <= 0) {
                        listView.setVisibility(View.GONE);
                        imagefailed.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        imagefailed.setVisibility(View.GONE);
                    }
                }
                // Both are ended because the reply could come from either a refresh or a
                // load-more.
                materialWaveView.finishRefresh();
                materialWaveView.finishRefreshLoadMore();
            }

            @Override
            public void doFailure(String data, String servletName, String info, int status) {
                // Failures only stop the indicators, leaving the list and the placeholder as they
                // were.
                materialWaveView.finishRefresh();
                materialWaveView.finishRefreshLoadMore();
            }

            @Override
            public void serveError(String info, String servletName) {
                materialWaveView.finishRefresh();
                materialWaveView.finishRefreshLoadMore();
            }

            @Override
            public void localError(String info, String servletName) {
                materialWaveView.finishRefresh();
                materialWaveView.finishRefreshLoadMore();
            }
        });
        mHttpSender.send();
    }
}
