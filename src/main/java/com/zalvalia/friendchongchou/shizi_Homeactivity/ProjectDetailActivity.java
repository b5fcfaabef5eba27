/*
 * Shows one crowdfunding project, identified by the "id" intent extra, and lets the user collect
 * it, comment on it, share it, support it and play its voice clip. onCreate wires the views and
 * three tab fragments, then getdata posts a detail request whose success callback stores the first
 * result in projectDetailentity and hands it to initdata. initdata fills the counters, intro text,
 * banner pager with its dot indicators, funding progress, remaining days and the collect icon.
 * Most click handlers read projectDetailentity, so onClick and the title bar's right-button
 * handler return early until it has been loaded. onScroll pins the tab bar so it never rises above
 * the top of the scrolled view.
 */
package com.zalvalia.friendchongchou.shizi_Homeactivity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.TimeUtils.DateUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;
import app.zalvalia.com.mylibrary.views.AutoRollViewpager;
import app.zalvalia.com.mylibrary.views.ImageUtils.CircleImageView;
import app.zalvalia.com.mylibrary.views.RevealTextView;
import app.zalvalia.com.mylibrary.views.ScrollViewUtils.ObservableScrollView;

import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.Fileutis.MathUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.Viewutils.BrowseActivity;
import com.zalvalia.friendchongchou.Viewutils.Player;
import com.zalvalia.friendchongchou.Viewutils.ReplayDialog;
import com.zalvalia.friendchongchou.adapter.ViewPagerAdapter;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.application.ShareSdkUtil;
import com.zalvalia.friendchongchou.entity.ImgBanner;
import com.zalvalia.friendchongchou.entity.ProjectCommententity;
import com.zalvalia.friendchongchou.entity.ProjectDetailentity;
import com.zalvalia.friendchongchou.entity.Replayfirstentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.fragment.DiscussFragment;
import com.zalvalia.friendchongchou.fragment.DynamicFragment;
import com.zalvalia.friendchongchou.fragment.SupportFragment;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Dongtaiactivity.OtherDetailsActivity;
import com.zalvalia.friendchongchou.shizi_LoginActivity.LoginActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 项目详情页面
 */
public class ProjectDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ObservableScrollView.OnScrollListener, View.OnClickListener {
    private TextView tvsupport;
    /**
     * Countdown for the voice clip; only created in initdata when the detail carries a non-empty
     * file time.
     */
    private TimeCount time;
    private AutoRollViewpager viewpager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Banner models fed to ViewPagerAdapter; holds the same URLs as banerlist, which is the form
     * BrowseActivity receives.
     */
    private List<ImgBanner> list = new ArrayList<>();
    /**
     * One dot per banner image, kept parallel to images so onPageSelected can recolor them by
     * index.
     */
    private ImageView[] imageViews;
    private ObservableScrollView observableScrollView;
    private LinearLayout lineartop;
    private LinearLayout linearcenter;
    private String[] images;
    private CircleImageView circlehead;
    private LinearLayout linearpoints;
    private RevealTextView tvtitle;
    private UserInfo userInfo;
    private Player player;
    private SupportFragment supportfragment;
    private DiscussFragment discussfragment;
    private DynamicFragment dongtaifragment;
    private TextView tvbaifenbi;
    private TextView tvmoney;
    private TextView tvdays;
    private TextView tvdiscuss;
    private TextView tvdynamic;
    private TextView tvplayer;
    private TextView tvshare;
    private TextView tv_quan;
    private View viewsupport;
    private View viewdiscuss;
    private View viewdynamic;
    private LinearLayout lin_layout;
    private ReplayDialog replayDialog;
    private List<String> banerlist = new ArrayList<>();
    private String projectId;
    /**
     * True while the clip is stopped, so the next tap on the play label starts playback; false
     * while it plays.
     */
    private boolean isplay = true;
    /**
     * The file time string as received, used to restore the play label after a pause or when the
     * countdown ends.
     */
    private String filetime;
    /**
     * Null until the detail request succeeds; its collect status is flipped locally by the collect
     * and uncollect handlers.
     */
    private ProjectDetailentity projectDetailentity;
    private ProgressBar progressBar;
    private static final int REQUEST_PICK = 0;
    /**
     * Local comment count, seeded from the detail and incremented after each successful comment,
     * so the tab label updates without a reload.
     */
    private int commentCount;
    /**
     * Local collect count shown as the right title text; seeded in initdata and moved by one on
     * each collect or uncollect success.
     */
    private int collectNum = 0;

