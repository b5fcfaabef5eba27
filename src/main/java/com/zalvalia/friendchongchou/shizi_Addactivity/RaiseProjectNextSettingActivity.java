/*
 * Collects the funding settings for a new project and submits it. In onCreate, the image paths
 * passed in the Intent are encoded once into a single Base64 string. The screen also reads the
 * target amount, points to redeem, an end time picked with a seek bar, and a list of rewards
 * returned by a child screen. On the next button, these values are merged into the
 * LaunchProjectInfo kept in shared preferences and checked, and launchProject posts the stored
 * object to the server. The rewards list, the encoded image string and that preferences entry are
 * the state shared between the click handler, launchProject and onActivityResult.
 */
package com.zalvalia.friendchongchou.shizi_Addactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.ImageUtils.ImageUtil;
import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.SeekBar.DiscreteSeekBar;
import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.google.gson.Gson;
import com.zalvalia.friendchongchou.Fileutis.ActUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.LaunchProjectInfo;
import com.zalvalia.friendchongchou.entity.PersonInfoentity;
import com.zalvalia.friendchongchou.entity.Repay2Entity;
import com.zalvalia.friendchongchou.entity.RepayEntity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.JiFenRulesActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发起项目设置
 */
public class RaiseProjectNextSettingActivity extends BaseActivity implements View.OnClickListener {
    public static final int PICRESULT_1 = 10000;
    /**
     * Request code for the rewards screen; onActivityResult reads the returned list only when the
     * result carries this code.
     */
    public static final int SET_RETURNS = 100;
    // 回报第一页
    private RelativeLayout rel_addhuibaop;
    //标签
    public TextView tv_paymoney_guize, tv_endtime, tv_day, tv_isadd,tv_jifen,tv_jifen_money;
    private Button btn_next;
    private DiscreteSeekBar discrete_seekbar;
    private EditText edit_money, edit_jifen;
    /**
     * Rewards returned by the rewards screen, replaced as a whole on each result; an empty list
     * leads to the confirm dialog on submit and to no repayString.
     */
    List<RepayEntity> arrlist = new ArrayList<RepayEntity>();
    //积分兑换
    private RelativeLayout rel_addjifen,rel_jifenduihuan;
    private ImageView img_jifen;

