/*
 * Shows the reward tiers of one project and lets the user either pick a tier or type a custom
 * amount, then opens PayActivity. The project id arrives in the intent and is sent with page 1 to
 * the reward query. The parsed reply replaces listdata and the adapter's data together, so row
 * positions match. Tapping a tier clears the amount box, whose watcher drops the highlight, and
 * then highlights the tapped row. The title-bar button sends the typed amount instead, and both
 * paths pass the project id on as "proid".
 */
package com.zalvalia.friendchongchou.shizi_Homeactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;
import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;

import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.SupportAdapter;
import com.zalvalia.friendchongchou.entity.SupportReturnEntity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SupportmoneyActivity extends BaseActivity {

    private ListView listView;
    private List<SupportReturnEntity> listdata = new ArrayList<SupportReturnEntity>();
    private SupportAdapter supportAdapter;
    private EditText inputmoney;
    private SupportReturnEntity chooseId;
    private  String proId;

    private int   pageindex=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supportmoney);
        // Must be read before init(), because getdata() puts proId into the request map.
        proId=getIntent().getStringExtra("id");
        setTitle("支持金额");
        setRightText("下一步");

        init();

    }
    private void init(){
        getdata();

        inputmoney = (EditText)findViewById(R.id.edit_support_money);
        inputmoney.addTextChangedListener(new EditChangedListener());
        listView = (ListView) findViewById(R.id.listview_support_mon);
        supportAdapter=new SupportAdapter(this,listdata);
        listView.setAdapter(supportAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // An empty count is let through, and only a numeric count below 1 is refused. For
                // example, "0" shows the toast, while "" or "3" opens payment.
                if(  !StringUtil.isEmptyForString(listdata.get(position).getNumber()) && Integer.valueOf(listdata.get(position).getNumber()) <1){
                    ToastUtil.ToastMsgShort(SupportmoneyActivity.this,"此回报已经没有份数了，请选择其他的支持回报！");
                }else {

                    // Clearing the text fires EditChangedListener, which sets the adapter position
                    // to -1. Doing this before setPosition keeps the tapped row highlighted
                    // instead of having the watcher reset it straight after.
                    inputmoney.setText("");
                    supportAdapter.setPosition(position);


                    Intent intent = new Intent();
                    // The whole tier object goes to PayActivity under "entity", and this path sets
                    // no "money" extra.
                    intent.putExtra("entity", listdata.get(position));
                    intent.putExtra("proid", proId);
                    intent.setClass(SupportmoneyActivity.this,PayActivity.class);
                    startActivity(intent);
                }
            }
        });

        setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only emptiness is checked here, and the typed text is passed on unparsed as the
                // "money" string.
                if(TextUtils.isEmpty(inputmoney.getText().toString())  ){

                    ToastUtil.ToastMsgShort(SupportmoneyActivity.this,"请填写金额！");
                }else if(!TextUtils.isEmpty(inputmoney.getText().toString())){

                    Intent intent = new Intent();
                    intent.putExtra("money",inputmoney.getText().toString() );
                    intent.putExtra("proid",proId );
                    intent.setClass(SupportmoneyActivity.this,PayActivity.class);
                    startActivity(intent);

                }



            }
        });






    }
    private void getdata(){

        HashMap<String, Object> map = new HashMap<>();
        // pageindex is never changed in this class, so only the first page of tiers is requested.
        map.put("proId",proId);
        map.put("pageIndex",String.valueOf(pageindex));
        HttpSender httpSender = new HttpSender(HttpUrl.REPAYQUERY, "获取回报列表", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {

                List<SupportReturnEntity> backlist = gsonUtil.getInstance().json2List(data, new TypeToken<List<SupportReturnEntity>>() {
                }.getType());

                    // An empty reply leaves the current list and adapter untouched. A non-empty
                    // one replaces listdata, so later clicks index into the same list the adapter
                    // shows.
                    if (backlist.size()>0) {

                        listdata=backlist;
                        supportAdapter.setDeviceList((ArrayList<SupportReturnEntity>) listdata);
                    }

            }

            @Override
            public void doFailure(String data, String name, String info, int status) {


            }

            @Override
            public void serveError(String method, String msg) {

            }

            @Override
            public void localError(String method, String msg) {

            }
        });
        httpSender.send();
        httpSender.setContext(this);

    }


    // Typing a custom amount clears the selected reward
    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs for a programmatic setText as well as for typing, so the item-click path
            // depends on calling setText before setPosition.
            supportAdapter.setPosition(-1);
            chooseId = null;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
