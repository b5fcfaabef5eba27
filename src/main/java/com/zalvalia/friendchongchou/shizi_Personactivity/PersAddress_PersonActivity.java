/*
 * Manages the user's delivery addresses. It loads the first page into a swipe-to-delete list, lets
 * a tap open ChangeAddressActivity for that row, and lets the footer button open AddAdressActivity
 * while fewer than ten addresses exist. Results from both screens are applied back into the shared
 * list. Deleting sends a removal request for rows that have a server id and drops the row from the
 * adapter at once, without waiting for the reply. editPosition links a tap to the edit result that
 * arrives later in onActivityResult.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.Addresslist_personAdapter;
import com.zalvalia.friendchongchou.entity.AddAddressrntity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersAddress_PersonActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Created as an ArrayList and never reassigned, which is what makes the ArrayList casts in
     * onActivityResult hold; the adapter receives this same instance.
     */
    private List<AddAddressrntity> list = new ArrayList<>();
    private Addresslist_personAdapter addresslistAdapter;
    private int pageindex = 1;
    private Button bttnchangeaddress;
    /**
     * Set when an edit screen is opened and read when its result arrives, so it must still index
     * the edited row at that time.
     */
    private int editPosition;
    private SwipeMenuListView listView;
    AddAddressrntity addAddressrntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pers_address);
        setTitle("收货地址");
        findview();
        setclick();
        getaddress();

    }


    public void findview() {
        View view = LayoutInflater.from(this).inflate(R.layout.list_foot_view, null);
        bttnchangeaddress = (Button) view.findViewById(R.id.add_shouhuoAddress);
        listView = (SwipeMenuListView) findViewById(R.id.lst_address_list);
        // The footer's button is wired later in setclick, so setclick must run after findview has
        // assigned bttnchangeaddress.
        listView.addFooterView(view);
        addresslistAdapter = new Addresslist_personAdapter(this, list);
        listView.setAdapter(addresslistAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("entity", list.get(position));
                intent.setClass(PersAddress_PersonActivity.this, ChangeAddressActivity.class);
                // Request code 2 marks an edit; the edited copy comes back under the changeAddress
                // extra.
                startActivityForResult(intent, 2);
                editPosition = position;
            }
        });

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建滑动菜单
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());

                openItem.setBackground(new ColorDrawable(Color.rgb(
                        0xC9, 0xC9, 0xCE)));

                // Converts 110 dp to pixels for the current screen, for example 220 px at a
                // density of 2.0.
                openItem.setWidth(dp2px(110));

                openItem.setTitle("删除");
                openItem.setTitleSize(16);
                openItem.setTitleColor(Color.BLACK);
                openItem.setIcon(R.mipmap.icon_x);
                menu.addMenuItem(openItem);
            }
        };
        // 设置创建器

        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {

                // Index 0 is the only item the menu creator adds, the delete action.
                switch (index) {
                    case 0:
                        // A null id means the row has no server record to remove, so only the
                        // local removal below happens.
                        if (list.get(position).getId() != null) {
                            deleteAddress(list.get(position).getId());
                        }

                        // Runs whether or not a request was sent and before any response, so the
                        // row leaves the list immediately.
                        addresslistAdapter.remove(list.get(position));
                }
            }
        });
    }

    /**
     * 删除地址
     */
    private void deleteAddress(String id) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("userId",dataSharedPreference.getObject("QUANZI_USERINFO",UserInfo.class).getId());
        // The server's info message is toasted on both success and failure; neither callback
        // changes the list.
        HttpSender httpSender = new HttpSender(HttpUrl.REMOVE,"删除地址",map,new OnHttpResListener(){

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(PersAddress_PersonActivity.this, info);
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(PersAddress_PersonActivity.this, info);
            }

            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {

            }
        });
        httpSender.sendPost();
        httpSender.setContext(this);
    }

    /**
     * 显示地址列表
     */
    private void getaddress() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("userId",dataSharedPreference.getObject("QUANZI_USERINFO",UserInfo.class).getId());
        // pageindex is never changed, so this always requests page 1.
        map.put("pageIndex",String.valueOf(pageindex));
        HttpSender httpSender = new HttpSender(HttpUrl.ADDRESSQUERY,"地址列表",map,new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                List<AddAddressrntity> listdata = gsonUtil.getInstance().json2List(data, new TypeToken<List<AddAddressrntity>>() {
                }.getType());
                // An empty result changes nothing; non-empty results are added after the existing
                // rows.
                if (listdata.size() > 0) {
                    list.addAll(listdata);
                    addresslistAdapter.setMlist(list);
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(PersAddress_PersonActivity.this, info);
            }

            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {

            }
        });
        httpSender.send();
    }


    private int dp2px(int dp) {
        // applyDimension multiplies by the display density and the cast truncates, so 110 dp at
        // density 1.5 gives 165 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());

    }


    public void setclick() {
        bttnchangeaddress.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_shouhuoAddress:
                // Caps the list at ten addresses as counted locally, including rows added or
                // removed during this session.
                if (list.size() >= 10) {
                    ToastUtil.ToastMsgLong(PersAddress_PersonActivity.this, "收货地址不能超过10条");
                } else {
                    startActivityForResult(new Intent(PersAddress_PersonActivity.this,AddAdressActivity.class), 1);
                }
                break;
        }
    }

    /**
     * 回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 appends a newly created address, and request 2 replaces the row at
        // editPosition with the edited one. Both then push the whole list to the adapter through
        // setDeviceList.
        if (resultCode == RESULT_OK && requestCode == 1) {
            addAddressrntity = (AddAddressrntity) data.getSerializableExtra("addAddressrntity");
            list.add(addAddressrntity);
            addresslistAdapter.setDeviceList((ArrayList<AddAddressrntity>) list);
        }
        if (resultCode == RESULT_OK && requestCode == 2) {
            addAddressrntity = (AddAddressrntity) data.getSerializableExtra("changeAddress");
            list.set(editPosition, addAddressrntity);
            addresslistAdapter.setDeviceList((ArrayList<AddAddressrntity>) list);
        }
    }
}
