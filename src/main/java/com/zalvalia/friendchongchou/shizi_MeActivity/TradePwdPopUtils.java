/*
 * Shows a bottom popup with one password field and dims the activity while the popup is open. Once
 * six characters are typed, the popup closes and the text is passed to the callback; cancel simply
 * closes it. The dismiss listener restores the window and hides the keyboard whichever way the
 * popup closes. setCallBackTradePwd must be called before six characters are entered.
 */
package com.zalvalia.friendchongchou.shizi_MeActivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.Viewutils.InputTools;

/**
 * 输入6位交易密码的弹窗
 */
public class TradePwdPopUtils {
    private CallBackTradePwd callBackTradePwd;
    private PopupWindow popupWindow;

    public void setCallBackTradePwd(CallBackTradePwd callBackTradePwd) {
        this.callBackTradePwd = callBackTradePwd;
    }

    public void showPopWindow(Context context, final Activity activity, View parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_trade_pwd, null);
        final EditText edt_trade_pwd = (EditText) view.findViewById(R.id.edt_trade_pwd);
        // The last argument makes the popup focusable so the field can receive keyboard input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Resizes the popup so it sits above the soft keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //背景变暗
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                InputTools.KeyBoard(edt_trade_pwd, "close");
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        view.findViewById(R.id.tv_trade_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        edt_trade_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输满6位回调
                if (s.length() == 6) {
                    // Fires only at exactly six characters; dismissing first clears the dimming
                    // and keyboard before the caller acts.
                    popupWindow.dismiss();
                    callBackTradePwd.callBaceTradePwd(s.toString());
                }
            }
        });
        // Anchored to the bottom of the parent's window at full width.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        edt_trade_pwd.requestFocus();
        // Opens the keyboard immediately so typing can begin without a tap.
        InputTools.KeyBoard(edt_trade_pwd, "open");
    }

    public interface CallBackTradePwd {
        void callBaceTradePwd(String pwd);
    }
}
