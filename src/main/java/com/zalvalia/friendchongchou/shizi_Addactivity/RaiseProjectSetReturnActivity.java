/*
 * Keeps the list of return tiers (RepayEntity) for a fundraising project and hands it back to the
 * caller. The list starts from an optional "arrlist" JSON extra. Tapping the add row opens
 * RaiseProjectAddSetReturnActivity with ADD_RETURN, tapping a row opens it with EDIT_RETURN, and a
 * long press deletes the row after confirmation. Each returned tier's day offset is added to the
 * project end date and stored as a yyyy-MM-dd string. All handlers share arrlist with the adapter
 * and refresh it after each change. The back key or the home button returns the whole list with
 * RESULT_OK.
 */
package com.zalvalia.friendchongchou.shizi_Addactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.TimeUtils.DateUtil;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.Fileutis.ActUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.adapter.ProjectReturnlistAdapter;
import com.zalvalia.friendchongchou.entity.RepayEntity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Describe 筹款回报设定
 */

public class RaiseProjectSetReturnActivity extends BaseActivity implements View.OnClickListener {

    private MaterialRefreshLayout materialWaveView;

    private ListView listView;

    private RelativeLayout rel_addhuibaop;

    private ProjectReturnlistAdapter returnlistAdapter;

    /**
     * Backing list shared with the adapter. Every change is followed by setDeviceList so the
     * ListView redraws, and this same list is what goes back to the caller on exit.
     */
    private List<RepayEntity> arrlist = new ArrayList<>();
    private TextView tv_isadd;
    /**
     * Project end date as received in the "project_endtime" extra. Each tier's day offset is
     * counted from it.
     */
    private String project_endtime;


    /**
     * ADD_RETURN appends a new tier; EDIT_RETURN replaces the tier at the position returned with
     * the result.
     */
    public static final int ADD_RETURN = 100;
    public static final int EDIT_RETURN = 10000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raisesetreturn);
        //将该Activity加入到activityCache集合中
        ActUtil.getInstance().addActivity(this);
        mConment = this;
        setTitle("筹款回报");
        initView();
         // Read after initView, which is fine because only onActivityResult uses it, and that runs
         // after onCreate.
         project_endtime = getIntent().getStringExtra("project_endtime");

    }


    public void initView() {
        tv_isadd = (TextView) findViewById(R.id.tv_isadd);
        rel_addhuibaop = (RelativeLayout) findViewById(R.id.rel_addhuibaop);

        rel_addhuibaop.setOnClickListener(this);

        materialWaveView = (MaterialRefreshLayout) findViewById(R.id.materalview_homefrg);

        listView = (ListView) findViewById(R.id.lst_addresslist);

        returnlistAdapter = new ProjectReturnlistAdapter(this, arrlist);

        listView.setAdapter(returnlistAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                Intent intent = new Intent();
                // The index travels as a string. EDIT_RETURN later parses the result's "position"
                // extra to know which entry to replace.
                intent.putExtra("position",position+"");
                intent.putExtra("repayEntity", arrlist.get(position));
                intent.setClass(RaiseProjectSetReturnActivity.this, RaiseProjectAddSetReturnActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent, EDIT_RETURN);
            }
        });
         listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
             @Override
             public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                 deleteId(position) ;
                 // Returning true consumes the long press, so the item click that opens the edit
                 // screen does not also fire.
                 return true;
             }
         });

        // When the caller passes no tiers the list starts empty and the empty-state label keeps
        // its text.
        String repayEntityString = getIntent().getStringExtra("arrlist");

        if (repayEntityString != null) {
            // The TypeToken keeps the generic element type, so Gson builds RepayEntity objects
            // rather than generic maps.
            List<RepayEntity> repayEntityList_1 = gsonUtil.getInstance().json2List(repayEntityString, new TypeToken<List<RepayEntity>>() {
            }.getType());
            L.e("repayEntityList_1", repayEntityList_1.size() + "p");

            arrlist.addAll(repayEntityList_1);

            returnlistAdapter.setDeviceList((ArrayList<RepayEntity>) arrlist);
            // Clears the empty-state label whenever the extra is present, even if it holds an
            // empty array.
            tv_isadd.setText("");
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_addhuibaop:

                Intent intent = new Intent(RaiseProjectSetReturnActivity.this, RaiseProjectAddSetReturnActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent, ADD_RETURN);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results leave the list unchanged, and data is only read on RESULT_OK.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case ADD_RETURN:
                    RepayEntity repayEntity = (RepayEntity) data.getSerializableExtra("repayEntity");
                    //项目结束时间
                    Date projectEndTime = DateUtil.stringToDate(null,project_endtime);
                    Calendar rightNow = new GregorianCalendar();
                    rightNow.setTime(projectEndTime);
                    //天数相差数
                    rightNow.add(Calendar.DATE, Integer.parseInt(repayEntity.getEndTime()));
                    projectEndTime = rightNow.getTime();

                    // Only the date part is kept, formatted in the device's default time zone.
                    SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
                    String returnTime = sdf.format(projectEndTime);
                    repayEntity.setEndTime_projtct(returnTime);

                    // A new tier always goes at the end of the list.
                    arrlist.add(repayEntity);
                    returnlistAdapter.setDeviceList((ArrayList<RepayEntity>) arrlist);
                    tv_isadd.setText("");
                    break;
                case EDIT_RETURN:
                    RepayEntity repayEntity_1 = (RepayEntity) data.getSerializableExtra("repayEntity");
                    //项目结束时间
                    Date projectEndTime_1 = DateUtil.stringToDate(null,project_endtime);
                    Calendar rightNow_1 = new GregorianCalendar();
                    rightNow_1.setTime(projectEndTime_1);
                    //天数相差数
                    rightNow_1.add(Calendar.DATE, Integer.parseInt(repayEntity_1.getEndTime()));
                    projectEndTime_1 = rightNow_1.getTime();

                    SimpleDateFormat sdf_1= new SimpleDateFormat("yyyy-MM-dd");
                    String returnTime_1 = sdf_1.format(projectEndTime_1);
                    repayEntity_1.setEndTime_projtct(returnTime_1);

                    String position = data.getStringExtra("position");
                    int position_i = Integer.parseInt(position);
                    // set keeps the list order. The parsed index must still fall within the list.
                    arrlist.set(position_i,repayEntity_1);
                    returnlistAdapter.setDeviceList((ArrayList<RepayEntity>) arrlist);

                    break;
            }


        }
    }

    private void deleteId(final int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("确定要删除此条信息？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // position was captured when the long press opened the dialog. The entry
                        // at that index is removed only if the user confirms.
                        arrlist.remove(position);
                        returnlistAdapter.setDeviceList((ArrayList<RepayEntity>) arrlist);
                        // Restores the empty-state label once the last tier is gone.
                        if (arrlist.size() == 0) {
                            tv_isadd.setText("未添加");
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * 菜单、返回键响应
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                Intent intent = new Intent();
                // Returns the whole list, including unchanged entries. ArrayList is Serializable,
                // and the entries come from getSerializableExtra, so they are Serializable too.
                intent.putExtra("arrlist", (Serializable) arrlist);

                setResult(RESULT_OK, intent);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the home button. Checking ACTION_DOWN finishes once per press with the
        // list as the result, whereas the default back handling would finish without this result.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Intent intent = new Intent();
            intent.putExtra("arrlist", (Serializable) arrlist);

            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
