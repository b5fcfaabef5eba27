/*
 * Changes the stored gesture password in up to three steps: check the old pattern if one exists,
 * draw a new one, then draw it again to confirm. The step field holds the current stage, setStep
 * updates it along with its prompt, and onGesture acts on each finished pattern from
 * GestureLockView. The new pattern is saved under "gesture_pwd" only when the two drawings match.
 */
package com.zalvalia.friendchongchou.gestureverify;

import android.os.Bundle;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

/**
 * 修改手势密码：有旧密码先验证，再绘制两次新密码
 */
public class GestureVerifyActivity extends BaseActivity implements GestureLockView.OnGestureListener {
    private TextView tv_gesture_tip;
    private String oldPattern, firstPattern;
    private int step;//0验证旧密码 1绘制新密码 2确认新密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify);
        setTitle("修改手势密码");
        tv_gesture_tip = (TextView) findViewById(R.id.tv_gesture_tip);
        ((GestureLockView) findViewById(R.id.gesture_lock)).setOnGestureListener(this);
        oldPattern = dataSharedPreference.getObject("gesture_pwd", String.class);
        // With no saved pattern, skips the check and starts directly at drawing a new one.
        setStep(oldPattern == null ? 1 : 0);
    }

    private void setStep(int step) {
        this.step = step;
        tv_gesture_tip.setText(step == 0 ? "请绘制原手势密码" : step == 1 ? "请绘制新手势密码" : "请再次绘制新手势密码");
    }

    @Override
    public void onGesture(String pattern) {
        if (step == 0) {
            if (pattern.equals(oldPattern)) {
                setStep(1);
            } else {
                // Stays at step 0, so the user can retry without limit.
                ToastUtil.ToastMsgShort(this, "原手势密码错误");
            }
        } else if (step == 1) {
            firstPattern = pattern;
            setStep(2);
        } else if (pattern.equals(firstPattern)) {
            dataSharedPreference.setObject("gesture_pwd", pattern);
            ToastUtil.ToastMsgShort(this, "手势密码设置成功");
            finish();
        } else {
            ToastUtil.ToastMsgShort(this, "两次绘制不一致，请重新绘制");
            // A mismatch returns to step 1, discarding the first drawing but not repeating the
            // old-password check.
            setStep(1);
        }
    }
}
