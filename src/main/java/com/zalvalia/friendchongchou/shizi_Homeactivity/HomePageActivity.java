/*
 * Hosts the app's four main screens as fragments in one container, switches between them from a
 * bottom tab bar, and adapts the toolbar to the visible one. Tapping a tab runs tabClickListener,
 * which adds that tab's fragment under a fixed tag the first time, shows it through hideFragment,
 * recolours the bar through changedTab and records the tab index in position. The second to fourth
 * tabs and the add button first check for stored user info; without it they start LoginActivity
 * and save the choice in falg_login and pendingTab, which onResume replays once the info exists.
 * position then decides what the toolbar's right button, navigation icon and home item do, and the
 * activity also checks for app updates and exits on a second back press within two seconds.
 */
package com.zalvalia.friendchongchou.shizi_Homeactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.zalvalia.friendchongchou.Fileutis.ActUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.fragment.FankuiFragment;
import com.zalvalia.friendchongchou.fragment.HomeFragment;
import com.zalvalia.friendchongchou.fragment.MeFragment;
import com.zalvalia.friendchongchou.fragment.RaiseProjectFragment;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Dongtaiactivity.InviteActivity;
import com.zalvalia.friendchongchou.shizi_LoginActivity.LoginActivity;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.util.HashMap;
import java.util.Map;

/*
 * 主页内嵌4个fragment
 */
public class HomePageActivity extends BaseActivity {
    /**
     * Icon and label of each bottom tab, numbered left to right; changedTab resets all four and
     * then highlights one.
     */
    private ImageView tabIv1;
    private TextView tabTv1;
    private ImageView tabIv2;
    private TextView tabTv2;
    private ImageView tabIv3;
    private TextView tabTv3;
    private ImageView tabIv4;
    private TextView tabTv4;

    private Fragment homeFragment;// 首页
    private Fragment feedFragment;// 好友动态
    private Fragment meFragment;// "我的"
    private Fragment feedbackFragment;//意见反馈

    /**
     * Fragment last shown by hideFragment; it starts null, so the first hideFragment call never
     * returns early.
     */
    private Fragment currentFragment;
    /**
     * Support fragment manager; it must be set before initView runs, because initView clicks the
     * first tab, which begins a transaction on it.
     */
    private FragmentManager manager;
    /**
     * Index of the visible tab, 0 to 3. A gated tap that redirects to login leaves it unchanged,
     * and so does the add button.
     */
    private int position;
    private int pendingTab;// 登录后要打开的tab(1-4)

