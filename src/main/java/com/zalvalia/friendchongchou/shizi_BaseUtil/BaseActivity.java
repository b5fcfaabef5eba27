/*
 * Base screen that subclasses get by calling setContentView with a layout id. That call wraps the
 * layout with a toolbar through ToolBarHelper, locks portrait if asked, installs the toolbar as
 * the action bar, registers the activity with ActUtil and opens the "quanzi" preference store. The
 * toolbar setters look up views inflated from shizitoobar_custom, so they work only after
 * setContentView has run. A second part keeps a list of fragments filled by addFragment and
 * switches between them inside the container fragmentId with showFragment. Small helpers encode
 * bitmaps and open other screens or the login screen.
 */
package com.zalvalia.friendchongchou.shizi_BaseUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvalia.friendchongchou.Fileutis.ActUtil;
import com.zalvalia.friendchongchou.Fileutis.DataSharedPreference;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_LoginActivity.LoginActivity;
import com.zalvalia.friendchongchou.shizi_ZhifuActivity.PayActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends PayActivity {


    /**
     * Created in setContentView(int) and null until a subclass has called it, so a subclass must
     * set its layout before reading preferences.
     */
    public DataSharedPreference dataSharedPreference;


    private BaseActivity activity;

    public static Context mConment = null;

    //设置是不是只能竖屏
    protected boolean SCREEN_ORIENTATION_PORTRAIT = true;


    private ToolBarHelper mToolBarHelper;
    public Toolbar toolbar;
    /**
     * Fragment存放的集合
     */
    protected List<Fragment> list_fgment;
    /**
     * 当前正在显示的Fragment
     */
    private int current = 1;/*初始化值必须为1*/
    /**
     * 加载fragment的布局的id
     */
    protected int fragmentId = 0;

    /**
     * Must run before any toolbar setter or use of dataSharedPreference, because both are set up
     * here; a subclass sets SCREEN_ORIENTATION_PORTRAIT to false before this call to allow
     * rotation.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        if (SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // ToolBarHelper builds a combined view from the same layout id, and that view then
        // replaces the plain layout set just above.
        mToolBarHelper = new ToolBarHelper(this, layoutResID);
        toolbar = mToolBarHelper.getToolBar();
        // This calls the View overload, not this int overload, so it does not recurse.
        setContentView(mToolBarHelper.getContentView());

        StatusBarCompat.compat(this);
        /*把 toolbar 设置到Activity 中*/
        setSupportActionBar(toolbar);
        /*自定义的一些操作*/
        onCreateCustomToolBar(toolbar);

        activity = this;

        ActUtil.getInstance().addActivity(activity);
        dataSharedPreference = new DataSharedPreference(BaseActivity.this,"quanzi");

    }

    /**
     * Default toolbar setup, called from setContentView: zero insets so the custom layout spans
     * the full width, and the back icon as navigation. The inflated shizitoobar_custom supplies
     * the title_text, right_btn, image_title_btn and relayout_title_btn views that the setters
     * below look up.
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        toolbar.setNavigationIcon(R.mipmap.iconfont_fanhui2);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.shizitoobar_custom, toolbar);

    }

    public void setLeftDrawble(int id) {
        toolbar.setContentInsetsRelative(0, 0);
        toolbar.setNavigationIcon(id);
    }

    /**
     * Overloads Activity.setTitle with a String parameter and writes to the custom title view
     * rather than the action bar title; a String literal argument picks this version.
     */
    public void setTitle(String string) {
        TextView textView = (TextView) toolbar.findViewById(R.id.title_text);
        textView.setText(string);
    }

    /**
     * Each right-side helper looks its view up in the toolbar on every call, so calling one before
     * setContentView meets a null toolbar.
     */
    public void setRightText(String string) {
        TextView textView = (TextView) toolbar.findViewById(R.id.right_btn);
        textView.setText(string);
    }
    public void setRightTextColer(int color) {
        TextView textView = (TextView) toolbar.findViewById(R.id.right_btn);
        textView.setTextColor(color);
    }

    public String getRightText() {
        TextView textView = (TextView) toolbar.findViewById(R.id.right_btn);
        return textView.getText().toString();
    }

    public void setRightDrawble(int id) {
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.image_title_btn);
        imageView.setImageResource(id);
    }

    public void setRightClick(View.OnClickListener rightClick) {
        RelativeLayout button = (RelativeLayout) toolbar.findViewById(R.id.relayout_title_btn);
        button.setOnClickListener(rightClick);
    }

    public  void setRightClickIsEnble(boolean enabled) {
        RelativeLayout button = (RelativeLayout) toolbar.findViewById(R.id.relayout_title_btn);
        button.setEnabled(enabled);
    }



    /**
     * Opens t with the push-up animation; startact below opens without a custom transition and
     * accepts only BaseActivity subclasses.
     */
    public void toActivity(Class<? extends Activity> t) {
        Intent intent = new Intent(this, t);
        startActivity(intent);
        this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    // 结束该activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar navigation icon arrives as android.R.id.home, so tapping it closes the
        // screen; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fragments are indexed by insertion order, and that index is what showFragment takes;
     * duplicates are not checked.
     */
    protected void addFragment(Fragment fragment) {
        if (list_fgment == null) {
            list_fgment = new ArrayList<>();
        }
        list_fgment.add(fragment);
    }


    //tobase64
    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap skips encoding and the method returns null.
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 20 of 100 keeps the string short at the cost of detail;
                // Base64.DEFAULT breaks the output into lines.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
                baos.flush();
                baos.close();

                // toByteArray still works after close, because closing a ByteArrayOutputStream has
                // no effect on its buffer.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 显示当前的fragment
     */
    protected void showFragment(int index) {
        // Returns at once when no container id is set. While current still holds its start value
        // 1, the comparison with the shown fragment is skipped: current 0 and index 0 returns
        // early, but current 1 and index 1 runs the transaction.
        if (fragmentId == 0 || (current != 1
                && getCurrentFrl() == list_fgment.get(index)))
            return;
        //隐藏当前的fragment，显示下一个
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment frl = list_fgment.get(index);
        // A fragment that is already attached only gets onResume called directly; a new one is
        // added to fragmentId in the outer transaction.
        if (frl.isAdded()) {
            frl.onResume();
        } else {
            transaction.add(fragmentId, frl);
        }
        // Each fragment's show or hide runs in its own transaction, committed inside the loop
        // before the outer add transaction commits.
        for (int i = 0; i < list_fgment.size(); i++) {
            Fragment fg = list_fgment.get(i);
            FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
            if (index == i) {
                ft.show(fg);
            } else {
                ft.hide(fg);
            }
            ft.commit();
        }transaction.commit();
        // Later getCurrentFrl calls and the next early-return check compare against this index.
        current = index;
    }

    /**
     * 获得当前显示的Fragment
     */

    protected Fragment getCurrentFrl() {
        // With current at its start value 1, this needs at least two fragments in the list; a list
        // never created by addFragment is null here.
        return list_fgment.get(current);
    }
    /*封装Intent让写法更简洁*/
    public void startact(Class<? extends BaseActivity> tClass) {
        Intent intent=new Intent(BaseActivity.this,tClass);
        startActivity(intent);
    }

    /*判断是不是已经登录*/
    public Boolean isHttpLogin(String useid){
        Boolean login;
       // A null or empty id counts as not logged in and opens LoginActivity as a side effect; the
       // caller gets false and should stop its action.
       if (TextUtils.isEmpty(useid)){
           login=false;
           startact(LoginActivity.class);
       }else{
          login=true;
       }
       return login;
    }
}
