/*
 * Shows the user's collected projects in a swipe-menu list, loaded by a single POST with userId,
 * type and pageIndex. Tapping a row opens ProjectDetailActivity with that item's id. Swiping a row
 * reveals one cancel item, which posts the project id to CANCELCOLLECT and, on success, removes
 * the entry through the adapter. The list field is shared: the adapter is built over it, fetched
 * items are appended to it, and both click handlers index it by position. mposition carries the
 * swiped position from the menu click to the cancel callback.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.ShoucangAdapter;
import com.zalvalia.friendchongchou.entity.Supportentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.ProjectDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShouCangActivity extends BaseActivity {

    private SwipeMenuListView mListView;
    private List<Supportentity> list=new ArrayList<>();
    private ShoucangAdapter shoucangAdapter;
    /**
     * Sent as pageIndex; nothing in this class changes it from 1.
     */
    private int pageindex=1;
    /**
     * Position of the row whose cancel item was tapped. It is set just before CancelProject so the
     * success callback knows which entry to remove, and its value only means something after a
     * menu click.
     */
    private int mposition=1;
    private LinearLayout imagefailed;
    /**
     * Sent as the "type" parameter of the list query and never changed here.
     */
    private int type=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_cang);
        setTitle("我的收藏");
        findview();
    }

    private void findview() {
        imagefailed = (LinearLayout) findViewById(R.id.linear_shoucang_failed);
        mListView= (SwipeMenuListView) findViewById(R.id.lst_shoucang);
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Every row gets this same single item, so its menu index is always 0. Its width
                // is 110dp converted to pixels by dp2px.
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
                openItem.setWidth(dp2px(110));
                openItem.setTitle("取消收藏");
                openItem.setTitleSize(16);
                openItem.setTitleColor(Color.BLACK);
                openItem.setIcon(R.mipmap.icon_x);
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        mListView.setMenuCreator(swipeMenuCreator);
        // set menu item click listener
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only index 0 exists, so any other index would fall through and do nothing.
                switch (index) {
                    case 0:
                        mposition=position;
                        CancelProject(list.get(position).getId());

                        break;
                }

            }
        });
        // The adapter is created over the same list object that getData appends to and the click
        // handlers read by position.
        shoucangAdapter=new ShoucangAdapter (this,list);
        mListView.setAdapter(shoucangAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("id", list.get(position).getId());
                intent.setClass(ShouCangActivity.this, ProjectDetailActivity.class);
                startActivity(intent);
            }
        });
        getData();
    }

    /**
     * Converts dp to whole pixels using the display density; the float from applyDimension is
     * truncated by the cast. For example, 110dp gives 220 at density 2.0 and 165 at density 1.5.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Posts userId from the stored UserInfo together with type and pageIndex. The response is
     * parsed with Gson into a list of Supportentity and appended to the shared list.
     */
    private void getData(){
        Map<String , String> map = new HashMap<>();
        map.put("userId",dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("type", String.valueOf(type));
        map.put("pageIndex",String.valueOf(pageindex));
        HttpSender sender = new HttpSender(HttpUrl.QUERYMYPRO, "收藏列表", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String msg, int status) {
                    // A null data leaves both the list and the empty-state view as they were.
                    if (data!=null){
                    List<Supportentity> listdate = gsonUtil.getInstance()
                            .json2List(data, new TypeToken<List<Supportentity>>() {
                            }.getType());
                    // An empty result appends nothing. The empty-state view then depends only on
                    // whether the adapter already holds rows, so an empty first load shows
                    // imagefailed.
                    if (listdate.size()>0)
                    { list.addAll(listdate);
                        shoucangAdapter.setMlist(list);
                    }
                    if (shoucangAdapter.getList().size() <= 0) {
                        imagefailed.setVisibility(View.VISIBLE);
                    } else {
                        imagefailed.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void doFailure(String data, String name, String msg, int status) {

            }

            @Override
            public void serveError(String error, String msg) {

            }

            @Override
            public void localError(String error, String msg) {

            }
        });
        sender.sendPost();

    }

    private void CancelProject(String projiectId){
        HashMap<String,Object> map = new HashMap<>();
        map.put("userId",dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("projectId",projiectId);
        HttpSender sender = new HttpSender(HttpUrl.CANCELCOLLECT, "取消收藏", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String msg, int status) {
                // The toast shows the server's message. The row removed is looked up with
                // list.get(mposition) when the response arrives, not when the swipe happened.
                Toast.makeText(ShouCangActivity.this,msg,Toast.LENGTH_SHORT).show();
                shoucangAdapter.remove(list.get(mposition));
            }

            @Override
            public void doFailure(String data, String name, String msg, int status) {
                Toast.makeText(ShouCangActivity.this,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void serveError(String error, String msg) {

            }

            @Override
            public void localError(String error, String msg) {

            }
        });
        sender.sendPost();
        sender.setContext(this);

    }

}
