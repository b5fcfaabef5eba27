/*
 * Bottom-anchored input dialog for typing a reply. onCreate builds the layout, focuses the text
 * field and, after a 300 ms delay on a Timer, forces the soft keyboard open. The send button hands
 * non-empty text to the OnReplayListener set through setListener and then hides the keyboard. Send
 * does not dismiss the dialog; closing is left to dissdialog.
 */
package com.zalvalia.friendchongchou.Viewutils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ReplayDialog extends Dialog {
    private EditText edit;
    private InputMethodManager mInputMethodManager;
    private OnReplayListener listener;
    private LinearLayout addll;
    /**
     * Kept so the keyboard can be hidden through the owning activity's input method service.
     */
    private BaseActivity activity;


    public ReplayDialog(BaseActivity context) {
        super(context, R.style.ActionSheetDialogStyle1);
        activity = context;

    }

    /**
     * Must be set before send is pressed, because the send handler calls the listener directly.
     */
    public void setListener(OnReplayListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.replay_dialog, null);
        edit = (EditText) view.findViewById(R.id.replay_dialog_edit);
        edit.requestFocus();
        // Open the soft keyboard shortly after the dialog is shown
        final Timer timer = new Timer();
        // The delay gives the dialog window time to appear before the keyboard is requested. The
        // cancel call inside run ends the Timer's thread after its single run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mInputMethodManager = (InputMethodManager) getContext()
                        .getSystemService(getContext().INPUT_METHOD_SERVICE);
                mInputMethodManager.showSoftInput(edit,
                        InputMethodManager.SHOW_FORCED);
                mInputMethodManager.toggleSoftInput(
                        InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
                timer.cancel();//用完结束计时线程
            }
        }, 300);
        view.findViewById(R.id.replay_dialog_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only shows a toast. Text made only of spaces counts as content and is
                // sent.
                if (edit.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    listener.OnReplay(edit.getText().toString());
                    InputMethodManager mInputMethodManager = (InputMethodManager)activity. getSystemService(activity.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                }
            }
        });
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and bottom gravity make the dialog sit as a bar along the bottom of the
        // screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 1f;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Works only after onCreate has created the field; a hint set before that is dropped.
     */
    public void setContentHint(String s) {
        if (edit != null)
            edit.setHint(s);
    }

    /**
     * Dismisses first and then hides the keyboard using the field's window token.
     */
    public void dissdialog() {
        dismiss();
        InputTools.KeyBoard(edit, "open");
        InputMethodManager mInputMethodManager = (InputMethodManager)activity. getSystemService(activity.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    public interface OnReplayListener {
        public abstract void OnReplay(String str);
    }


}
