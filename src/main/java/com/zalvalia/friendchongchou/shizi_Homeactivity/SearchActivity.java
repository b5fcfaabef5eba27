/*
 * Searches projects by name and lists the matches. The keyboard's search action empties the list
 * and posts the typed text as proName to QUERYPROJECT. The response is appended to listdata, which
 * Searchadapter was given. The linearsearch panel is hidden while there are results and shown when
 * there are none. Tapping a result opens ProjectDetailActivity with that project's id, and the
 * cancel text closes the screen.
 */
package com.zalvalia.friendchongchou.shizi_Homeactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.Fileutis.ActUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.Searchadapter;
import com.zalvalia.friendchongchou.entity.Searchentity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends AppCompatActivity  {
    LinearLayout linearsearch;
    private EditText editsearch;
    private TextView tvcancel;
    private ListView listView;
    private Searchadapter searchadapter;
    /**
     * Backing list given to Searchadapter in init and passed again through setMlist after each
     * response; the editor listener and item clicks index into it.
     */
    private List<Searchentity> listdata = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Registers this activity with the ActUtil singleton.
        ActUtil.getInstance().addActivity(this);
        init();
    }

    private void init() {
        linearsearch= (LinearLayout) findViewById(R.id.linear_search);
        editsearch = (EditText) findViewById(R.id.edit_search_key);
        tvcancel = (TextView) findViewById(R.id.tv_search_cancel);
        editsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Clearing before the request makes each search replace earlier results
                    // instead of adding to them, and empties the list on screen at once.
                    listdata.clear();
                    searchadapter.notifyDataSetChanged();
                    getdata(editsearch.getText().toString());
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });
        listView = (ListView) findViewById(R.id.list_search);
        // The editor listener above uses searchadapter, which is assigned here; the listener only
        // runs on a later key press, after init has finished.
        searchadapter = new Searchadapter(this, listdata);
        listView.setAdapter(searchadapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // position is used to index listdata, the list given to the adapter.
                intent.putExtra("id",listdata.get(position).getId());
                intent.setClass(SearchActivity.this,ProjectDetailActivity.class);
                startActivity(intent);
            }
        });

    }

    private void getdata(String search) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("proName", search);
        HttpSender sender = new HttpSender(HttpUrl.QUERYPROJECT, "搜索", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // Matches are appended to the list cleared before the request, and the server's
                // info message is shown whether or not anything matched.
                List<Searchentity> list = gsonUtil.getInstance().json2List(data, new TypeToken<List<Searchentity>>() {
                }.getType());
                if (list.size() > 0) {
                    listdata.addAll(list);
                    searchadapter.setMlist(listdata);
                    Toast.makeText(SearchActivity.this, info, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SearchActivity.this, info, Toast.LENGTH_SHORT).show();
                }
                // Visibility follows the adapter's current list, so an empty result shows
                // linearsearch again.
                if (searchadapter.getList().size()>0){
                    linearsearch.setVisibility(View.GONE);
                }else {
                    linearsearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                Toast.makeText(SearchActivity.this, info, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {

            }
        });
        sender.sendPost();
        sender.setContext(this);
    }

}
