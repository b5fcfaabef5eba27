/*
 * Shows one bank card passed in by the previous screen and unbinds it on request. The card arrives
 * as a Serializable BnakeListentity under the extra key "position". Its bank name is shown, along
 * with the card number passed through StringUtil.getX with 6 and 4. The title bar's right text
 * "解绑" opens a confirmation dialog. Confirming posts the card id to the DELBANK endpoint, and on
 * success the activity closes and shows the server's message.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.BnakeListentity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;

public class RemoveBnakCardActivity extends BaseActivity {
    private TextView tv_card_name;
    private TextView tv_card_id;
    private BnakeListentity bankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bnak_card_info);
        setTitle("银行卡详情");
        setRightText("解绑");
        // Must be read before findview runs below, since findview reads bankCard's fields.
        bankCard = (BnakeListentity) getIntent().getSerializableExtra("position");
        setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(RemoveBnakCardActivity.this).setTitle("解绑银行卡")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The id comes from the card received in onCreate. Cancel only
                                // dismisses the dialog and sends nothing.
                                delete(bankCard.getId());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setMessage("您确定要解绑吗？").show();
            }
        });
        findview();
    }

    public void findview() {
        tv_card_name = (TextView) findViewById(R.id.tv_card_name);
        tv_card_id = (TextView) findViewById(R.id.tv_card_id);

        tv_card_name.setText(bankCard.getBankName());
        tv_card_id.setText(StringUtil.getX(bankCard.getCardNo(), 6, 4));
    }

    private void delete(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpSender mHttpSender=new HttpSender(HttpUrl.DELBANK, "解绑", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String servletName, String info, int status) {
                // On success the screen closes and the server's message is shown. On failure the
                // screen stays open with the message, and server or local errors show nothing.
                finish();
                ToastUtil.ToastMsgLong(RemoveBnakCardActivity.this, info);
            }

            @Override
            public void doFailure(String data, String servletName, String info, int status) {
                ToastUtil.ToastMsgLong(RemoveBnakCardActivity.this, info);
            }

            @Override
            public void serveError(String info, String servletName) {

            }

            @Override
            public void localError(String info, String servletName) {

            }
        });
        mHttpSender.sendPost();
        mHttpSender.setContext(this);
    }
}
