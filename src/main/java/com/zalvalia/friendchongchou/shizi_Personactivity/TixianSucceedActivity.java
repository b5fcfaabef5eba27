/*
 * Shows a withdrawal confirmation screen built from string extras of the launching Intent: the
 * amount received, the amount requested, the fee and a creation time. onCreate sets the layout and
 * title, registers the screen with ActUtil's withdrawal group, then calls findview to parse,
 * format and display the values. The options-menu and back-key handlers call
 * ActUtil.kill_tiixianActivity before the default handling.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import com.zalvalia.friendchongchou.Fileutis.ActUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.TixianEntity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.text.DecimalFormat;

public class TixianSucceedActivity  extends BaseActivity {
    private TextView tv_tomoney;
    private TextView tv_tixian_money;
    private TextView tv_time;
    private TextView tv_shouxu_money;
    private TextView tv_moneyinfo;
    
    TixianEntity tixianEntity;
    
    Double money1;
    Double shouxu1;
    Double inputmoney1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_succeed);
        
        // The exit handlers below call kill_tiixianActivity on this same ActUtil instance.
        ActUtil.getInstance().addActivity_tixian(TixianSucceedActivity.this);
        
        setTitle("提现成功");
        
        findview();
    }
    
    public void findview(){
        tv_moneyinfo = (TextView) findViewById(R.id.tv_moneyinfo);
        tv_tomoney = (TextView) findViewById(R.id.tv_tomoney);
        tv_tixian_money = (TextView) findViewById(R.id.tv_tixian_money);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_shouxu_money = (TextView) findViewById(R.id.tv_shouxu_money);
        
        String money = getIntent().getStringExtra("getmoney");
        String time = getIntent().getStringExtra("createTime");
        String shouxu = getIntent().getStringExtra("outFactorage");
        String inputmoney = getIntent().getStringExtra("inputmoney");
        
        // Double.valueOf throws NumberFormatException on a non-numeric extra and
        // NullPointerException on a missing one, so the caller must supply "getmoney",
        // "outFactorage" and "inputmoney".
        money1 = Double.valueOf(money);
        shouxu1 = Double.valueOf(shouxu);
        inputmoney1 = Double.valueOf(inputmoney);
        
        // The pattern always gives two decimals, at least one integer digit and no grouping, e.g.
        // 1234.5 becomes "1234.50" and 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("###0.00");
        
        
        tv_tomoney.setText(df.format(money1)+"元");
        tv_tixian_money.setText(df.format(inputmoney1)+"元");
        tv_shouxu_money.setText(df.format(shouxu1)+"元");
        tv_time.setText(time);
        
        
        // This reads the already formatted requested amount back from tv_tixian_money, so it must
        // run after that view is set; for 100 the message holds "100.00元".
        tv_moneyinfo.setText("您的一笔"+tv_tixian_money.getText().toString()+"现金申请已发出, 我们将在一个工作日内完成打款(遇节假日顺延),请注意查收。");
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Any selected item, not only the home/up button, triggers this call.
        ActUtil.getInstance().kill_tiixianActivity();
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes every withdrawal screen before the default handling; other keys only get the default.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActUtil.getInstance().kill_tiixianActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
    
}
