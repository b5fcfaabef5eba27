/*
 * Form for adding or editing one reward. If the Intent carries a RepayEntity, findview fills the
 * fields from it and changes the title to edit mode; otherwise a new entity is created. On
 * confirm, money, day count and content are checked in that order, and the first one that fails
 * shows a toast. On success, the entity is returned with RESULT_OK together with the position that
 * was received.
 */
package com.zalvalia.friendchongchou.shizi_Addactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.RepayEntity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

/**
 * 添加或修改一条筹款回报
 */
public class RaiseProjectAddSetReturnActivity extends BaseActivity implements View.OnClickListener {
    private EditText edt_return_money, edt_return_number, edt_return_content, edt_return_day;
    private CheckBox cb_return_express;
    private RepayEntity repayEntity;
    /**
     * Passed back unchanged, and null when the launching Intent did not carry one.
     */
    private String position;//修改时的位置，原样返回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_project_add_set_return);
        setTitle("添加回报");
        findview();
    }

    public void findview() {
        edt_return_money = (EditText) findViewById(R.id.edt_return_money);
        edt_return_number = (EditText) findViewById(R.id.edt_return_number);
        edt_return_content = (EditText) findViewById(R.id.edt_return_content);
        edt_return_day = (EditText) findViewById(R.id.edt_return_day);
        cb_return_express = (CheckBox) findViewById(R.id.cb_return_express);
        findViewById(R.id.bt_return_ok).setOnClickListener(this);
        position = getIntent().getStringExtra("position");
        // A null entity means add mode; otherwise the form is filled from this entity.
        repayEntity = (RepayEntity) getIntent().getSerializableExtra("repayEntity");
        if (repayEntity != null) {
            setTitle("修改回报");
            edt_return_money.setText(repayEntity.getMoney());
            // The number may be empty, so it is loaded here but never validated.
            edt_return_number.setText(repayEntity.getNumber());
            edt_return_content.setText(repayEntity.getContent());
            edt_return_day.setText(repayEntity.getEndTime());
            cb_return_express.setChecked(repayEntity.getIsExpress());
        } else {
            repayEntity = new RepayEntity();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_return_ok:
                String money = edt_return_money.getText().toString().trim();
                String day = edt_return_day.getText().toString().trim();
                String content = edt_return_content.getText().toString().trim();
                if (StringUtil.isEmptyForString(money)) {
                    ToastUtil.ToastMsgShort(this, "请输入支持金额");
                } else if (StringUtil.isEmptyForString(day) || !TextUtils.isDigitsOnly(day)) {
                    ToastUtil.ToastMsgShort(this, "请输入项目结束后几天发放回报");
                } else if (StringUtil.isEmptyForString(content)) {
                    ToastUtil.ToastMsgShort(this, "请输入回报内容");
                } else {
                    // Fields are written only after every check passes, so a rejected form leaves
                    // the entity unchanged.
                    repayEntity.setMoney(money);
                    repayEntity.setNumber(edt_return_number.getText().toString().trim());//空为不限
                    repayEntity.setContent(content);
                    repayEntity.setEndTime(day);
                    repayEntity.setIsExpress(cb_return_express.isChecked());//无需邮寄
                    Intent intent = new Intent();
                    intent.putExtra("repayEntity", repayEntity);
                    intent.putExtra("position", position);
                    // Returns the entity and the position under the keys repayEntity and position.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