    /**
     * Reads the project id before findview runs, because findview passes it to the three
     * fragments; getdata then requests the detail asynchronously.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window instead of resizing it, so the comment dialog's keyboard does
        // not shrink the scroll layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_project_detail);
        setTitle("项目详情");
        setRightTextColer(getResources().getColor(R.color.red));
        projectId = getIntent().getStringExtra("id");
        setRightDrawble(R.mipmap.icon_shoucang);
        userInfo = new UserInfo();
        findview();
        getdata();
        player = new Player();
    }

    /**
     * Binds the views and click listeners, creates the supporter, comment and dynamic fragments in
     * that order (so indexes 0, 1 and 2 in showFragment map to them), and installs the collect
     * toggle on the title bar's right button.
     */
    private void findview() {
        linearpoints = (LinearLayout) findViewById(R.id.linear_projectdetail_points);
        lineartop = (LinearLayout) findViewById(R.id.linear_top);
        linearcenter = (LinearLayout) findViewById(R.id.linear_center);
        tvplayer = (TextView) findViewById(R.id.tv_video_play);
        tvshare = (TextView) findViewById(R.id.tv_project_sharenumb);
        tv_quan = (TextView) findViewById(R.id.tv_details_quan);
        tvtitle = (RevealTextView) findViewById(R.id.tv_detailse_title);
        tvbaifenbi = (TextView) findViewById(R.id.tv_projectdetails_bfb);
        circlehead = (CircleImageView) findViewById(R.id.detais_head_right);
        tvmoney = (TextView) findViewById(R.id.tv_projectdetails_money);
        tvdays = (TextView) findViewById(R.id.tv_projectdetails_days);
        observableScrollView = (ObservableScrollView) findViewById(R.id.observel);
        observableScrollView.setOnScrollListener(this);
        observableScrollView.smoothScrollTo(0, 0);
        // The tab labels and underlines are looked up inside lineartop, the bar that onScroll
        // repositions.
        tvsupport = (TextView) lineartop.findViewById(R.id.tv_support);
        tvdiscuss = (TextView) lineartop.findViewById(R.id.tv_disscuss);
        tvdynamic = (TextView) lineartop.findViewById(R.id.tv_dynamic);
        viewsupport = lineartop.findViewById(R.id.view_support);
        viewdiscuss = lineartop.findViewById(R.id.view_disscuss);
        viewdynamic = lineartop.findViewById(R.id.view_dynamic);
        tvsupport.setOnClickListener(this);
        tvdiscuss.setOnClickListener(this);
        tvdynamic.setOnClickListener(this);
        findViewById(R.id.lineat_projectdeta_discuss).setOnClickListener(this);  //留言
        findViewById(R.id.lineat_projectdeta_share).setOnClickListener(this);  //分享
        findViewById(R.id.image_projectdeta_pay).setOnClickListener(this);  //支持
        findViewById(R.id.details_right_head).setOnClickListener(this);

        findViewById(R.id.image_content_detail).setOnClickListener(this);  //详情
        tvplayer.setOnClickListener(this);  //语音
        findViewById(R.id.image_details_suo).setOnClickListener(this);
        // Any layout pass puts lineartop back at its laid-out position, so after every global
        // layout the current scroll offset is applied again to keep the tab bar pinned.
        findViewById(R.id.parent_layout).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(observableScrollView.getScrollY());
            }
        });
        viewpager = (AutoRollViewpager) findViewById(R.id.details_viewpager);
        // Tapping a banner opens BrowseActivity with every image URL and the current page, so the
        // browser starts at the tapped image.
        viewpager.setItemListener(new AutoRollViewpager.ViewPagerItemListener() {
            @Override
            public void OnClick() {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("images", (ArrayList<String>) banerlist);
                intent.putExtra("position", viewpager.getCurrentItem());
                intent.setClass(ProjectDetailActivity.this, BrowseActivity.class);
                startActivity(intent);
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // fragmentId tells the base class which container addFragment and showFragment use; it
        // must be set before the fragments are added.
        fragmentId = R.id.fl_main;
        supportfragment = SupportFragment.newInstance(projectId);
        discussfragment = DiscussFragment.newInstance(projectId);
        dongtaifragment = DynamicFragment.newInstance(projectId);
        addFragment(supportfragment);
        addFragment(discussfragment);
        addFragment(dongtaifragment);
        // Starts on the supporter tab, matching the layout's initial tab colors.
        showFragment(0);
        setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the detail has loaded, since the collect state lives in
                // projectDetailentity.
                if (projectDetailentity == null) {//详情还没加载
                    return;
                }
                if (projectDetailentity.getProStatus().equals("-1")) {
                    ToastUtil.ToastMsgShort(ProjectDetailActivity.this, "项目已经被冻结！");
                } else {
                    // Disabled so a second tap cannot send a duplicate request; CollectProject's
                    // login redirect and both handlers' success and failure paths turn it back on,
                    // as does the uncollect handler on success and failure.
                    setRightClickIsEnble(false);
                    // Status "1" means not yet collected, so the tap collects; any other value
                    // uncollects. The success handlers write "0" and "1" to keep this in step.
                    if (projectDetailentity.getCollectstatus().equals("1")) {
                        CollectProject();
                    } else {
                        cancelCollectProject();
                    }
                }
            }
        });
    }

    /**
     * Sends the collect request for the stored user and this project; without a stored user it
     * re-enables the button and opens the login screen instead.
     */
    private void CollectProject() {
        if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class) == null) {
            setRightClickIsEnble(true);
            toActivity(LoginActivity.class);
        } else {
            String url = HttpUrl.INSERTCOLLECT;
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
            map.put("projectId", projectId);

            HttpSender sender = new HttpSender(url, "收藏项目", map, new OnHttpResListener() {
                @Override
                public void doSuccess(String data, String name, String info, int status) {
                    ToastUtil.ToastMsgLong(ProjectDetailActivity.this, info);
                    // On success the filled icon, status "0" and a count one higher are applied
                    // locally, e.g. a count of 4 becomes 5 and the right text reads "5".
                    setRightDrawble(R.mipmap.icon_shoucanged);
                    projectDetailentity.setCollectstatus("0");
                    collectNum += 1;
                    setRightText(collectNum + "");
                    setRightClickIsEnble(true);
                }

                @Override

                public void doFailure(String data, String name, String info, int status) {
                    setRightClickIsEnble(true);
                    ToastUtil.ToastMsgLong(ProjectDetailActivity.this, info);
                }

                @Override
                public void serveError(String info, String name) {

                }

                @Override
                public void localError(String info, String name) {

                }
            });
            sender.send();
        }
    }

    /**
     * 取消项目收藏
     */
    private void cancelCollectProject() {

        // Without a stored user the login screen opens; otherwise the uncollect request is sent
        // with the same user and project parameters as collecting.
        if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class) == null) {
            toActivity(LoginActivity.class);
        } else {
            String url = HttpUrl.CANCELCOLLECT;
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
            map.put("projectId", projectId);
            HttpSender sender = new HttpSender(url, "取消收藏", map, new OnHttpResListener() {
                @Override
                public void doSuccess(String data, String name, String info, int status) {
                    setRightClickIsEnble(true);
                    ToastUtil.ToastMsgLong(ProjectDetailActivity.this, info);
                    setRightDrawble(R.mipmap.icon_shoucang);
                    projectDetailentity.setCollectstatus("1");
                    // The count drops by one, and at zero the right text is cleared rather than
                    // showing "0", matching initdata, which shows no text for a count of "0".
                    collectNum = collectNum - 1;
                    if (collectNum == 0) {
                        setRightText("");
                    } else {
                        setRightText(collectNum + "");
                    }

                }

                @Override
                public void doFailure(String data, String name, String info, int status) {
                    setRightClickIsEnble(true);
                    ToastUtil.ToastMsgLong(ProjectDetailActivity.this, info);
                }

                @Override
                public void serveError(String info, String name) {

                }

                @Override
                public void localError(String info, String name) {

                }
            });
            sender.send();
        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < images.length; i++) {
            imageViews[position].setBackgroundResource(R.drawable.round_red);
            if (position != i) {
                imageViews[i].setBackgroundResource(R.drawable.round_black);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onScroll(int scrollY) {
        int tabBarTop = Math.max(scrollY, linearcenter.getTop());
        lineartop.layout(0, tabBarTop, lineartop.getWidth(), tabBarTop + lineartop.getHeight());
    }

    @Override
    protected void onResume() {
        // Starts the banner's automatic paging with 3000 as its interval on every resume.
        viewpager.start(3000);
        super.onResume();
    }

    /**
     * 获取项目详情页面数据
     */
    private void getdata() {
        // Sends the user id only when a user is stored, so the detail can also be fetched while
        // logged out.
        String url = HttpUrl.QUERYDETAILS;
        HashMap<String, Object> map = new HashMap<>();
        if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class) != null) {
            map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        }
        map.put("id", projectId);
        if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class) != null) {
            map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        }
        HttpSender sender = new HttpSender(url, "项目详情", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // The response data is parsed as a list and only its first element is used; an
                // empty list leaves projectDetailentity null and shows a no-data toast.
                List<ProjectDetailentity> listdata = gsonUtil.getInstance().json2List(data, new TypeToken<List<ProjectDetailentity>>() {
                }.getType());
                if (listdata.size() > 0) {
                    projectDetailentity = listdata.get(0);
                    initdata(projectDetailentity);
                } else {
                    ToastUtil.ToastMsgLong(ProjectDetailActivity.this, "没有数据！");
                }

            }

            @Override
            public void doFailure(String data, String name, String info, int status) {

            }

            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {

            }
        });
        sender.sendPost();
        sender.setContext(this);
    }

    /**
     * Fills every view from the loaded detail; it runs once per successful detail request and
     * appends the banner images and dots to their existing contents.
     */
    private void initdata(ProjectDetailentity projectDetailentity) {
        // The play label is hidden when the file time is empty or "0", since there is no clip
        // length to count down.
        if (StringUtil.isEmptyForString(projectDetailentity.getFileTime()) || Integer.valueOf(projectDetailentity.getFileTime()) == 0) {
            tvplayer.setVisibility(View.INVISIBLE);
        } else {
            tvplayer.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmptyForString(projectDetailentity.getFileTime())) {
            // The file time is in seconds and the timer takes milliseconds with one-second ticks,
            // e.g. "15" gives a 15000 ms countdown.
            time = new TimeCount(Integer.parseInt(projectDetailentity.getFileTime()) * 1000, 1000);
            filetime = projectDetailentity.getFileTime();
        }
        tvshare.setText("分享(" + projectDetailentity.getSharecount() + ")");
        commentCount = Integer.valueOf(projectDetailentity.getCommentNum());
        tvsupport.setText("支持" + projectDetailentity.getSupportNum());
        tvdiscuss.setText("评论" + projectDetailentity.getCommentNum());
        tvdynamic.setText("动态" + projectDetailentity.getDynamicNum());
        tvplayer.setText(projectDetailentity.getFileTime() + "''");
        tvtitle.setAnimatedText(projectDetailentity.getProName());
        // A collect count of "0" leaves the right text blank, consistent with the uncollect
        // handler.
        if (!projectDetailentity.getCollectNum().equals("0")) {
            setRightText(projectDetailentity.getCollectNum());
        }
        collectNum = Integer.parseInt(projectDetailentity.getCollectNum());
        // Intros shorter than 30 characters are shown whole with the expand arrow hidden; longer
        // ones show the first 30 characters and keep the arrow, e.g. a 120-character intro shows
        // 30.
        if (projectDetailentity.getContent().length() < 30) {
            tv_quan.setText(projectDetailentity.getContent().trim());
            findViewById(R.id.image_content_detail).setVisibility(View.GONE);
        } else {
            tv_quan.setText(projectDetailentity.getContent().substring(0, 30).trim());
        }
        // The image URLs arrive as one comma-separated string; "a.jpg,b.jpg" yields two banners
        // and two dots.
        images = projectDetailentity.getImageUrl().split(",");
        imageViews = new ImageView[images.length];
        for (int i = 0; i < images.length; i++) {
            ImageView image = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
            layoutParams.setMargins(5, 0, 5, 0);
            image.setLayoutParams(layoutParams);
            imageViews[i] = image;
            // The first dot starts red because the pager opens on page 0.
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.round_red);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.round_black);
            }
            linearpoints.addView(imageViews[i]);
            banerlist.add(images[i]);
        }
        for (int i = 0; i < images.length; i++) {
            ImgBanner imgBanner = new ImgBanner();
            imgBanner.setImg(images[i]);
            list.add(imgBanner);
        }
        viewPagerAdapter = new ViewPagerAdapter(list, this);
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.setOnPageChangeListener(this);
        // Once support reaches or passes the target the bar is shown full and red; otherwise the
        // target is the maximum, e.g. target 5000 with 1200 raised shows 1200 of 5000.
        if (projectDetailentity.getSupportAccount() >= projectDetailentity.getAmountAccount()) {
            progressBar.setMax(100);
            progressBar.setProgress(100);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_red));
        } else {
            progressBar.setMax(projectDetailentity.getAmountAccount().intValue());
            progressBar.setProgress(projectDetailentity.getSupportAccount().intValue());
        }
        tvbaifenbi.setText(MathUtil.getPercent(projectDetailentity.getSupportAccount(), projectDetailentity.getAmountAccount()) + "\n达成率");
        tvmoney.setText(projectDetailentity.getSupportAccount() + "\n目标筹资" + projectDetailentity.getAmountAccount());
        try {
            // A negative day count between today and the end time means the project has ended;
            // otherwise the remaining days are shown. A parse failure is only logged, leaving the
            // days label as it was.
            if (DateUtil.daysBetween(DateUtil.getDateNow(), DateUtil.dateToString(projectDetailentity.getEndTime())) < 0) {
                tvdays.setText("已结束  \n距离结束");
            } else {
                tvdays.setText(DateUtil.daysBetween(DateUtil.getDateNow(), DateUtil.dateToString(projectDetailentity.getEndTime())) + "天  \n距离结束");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ImageLoaderUtil.getInstance().setImagebyurl_head(projectDetailentity.getTximageUrl(), circlehead);
        // The collect icon is only set for a stored user, using the same "1" means not collected
        // rule as the right-button toggle.
        if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class) != null) {
            if (projectDetailentity.getCollectstatus().equals("1")) {
                setRightDrawble(R.mipmap.icon_shoucang);
            } else {
                setRightDrawble(R.mipmap.icon_shoucanged);
            }

        }
    }

    /**
     * Dispatches every click on this screen by view id; collect is handled separately by the title
     * bar's right-button listener.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onClick(View v) {
        // Before the detail loads only the three tab labels are handled, because they need nothing
        // from projectDetailentity.
        if (projectDetailentity == null && v != tvsupport && v != tvdiscuss && v != tvdynamic) {//详情还没加载
            return;
        }
        switch (v.getId()) {
            case R.id.details_right_head:
                Intent intentsupport = new Intent();
                // Opens the project owner's profile using the user id from the detail.
                intentsupport.putExtra("userid", projectDetailentity.getUserId());
                intentsupport.putExtra("tas", "");
                intentsupport.setClass(this, OtherDetailsActivity.class);
                startActivity(intentsupport);
                break;
            //展开全部介绍
            case R.id.image_content_detail:
                // Expands the intro to its full text and swaps the expand arrow for the collapse
                // arrow.
                findViewById(R.id.image_details_suo).setVisibility(View.VISIBLE);
                tv_quan.setText(projectDetailentity.getContent().trim());
                findViewById(R.id.image_content_detail).setVisibility(View.GONE);
                break;

            //留言按钮
            case R.id.lineat_projectdeta_discuss:
                // Frozen projects (status "-1") are checked before login here, while sharing
                // checks login first.
                if (projectDetailentity.getProStatus().equals("-1")) {
                    ToastUtil.ToastMsgShort(ProjectDetailActivity.this, "项目已经被冻结！");
                    return;
                }
                if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class) == null) {
                    toActivity(LoginActivity.class);
                    return;
                }
                // The dialog's callback posts the comment; the dialog is only dismissed by
                // Comment's success handler, so on failure it stays open with the text.
                replayDialog = new ReplayDialog(this);
                replayDialog.setListener(new ReplayDialog.OnReplayListener() {
                    @Override
                    public void OnReplay(String comment) {
                        Comment(comment);
                    }
                });
                replayDialog.show();
                break;

            //分享按钮
            case R.id.lineat_projectdeta_share:
                if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class) == null) {
                    toActivity(LoginActivity.class);
                    return;
                }
                if (projectDetailentity.getProStatus().equals("-1")) {
                    ToastUtil.ToastMsgShort(ProjectDetailActivity.this, "项目已经被冻结！");
                    return;
                }
                // The shared link points at the project's page on the server, built from the base
                // URL and the project id.
                String backUrl = HttpUrl.url + "/project/index?id=" + projectDetailentity.getId();
                // The shared description is the intro label's current text cut to 40 characters,
                // and the second banner image is preferred when there are at least two.
                if (tv_quan.getText().toString().length() > 40) {
                    ShareSdkUtil.showShare(this, "#圈子众筹#我正在关注这个项目:" + projectDetailentity.getProName(), tv_quan.getText().toString().substring(0, 40), images.length > 1 ? images[1] : images[0], backUrl, projectDetailentity.getId());
                } else {
                    ShareSdkUtil.showShare(this, "#圈子众筹#我正在关注这个项目:" + projectDetailentity.getProName(), tv_quan.getText().toString(), images.length > 1 ? images[1] : images[0], backUrl, projectDetailentity.getId());
                }
                break;

            //支持
            case R.id.image_projectdeta_pay:
                if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class) == null) {
                    toActivity(LoginActivity.class);
                    return;
                }
                // Status "1" is the only one that opens the support-amount screen; "0" means not
                // started, "2" and "3" mean funding ended and "-1" means frozen.
                if (projectDetailentity.getProStatus().equals("1")) {
                    Intent intentsupport1 = new Intent();
                    intentsupport1.putExtra("id", projectId);
                    intentsupport1.setClass(this, SupportmoneyActivity.class);
                    startActivity(intentsupport1);
                } else if (projectDetailentity.getProStatus().equals("0")) {
                    ToastUtil.ToastMsgShort(this, "项目尚未开始！");
                } else if (projectDetailentity.getProStatus().equals("2")) {
                    ToastUtil.ToastMsgShort(this, "项目筹款已结束！");
                } else if (projectDetailentity.getProStatus().equals("3")) {
                    ToastUtil.ToastMsgShort(this, "项目筹款已结束！");
                } else if (projectDetailentity.getProStatus().equals("-1")) {
                    ToastUtil.ToastMsgShort(this, "项目已经被冻结！");
                }
                break;

            //收起介绍
            case R.id.image_details_suo:
                findViewById(R.id.image_details_suo).setVisibility(View.GONE);
                // Collapses back to the first 30 characters and shows the expand arrow again.
                tv_quan.setText(projectDetailentity.getContent().substring(0, 30).trim());
                findViewById(R.id.image_content_detail).setVisibility(View.VISIBLE);
                break;

            //支持成员fragment
            case R.id.tv_support:
                // Each tab shows its fragment by index and colors its own label and underline red
                // while the other two go back to black and grey.
                showFragment(0);
                tvsupport.setTextColor(getResources().getColor(R.color.color_red));
                tvdiscuss.setTextColor(getResources().getColor(R.color.color_black));
                tvdynamic.setTextColor(getResources().getColor(R.color.color_black));
                viewsupport.setBackgroundColor(getResources().getColor(R.color.color_red));
                viewdiscuss.setBackgroundColor(getResources().getColor(R.color.grey_bg_color));
                viewdynamic.setBackgroundColor(getResources().getColor(R.color.grey_bg_color));
                break;

            //评论fragment
            case R.id.tv_disscuss:
                showFragment(1);
                tvsupport.setTextColor(getResources().getColor(R.color.color_black));
                tvdiscuss.setTextColor(getResources().getColor(R.color.color_red));
                tvdynamic.setTextColor(getResources().getColor(R.color.color_black));
                viewsupport.setBackgroundColor(getResources().getColor(R.color.grey_bg_color));
                viewdiscuss.setBackgroundColor(getResources().getColor(R.color.color_red));
                viewdynamic.setBackgroundColor(getResources().getColor(R.color.grey_bg_color));
                break;

            //动态fragment
            case R.id.tv_dynamic:
                showFragment(2);
                tvsupport.setTextColor(getResources().getColor(R.color.color_black));
                tvdiscuss.setTextColor(getResources().getColor(R.color.color_black));
                tvdynamic.setTextColor(getResources().getColor(R.color.color_red));
                viewsupport.setBackgroundColor(getResources().getColor(R.color.grey_bg_color));
                viewdiscuss.setBackgroundColor(getResources().getColor(R.color.grey_bg_color));
                viewdynamic.setBackgroundColor(getResources().getColor(R.color.color_red));
                break;

            //语音播放事件
            case R.id.tv_video_play:
                // A project without a file URL gets a toast instead of playback.
                if (StringUtil.isEmptyForString(projectDetailentity.getFileUrl())) {
                    Toast.makeText(this, "此项目没有添加语音！", Toast.LENGTH_SHORT).show();
                } else {
                    // The first tap starts playback and the countdown; the second pauses, cancels
                    // the countdown and resets the label to the full length, so a later tap
                    // restarts the countdown from the full length.
                    if (isplay) {
                        player.playUrl(projectDetailentity.getFileUrl());
                        time.start();
                        isplay = false;
                    } else {
                        player.pause();
                        isplay = true;
                        time.cancel();
                        tvplayer.setText(filetime + "''");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the player so the clip does not keep playing after the screen is closed.
        player.stop();
        super.onDestroy();
    }


    //语音播放的计时器
    class TimeCount extends CountDownTimer {
        /**
         * Runs a countdown over the clip's length and writes the remaining seconds into the play
         * label on each tick.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown finishes the next tap plays again, and the label returns to the
            // full clip length.
            isplay = true;
            tvplayer.setText(filetime + "''");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Remaining milliseconds are truncated to whole seconds, e.g. 9500 ms shows 9''.
            int n = (int) (millisUntilFinished / 1000);
            L.e("millisUntilFinished=", n + "s");
            tvplayer.setText(n + "''");
        }
    }

    /**
     * 项目评论接口
     *
     * @param content 评论内容
     */
    private void Comment(String content) {
        // Called only from the comment dialog, which opens only after a stored user was found, so
        // the user id lookup below expects that user to be present.
        String url = HttpUrl.COMMENTINSERT;
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("proId", projectId);
        map.put("content", content);
        HttpSender sender = new HttpSender(url, "评论", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                Toast.makeText(ProjectDetailActivity.this, info, Toast.LENGTH_SHORT).show();
                // The response holds the saved comment; it is combined with the stored user's
                // avatar and nickname and the current time to build a list item.
                Replayfirstentity replayfirstentity = gsonUtil.getInstance().json2Bean(data, Replayfirstentity.class);
                // The new comment is pushed into the comment fragment only when its adapter
                // exists, i.e. that fragment has already built its list; otherwise only the tab
                // count changes.
                if (discussfragment.disscussadapter != null) {
                    ProjectCommententity projectCommententity = new ProjectCommententity();
                    projectCommententity.setContent(replayfirstentity.getContent());
                    projectCommententity.setCreateTime(DateUtil.stringTolong(DateUtil.getDateNow()));
                    projectCommententity.setImageUrl(dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getImageUrl());
                    projectCommententity.setNickname(dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getNickname());
                    projectCommententity.setId(replayfirstentity.getId());
                    projectCommententity.setProId(replayfirstentity.getProId());
                    projectCommententity.setUserId(replayfirstentity.getUserId());
                    discussfragment.setmlist(projectCommententity);
                }
                // The tab count grows locally by one, e.g. from "评论7" to "评论8", without reloading
                // the detail.
                commentCount = commentCount + 1;
                tvdiscuss.setText("评论" + commentCount);
                replayDialog.dissdialog();
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                Toast.makeText(ProjectDetailActivity.this, info, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {

            }
        });
        sender.sendPost();
        sender.setContext(this);
    }
}