    //图片路径
    private List<String> listphotos = new ArrayList<String>();
    //图片Base64
    private List<String> listBase = new ArrayList<String>();
    /**
     * Joined Base64 of every selected image, built once in onCreate; submit refuses an empty value
     * and launchProject sends it as imageString.
     */
    private String pics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raisesetting);
        ActUtil.getInstance().addActivity(this);
        setTitle("筹款设置");
        // Images are encoded here, before any click, so every submit reuses the same string
        // without reading the files again.
        listphotos = getIntent().getStringArrayListExtra("images");
        imagsetoString(listphotos);
        initView();
    }
    /**
     * 设置图片为base64类型
     */
    private void imagsetoString(List<String> arrlist) {
        // Each path is decoded to a Bitmap and converted in turn, so listBase keeps the order of
        // the paths before StringUtil.listToString joins them.
        for (int i = 0; i < arrlist.size(); i++) {
            Bitmap bm = BitmapFactory.decodeFile(arrlist.get(i));
            listBase.add(ImageUtil.bitmapToBase64(bm));
        }
        pics = StringUtil.listToString(listBase);
    }
    public void initView() {

        tv_paymoney_guize = (TextView) findViewById(R.id.tv_paymoney_guize);
        String str = "发起筹款表示已阅读同意《筹款规则》";

        SpannableString msp = new SpannableString("发起筹款表示已阅读同意《筹款规则》");
        // The string has 17 characters and 《 sits at index 11, so the span runs from 12 to 16
        // exclusive and colors and underlines 筹款规则 but not the closing 》.
        msp.setSpan(new ForegroundColorSpan(Color.RED), 12, str.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new UnderlineSpan(), 12, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_paymoney_guize.setText(msp);
        tv_paymoney_guize.setOnClickListener(this);
        rel_addjifen = (RelativeLayout) findViewById(R.id.rel_addjifen);
        tv_jifen_money = (TextView) findViewById(R.id.tv_jifen_money);
        edit_jifen = (EditText) findViewById(R.id.edit_jifen);
        tv_jifen = (TextView) findViewById(R.id.tv_jifen);
        //积分兑换的
        rel_jifenduihuan  = (RelativeLayout) findViewById(R.id.rel_jifenduihuan);
        // The points balance first comes from the cached user object; getUserInfoHttp overwrites
        // it when the server answers.
        tv_jifen.setText(dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getIntegral());
        img_jifen = (ImageView) findViewById(R.id.img_jifen);
        img_jifen.setOnClickListener(this);

        tv_isadd = (TextView) findViewById(R.id.tv_isadd);

        tv_endtime = (TextView) findViewById(R.id.tv_endtime);
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Default end time is three days from now; the seek bar replaces it only once the user
        // releases the thumb.
        calendar.add(Calendar.DATE, 3);// 把日期往后增加三天
        date = calendar.getTime(); // 这个时间就是日期往后推三天的结果
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = formatter.format(date);
        tv_endtime.setText(dateString);
        edit_money = (EditText) findViewById(R.id.edit_money);
        tv_day = (TextView) findViewById(R.id.tv_day);
        discrete_seekbar = (DiscreteSeekBar) findViewById(R.id.discrete_seekbar);
        rel_addhuibaop = (RelativeLayout) findViewById(R.id.rel_addhuibaop);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        rel_addhuibaop.setOnClickListener(this);
        discrete_seekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // The end date is recomputed only on release, not while dragging: it is now plus
                // the selected days, so progress 7 gives the current moment seven days later,
                // formatted yyyy-MM-dd HH:mm, and tv_day shows the 7.
                L.e("getProgress", discrete_seekbar.getProgress() + "p");
                tv_day.setText(discrete_seekbar.getProgress() + "");
                Date date = new Date();
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, discrete_seekbar.getProgress());// 把日期往后增加进度条所选的天数
                date = calendar.getTime(); // 这个时间就是日期往后推之后的结果
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dateString = formatter.format(date);
                tv_endtime.setText(dateString);

            }

        });
        /**输入目标金额**/
        edit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The points panel appears only for a target of exactly 500. Text that is not an
                // integer makes parseInt throw, and the catch leaves the panel as it was.
                try {


                if (StringUtil.isEmptyForString(edit_money.getText().toString()))
                {
                    rel_addjifen.setVisibility(View.GONE);
                }else if (Integer.parseInt(edit_money.getText().toString())==500) {
                    rel_addjifen.setVisibility(View.VISIBLE);
                } else if (Integer.parseInt(edit_money.getText().toString()) < 500) {
                    rel_addjifen.setVisibility(View.GONE);
                    tv_jifen_money.setText("");
                    edit_jifen.setText("");
                }
                else if (Integer.parseInt(edit_money.getText().toString()) > 500) {
                    rel_addjifen.setVisibility(View.GONE);
                    tv_jifen_money.setText("");
                    edit_jifen.setText("");
                    ToastUtil.ToastMsgLong(RaiseProjectNextSettingActivity.this, "目标金额最大500，积分可兑换上限");

                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //输入积分
        edit_jifen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                // Empty points input hides the redemption row; any other input shows the row and
                // computes its money value.
                if (StringUtil.isEmptyForString(edit_jifen.getText().toString())) {
                    rel_jifenduihuan.setVisibility(View.GONE);
                }
                else {
                    // Both the input and the displayed balance are parsed as integers. A larger
                    // input only raises a toast and is still shown and kept. Input such as "12.5"
                    // makes parseInt throw, and the catch skips the update.
                    if (Integer.parseInt(edit_jifen.getText().toString())> Integer.parseInt(tv_jifen.getText().toString()))
                    {
                        ToastUtil.ToastMsgLong(RaiseProjectNextSettingActivity.this, "输入积分应该小于等于总积分");
                    }

                        rel_jifenduihuan.setVisibility(View.VISIBLE);
                    // The cast applies to the parsed double before the division, so this is
                    // integer division by 10: "125" gives 12 and "9" gives 0.
                    int i =(int)Double.parseDouble(edit_jifen.getText().toString())/10;
                    tv_jifen_money.setText(String.valueOf(i));
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The user request runs after tv_jifen is bound, because its callback writes the fresh
        // balance there.
        getUserInfoHttp();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                /**   上一步的信息可以在这里添加     */
                //项目基本信息
                LaunchProjectInfo info_1 = dataSharedPreference.getObject("LaunchProjectInfo", LaunchProjectInfo.class);
                try {
                    //获得上一个界面未获取的值
                    info_1.setAmountAccount(edit_money.getText().toString());
                    info_1.setIntegralCount(edit_jifen.getText().toString());
                    info_1.setMoneyCount(tv_jifen_money.getText().toString());
                    info_1.setEndTime(tv_endtime.getText().toString());
                    // The repay string is written only when rewards exist. With an empty list it is
                    // cleared, so no reward from an earlier attempt is sent.
                    info_1.setRepayString(null);
                    if (arrlist.size() != 0) {
                    List<Repay2Entity> arrlist2 = new ArrayList<Repay2Entity>();
                    for (int i = 0; i < arrlist.size(); i++) {
                        Repay2Entity re2 = new Repay2Entity();
                        re2.setEndTime(arrlist.get(i).getEndTime_projtct());
                        re2.setNumber(arrlist.get(i).getNumber());
                        re2.setMoney(arrlist.get(i).getMoney());
                        re2.setContent(arrlist.get(i).getContent());
                        // The express flag is inverted into text: true is sent as "0" and false as
                        // "1".
                        if (arrlist.get(i).getIsExpress()) {
                            re2.setIsExpress("0");
                        } else {
                            re2.setIsExpress("1");
                        }
                        arrlist2.add(re2);

                    }
                    //回报信息
                    Gson gson = new Gson();
                    String str = gson.toJson(arrlist2);//将回报列表转换成json字符串
                    // The JSON goes through StringUtil.getUTF8XMLString before it is stored.
                    info_1.setRepayString(StringUtil.getUTF8XMLString(str));
                }
                    //再放入本地
                    dataSharedPreference.setObject("LaunchProjectInfo", info_1);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The project is read back from preferences, so validation and launchProject both
                // see exactly what was persisted.
                LaunchProjectInfo info = dataSharedPreference.getObject("LaunchProjectInfo", LaunchProjectInfo.class);
                // The target must parse to a whole number from 1 to 500, so "0" or "600" gets this
                // toast and nothing is sent.
                if (info != null && (StringUtil.isEmptyForString(info.getAmountAccount()) || Integer.parseInt(info.getAmountAccount()) <= 0||Integer.parseInt(info.getAmountAccount())>500)) {
                    ToastUtil.ToastMsgLong(RaiseProjectNextSettingActivity.this, "请填写筹集金额0至500");
                } else if (info == null || StringUtil.isEmptyForString(info.getUserId()) || StringUtil.isEmptyForString(info.getProName()) || StringUtil.isEmptyForString(info.getContent()) || StringUtil.isEmptyForString(info.getAmountAccount()) || StringUtil.isEmptyForString(info.getEndTime()) || StringUtil.isEmptyForString(pics)) {
                    ToastUtil.ToastMsgLong(RaiseProjectNextSettingActivity.this, "请填写数据");
                } else if (arrlist.size() == 0) {

                    // With no rewards the user must confirm. Only the positive button calls
                    // launchProject; cancel just closes the dialog.
                    new AlertDialog.Builder(this)

                            .setTitle("提示")
                            .setMessage("您还没有添加回报，确定不添加回报直接发起吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    launchProject();
                                }


                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }

                            }).show();
                } else {

                    launchProject();

                }
                break;
            case R.id.rel_addhuibaop:
                // Rewards are sent as JSON only when some exist; otherwise the extra is null, and
                // the rewards screen gets the current end time as well.
                String str = null;
                if (arrlist == null || arrlist.size() == 0) {
                } else {
                    L.e("arrlist", arrlist.size() + "p");
                    Gson gson = new Gson();
                    str = gson.toJson(arrlist);
                }
                Intent it = new Intent(this, RaiseProjectSetReturnActivity.class);
                it.putExtra("project_endtime", tv_endtime.getText().toString());
                it.putExtra("arrlist", str);
                it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The edited rewards come back through onActivityResult under SET_RETURNS.
                startActivityForResult(it, SET_RETURNS);
                break;
            case R.id.img_jifen:
                //积分规则
                Intent it_jifen = new Intent(this, JiFenRulesActivity.class);
                startActivity(it_jifen);

                break;
            case R.id.tv_paymoney_guize:
                //筹款规则
                Intent it_guize = new Intent(this, RsiseMoneyRulesActivity.class);
                startActivity(it_guize);
                break;

        }
    }
    // 筹建项目
    public void launchProject() {

        Map<String, Object> map = new HashMap<String, Object>();
        // The project is read from preferences again, so launchProject sends whatever the last
        // submit stored. The images, though, come from the pics field, not from preferences.
        LaunchProjectInfo info =dataSharedPreference.getObject("LaunchProjectInfo",LaunchProjectInfo.class);
        //项目基本信息
        map.put("userId", info.getUserId());
        map.put("proName", info.getProName());
        map.put("content", info.getContent());
        map.put("amountAccount", info.getAmountAccount());
        map.put("endTime", info.getEndTime());
        map.put("imageString", pics);
        map.put("soundString", info.getSoundString());
        //回报信息
        map.put("repayString", info.getRepayString());
        map.put("fileTime", info.getFileTime());
        map.put("integralCount", info.getIntegralCount());
        map.put("moneyCount", info.getMoneyCount());


        // On success the success screen opens; on failure the server message is shown. The
        // server-error and local-error callbacks do nothing, so those cases show no feedback.
        HttpSender sender = new HttpSender(HttpUrl.LAUNCHPROJECT, "筹建项目", map, new OnHttpResListener() {

            @Override
            public void doSuccess(String data, String name, String info, int status) {

                startActivity(new Intent(RaiseProjectNextSettingActivity.this, RaiseProjectSuccessActivity.class));
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(RaiseProjectNextSettingActivity.this, info);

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

    public void getUserInfoHttp() {
        Map<String, String> map = new HashMap<String, String>();
        // The user id comes from the cached user object. On success the response is parsed into
        // PersonInfoentity and its integral replaces the shown balance; on failure the cached
        // value stays.
        map.put("id",dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        HttpSender sender = new HttpSender(HttpUrl.USERCENTER, "个人数据", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                if (data != null) {
                    PersonInfoentity personInfoentity = gsonUtil.getInstance().json2Bean(data, PersonInfoentity.class);
                    tv_jifen.setText(personInfoentity.getIntegral());

                }
            }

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
        sender.sendPost();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only OK results for SET_RETURNS are used. The list is cleared first, so the returned
        // rewards replace the old ones and are not appended.
        if (resultCode == RESULT_OK && requestCode == SET_RETURNS) {
            arrlist.clear();
            List<RepayEntity> repayEntity = (List<RepayEntity>) data.getSerializableExtra("arrlist");
            if (repayEntity != null && repayEntity.size() != 0) {

                arrlist.addAll(repayEntity);
            }
            // A null or empty result shows 未添加; otherwise the count is shown, so three rewards
            // read 3条回报.
            if (arrlist.size() == 0) {
                tv_isadd.setText("未添加");
            } else {
                tv_isadd.setText(arrlist.size() + "条回报");
            }

        }
    }

}