    public int[] tabs = new int[4];//[0]表示显示第几个
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * is always far enough from it.
     */
    private long exitTime = 0;
    public boolean falg_login = false;// 在登录界面再次返回到当前界面重新刷新视图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        // Set before initView, which opens the starting tab and so needs the manager.
        manager = getSupportFragmentManager();
        initView();
        //蒲公英检查更新
        PgyUpdateManager.register(this, new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(final String result) {

                // 将新版本信息封装到AppBean中
                final AppBean appBean = getAppBeanFromString(result);
                // getAppBeanFromString parses result into the bean whose download URL the dialog's
                // single button hands to startDownloadTask; closing the dialog any other way
                // starts nothing.
                new AlertDialog.Builder(HomePageActivity.this)
                        .setTitle("检测更新")
                        .setMessage("检测到新版本，请点击更新")
                        .setNegativeButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        UpdateManagerListener.startDownloadTask(
                                                HomePageActivity.this,
                                                appBean.getDownloadURL());
                                    }
                                }).show();
            }

            @Override
            public void onNoUpdateAvailable() {
                // 没有更新是回调此方法

            }
        });
    }

    /**
     * Binds the tab views, routes every tab and the add button through tabClickListener, and then
     * opens a starting tab by calling that listener directly, so the same fragment and toolbar
     * setup runs as for a real tap.
     */
    protected void initView() {
        tabIv1 = (ImageView) findViewById(R.id.tab1_iv);
        tabTv1 = (TextView) findViewById(R.id.tab1_tv);
        tabIv2 = (ImageView) findViewById(R.id.tab2_iv);
        tabTv2 = (TextView) findViewById(R.id.tab2_tv);
        tabIv3 = (ImageView) findViewById(R.id.tab3_iv);
        tabTv3 = (TextView) findViewById(R.id.tab3_tv);
       tabIv4 = (ImageView) findViewById(R.id.tab4_iv);
        tabTv4 = (TextView) findViewById(R.id.tab4_tv);
        RelativeLayout tabRelative =(RelativeLayout) findViewById(R.id.tab1);
        tabRelative.setOnClickListener(tabClickListener);
        findViewById(R.id.tab1).setOnClickListener(tabClickListener);
        findViewById(R.id.tab2).setOnClickListener(tabClickListener);
        findViewById(R.id.tab3).setOnClickListener(tabClickListener);
       findViewById(R.id.tab4).setOnClickListener(tabClickListener);
        findViewById(R.id.img_add).setOnClickListener(tabClickListener);

        // tabs is created with four zeros, so as initialised the else branch runs and tabs[0] = 0
        // opens tab1. A null or single-element array set from outside also opens tab1, and a
        // tabs[0] outside 0 to 3 opens no tab.
        if (tabs == null || tabs.length <= 1) {
            tabClickListener.onClick(findViewById(R.id.tab1));
        } else {
            switch (tabs[0]) {
                case 0:
                    tabClickListener.onClick(findViewById(R.id.tab1));
                    break;
                case 1:
                    tabClickListener.onClick(findViewById(R.id.tab2));
                    break;
                case 2:
                    tabClickListener.onClick(findViewById(R.id.tab3));
                    break;
                case 3:
                    tabClickListener.onClick(findViewById(R.id.tab4));
                    break;
            }
        }
        // The right toolbar button acts on the current position: 0 opens search, 1 opens invite, 2
        // submits feedback. Position 3 does nothing.
        setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is read at click time, so the action follows the tab actually shown,
                // including one opened by onResume after login.
                if (position == 0) {
                    startActivity(new Intent(
                            HomePageActivity.this,
                            SearchActivity.class));
                } else if (position == 1) {
                    startActivity(new Intent(
                            HomePageActivity.this,
                            InviteActivity.class));
                } else if (position == 2) {
                    submit();
                }
            }
        });
    }
    /**
     * Reads the form views from feedbackFragment's view. This needs feedbackFragment to be added
     * and its view created, which holds once tab3 has been opened.
     */
    public void submit() {
        // typedid and picStr are static fields of FankuiFragment, so they hold whatever was last
        // stored there, not values read from this fragment's views.
        String typedid = FankuiFragment.typedid;
        final EditText edt_content = (EditText)feedbackFragment.getView().findViewById(R.id.edt_content);
        final ImageView img5 = (ImageView)feedbackFragment.getView().findViewById(R.id.img5);
        final TextView tv_picnumber = (TextView)feedbackFragment.getView().findViewById(R.id.tv_picnumber);
        final RelativeLayout rel_pics = (RelativeLayout)feedbackFragment.getView().findViewById(R.id.rel_pics);

        String picStr = FankuiFragment.picStr;
        // The checks run in order and stop at the first failure: trimmed content shorter than 10
        // characters, then empty content, then no type chosen. For example, "  short  " trims to 5
        // characters and shows only the length toast.
        if (edt_content.getText().toString().trim().length() < 10) {
            ToastUtil.ToastMsgLong(this, "字符长度应为10到200个字");
        } else if (StringUtil.isEmptyForString(edt_content.getText().toString())) {
            ToastUtil.ToastMsgLong(this, "请输入反馈意见");
        } else if (StringUtil.isEmptyForString(typedid)) {
            ToastUtil.ToastMsgLong(this, "请选择类型");
        } else {
        // The POST body sends content untrimmed and typeId as a string. userId comes from the
        // stored user info, which tab3 requires before it opens.
        Map<String,Object> map = new HashMap<>();
        map.put("imageString",picStr);
        map.put("content",edt_content.getText().toString());
            map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
            map.put("typeId", ""+typedid);
            L.e("picStr===", picStr);
            L.e("content===", edt_content.getText().toString());
            L.e("userId===", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
            L.e("typeId===", ""+typedid);
            // Only doSuccess and doFailure give the user feedback; serveError and localError show
            // nothing and leave the form as typed.
            new HttpSender(HttpUrl.FEEDBACK, "意见反馈",
                map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(HomePageActivity.this, info);
               edt_content.setText("");
                rel_pics.setVisibility(View.GONE);
                ((FankuiFragment) feedbackFragment).reset();
            }
            @Override
            public void doFailure(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(HomePageActivity.this, info);
            }
            @Override
            public void serveError(String info, String name) {
            }
            @Override
            public void localError(String info, String name) {

            }
        }).sendPost();


    }

    }

    /**
     * Handles taps on the four tabs and the add button. One transaction is begun per tap, but it
     * is committed only when a new fragment is added; if the fragment already exists, the
     * transaction is left unused.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            FragmentTransaction transaction = manager.beginTransaction();
            switch (v.getId()) {
                case R.id.tab1:
                    changedTab(v.getId());
                    // Looks the home, feed and me fragments up by tag, so instances the manager
                    // still holds are reused and hideFragment can hide them instead of a second
                    // copy being added.
                    homeFragment = manager.findFragmentByTag("homeFragment");
                    feedFragment = manager.findFragmentByTag("experienceFragment");
                    meFragment = manager.findFragmentByTag("meFragment");
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                        transaction.add(R.id.frame_, homeFragment,
                                "homeFragment");
                        // commitAllowingStateLoss lets the add go through even after the activity
                        // state has been saved, where commit would throw; the add may then be
                        // missing from the saved state.
                        transaction.commitAllowingStateLoss();
                    }
                    position = 0;
                    hideFragment(homeFragment);
                    setTitle("圈子众筹");
                    setLeftDrawble(R.mipmap.message_icon);
                    setRightDrawble(R.mipmap.search_icon);
                    setRightText("");
                    break;
                case R.id.tab2:
                    // tab2 to tab4 and the add button share this gate. With no user info under
                    // QUANZI_USERINFO they start login, set falg_login, record pendingTab and
                    // break before changedTab, so the bar, the fragment and position stay on the
                    // previous tab.
                    if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class) == null) {
                        startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
                        falg_login = true;
                        pendingTab = 1;
                        break;

                    } else {
                        // Opening the tab while logged in clears any redirect left pending from an
                        // abandoned login.
                        falg_login = false;
                    }
                    changedTab(v.getId());
                    feedFragment = manager.findFragmentByTag("experienceFragment");
                    if (feedFragment == null) {
                        feedFragment = new RaiseProjectFragment();
                        transaction.add(R.id.frame_, feedFragment,
                                "experienceFragment");
                        transaction.commitAllowingStateLoss();
                    }

                    position = 1;
                    hideFragment(feedFragment);
                    setTitle("好友动态");
                    setLeftDrawble(android.R.color.transparent);
                    setRightDrawble(R.mipmap.iconfont_people);
                    setRightText("");

                    break;

                case R.id.tab3:
                    if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class) == null) {
                        startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
                        falg_login = true;
                        pendingTab = 2;
                        break;

                    } else {
                        falg_login = false;
                    }
                    changedTab(v.getId());
                    // submit reads its form views from this fragment, so the right button's submit
                    // at position 2 depends on this branch or onResume's case 2 having run.
                    feedbackFragment = manager.findFragmentByTag("dtFragment");
                    if (feedbackFragment == null) {
                        feedbackFragment = new FankuiFragment();
                        transaction.add(R.id.frame_, feedbackFragment,
                                "dtFragment");
                        transaction.commitAllowingStateLoss();
                    }
                    position = 2;
                    hideFragment(feedbackFragment);
                    setTitle("意见反馈");
                    setLeftDrawble(android.R.color.transparent);
                    setRightDrawble(android.R.color.transparent);
                    // The right button shows 提交 here, and with position 2 a tap on it calls
                    // submit.
                    setRightText("提交");
                    break;

              case R.id.tab4:
                  if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class) == null) {
                        startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
                        falg_login = true;
                        pendingTab = 3;
                        break;

                    } else {
                        falg_login = false;
                    }
                    changedTab(v.getId());
                    meFragment = manager.findFragmentByTag("meFragment");
                    if (meFragment == null) {
                        meFragment = new MeFragment();
                        transaction.add(R.id.frame_, meFragment,
                                "meFragment");
                        transaction.commitAllowingStateLoss();
                    }
                    position = 3;
                    hideFragment(meFragment);
                    setTitle("我的");
                    setLeftDrawble(android.R.color.transparent);
                    setRightDrawble(android.R.color.transparent);
                    setRightText("");
                    break;
                // The add button opens the publish screen without switching tabs, so position stays
                // the visible tab's.
                case R.id.img_add:
                    if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class) == null) {
                        startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
                        falg_login = true;
                        // pendingTab 4 is not a tab index; onResume takes it as a request to open
                        // the publish screen and keeps the current position.
                        pendingTab = 4;
                        break;
                    } else {
                        falg_login = false;
                       // 发布
                        startActivity(new Intent(
                                HomePageActivity.this,
                                com.zalvalia.friendchongchou.shizi_Addactivity.RaiseProjectActivity.class));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Greys all four icons and labels first, then gives the tab with this id its selected icon and
     * green text. An id outside the four tabs leaves every tab grey.
     */
    private void changedTab(int id) {
        tabIv1.setImageResource(R.mipmap.iconfont_shouye);
        tabTv1.setTextColor(getResources().getColor(R.color.color_text_FF808080));
       tabIv2.setImageResource(R.mipmap.iconfont_dongtai);
        tabTv2.setTextColor(getResources().getColor(R.color.color_text_FF808080));
        tabIv3.setImageResource(R.mipmap.fankui);
        tabTv3.setTextColor(getResources().getColor(R.color.color_text_FF808080));
        tabIv4.setImageResource(R.mipmap.iconfont_wode);
        tabTv4.setTextColor(getResources().getColor(R.color.color_text_FF808080));
        switch (id) {
            case R.id.tab1:
                tabIv1.setImageResource(R.mipmap.iconfont_shouye2);
                tabTv1.setTextColor(getResources().getColor(R.color.color_green));
                break;
            case R.id.tab2:
                tabIv2.setImageResource(R.mipmap.iconfont_dongtai2);
                tabTv2.setTextColor(getResources().getColor(R.color.color_green));
                break;
            case R.id.tab3:
                tabIv3.setImageResource(R.mipmap.fankuied);
                tabTv3.setTextColor(getResources().getColor(R.color.color_green));
                break;
         case R.id.tab4:
               tabIv4.setImageResource(R.mipmap.iconfont_wode2);
               tabTv4.setTextColor(getResources().getColor(R.color.color_green));
               break;
            default:
                break;
        }
    }

    /**
     * The navigation icon follows position at the time the toolbar is built: the launcher icon on
     * tab1, a transparent icon on any other tab.
     */
    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        if (position == 0) {
            toolbar.setNavigationIcon(R.mipmap.ic_launcher);
        } else {
            toolbar.setNavigationIcon(android.R.color.transparent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Only tab1 gives the home button an action, opening MessageCenterActivity. On other
            // tabs the tap is still consumed by returning true, so super never sees it.
            if (position == 0) {
                startActivity(new Intent(HomePageActivity.this,MessageCenterActivity.class));
            } else if (position == 2) {
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the given fragment and hides the others. It returns early when the fragment is already
     * current, so re-tapping a tab runs no transactions. Each hide and the show is a separate
     * commit queued in order, and fragment must be non-null because equals is called on it.
     */
    private void hideFragment(Fragment fragment) {
        if (fragment.equals(currentFragment))
            return;
        if (homeFragment != null) {
            manager.beginTransaction().hide(homeFragment).commitAllowingStateLoss();
        }
        if (feedFragment != null) {
            manager.beginTransaction().hide(feedFragment).commitAllowingStateLoss();
        }
        if (feedbackFragment != null) {
            manager.beginTransaction().hide(feedbackFragment).commitAllowingStateLoss();
        }
       if (meFragment != null) {
            manager.beginTransaction().hide(meFragment).commitAllowingStateLoss();
        }
        // The target was hidden along with the others above; this later show commit is what leaves
        // it visible.
        manager.beginTransaction().show(fragment).commitAllowingStateLoss();
        currentFragment = fragment;
    }
    @Override
    public void onResume() {
        // Runs only after a login redirect that ended with user info stored. It opens the tab
        // that was tapped, and clearing falg_login keeps it from repeating on later
        // resumes. This runs before super.onResume.
        if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class) != null && falg_login == true) {
            // If login ended without user info, falg_login stays set, so this replay waits for a
            // later resume where the info exists, unless a gated tap made while logged in clears
            // it first.
            FragmentTransaction transaction = manager.beginTransaction();
            // Maps pendingTab to position: 1, 2 and 3 equal the indices of tab2 to tab4, so
            // pendingTab 2 gives position 2; for 4 the previous position is kept, because no tab
            // changes.
            position = pendingTab == 4 ? position : pendingTab;
            switch (pendingTab) {
               case 1:
                    falg_login = false;
                    changedTab(R.id.tab2);
                    feedFragment = manager.findFragmentByTag("experienceFragment");
                    if (feedFragment == null) {
                        feedFragment = new RaiseProjectFragment();
                        transaction.add(R.id.frame_, feedFragment,
                                "experienceFragment");
                        transaction.commitAllowingStateLoss();
                    }
                    hideFragment(feedFragment);
                    setTitle("好友动态");
                    setLeftDrawble(android.R.color.transparent);
                    setRightDrawble(R.mipmap.iconfont_people);
                    setRightText("");
                    break;

                case 2:
                    falg_login = false;
                    changedTab(R.id.tab3);
                    feedbackFragment = manager.findFragmentByTag("dtFragment");
                    if (feedbackFragment == null) {
                        feedbackFragment = new FankuiFragment();
                        transaction.add(R.id.frame_, feedbackFragment,
                                "dtFragment");
                        transaction.commitAllowingStateLoss();
                    }
                    hideFragment(feedbackFragment);
                    setTitle("意见反馈");
                    setLeftDrawble(android.R.color.transparent);
                    setRightDrawble(android.R.color.transparent);
                    setRightText("提交");
                    break;

                case 3:
                    falg_login = false;
                    changedTab(R.id.tab4);
                    meFragment = manager.findFragmentByTag("meFragment");
                    if (meFragment == null) {
                        meFragment = new MeFragment();
                        transaction.add(R.id.frame_, meFragment,
                                "meFragment");
                        transaction.commitAllowingStateLoss();
                    }
                   hideFragment(meFragment);
                    setTitle("我的");
                    setLeftDrawble(android.R.color.transparent);
                    setRightDrawble(android.R.color.transparent);
                    setRightText("");
                    break;
                // The add button's gate opens the publish screen instead of a tab.
                case 4:
                    //发起项目界面
                    falg_login = false;
                    startActivity(new Intent(HomePageActivity.this,
                            com.zalvalia.friendchongchou.shizi_Addactivity.RaiseProjectActivity.class));
                    break;
                default:
                    break;
            }
        }
        super.onResume();
    }
    /**
     * Back needs two presses within 2000 ms to exit. Presses 1500 ms apart finish the activity and
     * call AppExit. Presses 2500 ms apart show the toast again and restart the window. Both paths
     * return true, so the default back handling never runs, while other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode ==KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
          if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.ToastMsgLong(HomePageActivity.this, "再按一次退出圈子众筹");
                exitTime = System.currentTimeMillis();
           } else {
                finish();
              ActUtil.getInstance().AppExit(HomePageActivity.this);
           }
           return true;
       }
       return super.onKeyDown(keyCode, event);
   }

}
