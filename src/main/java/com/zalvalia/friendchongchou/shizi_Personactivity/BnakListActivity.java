/*
 * Lets the user pick a bank type from a server list and returns the choice to the calling screen.
 * onCreate builds the list and adapter over listdata, then getData posts to BANKTYPELIST with no
 * parameters. Parsed results are appended to listdata and given to the adapter. Tapping a row puts
 * that entity under "banktypelistentity", sets RESULT_OK and finishes, so the caller must have
 * started this screen expecting a result.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.BoundBnaklistAdpter;
import com.zalvalia.friendchongchou.entity.BankTypeListEntity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BnakListActivity extends BaseActivity {

    BankTypeListEntity banktypelistentity;
    private ListView list;
    /**
     * One list backs the adapter and is indexed by the click handler, so a row position always
     * maps to the entity shown there.
     */
    private List<BankTypeListEntity> listdata=new ArrayList<>();
    private BoundBnaklistAdpter boundbnaklistadpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bnak_list);
        setTitle("选择银行卡");
        findview();
        getData();
    }

    public void findview(){
        list= (ListView) findViewById(R.id.list_bank_name);
        boundbnaklistadpter=new BoundBnaklistAdpter(this,listdata);
        list.setAdapter(boundbnaklistadpter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent();
                // The tapped position indexes listdata directly, and that entity is the result the
                // caller reads.
                intent.putExtra("banktypelistentity",listdata.get(i));
                L.e("listdata.get(position)","----------->"+listdata.get(i)+"");
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
    public void getData(){
        HttpSender httpSender=new HttpSender(HttpUrl.BANKTYPELIST,"银行列表", new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String msg, int repCode) {
                if (data != null) {
                    List<BankTypeListEntity> bankTypes= gsonUtil.getInstance().json2List(data,
                            new TypeToken<List<BankTypeListEntity>>() {}.getType());
                    // Results are appended rather than replacing the list, so each extra call to
                    // getData would add the same banks again.
                    listdata.addAll(bankTypes);
                    // The size check is on the whole list, not just the new batch; an empty list
                    // shows a toast instead of updating the adapter.
                    if (listdata.size()>0){
                        boundbnaklistadpter.setMlist(listdata);
                    }else {
                        ToastUtil.ToastMsgLong(BnakListActivity.this,"没有跟多数据");
                    }

                }
            }

            // Error callbacks do nothing, so a failed request leaves an empty list with no
            // message.
            @Override
            public void doFailure(String data, String name, String msg, int repCode) {

            }

            @Override
            public void serveError(String msg, String methodName) {

            }

            @Override
            public void localError(String msg, String methodName) {

            }
        });
        httpSender.sendPost();
    }
}
