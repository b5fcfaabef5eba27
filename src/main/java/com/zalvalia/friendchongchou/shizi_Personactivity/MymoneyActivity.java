/*
 * Shows the signed-in user's wallet. On creation and on every resume it posts the cached user id
 * to the wallet endpoint, formats the returned balance, card count and history count into three
 * text views, and writes the balance back into the cached UserInfo under QUANZI_USERINFO. The
 * three rows open the withdrawal, bank card and record screens. The withdrawal row is gated on the
 * cached identity status and hands over the texts currently displayed, so it relies on a wallet
 * response having filled them.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.BnakeListentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MymoneyActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rel_money, rel_bankcard, rel_history;
    TextView tv_monney, tv_bank_card, tv_lishi_size;
    BnakeListentity bnakeListentity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymoney);
        setTitle("我的钱包");
        findview();
        setOnclick();
    }

    public void findview() {
        rel_money = (RelativeLayout) findViewById(R.id.rel_money);
        rel_bankcard = (RelativeLayout) findViewById(R.id.rel_money_bankcard);
        rel_history = (RelativeLayout) findViewById(R.id.rel_history);
        tv_monney = (TextView) findViewById(R.id.tv_money);
        tv_bank_card = (TextView) findViewById(R.id.tv_bank_card);
        tv_lishi_size = (TextView) findViewById(R.id.tv_lishi_size);
        // Fires the first wallet request once the views exist, because the success callback writes
        // straight into tv_monney, tv_bank_card and tv_lishi_size.
        MoneyHttp();
    }

    public void setOnclick() {
        rel_money.setOnClickListener(this);
        rel_bankcard.setOnClickListener(this);
        rel_history.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_money:
                // A cached identity status of exactly "0" blocks withdrawal with a toast; any
                // other value opens TiXianActivity.
                if (dataSharedPreference.getObject("QUANZI_USERINFO",UserInfo.class).getIdentifyStatus().equals("0")) {
                    ToastUtil.ToastMsgLong(MymoneyActivity.this, "请先实名认证！");
                } else {
                    Intent intent = new Intent(MymoneyActivity.this, TiXianActivity.class);
                    // Both extras are display strings, not raw numbers: balance looks like
                    // "1,234.50" and bankNum like "2 张". If no response has arrived yet, they
                    // carry the layout's initial text.
                    intent.putExtra("balance",tv_monney.getText().toString());
                    intent.putExtra("bankNum",tv_bank_card.getText().toString());
                    startActivity(intent);
                }
                break;

            case R.id.rel_money_bankcard:
                startActivity(new Intent(MymoneyActivity.this, MyBankCardInfoactivity.class));
                break;

            case R.id.rel_history:
                startActivity(new Intent(MymoneyActivity.this, ReflectRecordsActivity.class));
                break;
        }
    }


    public void MoneyHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("id",dataSharedPreference.getObject("QUANZI_USERINFO",UserInfo.class).getId());
        HttpSender httpSender = new HttpSender(HttpUrl.WALLET,"我的钱包",map,new OnHttpResListener(){
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                if (!StringUtil.isEmptyForString(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        // Groups thousands and keeps two fixed decimals, so 1234.5 becomes
                        // "1,234.50", and 0 becomes "0.00" because of the leading 0 in the
                        // pattern.
                        DecimalFormat df = new DecimalFormat("#,##0.00");
                        Double moeney = jsonObject.getDouble("balance");
                        tv_monney.setText(df.format(moeney));
                        UserInfo userInfo = dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class);
                        // The cache stores the unformatted Double text, so 1234.5 is saved as
                        // "1234.5", not in its display form.
                        userInfo.setBalance(String.valueOf(moeney));
                        dataSharedPreference.setObject("QUANZI_USERINFO", userInfo);

                        L.e("moeney---------->", moeney + "");
                        // Fields are read in order inside one try block. If the bankNum key is
                        // missing, the balance has already been shown and cached, but both count
                        // labels are skipped.
                        tv_bank_card.setText(jsonObject.getString("bankNum") + " 张");
                        tv_lishi_size.setText(jsonObject.getString("historyNum") + " 条");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(MymoneyActivity.this,info);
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

    /**
     * Reloads the wallet each time the activity returns to the foreground, so changes made in the
     * screens opened from onClick show up. On first launch this runs in addition to the call in
     * findview.
     */
    @Override
    public void onResume() {
        MoneyHttp();
        super.onResume();
    }
}
