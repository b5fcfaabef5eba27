/*
 * Edits the user's nickname locally. It fills the field from the cached QUANZI_USERINFO object,
 * and when the title bar's right-hand button is pressed, it writes the typed text back into that
 * object in shared preferences and closes with a success toast. No request goes to the server
 * here, and the text is saved exactly as entered, including an empty string.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

/**
 * 我的name
 */
public class PersChangenameActivity extends BaseActivity {

    private EditText edt_change_names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pers_changename);
        setTitle("修改名字");
        setRightText("确定");
        findView();
        edt_change_names.setText(dataSharedPreference.getObject("QUANZI_USERINFO",UserInfo.class).getNickname());
        setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads a fresh copy from preferences instead of keeping one from onCreate, then
                // overwrites only the nickname before saving it back.
                UserInfo userInfo = dataSharedPreference.getObject("QUANZI_USERINFO",UserInfo.class);
                userInfo.setNickname(edt_change_names.getText().toString());
                dataSharedPreference.setObject("QUANZI_USERINFO", userInfo);
                ToastUtil.ToastMsgLong(PersChangenameActivity.this, "修改成功");
                finish();
            }
        });
        // Moves the cursor to the end of the prefilled nickname. It must come after setText so
        // that the length is that of the loaded name.
        edt_change_names.setSelection(edt_change_names.length());
    }

    public void findView() {
        edt_change_names = (EditText) findViewById(R.id.edt_change_names);
    }
}
